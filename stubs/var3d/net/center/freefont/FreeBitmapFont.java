/*
 * Replacement of var3dframe, written from this project's calls.
 */
package var3d.net.center.freefont;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.Array;

import var3d.net.center.VGame;

/**
 * This project's replacement of the platform-drawn font, written from its calls: each printable
 * ASCII character is drawn by {@link var3d.net.center.VListener#getFontPixmap} and all of them are
 * laid out in rows on one page, made with the font (a Label's cache sizes itself by the pages).
 */
public class FreeBitmapFont extends BitmapFont {
    private static final int FIRST = 32, LAST = 126, PAGE_WIDTH = 1024;

    public FreeBitmapFont(VGame game, FreePaint paint) {
        this(game, paint, new Array<TextureRegion>(1));
    }

    private FreeBitmapFont(VGame game, FreePaint paint, Array<TextureRegion> page) {
        super(draw(game, paint, page), page, true);
    }

    /** Draws the glyphs onto one page, adds its region to page and returns the glyph data. */
    private static BitmapFontData draw(VGame game, FreePaint paint, Array<TextureRegion> page) {
        Pixmap[] glyphs = new Pixmap[LAST - FIRST + 1];
        BitmapFontData data = new BitmapFontData();
        int x = 0, y = 0, rowHeight = 0;
        for (int c = FIRST; c <= LAST; c++) {
            Pixmap pixmap = game.var3dListener.getFontPixmap(String.valueOf((char) c), paint);
            glyphs[c - FIRST] = pixmap;
            Glyph glyph = new Glyph();
            glyph.id = c;
            glyph.width = glyph.xadvance = pixmap.getWidth();
            glyph.height = pixmap.getHeight();
            glyph.yoffset = -glyph.height; // each Pixmap is a full line: its top is the line's top
            if (x + glyph.width > PAGE_WIDTH) {
                x = 0;
                y += rowHeight + 1;
                rowHeight = 0;
            }
            glyph.srcX = x;
            glyph.srcY = y;
            x += glyph.width + 1;
            rowHeight = Math.max(rowHeight, glyph.height);
            data.setGlyph(c, glyph);
        }

        // The line metrics come from 'H': its top is the cap height, its foot the baseline.
        Pixmap h = glyphs['H' - FIRST];
        int capTop = -1, baseline = h.getHeight();
        for (int row = 0; row < h.getHeight(); row++) {
            for (int col = 0; col < h.getWidth(); col++) {
                if ((h.getPixel(col, row) & 0xff) != 0) {
                    if (capTop < 0) capTop = row;
                    baseline = row + 1;
                }
            }
        }
        capTop = Math.max(capTop, 0);
        data.lineHeight = h.getHeight();
        data.down = -data.lineHeight;
        data.capHeight = baseline - capTop;
        data.ascent = capTop;
        data.descent = baseline - data.lineHeight;
        data.spaceXadvance = data.getGlyph(' ').xadvance;

        Pixmap sheet = new Pixmap(PAGE_WIDTH, y + rowHeight, Pixmap.Format.RGBA8888);
        sheet.setBlending(Pixmap.Blending.None);
        for (int c = FIRST; c <= LAST; c++) {
            Glyph glyph = data.getGlyph((char) c);
            sheet.drawPixmap(glyphs[c - FIRST], glyph.srcX, glyph.srcY);
            glyphs[c - FIRST].dispose();
        }
        Texture texture = new Texture(new PixmapTextureData(sheet, null, false, false, true));
        page.add(new TextureRegion(texture));
        return data;
    }
}
