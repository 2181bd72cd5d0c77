/*
 * Title menu. The constructor queues thirteen piano-note sounds for loading under sounds/piano/,
 * and init builds the play and options buttons and two title images. show plays the intro
 * animations and starts the looping music. show runs from both init and reStart, so each time the
 * stage comes back the buttons and titles reset to scale zero and replay their entrance. Play
 * leads to StageOption, options leads to StageSetting, and the back key goes to var3dListener.esc.
 */
package net.pellalia.little.stages;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import net.pellalia.little.R;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class StageTitle extends VStage {

    public StageTitle(VGame game) {
        super(game);
        String[] pianoFiles = new String[]{
                "b1.mp3",
                "b2.mp3",
                "b3.mp3",
                "b4.mp3",
                "b5.mp3",
                "do.mp3",
                "do2.mp3",
                "fa.mp3",
                "la.mp3",
                "mi.mp3",
                "re.mp3",
                "si.mp3",
                "so.mp3"
        };
        // Turns each bare file name into its asset path, e.g. "do.mp3" becomes
        // "sounds/piano/do.mp3".
        for (int i = 0; i < pianoFiles.length; i++) {
            pianoFiles[i] = "sounds/piano/" + pianoFiles[i];
        }
        // All full paths go to the game's loader in one call as Sound assets.
        game.loadAll(Sound.class, pianoFiles);
    }

    @Override
    public void init() {
        setBackground(R.bigimages.bg_menu);
        // A 140 x 140 play button centred 25 px below the middle; its centred origin keeps the
        // pulse and idle bounce in place.
        btn_play = game.getImage(R.images.btn_play).setSize(140, 140).setOrigin(Align.center)
                .setPosition(getWidth() / 2, getHeight() / 2 - 25, Align.center)
                .addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        Actor actor = event.getListenerActor();
                        actor.addAction(Actions.sequence(
                                Actions.scaleTo(0.85F, 0.85F, 0.02F),
                                Actions.scaleTo(1, 1, 0.02F)
                        ));
                        game.playSound(R.sounds.tap);
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        game.setStage(StageOption.class);
                    }
                }).show();


        // The options button is anchored by its top-left corner, 20 px in from the screen's
        // top-left corner.
        btn_options = game.getImage(R.images.btn_options)
                .setSize(86, 101).setOrigin(Align.center)
                .setPosition(20, getHeight() - 20, Align.top | Align.left)
                .addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        Actor actor = event.getListenerActor();
                        actor.addAction(Actions.sequence(
                                Actions.scaleTo(0.85F, 0.85F, 0.02F),
                                Actions.scaleTo(1, 1, 0.02F)
                        ));
                        game.playSound(R.sounds.tap);
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        game.setStage(StageSetting.class);
                    }
                }).show();
        // These starting positions are overwritten in show, which moves each title above the
        // screen before animating it in.
        title_1 = game.getImage(
                R.images.title1_ENG
        ).setOrigin(Align.center).setPosition(getWidth() / 2 - 100, getHeight() / 2 + 170, Align.center)
                .show();
        title_2 = game.getImage(
                R.images.title2_ENG
        ).setOrigin(Align.center).setPosition(getWidth() / 2 + 220, getHeight() / 2 + 180, Align.center)
                .show();

        // Ads are initialised before show runs, and show then hides the banner.
        game.var3dListener.initAd();
        show();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Only the back key triggers an action, but every key press is reported as handled.
        if (keycode == Input.Keys.BACK) {
            game.var3dListener.esc();
        }
        return true;
    }

    private void show() {
        game.var3dListener.hideBanner();
        game.playMusic(R.sounds.loop);
        // Resetting the scale and clearing actions makes each replay start from nothing; it also
        // stops a second forever loop from stacking on the first.
        btn_play.setScale(0);
        btn_play.clearActions();
        // Pops to 1.05 in 0.3 s, settles in 0.1 s, waits 2 s, then loops forever. Each loop
        // squashes the width, then the height, then restores both over 0.4 s each, and rests 1 s,
        // giving a 2.2 s cycle.
        btn_play.addAction(Actions.sequence(
                Actions.scaleTo(1.05F, 1.05F, 0.3F, Interpolation.pow2Out),
                Actions.scaleTo(1, 1, 0.1F, Interpolation.pow2In),
                Actions.delay(2),
                Actions.forever(
                        Actions.sequence(
                                Actions.scaleTo(0.9F, 1, 0.4F, Interpolation.pow2Out),
                                Actions.scaleTo(1, 0.9F, 0.4F, Interpolation.pow2Out),
                                Actions.scaleTo(1, 1, 0.4F, Interpolation.pow2In),
                                Actions.delay(1)
                        )
                )
        ));
        // The title starts bottom-aligned on the top edge at scale zero. It grows while dropping
        // to 150 px above centre, dips to 165 px, then settles at 170 px, x - 115, 0.7 s in total.
        title_1.setPosition(getWidth() / 2 - 120, getHeight(), Align.bottom);
        title_1.setScale(0);
        title_1.clearActions();
        title_1.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1, 1, 0.4F, Interpolation.pow2Out),
                        Actions.moveToAligned(getWidth() / 2 - 150,
                                getHeight() / 2 + 150, Align.center, 0.4F, Interpolation.pow2Out)
                ),
                Actions.moveToAligned(getWidth() / 2 - 100,
                        getHeight() / 2 + 165, Align.center, 0.15F, Interpolation.pow2In),
                Actions.moveToAligned(getWidth() / 2 - 115,
                        getHeight() / 2 + 170, Align.center, 0.15F)
        ));
        // Same drop-and-settle path as the first title, offset to the right: x + 200, then x +
        // 260, ending at x + 250.
        title_2.setPosition(getWidth() / 2 + 220, getHeight(), Align.bottom);
        title_2.setScale(0);
        title_2.clearActions();
        title_2.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1, 1, 0.4F, Interpolation.pow2Out),
                        Actions.moveToAligned(getWidth() / 2 + 200,
                                getHeight() / 2 + 150, Align.center, 0.4F, Interpolation.pow2Out)
                ),
                Actions.moveToAligned(getWidth() / 2 + 260,
                        getHeight() / 2 + 165, Align.center, 0.15F, Interpolation.pow2In),
                Actions.moveToAligned(getWidth() / 2 + 250,
                        getHeight() / 2 + 170, Align.center, 0.15F)
        ));

    }

    private Image btn_play, title_1, title_2, btn_options;

    @Override
    public void reStart() {
        show();
    }

    @Override
    public void back() {
    }

    @Override
    public void changing(float ox, float ny) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

}
