/*
 * Plain stand-in for the AdMob SDK (play-services-ads is not served here): the members the app calls,
 * loading no ad.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
