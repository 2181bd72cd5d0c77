/*
 * Animates a note sprite that flies off at a random angle, drops a little, and then turns into a
 * one-shot particle burst tinted with the note's color. play schedules the motion as a scene2d
 * action sequence whose last step clears the texture and calls playEffect. From then on act
 * advances the effect and removes the actor once it has finished, and draw renders whichever of
 * sprite and effect is present.
 */
package net.pellalia.little.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import net.pellalia.little.Config;

import var3d.net.center.VGame;

public class NoteActor extends Actor {
	private VGame game;
	private TextureRegion noteTex;
	private ParticleEffect effect;
	private int id = 1;

	public NoteActor(VGame g) {
		// Picks one of the note images 1 to 8 at random; the same id later selects the tint from
		// Config.note_color.
		this(g, MathUtils.random(1, 8));
	}

	public NoteActor(VGame g, int i) {
		this.game = g;
		this.id = i;
		noteTex = g.getTextureRegion("images/note" + i + ".png");
		setSize(noteTex.getRegionWidth(), noteTex.getRegionHeight());
		setOrigin(Align.center);
	}

	public void play() {
		play(65f, 115f);
	}

	private float distance = 150f;
	private float speed = 400f;

	public void setDistance(float dis) {
		this.distance = dis;
	}

	public void play(float from, float end) {
		// Angles are in degrees from the positive x axis, so the default range of 65 to 115 aims
		// roughly upward.
		float angle = MathUtils.random(from, end);
		float px = MathUtils.cos(angle * MathUtils.degreesToRadians) * distance;
		float py = MathUtils.sin(angle * MathUtils.degreesToRadians) * distance;
		// Travel time is distance / speed, so the defaults give 150 / 400 = 0.375 s, during which
		// the note also turns 100 * 0.375 = 37.5 degrees.
		float time = distance / speed;
		addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveBy(px, py, time, Interpolation.pow2Out),
						Actions.rotateBy(100 * time, time, Interpolation.pow2Out)),

				Actions.moveBy(0f, -20f, 0.2f, Interpolation.pow2In),

				Actions.parallel(Actions.run(new Runnable() {

					@Override
					public void run() {
						// Clearing the texture stops draw from rendering the sprite, leaving only
						// the burst on screen.
						noteTex = null;
						playEffect();
					}
				}))));
	}

	public void playEffect() {
		effect = game.getParticleEffect("particle/note");
		effect.allowCompletion();
		ParticleEmitter e1 = effect.getEmitters().get(0);
		if (e1 != null) {
			Color c = Config.note_color[id - 1];
			// A single RGB triple gives the first emitter one flat tint for its whole life.
			e1.getTint().setColors(new float[] { c.r, c.g, c.b });
		}
		// The burst is centered on the note's final position, after the fly-out and the 20 px
		// drop.
		effect.setPosition(getX(Align.center), getY(Align.center));
		effect.start();
		// start() takes back the completion allowed above: a continuous emitter runs one cycle.
		for (ParticleEmitter emitter : effect.getEmitters())
			emitter.setContinuous(false);
	}

	@Override
	public void act(float f) {
		super.act(f);
		if (effect != null) {
			effect.update(f);
			if (effect.isComplete()) {
				this.remove();
				effect.reset();
			}
		}
	}

	@Override
	public void draw(Batch spriteBatch, float alpha) {
		super.draw(spriteBatch, alpha);
		if (noteTex != null)
			spriteBatch.draw(noteTex, getX(), getY(), getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		if (effect != null)
			effect.draw(spriteBatch);
	}
}
