/*
 * Delivers the result of an operation: a JSON string on success, otherwise an error message.
 */
package com.pritatec.app.utils;

public interface StringCallback {
    void onSuccess(final String json);

    void onFailure(final String errorMessage);
}
