package net.pellalia.little.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.garronex.game.Phone;

import net.pellalia.little.Config;
import net.pellalia.little.actors.ActorEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The song list, song play, the win dialog and StageSong's rules. */
@RunWith(RobolectricTestRunner.class)
public class SongTest {
    private static final String[] KEYS = {"do", "re", "mi", "fa", "so", "la", "si", "do2"};

    private static float x(int key) {
        return 190 + 83 * (key - 1);
    }

    private static Group key(int key) {
        return Phone.find("images/key_" + KEYS[key - 1] + ".png").getParent();
    }

    /** The key whose highlight shows. */
    private static Group lit() {
        return Phone.find("images/key_selected.png").getParent();
    }

    private static void open(String song) {
        Phone.start();
        Host.menu(780);
        Phone.tapOn(Phone.find("\"" + song + "\""));
        Phone.waitFor(0.1f);
    }

    /** Whether the list's label is inside the list's window (x 130..830). */
    private static boolean shown(String label) {
        float x = Phone.find("\"" + label + "\"").localToStageCoordinates(new Vector2()).x;
        return x > 130 && x < 830;
    }

    @Test
    public void songListAndFreePlay() {
        Phone.start();
        Host.menu(780);
        // back from the list with no song chosen: free play, auto-play dimmed, switches work
        Phone.tap(916, 496);
        assertTrue(Phone.stage() instanceof StageSong);
        Actor auto = Phone.find("images/btn_playsong.png");
        assertEquals(0.4f, auto.getColor().a, 0.01f);
        assertEquals(Touchable.disabled, auto.getTouchable());
        Host.played();
        Phone.tap(x(2), 200);
        assertEquals(List.of("piano/re.mp3"), Host.played());
        Phone.tap(175, 78);
        assertNotNull(Phone.find("\"D\""));
        Texture keys = Host.texture("images/key_do.png");
        Host.mode(2);
        assertEquals(0, keys.getTextureObjectHandle()); // the last keys' map was disposed
        Host.mode(3);
        Host.mode(1);
        Host.rows(1, true);
        Host.mode(6);
        assertNotNull(Phone.find("images/animals/animal4.png"));
        assertNull(Phone.find("images/btn_cde.png"));

        // the song-list button; five songs a page, arrows hidden at the ends, swiping
        Phone.tap(740, 510);
        assertTrue(Phone.stage() instanceof StageSongSelect);
        assertTrue(shown("1") && shown("5") && !shown("6") && shown("Jingle Bells"));
        assertNull(Phone.find("images/btn_left.png"));
        Phone.tap(900, 270);
        Phone.waitFor(0.5f);
        assertTrue(shown("6") && shown("7") && !shown("5"));
        assertNull(Phone.find("images/btn_right.png"));
        Phone.drag(800, 270, 150, 270); // a hard swipe on the last page stays on it
        Phone.waitFor(0.5f);
        assertTrue(shown("7"));
        Phone.drag(300, 270, 450, 270);
        Phone.waitFor(1);
        assertTrue(shown("1"));
        assertNull(Phone.find("images/btn_left.png"));
        assertNotNull(Phone.find("images/btn_right.png"));

        // a song opens the song screen with it: its first key (MI) lit
        Phone.tapOn(Phone.find("\"Mary Had a Little Lamb\""));
        assertTrue(Phone.stage() instanceof StageSong);
        assertEquals(key(3), lit());
    }

    @Test
    public void songPlay() {
        // Twinkle: DO DO SO SO LA LA SO ... The next key blinks, a note jumps from it
        open("Twinkle Twinkle");
        assertEquals(key(1), lit());
        assertEquals(x(1), Phone.find("images/note5.png").getX(Align.center), 5);
        Phone.waitFor(0.6f); // the blink over, the key takes touches again
        Host.played();
        // a black key is silent; the right key sounds and the next (DO again) blinks
        Phone.tap(231, 300);
        Phone.tap(x(1), 200);
        assertEquals(List.of("piano/do.mp3"), Host.played());
        assertEquals(key(1), lit());
        Phone.waitFor(0.7f);
        Phone.tap(x(1), 200);
        assertEquals(key(5), lit());
        Phone.waitFor(0.7f);
        Host.played();

        // auto-play from here (step_time 0.5) lights each key and disables the song list
        Phone.tap(900, 510);
        Actor songs = Phone.find("images/btn_songs_ENG.png");
        assertEquals(Touchable.disabled, songs.getTouchable());
        Phone.waitFor(1.2f);
        assertEquals(List.of("tap.mp3", "piano/so.mp3", "piano/so.mp3", "piano/la.mp3"), Host.played());
        assertEquals(Color.GRAY, Phone.find("images/key_la.png").getColor());
        // stop rewinds to the first note
        Phone.tap(900, 510);
        assertNotNull(Phone.find("images/btn_playsong.png"));
        assertEquals(key(1), lit());
        assertEquals(Touchable.enabled, songs.getTouchable());

        Phone.tap(44, 511);
        assertTrue(Phone.stage() instanceof StageOption);
        assertTrue(Phone.sdkLog().contains("onEvent[pass_level, 3]"));
    }

    @Test
    public void winDialog() {
        open("Twinkle Twinkle");
        for (JsonValue note : new JsonReader().parse(Gdx.files.internal("songs/twinkle.json"))) {
            Phone.waitFor(0.7f);
            Phone.tap(x(note.getInt("sound")), 200);
        }
        // the last note: claps, one of three titles, a star burst, the pass event
        WinDialog dialog = Host.first(WinDialog.class);
        assertNotNull(dialog);
        List<String> played = Host.played();
        assertEquals("claps.mp3", played.get(played.size() - 1));
        assertTrue(Phone.name(dialog.getChildren().get(1)).matches("images/gj[123]_ENG.png"));
        assertTrue(dialog.getChildren().peek() instanceof ActorEffect);
        assertTrue(Phone.sdkLog().contains("onEvent[pass_level, 0]"));
        Phone.waitFor(4.1f); // then the dialog goes and the song starts over
        assertNull(Host.first(WinDialog.class));
        assertEquals(key(1), lit());
    }

    @Test
    public void wrongKeysDoNotAdvanceAndAutoPlayRunsPastTheEnd() {
        // Mary: MI RE DO RE MI MI MI ... Wrong keys only dip and do not advance
        open("Mary Had a Little Lamb");
        Phone.waitFor(0.6f);
        Host.played();
        Phone.press(true, x(1), 200);
        assertEquals(118, key(1).getY(), 0);
        Phone.press(false, x(1), 200);
        Phone.tap(x(2), 200);
        Phone.tap(x(3), 200);
        assertEquals(List.of("piano/mi.mp3"), Host.played());
        assertEquals(key(2), lit());

        // auto-play plays the rest at step_time 0.45 x time, then resets to the first note
        List<String> rest = new ArrayList<>(List.of("tap.mp3"));
        float time = 0;
        for (JsonValue note = new JsonReader().parse(Gdx.files.internal("songs/maryhad.json")).child.next; note != null; note = note.next) {
            rest.add("piano/" + KEYS[note.getInt("sound") - 1] + ".mp3");
            time += 0.45f * note.getFloat("time");
        }
        Phone.waitFor(0.7f);
        Phone.tap(900, 510);
        Phone.waitFor(time + 0.3f); // the rewound first note blinks for 0.6 s
        assertEquals(rest, Host.played());
        assertNotNull(Phone.find("images/btn_playsong.png"));
        assertEquals(Touchable.enabled, Phone.find("images/btn_songs_ENG.png").getTouchable());
        assertEquals(key(3), lit());
    }

    @Test
    public void restsArePassedOverAndARestAtTheEndFinishes() {
        Phone.start();
        Files files = Gdx.files;
        FileHandle song = new FileHandle("rests.json") {
            @Override
            public InputStream read() {
                return new ByteArrayInputStream("[{sound:0,time:1},{sound:2,time:1},{sound:0,time:1}]".getBytes());
            }
        };
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[]{Files.class},
                (p, m, a) -> m.getName().equals("internal") && a[0].equals("songs/rests.json") ? song : m.invoke(files, a));
        Host.menu(780);
        // back from the list opens the song screen with the song in user data
        Phone.game().setUserData(Config.key_cur_song, new JsonReader().parse("{name:Rests,file:rests.json}"));
        Phone.tap(916, 496);
        assertEquals(key(2), lit());
        Phone.waitFor(0.7f);
        Phone.tap(x(2), 200);
        assertNotNull(Host.first(WinDialog.class));
    }
}
