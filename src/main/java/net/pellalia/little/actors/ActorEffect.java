package net.pellalia.little.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;

/**
 * Scene actor that plays a ParticleEffect at its own position and removes itself once the effect
 * finishes.
 */
public class ActorEffect extends Actor{
	private ParticleEffect effect;
	public ParticleEffect getEffect() {
		return effect;
	}
	private Pool<ActorEffect> stars;
	public ActorEffect(Pool<ActorEffect> stars, ParticleEffect pe) {
		setTouchable(Touchable.disabled);
		this.stars = stars;
		effect = pe;
		effect.allowCompletion();
	}
	public ActorEffect(ParticleEffect pe){
		setTouchable(Touchable.disabled);
		effect = pe;
		effect.allowCompletion();
	}
	public void play(float x, float y) {
		this.setPosition(x, y);
		effect.setPosition(getX(), getY());
		effect.start();
		// start() takes back the completion allowed above, so continuous emitters are made to run
		// one cycle and wind down; then isComplete() turns true and act() can remove the actor.
		for (ParticleEmitter emitter : effect.getEmitters())
			emitter.setContinuous(false);
	}

	@Override
	public void act(float f) {
		super.act(f);
		effect.update(f);
		effect.setPosition(getX(), getY());
		// On completion the actor detaches and rewinds the effect. If it came from a pool, it goes
		// back there for reuse.
		if (effect.isComplete()) {
			remove();
			effect.reset();
			if (stars != null)
				stars.free(this);
		}
	}

	@Override
	public void draw(Batch spriteBatch, float alpha) {
		effect.draw(spriteBatch);
	}
}
