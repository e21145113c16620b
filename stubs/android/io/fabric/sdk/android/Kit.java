// Stand-in for Fabric's kit base (the crash reporting service).
package io.fabric.sdk.android;

public abstract class Kit {
}
