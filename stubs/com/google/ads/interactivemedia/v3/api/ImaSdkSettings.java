// Stand-in for Google IMA's ImaSdkSettings: the ad service is not here; the stand-in has no settings.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
}
