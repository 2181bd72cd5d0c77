/*
 * At application start, this creates the ad SDK and hands it the ad-unit IDs for two networks. It
 * then names the activity the SDK should target and sets the display string and splash type, then
 * calls setOnDayOldUser.
 */
package com.garronex.game;

import androidx.multidex.MultiDexApplication;

import com.gdt.SplashActivity;
import com.perfectgames.mysdk.SDK;

public class MyApplication extends MultiDexApplication {
    public static SDK mSdk;

    private final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    private final String GDT_SPLASH_ID = "YOUR_GDT_SPLASH_ID";
    private final String GDT_BANNER_ID = "YOUR_GDT_BANNER_ID";
    private final String GDT_INTER_ID = "YOUR_GDT_INTER_ID";
    private final String GDT_REWARD_ID = "YOUR_GDT_REWARD_ID";

    private final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";
    private final String CSJ_SPLASH_ID = "YOUR_CSJ_SPLASH_ID";
    private final String CSJ_BANNER_ID = "YOUR_CSJ_BANNER_ID";
    private final String CSJ_INTER_ID = "YOUR_CSJ_INTER_ID";
    private final String CSJ_REWARD_ID = "YOUR_CSJ_REWARD_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        mSdk = new SDK(this);
        // Each array is ordered app, splash, banner, interstitial, reward; the CSJ array is passed
        // first and the GDT array second.
        mSdk.setAdConfig(new String[]{CSJ_APP_ID, CSJ_SPLASH_ID, CSJ_BANNER_ID, CSJ_INTER_ID, CSJ_REWARD_ID},
                new String[]{GDT_APP_ID, GDT_SPLASH_ID, GDT_BANNER_ID, GDT_INTER_ID, GDT_REWARD_ID});
        // This is a fully qualified class name, so it must be updated if MainActivity is renamed
        // or moved to another package.
        SDK.TARGET_ACTIVITY = "com.garronex.game.MainActivity";
        SDK.getInstance().icp = "粤ICP备12345678号-1";
        SplashActivity.SPLASH_TYPE = 4;
        mSdk.setOnDayOldUser();
    }
}
