/*
 * Replacement of var3dframe, written from this project's calls.
 */
package var3d.net.center;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * This project's replacement of the screen base class, written from its calls: a Stage of
 * {@link VGame#WIDTH} x {@link VGame#HEIGHT} that {@link VGame#setStage} makes once, builds with
 * {@link #init()} and wakes with {@link #reStart()} on later visits. BACK calls {@link #back()}.
 */
public abstract class VStage extends Stage {
    protected final VGame game;

    public VStage(VGame game) {
        super(new StretchViewport(game.WIDTH, game.HEIGHT));
        this.game = game;
    }

    /** Puts the image at path behind everything else. */
    public void setBackground(String path) {
        setBackground(game.getImage(path).getActor());
    }

    /** Puts the actor behind everything else, keeping its position. */
    public void setBackground(Actor actor) {
        getRoot().addActorAt(0, actor);
    }

    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == Input.Keys.BACK) {
            back();
            return true;
        }
        return super.keyDown(keyCode);
    }

    /** Builds the stage, once, when it is first shown. */
    public abstract void init();

    /** Runs each time the stage is shown again. */
    public abstract void reStart();

    public abstract void back();

    public abstract void changing(float width, float height);

    public abstract void pause();

    public abstract void resume();
}
