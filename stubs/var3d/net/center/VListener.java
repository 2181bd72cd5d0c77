/*
 * Replacement of var3dframe, written from this project's calls.
 */
package var3d.net.center;

import com.badlogic.gdx.graphics.Pixmap;

import var3d.net.center.freefont.FreePaint;

/**
 * This project's replacement of the platform listener, written from its calls: the methods
 * MainActivity implements, which the game calls through {@link VGame#var3dListener}.
 */
public interface VListener {
    void gamePause(int scene, String level);

    void playVideoAd(VGame game);

    void rate();

    void commentLater();

    void commentNow();

    boolean isCommentOpen();

    String getCommentKey();

    boolean splashFinished();

    boolean showMode();

    boolean isChildMode();

    void setChildMode(boolean childMode);

    void initAd();

    void showBanner();

    void hideBanner();

    void esc();

    /** Draws the text with the paint: one glyph of a FreeBitmapFont. */
    Pixmap getFontPixmap(String text, FreePaint paint);

    void showPrivacy(int index);
}
