package com.jaldalio.bg.view.builder.model.ad.node;

import java.util.Map;

/**
 * What goes to the ad server and what comes back, as one JSON object: the reported actions, the
 * body and, for a request, its extra parameters.
 */
public class RootNode<T> {

    private ActionNode actionNode;
    private BodyNode<T> body;
    private Map<String, String> params;

    public ActionNode getActionNode() {
        return actionNode;
    }

    public void setActionNode(ActionNode actionNode) {
        this.actionNode = actionNode;
    }

    public BodyNode<T> getBody() {
        return body;
    }

    public void setBody(BodyNode<T> body) {
        this.body = body;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
