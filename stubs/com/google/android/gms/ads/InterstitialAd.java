// Stand-in for the ad library's InterstitialAd, which no registry here serves. The app only
// declares a field of this type; ads are not rebuilt.
package com.google.android.gms.ads;

public class InterstitialAd {
}
