/*
 * Static wrappers that start the Mobile Ads SDK for an activity and load a banner with a default,
 * untargeted ad request.
 */
package wc.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AdMobUtil {

    public static void initAdMob(Activity activity) {
        MobileAds.initialize(activity);
    }

    public static void loadBannerAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
