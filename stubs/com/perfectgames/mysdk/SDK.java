package com.perfectgames.mysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Stand-in for the ad SDK: a plain class with the calls this app makes. It shows no ads and uses
 * no network; every call writes one log line under {@link #TAG} with its arguments.
 */
public class SDK {
    public static final String TAG = "SDK";
    public static String TARGET_ACTIVITY;
    private static SDK instance;

    public String icp;
    private Activity activity;
    private ViewGroup adContainer;

    public SDK(Context context) {
        instance = this;
        log("new", context.getClass().getName());
    }

    public static SDK getInstance() {
        return instance;
    }

    private void log(String call, Object... args) {
        Log.i(TAG, call + Arrays.toString(args));
    }

    public void setAdConfig(String[] csjIds, String[] gdtIds) {
        log("setAdConfig", Arrays.toString(csjIds), Arrays.toString(gdtIds));
    }

    public void setOnDayOldUser() {
        log("setOnDayOldUser");
    }

    /** Keeps the activity and the layout that ads would be shown in. */
    public void init(Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
        log("init", activity.getClass().getName(), adContainer.getClass().getName(), icp);
    }

    public void initAd() {
        log("initAd");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onEvent(String event, String value) {
        log("onEvent", event, value);
    }

    public boolean isAdOpen() {
        log("isAdOpen");
        return true;
    }

    public boolean getSplashFinish() {
        log("getSplashFinish");
        return true;
    }

    public boolean isVideoReady() {
        log("isVideoReady");
        return false;
    }

    /** Answers that an interstitial was shown; none is. */
    public boolean showInterAd() {
        log("showInterAd");
        return true;
    }

    public void showRewardAd() {
        log("showRewardAd");
    }

    public void showPrivacy(int index) {
        log("showPrivacy", index);
    }

    public void showFeedback() {
        log("showFeedback");
    }

    public void showReport() {
        log("showReport");
    }

    /** Leaves the game: the activity given to init finishes. */
    public void esc() {
        log("esc");
        activity.finish();
    }
}
