/*
 * Signals that an operation has finished, without passing any result.
 */
package com.pritatec.app.utils;

public interface VoidCallback {
    void onDone();
}
