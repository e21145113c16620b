// Stand-in for Google Play services' API key (the sign-in client is not served).
package com.google.android.gms.common.api;

public final class Api<O> {
}
