package com.jaldalio.bg.view.builder.net.callback;

import com.jaldalio.bg.view.builder.model.ad.node.RootNode;

/**
 * Receives the answer to one request on the main thread: the request node and the response node,
 * which is null when the server was not reached or sent nothing readable.
 */
public interface NodeListener {

    void onResult(NodeHandle handle, RootNode<?> request, RootNode<?> response);
}
