/*
 * Replacement of var3dframe, written from this project's calls.
 */
package var3d.net.center.freefont;

import com.badlogic.gdx.graphics.Color;

/**
 * This project's replacement of the font paint, written from its calls: the font file and text
 * size that {@link var3d.net.center.VListener#getFontPixmap} draws with. Nothing in the project
 * sets colour, stroke or style, so they stay white, no stroke and plain.
 */
public class FreePaint {
    private final String ttfName;
    private final int textSize;

    public FreePaint(String ttfName, int textSize) {
        this.ttfName = ttfName;
        this.textSize = textSize;
    }

    public String getTTFName() {
        return ttfName;
    }

    public int getTextSize() {
        return textSize;
    }

    /** The outline colour, null for none. */
    public Color getStrokeColor() {
        return null;
    }

    public float getStrokeWidth() {
        return 0;
    }

    public Color getColor() {
        return Color.WHITE;
    }

    public boolean getUnderlineText() {
        return false;
    }

    public boolean getStrikeThruText() {
        return false;
    }

    public boolean getFakeBoldText() {
        return false;
    }
}
