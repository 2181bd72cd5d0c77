/*
 * Shows a modal multiplication quiz over the menu stage: a dimmed backdrop and a panel with two
 * random factors from 0 to 9, ten digit buttons and a close button. Each released button appends
 * one digit to a two-digit answer. After the second digit, checkAnswer grades it, shows a mark,
 * plays a sound, slides the panel down and removes the overlay. A correct answer also flips the
 * game's child mode and refreshes the menu buttons. The constructor adds the overlay to the given
 * stage itself.
 */
package net.pellalia.little.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import net.pellalia.little.stages.StageSetting;

import var3d.net.center.VGame;

public class ParentMode extends Group {
	VGame game;
	StageSetting menuScreen;

	public ParentMode(final StageSetting menuScreen, VGame g) {
		this.game = g;
		addActor(TImage.makeColorImage(new Color(0, 0, 0, 0.5f)));
		this.menuScreen = menuScreen;
		final Group bgGroup = new Group();
		Image bg = new Image(getRegion("parent_bg"));
		bgGroup.addActor(bg);
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		final int a = MathUtils.random(9);
		final int b = MathUtils.random(9);
		// MathUtils.random(9) includes both 0 and 9, so the product ranges from 0 to 81.
		answer = a * b;
		new ImageFont(getRegion("num_select"), 10).color(quesColor)
				.pos(114, 237).setText(a + "").addTo(bgGroup);
		new ImageFont(getRegion("num_select"), 10).color(quesColor)
				.pos(231, 237).setText(b + "").addTo(bgGroup);

		final ArrayList<NumberButton> buttons = new ArrayList<ParentMode.NumberButton>();
		for (int i = 0; i < 10; i++) {
			final NumberButton button = new NumberButton(i);
			// Buttons are laid out in two rows of five, 100 px apart across and 85 px down; button
			// 7, for example, sits at (248, 35).
			button.setPosition(i % 5 * 100 + 48, 120 - i / 5 * 85);
			bgGroup.addActor(button);
			button.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int buttonCode) {
					button.setTouchDown();
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int buttonCode) {
					button.setTouchUp();
					// answer_len caps input at two digits; once it reaches 2, further taps only
					// recolor the button.
					if (answer_len < 2) {
						answerBit[answer_len] = button.number;
						ImageFont f = new ImageFont(
								ParentMode.this.getRegion("num_select"), 10);
						f.color(quesColor)
								.pos(answer_len * 70 + 355, 237)
								.setText(button.number + "").addTo(bgGroup);
						answer_len++;
						if (answer_len == 2) {
							checkAnswer(bgGroup);
						}
					}
				}
			});
			buttons.add(button);
		}
		new TImage(getRegion("btn_close")).pos(528, 365).add(bgGroup)
				.isButton(new TImage.TClickListener() {
					@Override
					public void onClicked(TImage img) {
						close(ParentMode.this, bgGroup);
					}
				}, 1);
		addActor(bgGroup);
		bgGroup.setPosition(480 - bgGroup.getWidth() / 2f, 70f);
		menuScreen.addActor(this);
	}

	private TextureRegion getRegion(String str) {
		return game.getTextureRegion("images/" + str + ".png");
	}

	int[] answerBit = new int[2];
	int answer;
	int answer_len = 0;
	float value = 0;

	private void checkAnswer(final Group group) {
		// Disabling the panel blocks further input while the result is shown and the panel slides
		// away.
		group.setTouchable(Touchable.disabled);
		// The answer is always read as two digits, so a one-digit product needs a leading zero.
		// For 3 × 2 = 6 the user presses 0 then 6; for 7 × 8 = 56 they press 5 then 6.
		if (answer == answerBit[0] * 10 + answerBit[1]) {
			new TImage(getRegion("right")).add(group).pos(485, 227)
					.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.alpha(1, 0.3f)));
			game.playSound("sounds/tick.mp3");
			value = 1;
		} else {
			game.playSound("sounds/cha.mp3");
			new TImage(getRegion("wrong")).add(group).pos(485, 227);
		}
		group.addAction(Actions.sequence(
				Actions.delay(1f),
				Actions.moveBy(0, -group.getTop(), 0.1f),
				new Action() {
					@Override
					public boolean act(float delta) {
						// value is 1 only after a correct answer. Returning true finishes this
						// step in a single frame, so the overlay's removal follows right after.
						if (value == 1) {
							if (game.var3dListener.isChildMode()) {
								game.var3dListener.setChildMode(false);
							} else {
								// Entering child mode also hides the banner and swaps the parent
								// button image.
								game.var3dListener.setChildMode(true);
								game.var3dListener.hideBanner();
								menuScreen.btn_parent
										.setDrawable(new TextureRegionDrawable(
												getRegion("btn_parent0")));
							}
							menuScreen.updateButton();
						}
						return true;
					}
				},
				Actions.removeActor(this)));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	private void close(final Group target, final Group group) {
		// Closing uses the same slide-out but grades nothing and leaves child mode as it is.
		group.setTouchable(Touchable.disabled);
		group.addAction(Actions.sequence(
				Actions.moveBy(0, -group.getTop(), 0.1f),
				Actions.removeActor(target)));
	}

	Color quesColor = new Color(65 / 255f, 91 / 255f, 104 / 255f, 1);

	class NumberButton extends Group {
		public int number;
		TImage bg;

		public NumberButton(int num) {
			this.number = num;
			bg = new TImage(getRegion("button")).add(this);
			ImageFont f = new ImageFont(getRegion("num_select"), 0.8f);
			f.setText(num + "");
			addActor(f);
			setSize(bg.getWidth(), bg.getHeight());
			f.setPosition(getWidth() / 2f - 3, getHeight() / 2f, Align.center);
		}

		private void setTouchDown() {
			bg.setColor(Color.GRAY);
		}

		private void setTouchUp() {
			bg.setColor(Color.WHITE);
		}
	}

	class Progress extends Actor {
		TextureRegion region;

		public Progress() {
			// The region is copied so that narrowing it in setProgress leaves the region returned
			// by getRegion unchanged.
			region = new TextureRegion(getRegion("progress"));
			setSize(region.getRegionWidth(), region.getRegionHeight());
			setProgress(0f);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			batch.draw(region, getX(), getY());
		}

		public void setProgress(float f) {
			// The argument is a fraction of the full width: 0.5 on a 200 px bar draws only the
			// left 100 px.
			region.setRegionWidth((int) (getWidth() * f));
		}

	}
}
