/*
 * Sets up the application root with a fixed 960 by 540 size and the title stage as the first
 * screen, and registers one typeface at sizes 30 and 42 under Config's two font keys.
 */
package net.pellalia.little;

import net.pellalia.little.stages.StageTitle;

import var3d.net.center.VGame;
import var3d.net.center.VListener;
import var3d.net.center.freefont.FreeBitmapFont;
import var3d.net.center.freefont.FreePaint;

public class Game extends VGame {
    public Game(VListener listener) {
        super(listener);
        setSize(Settings.WIDTH, Settings.HEIGHT);
    }

    @Override
    public void init() {
        setStage(StageTitle.class);
        setFont(Config.key_font, new FreeBitmapFont(this, new FreePaint(R.fonts.Doctor,30)));
        setFont(Config.key_font_main, new FreeBitmapFont(this, new FreePaint(R.fonts.Doctor, 42)));
    }
}
