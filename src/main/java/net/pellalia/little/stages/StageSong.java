/*
 * Builds a playable instrument keyboard from Tiled maps and, when a song has been chosen, guides
 * the player through it note by note or plays it automatically. init lays out the language and
 * mode buttons from the "song" map, and showMode rebuilds the keys from a per-mode map into
 * contentGroup each time the mode or label language changes. show reads the chosen song from the
 * game's user data, parses its notes and sets cur_note to the first one. Key presses, the hint
 * animation (playNextTeclaAni) and auto play (StartAutoPlay) then all advance cur_note along the
 * song's sibling JSON nodes until win is reached. show is called at the end of init because it
 * uses the buttons and images that init creates.
 */
package net.pellalia.little.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import net.pellalia.little.Config;
import net.pellalia.little.R;
import net.pellalia.little.Settings;
import net.pellalia.little.actors.ActorEffect;
import net.pellalia.little.actors.NoteActor;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class StageSong extends VStage {

	/**
	 * Kept as a field so showMode can load a new per-mode map on every mode change.
	 */
	private TmxMapLoader tmxMapLoader;
	private Group contentGroup;
	/**
	 * Map of the current mode's keys; showMode disposes it before loading the next one.
	 */
	private TiledMap piano;

	/**
	 * Mode id from Config; it is inserted into the key map's file name and decides which
	 * decorations and labels each key gets.
	 */
	private int cur_mode = Config.Piano;
	/**
	 * The label set for the keys; the language listener compares it by reference with the Config
	 * arrays.
	 */
	private String[] cur_key_str = Config.key_str;
	/**
	 * Holds the language buttons and their mask, so the whole set can be hidden in modes that do
	 * not use it.
	 */
	private Group lan_group;
	/**
	 * The currently chosen language button, drawn 10 pixels lower; it is raised back by 10 when
	 * another button is chosen.
	 */
	private Image cur_select_la_img;
	/**
	 * The currently chosen mode button, lowered and raised the same way as the language button.
	 */
	private Image cur_select_mode_img;

	private Group group_note_1;
	private Group group_note_2;
	/**
	 * Parsed song; its children are the notes, walked in order with next().
	 */
	private JsonValue songJson;
	/**
	 * Non-null means a song is selected and the keyboard runs in guided mode instead of free play.
	 */
	private JsonValue song_infoJson;
	private Image img_auto;
	/**
	 * Seconds per unit of a note's "time"; for example, 0.5 × time 2 gives a one-second wait in
	 * auto play.
	 */
	private float one_step = 0.5f;
	private boolean isAutoPlayIng = false;
	/**
	 * The note the player must press next, or the note auto play is sounding; it is null after
	 * auto play runs past the last note.
	 */
	private JsonValue cur_note;
	/**
	 * Highlight images in key order; a note's "sound" value n selects entry n-1, the same as in
	 * keyImgs.
	 */
	private Array<Image> selectImgs = new Array<Image>();
	/**
	 * Key images in the same order, each carrying its sound path as its user object.
	 */
	private Array<Image> keyImgs = new Array<Image>();
	/**
	 * A note sprite that hops above the key the player must press next.
	 */
	private Image throw_noteImg;
	private Image selectSongImg;
	public StageSong(VGame game) {
		super(game);
	}
	/**
	 * Vertical shift in pixels added to every position read from the maps and to the fixed images.
	 */
	final int offset = 18;
	@Override
	public void init() {
		// The background is moved up by the same offset as the map objects so the two stay
		// aligned.
		Image img_bg = game.getImage(R.bigimages.bg_piano).getActor();
		img_bg.setY(offset);
		this.setBackground(img_bg);

		tmxMapLoader = new TmxMapLoader();

		// Empty container that showMode clears and refills with keys.
		contentGroup = game.getGroup(getWidth(), getHeight()).show();
		TiledMap map = tmxMapLoader.load(R.tmx.song);

		////////////////////layan////////////////////////////

		MapLayer lan_layer = map.getLayers().get("lan");

		// childrenOnly lets the buttons receive touches while the full-screen group itself does
		// not block them.
		lan_group = game.getGroup(getWidth(), getHeight()).show();
		lan_group.setTouchable(Touchable.childrenOnly);
		for (MapObject obj : lan_layer.getObjects()) {
			final TextureMapObject textureMapObject = (TextureMapObject) obj;
			final Image img = new Image(textureMapObject.getTextureRegion());
			img.setOrigin(Align.bottom);
			// The map object's Y is shifted in place, so later reads of getY() give the raised
			// rest position; a selected button sits 10 pixels below it.
			textureMapObject.setY(textureMapObject.getY() + offset);
			img.setSize(textureMapObject.getProperties().get("width", Float.class), textureMapObject.getProperties().get("height", Float.class));
			img.setPosition(textureMapObject.getX(), textureMapObject.getY());
			lan_group.addActor(img);

			final String lan = obj.getProperties().get("lan", String.class);

			img.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					String[] key_str = null;
					// A "lan" property ending in "btn_doremi" selects Config.key_str; any other
					// value selects Config.key_str_2.
					if (lan.endsWith("btn_doremi")) {
						key_str = Config.key_str;
					} else {
						key_str = Config.key_str_2;
					}
					// Arrays compare by identity here, so clicking the language already in use
					// returns without a sound or a rebuild.
					if (cur_key_str.equals(key_str)) {
						return;
					}
					cur_key_str = key_str;
					if (cur_select_la_img != null) {
						cur_select_la_img.setY(cur_select_la_img.getY() + 10);
					}
					img.setY(textureMapObject.getY() - 10);
					cur_select_la_img = img;
					game.playSound(R.sounds.escale_tap);
					// Rebuilding the keys is what puts the new label strings on them.
					showMode(cur_mode);
				}
			});
			// Before any click, the first object in the layer starts out lowered as the chosen
			// button.
			if (cur_select_la_img == null) {
				img.setY(textureMapObject.getY() - 10);
				cur_select_la_img = img;
			}
		}
		//////////////////mode control/////////////////////
		MapLayer mode_layer = map.getLayers().get("mode");

		for (MapObject obj : mode_layer.getObjects()) {
			final TextureMapObject textureMapObject = (TextureMapObject) obj;
			final Image img = new Image(textureMapObject.getTextureRegion());
			img.setOrigin(Align.bottom);
			textureMapObject.setY(textureMapObject.getY() + offset);
			img.setSize(textureMapObject.getProperties().get("width", Float.class), textureMapObject.getProperties().get("height", Float.class));
			img.setPosition(textureMapObject.getX(), textureMapObject.getY());
			addActor(img);

			final int mode = obj.getProperties().get("mode", Integer.class);
			img.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (cur_mode == mode) {
						return;
					}
					// cur_mode is set before showMode because showMode reads the field, not just
					// its argument, when it picks decorations.
					cur_mode = mode;

					showMode(cur_mode);
					game.playSound(R.sounds.tap2);
					if (cur_select_mode_img != null) {
						cur_select_mode_img.setY(cur_select_mode_img.getY() + 10);
					}
					img.setY(textureMapObject.getY() - 10);
					cur_select_mode_img = img;
				}
			});

			// Before any click, the first mode button starts out lowered as the chosen one.
			if (cur_select_mode_img == null) {
				img.setY(textureMapObject.getY() - 10);
				cur_select_mode_img = img;
			}
		}
		// The back button reports a pause to the platform listener with Settings.GAME_PASS and
		// "3", then switches to StageOption. On touch down it pulses to 0.85 scale and back over
		// 0.04 s.
		game.getImage(R.images.btn_back).setSize(48, 48).setPosition(20, getHeight() - 23 + offset, Align.topLeft).setOrigin(Align.center).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.var3dListener.gamePause(Settings.GAME_PASS, "3");
				game.setStage(StageOption.class);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.02f), Actions.scaleTo(1, 1, 0.02f)));
				game.playSound(R.sounds.tap);
				return super.touchDown(event, x, y, pointer, button);
			}
		}).show();

		showMode(cur_mode);

		//音符特效
		group_note_1 = game.getGroup(50, 50).setPosition(87, getHeight() / 2 + 130 + offset, Align.center).show();
		group_note_2 = game.getGroup(50, 50).setPosition(getWidth() - 87, getHeight() / 2 + 130 + offset, Align.center).show();

		//选择歌曲
		selectSongImg = game.getImage(R.images.btn_songs_ENG).setPosition(getWidth() - 220, getHeight() - 48 + offset, Align.center).setOrigin(Align.center).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.setStage(StageSongSelect.class);
				super.clicked(event, x, y);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.02f), Actions.scaleTo(1, 1, 0.02f)));
				game.playSound(R.sounds.tap);
				return super.touchDown(event, x, y, pointer, button);
			}
		}).show();

		//播放歌曲
		img_auto = game.getImage(R.images.btn_playsong).setOrigin(Align.center).setPosition(getWidth() - 60, getHeight() - 48 + offset, Align.center).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The flag is changed before Start/StopAutoPlay is called because StartAutoPlay
				// returns at once unless the flag is already true.
				if (isAutoPlayIng) {
					img_auto.setDrawable(game.getDrawable(R.images.btn_playsong));
					isAutoPlayIng = false;
					StopAutoPlay();
				} else {
					img_auto.setDrawable(game.getDrawable(R.images.btn_stop));
					isAutoPlayIng = true;
					StartAutoPlay();
					// Song selection stays disabled while auto play runs; StopAutoPlay enables it
					// again.
					setSelectSongImg(false);
				}
				super.clicked(event, x, y);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().addAction(Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.02f), Actions.scaleTo(1, 1, 0.02f)));
				game.playSound(R.sounds.tap);
				return super.touchDown(event, x, y, pointer, button);
			}

		}).show();

		// The masks are added after the keys so they draw on top, and touchOff keeps them from
		// catching input. The language mask sits inside lan_group, so it hides along with the
		// buttons.
		game.getImage(R.bigimages.mask_escale).setPosition(0, offset).touchOff().show(lan_group);
		game.getImage(R.bigimages.mask_piano).setPosition(0, offset).touchOff().show();
		game.getImage(R.bigimages.mask_options2).setPosition(0, offset).touchOff().show();

		// Added late so the hopping note draws above the keys and masks.
		throw_noteImg = game.getImage(R.images.note5).setOrigin(Align.center).touchOff().setSize(70, 84).setPosition(0, offset).show();
		
		game.getImage(R.images.bottom).show();
		
		// Runs last because show needs img_auto, throw_noteImg and the key lists that are built
		// above.
		this.show();
	}

	/**
	 * Keeps the button's colour but switches between full alpha with input enabled and 0.4 alpha
	 * with input disabled.
	 */
	private void setSelectSongImg(boolean b) {
		if (b) {
			selectSongImg.setColor(selectSongImg.getColor().r, selectSongImg.getColor().g, selectSongImg.getColor().b, 1);
			selectSongImg.setTouchable(Touchable.enabled);
		} else {
			selectSongImg.setColor(selectSongImg.getColor().r, selectSongImg.getColor().g, selectSongImg.getColor().b, 0.4f);
			selectSongImg.setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Replaces all keys with those of the map for the given mode. For example, mode 2 loads
	 * "tmx/piano_2.tmx". Listeners decide their behaviour at press time from song_infoJson, so the
	 * same keys work for both free play and guided play.
	 */
	private void showMode(int mode) {
		contentGroup.clear();
		// The keys just cleared were the only users of the previous map's textures.
		if (piano != null) {
			piano.dispose();
		}
		piano = tmxMapLoader.load("tmx/piano_" + mode + ".tmx");
		MapLayer key_layer = piano.getLayers().get("key");
		// The lists are emptied so that indexes restart with the new keys; playNextTeclaAni and
		// StartAutoPlay index into them.
		selectImgs.clear();
		keyImgs.clear();
		// i is the object's position in the layer. It picks the label string, colour and animal or
		// cartoon image, and becomes keyIndex. keyImgs and selectImgs count only texture objects.
		for (int i = 0; i < key_layer.getObjects().getCount(); i++) {
			MapObject obj = key_layer.getObjects().get(i);
			if (obj instanceof TextureMapObject) {
				final TextureMapObject textureMapObject = (TextureMapObject) obj;
				// Safe to shift here because the map was just loaded fresh, so each object gets
				// the offset once.
				textureMapObject.setY(textureMapObject.getY() + offset);
				Image img = new Image(textureMapObject.getTextureRegion());
				img.setOrigin(Align.center);
				float width = textureMapObject.getProperties().get("width", Float.class);
				float height = textureMapObject.getProperties().get("height", Float.class);
				img.setSize(width, height);
				// Each key is wrapped in a group so the image, highlight, decoration and label
				// move down together when pressed.
				final Group group = game.getGroup(width, height).setOrigin(Align.bottom).setPosition(textureMapObject.getX(), textureMapObject.getY()).show(contentGroup);
				group.addActor(img);
				// The highlight is 10 pixels narrower than the key and hangs 4 pixels below its
				// top edge.
				final Image selectedImg = game.getImage(R.images.key_selected).setOrigin(Align.top).setWidth(group.getWidth() - 10).setPosition(group.getWidth() / 2, group.getHeight() - 4, Align.top).show(group);
				selectImgs.add(selectedImg);
				keyImgs.add(img);

				selectedImg.setVisible(false);

				String imgName = null;
				if (cur_mode == Config.animals) {
					// For example, the first key (i = 0) gets images/animals/animal1.png.
					imgName = "images/animals/animal" + (i + 1) + ".png";
				} else if (cur_mode == Config.cartoon) {
					imgName = "images/cartoon/cartoon" + (i + 1) + ".png";
				}

				if (imgName != null) {
					game.getImage(imgName).setOrigin(Align.bottom).setPosition(group.getWidth() / 2, 40, Align.bottom).touchOff().show(group);
				}

				if (cur_mode == Config.Piano || cur_mode == Config.Xylophone || cur_mode == Config.flute || cur_mode == Config.guitar) {
					Group note_group = game.getGroup(60, 60).setPosition(group.getWidth() / 2, 50, Align.bottom).touchOff().show(group);
					game.getImage(R.images.circle_note).touchOff().setSize(note_group.getWidth(), note_group.getHeight()).setPosition(note_group.getWidth() / 2, note_group.getHeight() / 2, Align.center).show(note_group);

					// Needs at least as many label strings and colours as there are key objects up
					// to this index.
					Label label = game.getLabel(cur_key_str[i], Config.key_font).setColor(Config.key_color[i]).show(note_group);

					label.setAlignment(Align.center);
					label.setPosition(note_group.getWidth() / 2, note_group.getHeight() / 2 - 10, Align.center);
				}

				// Language buttons are hidden in the animals, cartoon and xylophone modes. This
				// runs once per key but always sets the same value.
				if (cur_mode == Config.animals || cur_mode == Config.cartoon || cur_mode == Config.Xylophone) {
					lan_group.setVisible(false);
				} else {
					lan_group.setVisible(true);
				}

				final String soundFile = "sounds/" + obj.getProperties().get("sound", String.class);
				// The sound path is stored on the image so auto play can play a key that it
				// reaches through keyImgs.
				img.setUserObject(soundFile);

				final int keyIndex = i;
				// enter and exit are used instead of touch down and up, so a finger sliding across
				// the keys presses each one. The per-key isDown flag stops a repeated enter from
				// sounding twice.
				group.addListener(new InputListener() {
					private boolean isDown = false;

					@Override
					public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
						super.enter(event, x, y, pointer, fromActor);
						if (isAutoPlayIng) {
							return;
						}
						if (!isDown) {
							down();
							isDown = true;
						}
					}

					private void down() {
						group.setY(textureMapObject.getY() - 10);
						if (song_infoJson != null) {
							// In guided mode only the expected key sounds and moves the song on; a
							// wrong key still sinks but stays silent.
							if (cur_note.getInt("sound") == keyIndex + 1) {

								game.playSound(soundFile);
								throw_noteImg.setVisible(false);
								ActorEffect eff = new ActorEffect(game.getParticleEffect("particle/star"));

								group.addActor(eff);
								eff.play(group.getWidth() / 2, group.getHeight() / 2);

								// After the last note the song is won; otherwise the hint moves to
								// the next note.
								if (cur_note.next() == null) {
									win();
								} else {
									cur_note = cur_note.next();
									playNextTeclaAni();
								}
							} else {

								return;
							}
						} else {
							selectedImg.setVisible(true);
							game.playSound(soundFile);
							playNoteEffectAll();
						}
					}

					@Override
					public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
						super.exit(event, x, y, pointer, fromActor);
						if (isAutoPlayIng) {
							return;
						}
						if (isDown) {
							up();
							isDown = false;
						}
					}

					private void up() {
						group.setY(textureMapObject.getY());
						// With a song the highlight is the next-note hint, which its blink hides.
						if (song_infoJson == null)
							selectedImg.setVisible(false);
					}
				});

			}
		}

		// The black-key layer is optional. Its keys are added to contentGroup after the white
		// ones, so they draw on top.
		MapLayer keyblack_layer = piano.getLayers().get("keyblack");
		if (keyblack_layer != null) {
			for (MapObject obj : keyblack_layer.getObjects()) {
				if (obj instanceof TextureMapObject) {
					final TextureMapObject textureMapObject = (TextureMapObject) obj;
					textureMapObject.setY(textureMapObject.getY() + offset);
					final Image img = new Image(textureMapObject.getTextureRegion());
					img.setPosition(textureMapObject.getX(), textureMapObject.getY());
					img.setOrigin(Align.bottom);

					float width = textureMapObject.getProperties().get("width", Float.class);
					float height = textureMapObject.getProperties().get("height", Float.class);

					img.setSize(width, height);
					contentGroup.addActor(img);

					final Image selectedImg = game.getImage(R.images.keyblack_selected).setSize(width, height).touchOff().setPosition(textureMapObject.getX(), textureMapObject.getY() - 5).show(contentGroup);
					selectedImg.setVisible(false);

					final String soundFile = "sounds/" + obj.getProperties().get("sound", String.class);

					img.addListener(new InputListener() {
						private boolean isDown = false;

						@Override
						public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
							super.enter(event, x, y, pointer, fromActor);
							if (isAutoPlayIng) {
								return;
							}
							if (!isDown) {
								down();
								isDown = true;
							}
						}

						private void down() {

							img.setY(textureMapObject.getY() - 5);
							// In guided mode black keys move and light up but make no sound and
							// never advance the song.
							if (song_infoJson == null) {
								game.playSound(soundFile);
								playNoteEffectAll();
							}

							selectedImg.setVisible(true);
						}

						@Override
						public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
							super.exit(event, x, y, pointer, fromActor);
							if (isAutoPlayIng) {
								return;
							}
							if (isDown) {
								up();
								isDown = false;
							}
						}

						private void up() {
							img.setY(textureMapObject.getY());
							selectedImg.setVisible(false);
						}
					});

				}

			}
		}

	}

	public void win() {
		game.showDialog(WinDialog.class);
	}

	/**
	 * Plays cur_note's key, then schedules itself on the root after one_step × the note's "time"
	 * with the next note. For example, a step of 0.5 and a time of 1.5 give 0.75 s. Running past
	 * the last note makes cur_note null, which resets the button and rewinds the song through
	 * StopAutoPlay.
	 */
	private void StartAutoPlay() {
		if (!isAutoPlayIng) {
			return;
		}
		throw_noteImg.setVisible(false);
		if (cur_note == null) {
			isAutoPlayIng = false;
			StopAutoPlay();
			img_auto.setDrawable(game.getDrawable(R.images.btn_playsong));
			return;
		}
		int soundIdx = cur_note.getInt("sound");
		// A rest (sound 0 or less) plays nothing but still takes up its time.
		if (soundIdx > 0) {
			final Actor actor = keyImgs.get(soundIdx - 1);
			game.playSound((String) actor.getUserObject());
			touchOneTecla(actor);
		}

		this.getRoot().addAction(Actions.delay(one_step * cur_note.getFloat("time"), Actions.run(new Runnable() {
			@Override
			public void run() {
				cur_note = cur_note.next();
				StartAutoPlay();
			}
		})));
	}

	/**
	 * Flashes the key: white, grey after 0.05 s, and white again 0.3 s later. Clearing earlier
	 * actions makes a repeated note restart the flash.
	 */
	private void touchOneTecla(final Actor tecla) {
		tecla.setColor(Color.WHITE);
		tecla.clearActions();
		tecla.addAction(Actions.sequence(Actions.delay(0.05f), Actions.run(new Runnable() {
			@Override
			public void run() {
				tecla.setColor(Color.GRAY);
			}
		}), Actions.delay(0.3f, Actions.run(new Runnable() {
			@Override
			public void run() {
				tecla.setColor(Color.WHITE);
			}
		}))));
	}

	private void StopAutoPlay() {
		// Cancels the pending delayed step scheduled on the root, then rewinds to the first note
		// and shows its hint.
		this.getRoot().clearActions();
		cur_note = songJson.child();
		playNextTeclaAni();

		setSelectSongImg(true);
	}

	private void playNextTeclaAni() {
		// A rest (sound 0 or less) has no key to press: the hint passes on to the next note, and a
		// rest at the end finishes the song.
		while (cur_note.getInt("sound") <= 0) {
			if (cur_note.next() == null) {
				win();
				return;
			}
			cur_note = cur_note.next();
		}
		int soundIdx = cur_note.getInt("sound");
		// The hopping note and the blinking highlight both mark the key of the note the player
		// must press.
		throwOneNota(soundIdx);
		final Image tecla = selectImgs.get(soundIdx - 1);
		tecla.setVisible(true);
		// The key ignores input for the 0.6 s of blinking (3 × 0.1 s in and 0.1 s out). The
		// trailing fadeIn restores alpha so the highlight appears fully the next time it is shown.
		tecla.getParent().setTouchable(Touchable.disabled);
		tecla.addAction(Actions.sequence(Actions.repeat(3, Actions.sequence(Actions.fadeIn(0.1f), Actions.fadeOut(0.1f))), Actions.run(new Runnable() {
			@Override
			public void run() {
				tecla.setVisible(false);
				tecla.getParent().setTouchable(Touchable.enabled);
			}
		}), Actions.fadeIn(0.1f)));
	}

	private void throwOneNota(int idx) {
		Image tecla = keyImgs.get(idx - 1);
		throw_noteImg.setVisible(true);
		// The key's centre is turned into stage coordinates because the note sprite is a direct
		// child of the stage root.
		Vector2 p = new Vector2(tecla.getX(Align.center), tecla.getY(Align.center));
		p = tecla.getParent().localToStageCoordinates(p);
		throw_noteImg.setPosition(p.x, p.y - 50, Align.center);
		throw_noteImg.clearActions();
		// Starts 50 pixels below the key centre, rises 180 pixels while growing to 1.4×, then
		// falls back to scale 1 over another 0.2 s.
		throw_noteImg.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.4f, 1.4f, 0.2f), Actions.moveBy(0, 180, 0.2f, Interpolation.pow2Out)), Actions.parallel(Actions.scaleTo(1, 1, 0.2f), Actions.moveBy(0, -180, 0.2f, Interpolation.pow2In))));

	}

	private void playNoteEffectAll() {
		// Each side gets its own NoteActor with the from and end values passed to play.
		playNoteEffect(group_note_1, 80, 50);
		playNoteEffect(group_note_2, 75, 115);
	}

	private void playNoteEffect(Group group, float from, float end) {
		NoteActor noteActor = new NoteActor(game);
		noteActor.setDistance(100);
		group.addActor(noteActor);
		noteActor.setPosition(group.getWidth() / 2, group.getWidth() / 2, Align.center);
		noteActor.play(from, end);
	}

	public JsonValue loadSong(String songName) {
		// Reads the named file from the internal "songs/" folder.
		return new JsonReader().parse(Gdx.files.internal("songs/" + songName));
	}

	/**
	 * Resets auto play on every entry, including reStart, and reloads the chosen song from user
	 * data. With no song, the play button is dimmed and disabled, and the keys stay in free play.
	 */
	public void show() {
		game.var3dListener.showBanner();
		throw_noteImg.setVisible(false);

		song_infoJson = (JsonValue) game.getUserData(Config.key_cur_song);
		isAutoPlayIng = false;
		img_auto.setDrawable(game.getDrawable(R.images.btn_playsong));
		setSelectSongImg(true);
		if (song_infoJson != null) {
			// With no "step_time", the default of 0.5 s per time unit is used.
			one_step = song_infoJson.getFloat("step_time", 0.5f);
			
			songJson = loadSong(song_infoJson.getString("file"));

			if (songJson != null) {
				cur_note = songJson.child();
			}

			// Shows the hint for the first note; this needs cur_note to have been set from the
			// parsed song.
			playNextTeclaAni();

			img_auto.setColor(img_auto.getColor().r, img_auto.getColor().g, img_auto.getColor().b, 1);
			img_auto.setTouchable(Touchable.enabled);
		} else {
			img_auto.setColor(img_auto.getColor().r, img_auto.getColor().g, img_auto.getColor().b, 0.4f);
			img_auto.setTouchable(Touchable.disabled);
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void reStart() {
		// Re-reading the chosen song rewinds it to its first note.
		show();
	}

	@Override
	public void changing(float percentage, float value) {

	}

	@Override
	public void back() {
		// Leaves for the options stage the same way as the back button, but without reporting a
		// pause.
		game.setStage(StageOption.class);
	}

}
