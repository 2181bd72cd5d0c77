/*
 * Draws a string as a row of glyphs cut from one horizontal strip texture, one cell per character.
 * The constructors split the strip once. setText stores the string and resizes the group, moving
 * it so that the edge or center chosen by the last pos(x, y, align) call stays where it was. draw
 * then maps each character to a cell through getIndex. The builder-style methods return this so
 * calls can be chained, as in new ImageFont(r, 10).color(c).pos(x, y).setText("7").addTo(g).
 */
package net.pellalia.little.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class ImageFont extends Group {
    private TextureRegion[] texs;
    private String num = "";
    private float fontWidth;
    private float fontHeight;
    float scale;

    public ImageFont(TextureRegion font) {
        this(font, 10, 1);
    }

    public ImageFont(TextureRegion font, float scale) {
        this(font, 10, scale);
    }

    public ImageFont(TextureRegion font, int cells) {
        this(font, cells, 1);
    }

    public ImageFont(TextureRegion font, int cells, float scale) {
        setTransform(false);
        // Cuts the strip into `cells` equal parts in one row. For example, a 200 px region with
        // 10 cells gives 20 px glyphs.
        texs = font.split(font.getRegionWidth() / cells,
                font.getRegionHeight())[0];
        fontWidth = texs[0].getRegionWidth();
        fontHeight = texs[0].getRegionHeight();
        this.scale = scale;
        setSize(fontWidth * scale, fontHeight);
    }

    public ImageFont setText(String str) {
        num = str;
        float width = getWidth();
        float height = getHeight();
        setSize(fontWidth * num.length() * scale, fontHeight);

        // With alignment 0, which holds until pos(x, y, align) is called, neither the left nor the
        // right bit is set, so the text grows around its center. Going from one 20 px glyph to
        // "42" at 40 px moves x left by 10.
        if ((alignment & Align.right) != 0)
            this.setX(getX() - (getWidth() - width));
        else if ((alignment & Align.left) == 0)
            this.setX(getX() - (getWidth() - width) / 2);

        if ((alignment & Align.top) != 0)
            this.setY(getY() - (getHeight() - height));
        else if ((alignment & Align.bottom) == 0)
            this.setY(getY() - (getHeight() - height) / 2);
        return this;
    }

    public ImageFont pos(float x, float y) {
        setPosition(x, y);
        return this;
    }

    public ImageFont drag() {
        return this;
    }

    public ImageFont color(Color color) {
        setColor(color);
        return this;
    }

    int alignment;

    public ImageFont pos(float x, float y, int align) {
        this.alignment = align;
        setPosition(x, y, align);
        return this;
    }

    public ImageFont addTo(Group group) {
        group.addActor(this);
        return this;
    }

    @Override
    public void draw(Batch spriteBatch, float alpha) {
        super.draw(spriteBatch, alpha);
        spriteBatch.setColor(getColor());
        // Glyphs step right from the group's x by the scaled cell width, and all share the same y.
        for (int i = 0; i < num.length(); i++) {
            spriteBatch.draw(texs[getIndex(num.substring(i, i + 1))], getX()
                    + i * fontWidth * scale, getY(), fontWidth, fontHeight);
        }
    }

    public int getIndex(String str) {
        int asc = getAsc(str);
        // Digits '0' to '9' (ASCII 48 to 57) take cells 0 to 9 and the five symbols below take
        // cells 10 to 14. Any other character falls back to cell 0. The symbols can only be drawn
        // when the strip was split into at least 15 cells.
        if (asc >= 48 && asc <= 57) {
            return asc - 48;
        } else if (asc == '/') {
            return 10;
        } else if (asc == '-') {
            return 11;
        } else if (asc == 'x') {
            return 12;
        } else if (asc == 'k') {
            return 13;
        } else if (asc == 's') {
            return 14;
        } else {
            return 0;
        }
    }

    public static int getAsc(String str) {
        // Only the first byte of the string's encoding is read, so callers pass one character at a
        // time.
        byte[] bytes = str.getBytes();
        return bytes[0];
    }

    public static char backchar(int b) {
        return (char) b;
    }
}
