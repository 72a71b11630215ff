// Stand-in for Google Tag Manager's ContainerHolder: Play services' libraries are not here.
package com.google.android.gms.tagmanager;

public interface ContainerHolder {
}
