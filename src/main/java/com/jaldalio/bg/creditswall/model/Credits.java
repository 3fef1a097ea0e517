package com.jaldalio.bg.creditswall.model;

import com.jaldalio.bg.view.builder.text.EncodedStrings;

/**
 * A balance: the number and the unit it is counted in.
 */
public class Credits {

    private int num;
    private String unit = EncodedStrings.DEFAULT_UNIT;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
