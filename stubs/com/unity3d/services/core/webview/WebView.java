// Stands in for Unity Ads' WebView, of which the app calls only the static debugging switch.
// Plain: there is no ad web view, so the switch changes nothing.
package com.unity3d.services.core.webview;

public final class WebView {
    private WebView() {
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
    }
}
