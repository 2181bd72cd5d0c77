package net.pellalia.little.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garronex.game.Phone;

import net.pellalia.little.actors.ActorEffect;
import net.pellalia.little.actors.NoteActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The piano and the drum. White key i (1..8) spans x 150 + 83 (i - 1) .. + 80, y 128..448. */
@RunWith(RobolectricTestRunner.class)
public class PianoDrumTest {
    @Test
    public void piano() {
        Phone.start();
        Host.menu(180);
        assertTrue(Phone.stage() instanceof StagePiano);
        assertTrue(Phone.sdkLog().contains("isAdOpen[]"));
        assertEquals(5, Host.count("images/key_black.png"));
        assertNotNull(Phone.find("\"FA\""));
        Host.played();

        // a touch on MI dips it, lights it, sounds it and sends a note up from each side
        Group mi = Phone.find("images/key_mi.png").getParent();
        Phone.press(true, 356, 200);
        assertEquals(118, mi.getY(), 0);
        assertSame(mi, Phone.find("images/key_selected.png").getParent());
        assertEquals(2, Host.count(NoteActor.class));
        Phone.press(false, 356, 200);
        assertEquals(128, mi.getY(), 0);
        assertNull(Phone.find("images/key_selected.png"));
        // a glide over DO..FA sounds each key; a black key has its own sound
        Phone.drag(190, 200, 439, 200);
        Phone.tap(231, 300);
        assertEquals(List.of("piano/mi.mp3", "piano/do.mp3", "piano/re.mp3", "piano/mi.mp3", "piano/fa.mp3", "piano/b1.mp3"),
                Host.played());

        Phone.tap(175, 78); // C-D-E names
        Phone.waitFor(0.6f);
        assertNotNull(Phone.find("\"F\""));
        assertNull(Phone.find("\"FA\""));

        Texture keys = Host.texture("images/key_do.png");
        String[] sounds = {"xilophon/do", "flute/do", "guitar/do", "divertidos/divertido1", "animals/animal1", "cartoon/cartoon1"};
        // each instrument from its map: first key's sound, black keys, name buttons, names, pictures
        for (int mode = 2; mode <= 7; mode++) {
            Host.mode(mode);
            assertEquals(0, keys.getTextureObjectHandle()); // the last keys' map was disposed
            keys = Host.texture("images/key_do.png");
            Host.played();
            Phone.tap(190, 200);
            assertEquals(List.of(sounds[mode - 2] + ".mp3"), Host.played());
            assertEquals(mode == 5 ? 5 : 0, Host.count("images/key_black.png"));
            assertEquals(mode != 2 && mode < 6, Phone.find("images/btn_cde.png") != null);
            assertEquals(mode < 5, Phone.find("\"F\"") != null);
            assertEquals(mode == 6, Phone.find("images/animals/animal4.png") != null);
            assertEquals(mode == 7, Phone.find("images/cartoon/cartoon4.png") != null);
        }
        // back on the piano each button stands in its place, the selected ones 10 px lower
        Host.mode(1);
        Host.rows(1, true);

        Phone.tap(44, 511);
        assertTrue(Phone.stage() instanceof StageOption);
        assertTrue(Phone.sdkLog().contains("onEvent[pass_level, 1]"));
    }

    @Test
    public void drum() {
        Phone.start();
        Host.menu(480);
        assertTrue(Phone.stage() instanceof StageDrum);
        for (int i = 1; i <= 10; i++)
            assertEquals(1, Host.count(String.format("images/drum%02d.png", i)));
        Actor pad = Phone.find("images/drum03.png");
        Host.played();

        // a tap sounds the pad, bounces it, bursts stars on it and sends a note up; all finish
        Phone.tapOn(pad);
        assertEquals(List.of("drum/drum3.mp3"), Host.played());
        assertTrue(pad.getParent().getScaleX() < 1);
        assertTrue(pad.getParent().getChildren().peek() instanceof ActorEffect);
        assertEquals(1, Host.count(NoteActor.class));
        Phone.waitFor(2);
        assertEquals(0, Host.count(ActorEffect.class) + Host.count(NoteActor.class));

        Phone.tap(44, 500);
        assertTrue(Phone.stage() instanceof StageOption);
        assertTrue(Phone.sdkLog().contains("onEvent[pass_level, 2]"));
    }
}
