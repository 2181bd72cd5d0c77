/*
 * Tests the menu stages through taps and the back key. The title, settings and mode menus open and
 * close. The settings buttons reach the music, the sound and the SDK, and they keep their state
 * across a new start. The mode menu pops its buttons in on each visit.
 */
package net.pellalia.little.stages;

import static org.junit.Assert.*;

import android.media.MediaPlayer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garronex.game.MainActivity;
import com.garronex.game.Phone;

import net.pellalia.little.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    @Test
    public void titleOpensTheMenusAndBackLeaves() {
        MainActivity a = Phone.start();
        // Back on the title does not finish the activity here, but Phone.back later does, after
        // logging esc.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        Phone.tapOn(Phone.find("images/btn_play.png"));
        assertTrue(Phone.stage() instanceof StageOption);
        Phone.back();
        Phone.tapOn(Phone.find("images/btn_options.png"));
        assertTrue(Phone.stage() instanceof StageSetting);
        Phone.back();
        assertTrue(Phone.stage() instanceof StageTitle);
        Phone.sdkLog();
        Phone.back();
        assertEquals(Arrays.asList("esc[]"), Phone.sdkLog());
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsToggleMusicAndSoundReachTheSdkAndLast() {
        List<MediaPlayer> players = new Vector<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Phone.start();
        List<String> sounds = Phone.played;
        sounds.clear();
        Phone.tapOn(Phone.find("images/btn_options.png"));
        // The music button switches the looping title player off and on. Its image follows the
        // state, ON or OFF.
        Phone.tapOn(Phone.find("images/btn_music_ON.png"));
        assertFalse(players.get(0).isPlaying());
        Phone.tapOn(Phone.find("images/btn_music_OFF.png"));
        assertTrue(players.get(0).isPlaying());
        Phone.tapOn(Phone.find("images/btn_music_ON.png"));
        assertFalse(players.get(0).isPlaying());
        Phone.tapOn(Phone.find("images/btn_sound_ON.png"));
        assertNotNull(Phone.find("images/btn_sound_OFF.png"));

        Phone.sdkLog();
        for (String button : new String[]{"user", "privacy", "feed", "report"})
            Phone.tapOn(Phone.find("images/btn_" + button + ".png"));
        // user and privacy both call showPrivacy, with 0 and 1 respectively.
        assertEquals(Arrays.asList("showPrivacy[0]", "showPrivacy[1]", "showFeedback[]", "showReport[]"), Phone.sdkLog());
        Phone.tapOn(Phone.find("images/btn_back.png"));
        assertTrue(Phone.stage() instanceof StageTitle);
        // Each of the five taps up to and including the sound button plays tap.mp3. Once sound is
        // OFF, the next five taps play nothing.
        assertEquals(Collections.nCopies(5, "sounds/tap.mp3"), sounds);

        // A new start reads the saved settings: both switches show OFF and no player plays.
        Phone.start();
        Phone.tapOn(Phone.find("images/btn_options.png"));
        assertNotNull(Phone.find("images/btn_music_OFF.png"));
        assertNotNull(Phone.find("images/btn_sound_OFF.png"));
        for (MediaPlayer player : players) assertFalse(player.isPlaying());
    }

    @Test
    public void modeMenuOpensTheModesAndPopsInOnEachVisit() {
        Phone.start();
        Phone.tapOn(Phone.find("images/btn_play.png"));
        Phone.waitFor(2);
        Phone.tapOn(Phone.find("images/btn_back.png"));
        assertTrue(Phone.stage() instanceof StageTitle);
        Phone.tapOn(Phone.find("images/btn_play.png"));
        Actor songs = Phone.find("images/btn_play_songs_ENG.png");
        // On a second visit the songs button starts scaled near 0 and grows to about 1 within two
        // seconds.
        assertTrue(songs.getScaleX() < 0.1f);
        Phone.waitFor(2);
        assertEquals(1, songs.getScaleX(), 0.06f);

        Phone.tapOn(Phone.find("images/btn_play_piano.png"));
        assertTrue(Phone.stage() instanceof StagePiano);
        Phone.back();
        Phone.waitFor(2);
        Phone.tapOn(Phone.find("images/btn_play_drum_ENG.png"));
        assertTrue(Phone.stage() instanceof StageDrum);
        Phone.back();
        Phone.waitFor(2);
        // The stored current song is cleared when the songs button opens song select.
        Phone.game().setUserData(Config.key_cur_song, "song");
        Phone.tapOn(songs);
        assertTrue(Phone.stage() instanceof StageSongSelect);
        assertNull(Phone.game().getUserData(Config.key_cur_song));
    }
}
