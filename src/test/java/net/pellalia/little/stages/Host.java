package net.pellalia.little.stages;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garronex.game.Phone;

import java.util.ArrayList;
import java.util.List;

/** What these tests add to Phone: the sound files played without their folder, counting actors. */
class Host {
    /** The sound files played since the last call, "sounds/" left off. */
    static List<String> played() {
        List<String> list = new ArrayList<>();
        for (String path : Phone.played) list.add(path.substring("sounds/".length()));
        Phone.played.clear();
        return list;
    }

    /** Opens the mode menu from the title and taps one of its buttons (x 180, 480 or 780). */
    static void menu(float x) {
        Phone.tap(480, 245);
        Phone.waitFor(1.5f);
        Phone.tap(x, 270);
        Phone.waitFor(0.7f);
    }

    /** Taps mode button 1..7 in the row at the foot of the piano and song screens. */
    static void mode(int mode) {
        Phone.tap(300 + 96 * (mode - 1), 70);
        Phone.waitFor(0.6f);
    }

    /** Checks that each mode and name button stands in its place in the row, the selected ones 10 px lower. */
    static void rows(int mode, boolean cde) {
        for (int m = 1; m <= 7; m++) {
            Actor button = Phone.find("images/btn_mode_" + m + ".png");
            assertEquals(255 + 96 * (m - 1), button.getX(), 0);
            assertEquals(m == mode ? 38 : 48, button.getY(), 0);
        }
        assertEquals(cde ? 48 : 38, Phone.find("images/btn_doremi.png").getY(), 0);
        assertEquals(cde ? 38 : 48, Phone.find("images/btn_cde.png").getY(), 0);
        assertEquals(125, Phone.find("images/btn_cde.png").getX(), 0);
    }

    /** The texture of the image named so (Phone.name): its GL handle turns 0 once it is disposed. */
    static Texture texture(String name) {
        return ((TextureRegionDrawable) ((Image) Phone.find(name)).getDrawable()).getRegion().getTexture();
    }

    /** How many visible actors are named so (Phone.name), or are of that class. */
    static int count(Object nameOrType) {
        int n = 0;
        for (Actor actor : Phone.actors())
            if (nameOrType.equals(Phone.name(actor)) || nameOrType.equals(actor.getClass())) n++;
        return n;
    }

    /** The first visible actor of that class, or null. */
    static <T> T first(Class<T> type) {
        for (Actor actor : Phone.actors())
            if (type.isInstance(actor)) return type.cast(actor);
        return null;
    }
}
