package com.jaldalio.bg.view.builder.model.ad.node;

import com.jaldalio.bg.view.builder.model.ad.bean.Action;

import java.util.List;

/**
 * The actions a request reports to the ad server.
 */
public class ActionNode {

    private List<Action> actions;

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }
}
