package com.pritatec.app.utils;

/**
 * Transport choice for RequestManager.request; VIDEO posts to the separate video base URL.
 */
public enum RequestMethod {
    GET,
    POST,
    VIDEO
}
