package com.jaldalio.bg.view.builder.model.ad.bean;

/**
 * What every ad carries: its id on the ad server, the app it offers and its status (0 done or
 * waiting, 1 already rewarded, 2 open).
 */
public class AdInfo {

    private Integer id;
    private String name;
    private String packageName;
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
