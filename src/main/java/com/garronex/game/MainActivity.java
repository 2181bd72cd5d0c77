/*
 * Hosts the libGDX game inside an Android activity and connects the game's requests to the ad SDK
 * and to Android text rendering. onCreate puts the game view under an overlay layout, and the SDK
 * receives that overlay for its own views. Banner visibility on the overlay changes only through
 * mHandler messages. gamePause logs each pause, pass or fail event and, unless child mode is on,
 * uses the static counters to decide when to request an interstitial. getFontPixmap draws text
 * into a bitmap with Android's Paint and hands it to libGDX as a Pixmap decoded from PNG bytes.
 */
package com.garronex.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.perfectgames.mysdk.SDK;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import net.pellalia.little.Game;
import net.pellalia.little.Settings;

import var3d.net.center.VGame;
import var3d.net.center.freefont.FreePaint;

public class MainActivity extends VAndroidLauncher {
    /**
     * These counters are static, so they keep their values across activity instances in the same
     * process; they start at zero.
     */
    static int fail_count, pause_count, pass_count;
    RelativeLayout layout;
    SDK sdk;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;

        // This is the root container, and views added later draw above earlier ones, so the game
        // view goes in first and the SDK overlay sits on top.
        RelativeLayout gdxLayout = new RelativeLayout(this);
        setContentView(gdxLayout);

        // Do the stuff that initialize() would do for you
        gdxLayout.addView(initializeForView(new Game(this), config));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The overlay matches the parent and is handed to the SDK in init, so the SDK's ad views
        // sit over the game; SHOW_AD and HIDE_AD toggle its visibility.
        layout = new RelativeLayout(this);
        gdxLayout.addView(layout, params);

        sdk = SDK.getInstance();

        // This runs in onCreate, before the lifecycle calls onResume, so sdk is already set when
        // onResume and onPause forward to it.
        sdk.init(this, layout);

    }

    /**
     * The empty body replaces the default finish, so the back key does not close the activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    public void playVideoAd(VGame game) {
        // The game argument is ignored; the no-argument version requests a reward ad.
        playVideoAd();
    }
    public void playVideoAd () {
        sdk.showRewardAd();
    }

    @Override
    public void rate() {

    }

    @Override
    public void gamePause(int scene, String level) {

        switch (scene) {
            case Settings.GAME_PAUSE:
                sdk.onEvent("pause", ""+level);
                // In child mode the event is still logged, but the method returns before any ad
                // request.
                if (isChildMode())
                    return;
                // This shows an interstitial on every second pause. The first pause raises the
                // count from 0 to 1. The second finds it at 1, requests the ad unless has_buy is
                // set, and resets the count to 0.
                if (pause_count >= 1) {
                    if (!Settings.prefs.getBoolean("has_buy", false)) {
                        if (showFullAd())
                            pause_count = 0;
                    }
                    // The count is reset even when the ad is skipped or not shown, so the
                    // two-pause cycle restarts either way.
                    pause_count = 0;
                } else pause_count++;
                break;

            case Settings.GAME_PASS:
                sdk.onEvent("pass_level", ""+level);
                if (isChildMode())
                    return;
                if (pass_count >= 0) {
                    if (showFullAd())
                        pass_count = 0;
                } else pass_count++;
                break;

            case Settings.GAME_FAIL:
                sdk.onEvent("fail_level", ""+level);
                if (isChildMode())
                    return;
                if (fail_count >= 0) {
                    if (showFullAd())
                        fail_count = 0;
                } else fail_count++;
                break;

        }

    }

    public final int COUNT_2 = 1;
    public final int COUNT_3 = 0;

    /**
     * Returns the SDK's result, which gamePause uses to decide whether to reset a counter.
     */
    private boolean showFullAd () {
        return sdk.showInterAd();
    }

    public void purchase(String item, Actor mContainer) {

    }

    public void share() {

    }

    final int RATE = 0;
    final int SHOW_AD = 1;
    final int HIDE_AD = 2;
    final int SHARE = 3;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * messages run there. This lets code on another thread show or hide the views in layout.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Opens the store listing for a fixed package id through an ACTION_VIEW intent.
                case RATE: {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(
                            "https://play.google.com/store/apps/details?id="
                                    + "com.sevenstar.carspa"));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                    break;
                }
                case SHOW_AD: {
                    layout.setVisibility(View.VISIBLE);
                    break;
                }
                case HIDE_AD: {
                    layout.setVisibility(View.GONE);
                    break;
                }
            }

        }
    };

    public boolean isAdOpen() {
        return sdk.isAdOpen();
    }

    @Override
    public void commentLater() {
    }

    @Override
    public void commentNow() {

    }

    @Override
    public boolean isCommentOpen() {

        return false;
    }

    @Override
    public String getCommentKey() {
        return "";
    }

    @Override
    public boolean splashFinished () {
        return sdk.getSplashFinish();
    }

    @Override
    public boolean showMode () {
        return false;
    }

    /**
     * Defaults to false; the game sets it through setChildMode, and gamePause reads it.
     */
    boolean childMode;

    @Override
    public boolean isChildMode() {
        return childMode;
    }

    @Override
    public void setChildMode(boolean childMode) {
        this.childMode = childMode;
    }
    @Override
    public void initAd() {
        sdk.initAd();
    }

    @Override
    public void showBanner() {
        // The banner is shown only when the SDK reports ads open; hideBanner hides it
        // unconditionally.
        if (isAdOpen())
            mHandler.sendEmptyMessage(SHOW_AD);
    }

    @Override
    public void hideBanner() {
        mHandler.sendEmptyMessage(HIDE_AD);
    }

    public boolean isVideoAvaiable() {
        return sdk.isVideoReady();
    }

    @Override
    public void esc() {
        sdk.esc();
    }

    public void submitScore(int score, String levelName) {

    }

    private HashMap<String, Typeface> fontFaces = new HashMap<String, Typeface>();

    @Override
    public Pixmap getFontPixmap (String text, FreePaint fp) {
        int width = 0, height = 0;
        Paint textPaint = new Paint();
        // An empty TTF name keeps the default typeface. Otherwise the asset name gets .ttf
        // appended when it is missing, so title loads title.ttf.
        if (!fp.getTTFName().equals("")) {
            Typeface tf = Typeface.createFromAsset(getAssets(), fp.getTTFName() + (fp.getTTFName().endsWith(".ttf") ? "" : ".ttf"));
            fontFaces.put(fp.getTTFName(), tf);
            textPaint.setTypeface(tf);
        }

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(fp.getTextSize());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        width = (int) textPaint.measureText(text);
        // Height spans ascent to descent, and ascent is negative, so ascent -28 and descent 7 give
        // 35 pixels.
        height = (int) (fm.descent - fm.ascent);
        // Empty text measures 0 wide, and Bitmap.createBitmap rejects zero sizes, so a square with
        // side equal to the text size is used instead.
        if (width == 0){
            width = height = fp.getTextSize();
        }
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(bm);

        // The stroke pass draws the outline in the stroke color with fake bold, and the fill pass
        // below then draws over it in the main color at stroke width 0. Underline, strike-through
        // and fake bold from fp apply only when there is no stroke.
        if (fp.getStrokeColor() != null) {   //描边
            textPaint.setColor(getColor(fp.getStrokeColor()));
            textPaint.setStrokeWidth(fp.getStrokeWidth());
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setFakeBoldText(true);
            // A baseline at -ascent puts the top of the tallest glyph at row 0; with ascent -28
            // the text is drawn at y 28.
            mCanvas.drawText(text, 0, -fm.ascent, textPaint);
            textPaint.setFakeBoldText(false);
        }else {
            textPaint.setUnderlineText(fp.getUnderlineText());
            textPaint.setStrikeThruText(fp.getStrikeThruText());
            textPaint.setFakeBoldText(fp.getFakeBoldText());
        }
        textPaint.setStrokeWidth(0);
        textPaint.setColor(getColor(fp.getColor()));

        mCanvas.drawText(text, 0, -fm.ascent, textPaint);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Encoding to PNG and decoding through Pixmap's byte-array constructor moves the pixels
        // from the Android bitmap into a libGDX Pixmap. The quality value of 100 has no effect,
        // because PNG is lossless.
        bm.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] buffer = os.toByteArray();
        return new Pixmap(buffer, 0, buffer.length);
    }

    @Override
    public void showPrivacy (int index) {
        // A negative index opens feedback and 2 opens the report screen; every other value,
        // including 0, 1 and 3, goes to showPrivacy.
        if (index < 0) {
            sdk.showFeedback();
        }else if (index == 2){
            sdk.showReport();
        }else {
            sdk.showPrivacy(index);
        }
    }

    private int getColor(Color c){
        // Packs libGDX float channels in the range 0 to 1 into Android's ARGB int, truncating each
        // scaled value. For example, r 1, g 0.5, b 0 and a 1 give 0xFFFF7F00, since 127.5 becomes
        // 127.
        return ((int)(255*c.a)<<24) | ((int) (255*c.r)<<16) | ((int) (255*c.g)<<8) | ((int) (255*c.b));
    }
}
