/*
 * Settings screen built entirely in init. Two toggle buttons mirror and flip the game's music and
 * sound flags, a back button returns to StageTitle, and four buttons pass 0, 1, -1 and 2 to
 * showPrivacy from left to right. A parent button starts invisible; updateButton re-applies its
 * image from isChildMode using the same filename rule as init.
 */
package net.pellalia.little.stages;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import net.pellalia.little.R;
import net.pellalia.little.actors.ParentMode;
import net.pellalia.little.actors.TImage;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class StageSetting extends VStage{

	public StageSetting(VGame game) {
		super(game);
	}

	@Override
	public void init() {
		
		setBackground(R.bigimages.bkg_opt_ENG);
		
		// Sound sits on the left and music on the right, 80 px either side of centre, both 86x101.
		final Image btn_sound = game.getImage(R.images.btn_sound_ON).setSize(86, 101).
													setOrigin(Align.center).
													setPosition(getWidth() / 2 - 80, 
																getHeight()/ 2, 
																Align.center).
													show();
		final Image btn_music = game.getImage(R.images.btn_music_ON).setSize(86, 101).
													setOrigin(Align.center).
													setPosition(getWidth() / 2 + 80, 
																getHeight()/ 2, 
																Align.center).
													show();
		
		// Both buttons are created with ON images and switched to OFF here, so each icon matches
		// the stored flag on entry.
		if (!game.isMusic())
			btn_music.setDrawable(game.getDrawable(R.images.btn_music_OFF));
		if (!game.isSound())
			btn_sound.setDrawable(game.getDrawable(R.images.btn_sound_OFF));
		
		btn_music.addListener(new ClickListener(){
			// Press feedback, shrink and regrow over 0.04 s plus a tap sound, happens on touchDown
			// before the click completes.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().addAction(sequence(scaleTo(0.85f, 0.85f, 0.02f), scaleTo(1f, 1f, 0.02f)));
				game.playSound(R.sounds.tap);
				return super.touchDown(event, x, y, pointer, button);
			};
			
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// The music toggle also stops or starts the loop right away, while the sound
				// toggle below changes only the flag and its icon.
				if (game.isMusic()) {
					game.setIsMusic(false);
					game.stopMusic();
					btn_music.setDrawable(game.getDrawable(R.images.btn_music_OFF));
				} else {
					game.setIsMusic(true);
					game.playMusic(R.sounds.loop);
					btn_music.setDrawable(game.getDrawable(R.images.btn_music_ON));
				}
			};
		});
		
		btn_sound.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().addAction(sequence(scaleTo(0.85f, 0.85f, 0.02f), scaleTo(1f, 1f, 0.02f)));
				
				game.playSound(R.sounds.tap);
				return super.touchDown(event, x, y, pointer, button);
			};
			
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				if (game.isSound()) {
					game.setIsSound(false);
					btn_sound.setDrawable(game.getDrawable(R.images.btn_sound_OFF));
				} else {
					game.setIsSound(true);
					btn_sound.setDrawable(game.getDrawable(R.images.btn_sound_ON));
				}
			};
		});
		
		// Placed by its top-left corner, 310 px from the right edge and 65 px from the top.
		game.getImage(R.images.btn_back).setSize(48, 48).
			setPosition(getWidth()-310, getHeight()-65, Align.topLeft).
			setOrigin(Align.center).
			addListener(new ClickListener(){
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					event.getListenerActor().addAction(sequence(scaleTo(0.85f, 0.85f, 0.02f), scaleTo(1f, 1f, 0.02f)));
					game.playSound(R.sounds.tap);
					return super.touchDown(event, x, y, pointer, button);
				};
				
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					game.setStage(StageTitle.class);
				};
			}).show();
		
		// The four buttons are spaced 140 px apart at y 355, with no press animation or sound.
		game.getImage("images/btn_user.png").setPosition(210, 355).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				game.var3dListener.showPrivacy(0);
			}
		}).show();

		game.getImage("images/btn_privacy.png").setPosition(350, 355).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				game.var3dListener.showPrivacy(1);
			}
		}).show();
		
		game.getImage("images/btn_feed.png").setPosition(490, 355).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.var3dListener.showPrivacy(-1);
			}
		}).show();
		
		game.getImage("images/btn_report.png").setPosition(630, 355).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.var3dListener.showPrivacy(2);
			}
		}).show();
		
		// Image "btn_parent0.png" is used in child mode and "btn_parent1.png" otherwise. The
		// button is created invisible, so it takes no taps until something makes it visible.
		btn_parent = new TImage(game.getTextureRegion("images/btn_parent"+(game.var3dListener.isChildMode()?0:1)+".png")).
										pos(16, 450).add(this).
										isButton(new TImage.TClickListener(){
											public void onClicked(TImage img) {
												new ParentMode(StageSetting.this, game);
											};
										}, 1).visiable(false);
	}
	
	/**
	 * Stays null until init runs, so updateButton must only be called after init.
	 */
	public TImage btn_parent;
	public void updateButton(){
		btn_parent.setDrawable(new TextureRegionDrawable(game.getDrawable("images/btn_parent"+(game.var3dListener.isChildMode()?0:1)+".png")));
	}

	@Override
	public void back() {
		// Goes to the same destination as the on-screen back button.
		game.setStage(StageTitle.class);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void reStart() {
		
	}

	@Override
	public void changing(float width, float height) {
	}

}
