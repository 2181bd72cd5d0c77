/*
 * Tests that the Settings high scores stay sorted and five long, and that save and load keep the
 * sound flag and scores.
 */
package net.pellalia.little;

import static org.junit.Assert.*;

import com.garronex.game.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void addScoreKeepsTheFiveBestInOrder() {
        Phone.launch(); // Settings reads Gdx.app when first used
        Settings.highscores = new int[]{100, 80, 50, 30, 10};
        // addScore inserts in descending order and drops the last entry. 60 goes between 80 and 50
        // and pushes 10 out. A second 80 sits beside the first. 40 is below the fifth score, 50,
        // so nothing changes. 200 goes first.
        Settings.addScore(60);
        assertArrayEquals(new int[]{100, 80, 60, 50, 30}, Settings.highscores);
        Settings.addScore(80);
        assertArrayEquals(new int[]{100, 80, 80, 60, 50}, Settings.highscores);
        Settings.addScore(40);
        assertArrayEquals(new int[]{100, 80, 80, 60, 50}, Settings.highscores);
        Settings.addScore(200);
        assertArrayEquals(new int[]{200, 100, 80, 80, 60}, Settings.highscores);
    }

    @Test
    public void saveAndLoadKeepTheSoundFlagAndScores() {
        Phone.launch();
        Settings.soundEnabled = false;
        Settings.highscores = new int[]{9, 8, 7, 6, 5};
        Settings.save();
        Settings.soundEnabled = true;
        Settings.highscores = new int[5];
        Settings.load();
        assertFalse(Settings.soundEnabled);
        assertArrayEquals(new int[]{9, 8, 7, 6, 5}, Settings.highscores);
    }
}
