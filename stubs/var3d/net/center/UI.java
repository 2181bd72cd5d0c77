/*
 * Replacement of var3dframe, written from this project's calls.
 */
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * This project's replacement of the actor builder, written from its calls: VGame's getImage,
 * getGroup and getLabel return one, each setter returns it again, and {@link #show()} or
 * {@link #show(Group)} adds the actor and returns it.
 */
public class UI<T extends Actor> {
    private final VGame game;
    private final T actor;

    UI(VGame game, T actor) {
        this.game = game;
        this.actor = actor;
    }

    public UI<T> setSize(float width, float height) {
        actor.setSize(width, height);
        return this;
    }

    public UI<T> setWidth(float width) {
        actor.setWidth(width);
        return this;
    }

    public UI<T> setOrigin(int align) {
        actor.setOrigin(align);
        return this;
    }

    public UI<T> setPosition(float x, float y) {
        actor.setPosition(x, y);
        return this;
    }

    public UI<T> setPosition(float x, float y, int align) {
        actor.setPosition(x, y, align);
        return this;
    }

    public UI<T> setColor(Color color) {
        actor.setColor(color);
        return this;
    }

    public UI<T> addListener(EventListener listener) {
        actor.addListener(listener);
        return this;
    }

    /** The actor takes no touches. */
    public UI<T> touchOff() {
        actor.setTouchable(Touchable.disabled);
        return this;
    }

    public T getActor() {
        return actor;
    }

    /** Adds the actor to the stage being built, else to the current stage. */
    public T show() {
        game.showTarget().addActor(actor);
        return actor;
    }

    public T show(Group group) {
        group.addActor(actor);
        return actor;
    }
}
