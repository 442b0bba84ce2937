// Stand-in for the Google ads SDK's AdListener (an ad service, not served here): only what MainActivity calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
