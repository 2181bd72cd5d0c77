/*
 * Wraps a scene2d Image so that setup reads as one chain. Each setter returns the same image, so a
 * caller can place it, attach it to a group or stage, hide it and make it clickable in one
 * expression. makeColorImage builds a plain full-screen colour, and isButton hands each click to a
 * TClickListener along with the image.
 */
package net.pellalia.little.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import net.pellalia.little.Settings;

/**
 * Image with chained setters, used for overlays and buttons.
 */
public class TImage extends Image {

    public TImage(TextureRegion region) {
        super(region);
    }

    /**
     * A screen-sized image of one colour, e.g. a translucent backdrop.
     */
    public static TImage makeColorImage(Color color) {
        // One white pixel is enough, because the image stretches it to the screen size and the
        // actor colour tints it. White times the tint gives the tint, so half-alpha black makes a
        // half-dark backdrop.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        TImage image = new TImage(new TextureRegion(new Texture(pixmap)));
        // The texture already holds the pixel, so the pixmap is no longer needed once the texture
        // exists.
        pixmap.dispose();
        image.setSize(Settings.WIDTH, Settings.HEIGHT);
        image.setColor(color);
        return image;
    }

    public TImage pos(float x, float y) {
        setPosition(x, y);
        return this;
    }

    public TImage add(Group group) {
        group.addActor(this);
        return this;
    }

    public TImage add(Stage stage) {
        stage.addActor(this);
        return this;
    }

    /**
     * Makes the image a button: a click calls the listener. The callers all give type 1.
     */
    public TImage isButton(final TClickListener listener, int type) {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Passing TImage.this hands over the image, not the anonymous listener, so one
                // TClickListener can serve several buttons and tell them apart.
                listener.onClicked(TImage.this);
            }
        });
        return this;
    }

    public TImage visiable(boolean visible) {
        setVisible(visible);
        return this;
    }

    public interface TClickListener {
        void onClicked(TImage img);
    }
}
