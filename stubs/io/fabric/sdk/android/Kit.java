// Stand-in for Fabric's Kit (a crash reporting service's plug-in, not here): the base of what Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
