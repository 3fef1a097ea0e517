package com.jaldalio.bg.view.builder.net;

import com.jaldalio.bg.view.builder.model.ad.node.RootNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes every answer of the ad server to the handlers a director registered.
 */
public class NodeDispatcher {

    /**
     * Gets each answer on the main thread with the request path, the request and the response
     * (null when the server was not reached).
     */
    public interface NodeHandler {
        void onNode(String key, RootNode<?> request, RootNode<?> response);
    }

    private final List<NodeHandler> handlers = new ArrayList<NodeHandler>();

    public void register(NodeHandler handler) {
        handlers.add(handler);
    }

    public void dispatch(String key, RootNode<?> request, RootNode<?> response) {
        for (NodeHandler handler : handlers)
            handler.onNode(key, request, response);
    }

    /** The first registered handler of the given class, or null. */
    public <H extends NodeHandler> H find(Class<H> type) {
        for (NodeHandler handler : handlers)
            if (type.isInstance(handler))
                return type.cast(handler);
        return null;
    }
}
