package com.jaldalio.bg.view.builder.net.callback;

/**
 * Outcome of one request to the ad server: the HTTP status (0 when the server was not reached) and
 * whether the answer could be read.
 */
public class NodeHandle {

    public int code;
    public boolean success;
}
