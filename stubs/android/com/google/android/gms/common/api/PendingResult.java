// Stand-in for Google Play services' pending result: the callback hears the result once it is set.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private R result;
    private ResultCallback<? super R> callback;

    public void setResultCallback(ResultCallback<? super R> callback) {
        this.callback = callback;
        if (result != null) callback.onResult(result);
    }

    public void setResult(R result) {
        this.result = result;
        if (callback != null) callback.onResult(result);
    }
}
