/*
 * Robolectric tests of the activity, driven through Phone. They cover the launch from the splash,
 * the ad SDK calls that lifecycle and game events make, the banner layout's visibility, the ad
 * pacing in gamePause, and text drawn by getFontPixmap. SDK calls are checked as the log lines
 * sdkLog returns since its last call.
 */
package com.garronex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Align;
import com.gdt.SplashActivity;
import com.perfectgames.mysdk.SDK;

import net.pellalia.little.Settings;
import net.pellalia.little.stages.StageTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import var3d.net.center.freefont.FreePaint;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchOpensTheTitleUnderTheAdOverlay() {
        List<MediaPlayer> players = new Vector<>();
        // Catches each MediaPlayer made, so the title's music player can be checked after start.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity a = Phone.start();
        // The SDK setup order seen at launch: the application, the ad config, the day-old-user
        // hook, init with the activity and its layout, then onResume and initAd.
        assertEquals(Arrays.asList("new[com.garronex.game.MyApplication]",
                "setAdConfig[[YOUR_CSJ_APP_ID, YOUR_CSJ_SPLASH_ID, YOUR_CSJ_BANNER_ID, YOUR_CSJ_INTER_ID, YOUR_CSJ_REWARD_ID],"
                        + " [YOUR_GDT_APP_ID, YOUR_GDT_SPLASH_ID, YOUR_GDT_BANNER_ID, YOUR_GDT_INTER_ID, YOUR_GDT_REWARD_ID]]",
                "setOnDayOldUser[]", "init[com.garronex.game.MainActivity, android.widget.RelativeLayout, 粤ICP备12345678号-1]",
                "onResume[]", "initAd[]"), Phone.sdkLog());
        assertEquals(MainActivity.class.getName(), SDK.TARGET_ACTIVITY);
        assertEquals(4, SplashActivity.SPLASH_TYPE);
        // The GL view is child 0 and the ad layout child 1, so the layout is drawn above the game.
        // It starts GONE until a banner is shown.
        ViewGroup root = (ViewGroup) a.layout.getParent();
        assertEquals(0, root.indexOfChild(((AndroidGraphics) Gdx.graphics).getView()));
        assertEquals(1, root.indexOfChild(a.layout));
        assertSame(a.layout, ReflectionHelpers.getField(a.sdk, "adContainer"));
        assertEquals(View.GONE, a.layout.getVisibility());

        assertTrue(Phone.stage() instanceof StageTitle);
        assertNotNull(Phone.find("images/btn_play.png"));
        assertNotNull(Phone.find("images/btn_options.png"));
        // Just after start the title image is still above its resting place. After one second (60
        // frames) both title images are centred at y 440.
        assertTrue(Phone.find("images/title1_ENG.png").getY() > 500);
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());
        Phone.waitFor(1);
        assertEquals(440, Phone.find("images/title1_ENG.png").getY(Align.center), 0.5f);
        assertEquals(440, Phone.find("images/title2_ENG.png").getY(Align.center), 0.5f);
    }

    @Test
    public void adsAndEventsReachTheSdk() {
        MainActivity a = Phone.launch();
        // Drops the launch lines, so the next check sees only this test's calls.
        Phone.sdkLog();
        Phone.main.pause().resume();
        assertTrue(a.splashFinished());
        a.initAd();
        assertFalse(a.isVideoAvaiable());
        a.playVideoAd(null);
        assertEquals(Arrays.asList("onPause[]", "onResume[]", "getSplashFinish[]", "initAd[]", "isVideoReady[]", "showRewardAd[]"),
                Phone.sdkLog());

        a.showBanner();
        // The main looper is idled so that posted work has run before the visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.layout.getVisibility());
        a.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.layout.getVisibility());
        // With isAdOpen false, showBanner leaves the layout GONE.
        a.sdk = new SDK(a) {
            @Override
            public boolean isAdOpen() {
                return false;
            }
        };
        a.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.layout.getVisibility());
    }

    @Test
    public void gamePauseTriesAnAdOnEverySecondPauseAndEveryPassAndFail() {
        MainActivity a = Phone.launch();
        // The counters are static, so they are zeroed to make the counting start here.
        MainActivity.pause_count = MainActivity.pass_count = MainActivity.fail_count = 0;
        Settings.prefs.putBoolean("has_buy", false).flush();
        Phone.sdkLog();
        // Type 1 logs a pause event each time, and with has_buy false it shows an interstitial on
        // every second call: calls 2 and 4.
        for (int i = 1; i <= 4; i++) a.gamePause(1, "" + i);
        assertEquals(Arrays.asList("onEvent[pause, 1]", "onEvent[pause, 2]", "showInterAd[]",
                "onEvent[pause, 3]", "onEvent[pause, 4]", "showInterAd[]"), Phone.sdkLog());

        Settings.prefs.putBoolean("has_buy", true).flush();
        // has_buy true suppresses the ad that pause 6 would get. Pause 7 lands on an odd count
        // whether or not 5 and 6 were counted, so it gets none.
        a.gamePause(1, "5");
        a.gamePause(1, "6");
        Settings.prefs.putBoolean("has_buy", false).flush();
        a.gamePause(1, "7");
        assertEquals(Arrays.asList("onEvent[pause, 5]", "onEvent[pause, 6]", "onEvent[pause, 7]"), Phone.sdkLog());

        // Types 2 and 4 log pass_level or fail_level and show an ad each time. Types 0 and 3 log
        // nothing.
        a.gamePause(2, "1");
        a.gamePause(2, "2");
        a.gamePause(4, "3");
        a.gamePause(0, "4");
        a.gamePause(3, "5");
        assertEquals(Arrays.asList("onEvent[pass_level, 1]", "showInterAd[]", "onEvent[pass_level, 2]", "showInterAd[]",
                "onEvent[fail_level, 3]", "showInterAd[]"), Phone.sdkLog());
    }

    @Test
    public void textIsDrawnInThePaintsColourSizeAndOutline() {
        MainActivity a = Phone.launch();
        // The fill (1, 0.5, 0.25, 1) packs to RGBA8888 ff 7f 3f ff, since 0.5·255 truncates to 127
        // and 0.25·255 to 63.
        Pixmap fill = a.getFontPixmap("DO", paint(40, new Color(1, 0.5f, 0.25f, 1), null));
        assertTrue(fill.getHeight() >= 40 && fill.getHeight() < 60);
        assertTrue(has(fill, 0xff7f3fff));
        Pixmap outlined = a.getFontPixmap("DO", paint(40, Color.WHITE, Color.BLUE));
        assertTrue(has(outlined, 0xffffffff));
        assertTrue(has(outlined, 0x0000ffff));
        // Empty text still gives a square pixmap of the font size: 30 by 30.
        Pixmap empty = a.getFontPixmap("", paint(30, Color.WHITE, null));
        assertEquals(30, empty.getWidth());
        assertEquals(30, empty.getHeight());
    }

    private static FreePaint paint(int size, Color color, Color stroke) {
        return new FreePaint("fonts/Doctor.ttf", size) {
            @Override
            public Color getColor() {
                return color;
            }

            @Override
            public Color getStrokeColor() {
                return stroke;
            }

            @Override
            public float getStrokeWidth() {
                return 4;
            }
        };
    }

    /**
     * One pixel with an exact RGBA8888 match is enough.
     */
    private static boolean has(Pixmap p, int rgba) {
        for (int x = 0; x < p.getWidth(); x++)
            for (int y = 0; y < p.getHeight(); y++)
                if (p.getPixel(x, y) == rgba) return true;
        return false;
    }
}
