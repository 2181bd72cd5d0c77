/*
 * Mode menu with three play buttons in a row (piano, drum, songs) and a back button to StageTitle.
 * Each button plays a tap sound and squashes on press, then switches stage on release. The three
 * play buttons are kept in btns so that show() can replay a staggered entrance: each grows from
 * zero, overshoots, settles, then wobbles forever. init builds everything and ends by calling
 * show(); reStart calls show() again. The songs button also clears the stored current song before
 * opening song selection.
 */
package net.pellalia.little.stages;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import net.pellalia.little.Config;
import net.pellalia.little.R;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class StageOption extends VStage {

    /**
     * Holds only the three play buttons, not the back button, so only they get the entrance
     * animation; the index sets each button's delay.
     */
    private Image[] btns = new Image[3];

    public StageOption(VGame game) {
        super(game);
    }

    @Override
    public void init() {
        this.setBackground(R.bigimages.bg_modo);

        // Centers sit 300 units apart around the stage middle, e.g. width 1280 gives x = 340, 640
        // and 940.
        btns[0] = game
                .getImage(R.images.btn_play_piano)
                .setOrigin(Align.center)
                .setPosition(this.getWidth() / 2 - 300, this.getHeight() / 2, Align.center)
                .addListener(new ClickListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Returning super.touchDown lets ClickListener record the press, so
                        // clicked can fire on release.
                        Actor listenerActor = event.getListenerActor();
                        game.playSound(R.sounds.tap);
                        listenerActor.addAction(Actions.sequence(
                                Actions.scaleTo(0.85f, 0.85f, 0.02f),
                                Actions.scaleTo(1, 1, 0.02f)
                        ));
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        game.setStage(StagePiano.class);
                    }
                })
                .show();

        btns[1] = game
                .getImage(R.images.btn_play_drum_ENG)
                .setOrigin(Align.center)
                .setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center)
                .addListener(new ClickListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        game.playSound(R.sounds.tap);
                        event.getListenerActor().addAction(Actions.sequence(
                                Actions.scaleTo(0.85f, 0.85f, 0.02f),
                                Actions.scaleTo(1, 1, 0.02f)
                        ));
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        game.setStage(StageDrum.class);
                    }
                })
                .show();


        btns[2] = game
                .getImage(R.images.btn_play_songs_ENG)
                .setOrigin(Align.center)
                .setPosition(this.getWidth() / 2 + 300, this.getHeight() / 2, Align.center)
                .addListener(new ClickListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        Actor listenerActor = event.getListenerActor();
                        game.playSound(R.sounds.tap);
                        listenerActor.addAction(Actions.sequence(
                                Actions.scaleTo(0.85f, 0.85f, 0.02f),
                                Actions.scaleTo(1, 1, 0.02f)
                        ));
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // Clears the value stored under Config.key_cur_song before song selection
                        // opens.
                        game.setUserData(Config.key_cur_song, null);
                        game.setStage(StageSongSelect.class);
                    }
                })
                .show();

        // Same press feedback as the play buttons but with 0.05 s steps instead of 0.02 s; it is
        // not in btns, so it appears without the entrance animation.
        game.getImage(R.images.btn_back)
                .setSize(48, 48)
                .setPosition(20, this.getHeight() - 20, Align.topLeft)
                .setOrigin(Align.center)
                .addListener(new ClickListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        Actor listenerActor = event.getListenerActor();
                        game.playSound(R.sounds.tap);
                        listenerActor.addAction(Actions.sequence(
                                Actions.scaleTo(0.85f, 0.85f, 0.05f),
                                Actions.scaleTo(1, 1, 0.05f)
                        ));
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        game.setStage(StageTitle.class);
                    }
                })
                .show();

        // Must come after all three btns entries are assigned, because show() reads every slot of
        // the array.
        show();
    }

    /**
     * Hides the banner, stops music and restarts the entrance animation of each play button.
     */
    private void show() {
        game.var3dListener.hideBanner();
        game.stopMusic();

        for (int i = 0; i < this.btns.length; ++i) {
            Image image = btns[i];
            // Setting scale to 0 and clearing actions first makes a replay start hidden and drops
            // the earlier forever loop; without clearActions the loops would stack.
            image.setScale(0);
            image.clearActions();
            // Button i waits 0.5·i s, so buttons 0, 1 and 2 start at 0, 0.5 and 1.0 s. Each grows
            // to 1.1 in 0.5 s, eases to 1 in 0.2 s and rests 0.2 s, then loops every 1.6 s: wide
            // stretch, tall stretch, back to 1, pause. Button 2 thus starts looping at 1.9 s.
            image.addAction(Actions.sequence(
                    Actions.delay(0.5f * i),
                    Actions.scaleTo(1.1f, 1.1f, 0.5f, Interpolation.pow2Out),
                    Actions.scaleTo(1, 1, 0.2f, Interpolation.pow2In),
                    Actions.delay(0.2f),
                    Actions.forever(
                            Actions.sequence(
                                    Actions.scaleTo(1.05f, 1.01f, 0.4f),
                                    Actions.scaleTo(0.99f, 1.05f, 0.4f),
                                    Actions.scaleTo(1f, 1f, 0.4f),
                                    Actions.delay(0.4f)
                            )
                    )
            ));
        }
    }

    @Override
    public void reStart() {
        // Only replays show(); the buttons built in init are reused.
        show();
    }

    @Override
    public void back() {
        // System back goes to the title, the same as the back button.
        game.setStage(StageTitle.class);
    }

    /**
     * No transition effect; progress and ratio are ignored.
     */
    @Override
    public void changing(float progress, float ratio) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
