/*
 * Holds app-wide constants (state codes, screen size, preference keys) and a persisted record of a
 * sound flag and five high scores. load and save exchange that record with an external text file,
 * one value per line; addScore changes only memory, so save must follow for a new score to be
 * kept.
 */
package net.pellalia.little;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

public class Settings {
    public static final int GAME1 = 0;
    public static final int GAME2 = 1;
    public static final int GAME_PAUSE = 1;
    public static final int GAME_PASS = 2;
    public static final int GAME_FAIL = 4;

    public static final int max_level = 80;
    public static final int hpNeedTimes = 60 * 15;

    public static final int WIDTH = 960;
    public static final int HEIGHT = 540;

    public static final String SOUND_ON = "sound_on";
    public static final String MUSIC_ON = "music_on";
    public static final String CONTINUE_LOGIN_DAYS = "CONTINUE_LOGIN_DAYS";
    public static final String LAST_REWARD_NUM = "LAST_REWARD_NUM";

    public static final String SPEED = "speed";
    public static final String BSPEED = "bspeed";
    public static final String BLOADSPEED = "load_speed";
    public static final String BPOWER = "bpower";
    public static final String FIRST_LOGIN = "first_login";
    public static final String LAST_LOGIN_TIME = "last_login_time";
    public static final String STARS = "stars";
    public static final String USED_BALL = "used_ball";
    public static final String REMOVE_AD = "remove_ad";
    public static final String COMMENT = "comment";
    public static final String HAS_BUY = "has_buy";
    public static final String NUMBER = "number";
    public static final String LEFT_COUNT = "left_count";
    public static final String POWER = "power";
    public static final String SHARED = "share";
    public static final String BEST_SCORE = "best_score";


    public static boolean soundEnabled = true;
    public static final String file = ".superjumper";
    /**
     * Opened during class initialization, so Gdx.app must already exist before any Settings member
     * is first touched.
     */
    public static Preferences prefs = Gdx.app.getPreferences("music");
    public static int[] highscores = new int[] { 100, 80, 50, 30, 10 };
    public static void load() {
        try {
            FileHandle filehandle = Gdx.files.external(file);
            String[] strings = filehandle.readString().split("\n");
            soundEnabled = Boolean.parseBoolean(strings[0]);
            for (int i = 0; i < 5; i++) {
                highscores[i] = Integer.parseInt(strings[i + 1]);
            }
        } catch (Throwable e) {
        }
    }


    public static void save() {
        try {
            FileHandle filehandle = Gdx.files.external(file);
            // The first write replaces the file's content, and the five score writes that follow
            // append to it.
            filehandle.writeString(Boolean.toString(soundEnabled) + "\n", false);
            for (int i = 0; i < 5; i++) {
                filehandle.writeString(Integer.toString(highscores[i]) + "\n", true);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Finds the first slot holding a lower score, shifts the later entries down one (dropping the
     * last), and writes the score there; for example, 60 into {100,80,50,30,10} gives
     * {100,80,60,50,30}. A tie does not displace an entry, and a score not above the last is left
     * out.
     */
    public static void addScore(int score) {
        for (int i = 0; i < 5; i++) {
            if (highscores[i] < score) {
                for (int j = 4; j > i; j--)
                    highscores[j] = highscores[j - 1];
                highscores[i] = score;
                break;
            }
        }
    }
}
