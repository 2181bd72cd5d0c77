/*
 * Replacement of var3dframe, written from this project's calls.
 */
package var3d.net.center;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * This project's replacement of the dialog base class, written from its calls: a full-screen
 * Group that {@link VGame#showDialog} makes once, puts on top of the current stage and shows.
 */
public abstract class VDialog extends Group {
    protected final VGame game;

    public VDialog(VGame game) {
        this.game = game;
        setSize(game.WIDTH, game.HEIGHT);
    }

    /** Puts the actor behind the dialog's other children. */
    public void setBackground(Actor actor) {
        addActorAt(0, actor);
    }

    public abstract void init();

    public abstract void start();

    public abstract void show();

    public abstract void reStart();
}
