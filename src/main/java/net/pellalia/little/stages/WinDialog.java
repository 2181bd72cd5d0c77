/*
 * Win overlay covering the screen with a translucent black backdrop and a title image picked at
 * random from three. On show it plays claps and fires a particle burst at the centre. After 1.5 s
 * the title pops in, holds for a second and shrinks. It then restarts StageSong if that stage is
 * current and removes itself. The pass result goes to var3dListener.gamePause as soon as show
 * runs, not when the animation ends.
 */
package net.pellalia.little.stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import net.pellalia.little.R;
import net.pellalia.little.Settings;
import net.pellalia.little.actors.ActorEffect;

import var3d.net.center.VDialog;
import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class WinDialog extends VDialog {

    public WinDialog(final VGame game) {
        super(game);
        // The colour string is RRGGBBAA, so alpha 0x60 = 96 of 255 gives black at about 38 %
        // opacity.
        setBackground(game.getImage(
                game.WIDTH,
                game.HEIGHT,
                Color.valueOf("#00000060")
        ).getActor());
        title = game.getImage(R.images.gj1_ENG).setOrigin(Align.center)
                .setPosition(getWidth() / 2, getHeight() / 2, Align.center)
                .show(this);
    }

    private Image title;

    @Override
    public void start() {

    }

    @Override
    public void show() {
        game.playSound(R.sounds.claps);
        // Clearing actions and zeroing the scale lets a repeat show restart the animation from
        // nothing.
        title.clearActions();
        title.setScale(0);
        // Both bounds are inclusive, so the drawable is one of gj1_ENG, gj2_ENG or gj3_ENG.
        int index = MathUtils.random(1, 3);
        title.setDrawable(game.getDrawable("images/gj" + index + "_ENG.png"));
        title.addAction(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // A new effect actor is added to the dialog on every show.
                        ActorEffect winBoom = new ActorEffect(game.getParticleEffect(R.particle.start_star2));
                        addActor(winBoom);
                        winBoom.play(getWidth() / 2, getHeight() / 2);
                    }
                }),
                Actions.delay(1.5F),
                Actions.scaleTo(1.05F, 1.05F, 0.5F, Interpolation.pow2Out),
                Actions.scaleTo(1, 1, 0.2F, Interpolation.pow2In),
                Actions.delay(1),
                Actions.scaleTo(0.1F, 0.1F, 0.4F, Interpolation.pow2Out),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        VStage gameStage = game.getStage();
                        // Only a StageSong is restarted; on any other stage the dialog just
                        // closes.
                        if (gameStage instanceof StageSong) {
                            gameStage.reStart();
                        }
                        game.removeDialog(WinDialog.this);
                    }
                })
        ));
        game.var3dListener.gamePause(Settings.GAME_PASS, "0");
    }

    @Override
    public void reStart() {

    }

    @Override
    public void init() {

    }

}
