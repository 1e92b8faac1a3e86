/*
 * Plain stand-in for the AdMob SDK (play-services-ads is not served here): the members the app calls,
 * loading no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
