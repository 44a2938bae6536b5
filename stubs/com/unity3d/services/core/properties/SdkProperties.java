// Stands in for Unity Ads' SdkProperties. Plain: the SDK is never initialized.
package com.unity3d.services.core.properties;

public final class SdkProperties {
    private SdkProperties() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
