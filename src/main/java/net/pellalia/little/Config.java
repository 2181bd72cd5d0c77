/*
 * Holds shared static lookup data: numeric instrument codes 1 to 7, note labels in two notations,
 * the registry keys for the two fonts, and color tables for keys and notes that are indexed by the
 * same note position.
 */
package net.pellalia.little;

import com.badlogic.gdx.graphics.Color;

public class Config {

    public static int Piano = 1;
    public static int Xylophone = 2;
    public static int flute = 3;
    public static int guitar = 4;
    public static int fx = 5;
    public static int animals = 6;
    public static int cartoon = 7;

    /**
     * Both label arrays have eight entries and end by repeating the first label, so index 7 names
     * the upper tonic.
     */
    public static String[] key_str = {"DO","RE","MI","FA","SO","LA","TI","DO"};
    public static String[] key_str_2 = {"C","D","E","F","G","A","B","C"};
    public static String key_font = "key_font";
    public static String key_font_main = "key_font_main";

    public static String key_cur_song = "cur_song";

    /**
     * Nine entries, one more than the label arrays; the last repeats the first, so indexes 0 to 7
     * line up with key_str.
     */
    public static Color[] key_color = new Color[] {
            Color.valueOf("#b42d41ff"),
            Color.valueOf("#e15500ff"),
            Color.valueOf("#faa811ff"),
            Color.valueOf("#46b900ff"),
            Color.valueOf("#009b00ff"),
            Color.valueOf("#0596c8ff"),
            Color.valueOf("#287dc3ff"),
            Color.valueOf("#874ba0ff"),
            Color.valueOf("#b42d41ff"),
    };


    public static Color[] note_color = new Color[] {
            Color.valueOf("#B25FF6ff"),
            Color.valueOf("#D7FC5Eff"),
            Color.valueOf("#56B8F9ff"),
            Color.valueOf("#82EDEEff"),
            Color.valueOf("#FFFD54ff"),
            Color.valueOf("#E959A3ff"),
            Color.valueOf("#EE6F2Dff"),
            Color.valueOf("#A5EA49ff"),
            Color.valueOf("#b42d41ff"),
    };
}
