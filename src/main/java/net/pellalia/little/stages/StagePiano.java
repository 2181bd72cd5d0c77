/*
 * Builds a playable instrument screen from Tiled map files. init loads a shared layout map whose
 * "lan" layer supplies the label-set buttons and whose "mode" layer supplies the instrument
 * buttons, then calls showMode. showMode rebuilds the keyboard from a per-mode map, reading the
 * shared fields cur_mode and cur_key_str, so each button click updates its field before calling
 * showMode. Each key plays its sound when the pointer enters it and calls playNoteEffectAll, which
 * launches a NoteActor from each of two side groups.
 */
package net.pellalia.little.stages;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import net.pellalia.little.Config;
import net.pellalia.little.R;
import net.pellalia.little.Settings;
import net.pellalia.little.actors.NoteActor;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class StagePiano extends VStage{

	/**
	 * Created in init and reused by every showMode call, so showMode cannot run before init.
	 */
	private TmxMapLoader tmxMapLoader;
	
	private Group contentGroup;
	/**
	 * Map of the mode currently on screen; it is null until the first showMode call.
	 */
	private TiledMap tiledMap;
	
	/**
	 * Selects which "tmx/piano_<mode>.tmx" file is loaded and which decorations the keys get. It
	 * is compared with each mode button's "mode" property so that clicking the current mode again
	 * is ignored.
	 */
	private int cur_mode = Config.Piano;
	
	/**
	 * The button currently lowered in its row; the row raises it by 10 before lowering the newly
	 * clicked one.
	 */
	private Image cur_select_la_img;
	private Image cur_select_mode_img;

	/**
	 * Labels indexed by key position i in showMode, so the array must have an entry for every
	 * object in the "key" layer of any labelled mode.
	 */
	private String[] cur_key_str;
	
	private Group group_note_1;
	private Group group_note_2;
	
	private Group lan_group;
	
	public StagePiano(VGame game) {
		super(game);
		
		// Starts on the doremi set; cur_key_str is only ever assigned one of the two Config arrays
		// themselves, which the identity check in the lan click relies on.
		cur_key_str = Config.key_str;
		contentGroup = new Group();
	}

	/**
	 * Vertical shift added to the background, to every map object's Y and to the fixed widgets, so
	 * the whole layout moves up together.
	 */
	final int offset = 18;
	
	@Override
	public void init() {
		Image bg = game.getImage(R.bigimages.bg_piano).getActor();
		bg.setY(offset);
		setBackground(bg);
		
		tmxMapLoader = new TmxMapLoader();
		
		// Stage-sized with a centred origin, so the scaleY pop-in at the end of showMode grows the
		// keys from the middle.
		contentGroup = game.getGroup(getWidth(), getHeight()).setOrigin(Align.center).show();
		
		
		// left
		TiledMap map = tmxMapLoader.load(R.tmx.piano);
		MapLayer layer = map.getLayers().get("lan");
		// Holds the label buttons so showMode can hide or show them all at once.
		lan_group = game.getGroup(getWidth(), getHeight()).show();
		// The stage-sized group takes no touches itself, so taps on its empty area fall through to
		// the keys.
		lan_group.setTouchable(Touchable.childrenOnly);
		for (final MapObject obj : layer.getObjects()) {
			final TextureMapObject textureMapObject = (TextureMapObject)obj;
			final Image img = new Image(textureMapObject.getTextureRegion());
			img.setOrigin(Align.bottom);
			// Shifts the map object itself; the listeners below later read getY() as the raised
			// rest position, where the selected position is Y - 10.
			textureMapObject.setY(textureMapObject.getY() + offset);
			// Each object must carry "width" and "height" properties; a missing one comes back
			// null and fails when unboxed to float.
			img.setSize(textureMapObject.getProperties().get("width", Float.class), textureMapObject.getProperties().get("height", Float.class));
			img.setPosition(textureMapObject.getX(), textureMapObject.getY());
			lan_group.addActor(img);
			final String lan = obj.getProperties().get("lan", String.class);
			
			img.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					
					String[] new_key_str = null;
						
					// Any "lan" value ending in "btn_doremi" picks Config.key_str, and every other
					// value picks key_str_2.
					if (lan.endsWith("btn_doremi"))
						new_key_str = Config.key_str;
					else
						new_key_str = Config.key_str_2;
					
					// Array equals compares identity, which is enough here because both sides are
					// always one of the same two Config arrays.
					if (cur_key_str.equals(new_key_str))
						return ;
					
					cur_key_str = new_key_str;
					if (cur_select_la_img != null)
						cur_select_la_img.setY(cur_select_la_img.getY() + 10);
					game.playSound(R.sounds.escale_tap);
					img.setY(textureMapObject.getY() - 10);
					cur_select_la_img = img;
					// Rebuilds the keys so their labels use the new array; the mode stays the
					// same.
					showMode(cur_mode);
				}
			});
			
			// The first object in the layer starts out lowered as the selection.
			if (cur_select_la_img == null) {
				img.setY(textureMapObject.getY() - 10);
				cur_select_la_img = img;
			}
		}
		
		// right 
		layer = map.getLayers().get("mode");
		for (final MapObject obj : layer.getObjects()) {
			final TextureMapObject textureMapObject = (TextureMapObject)obj;
			final Image img = new Image(textureMapObject.getTextureRegion());
			img.setOrigin(Align.bottom);
			textureMapObject.setY(textureMapObject.getY() + offset);
			img.setSize(textureMapObject.getProperties().get("width", Float.class), textureMapObject.getProperties().get("height", Float.class));
			img.setPosition(textureMapObject.getX(), textureMapObject.getY());
			addActor(img);
			
			// Each mode object must have an integer "mode" property; a null would fail when
			// unboxed.
			final int mode = obj.getProperties().get("mode", Integer.class);
			
			img.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					
					// Clicking the active mode does nothing: no rebuild and no sound.
					if (cur_mode == mode)
						return;
					
					cur_mode = mode;
					showMode(cur_mode);
				
					game.playSound(R.sounds.tap2);
					
					if (cur_select_mode_img != null)
						cur_select_mode_img.setY(cur_select_mode_img.getY() + 10);
					img.setY(textureMapObject.getY() - 10);
					cur_select_mode_img = img;
				}
			});
			
			// The first object in this layer starts lowered, whatever cur_mode's initial value is.
			if (cur_select_mode_img == null) {
				img.setY(textureMapObject.getY() - 10);
				cur_select_mode_img = img;
			}
		}
		
		// Back
		game.getImage(R.images.btn_back).setSize(48, 48).
			setPosition(20, getHeight() - 20 + offset, Align.topLeft).
			setOrigin(Align.center).
			addListener(new ClickListener(){
				// Gives feedback on press: a 0.04 s shrink and regrow plus a tap sound, before
				// release confirms the click.
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					event.getListenerActor().addAction(sequence(scaleTo(0.85f, 0.85f, 0.02f), scaleTo(1f, 1f, 0.02f)));
					game.playSound(R.sounds.tap);
					return super.touchDown(event, x, y, pointer, button);
				};
				
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					
					// Notifies the platform listener before leaving; back() switches stage without
					// this call.
					game.var3dListener.gamePause(Settings.GAME_PASS, "1");
					
					game.setStage(StageOption.class);
				};
			}).show();
		
		// Builds the first keyboard; lan_group and tmxMapLoader must already exist because
		// showMode uses both.
		showMode(cur_mode);
		
		// Two 50x50 launch points for the note effect, 87 px in from each side. They are created
		// after the first showMode but are read only from the key listeners.
		group_note_1 = game.getGroup(50, 50).setPosition(87, getHeight() / 2 + 130 + offset, Align.center).show();
		group_note_2 = game.getGroup(50, 50).setPosition(getWidth() - 87, getHeight() / 2 + 130 + offset, Align.center).show();

		// Added into lan_group, so this mask hides and shows together with the label buttons; the
		// masks are added after the content, so they draw above it.
		game.getImage(R.bigimages.mask_escale).setPosition(0, offset).touchOff().show(lan_group);
		game.getImage(R.bigimages.mask_piano).setPosition(0, offset).touchOff().show();
		game.getImage(R.bigimages.mask_options).setPosition(0, offset).touchOff().show();
		game.getImage(R.images.bottom).show();
		
		game.var3dListener.showBanner();
	}
	
	/**
	 * Clears the old keys and loads the mode's map; for example, mode 2 loads "tmx/piano_2.tmx".
	 * It builds one group per "key" object and a plain image per optional "keyblack" object, then
	 * plays a vertical pop-in.
	 */
	private void showMode(int mode){
		contentGroup.clear();
		
		// The keys just cleared were the only users of the previous map's textures.
		if (tiledMap != null)
			tiledMap.dispose();
		tiledMap = tmxMapLoader.load("tmx/piano_" + mode + ".tmx");
		
		final MapLayer key = tiledMap.getLayers().get("key");
		// Index i counts every object in the layer, non-texture ones included. It drives the
		// picture number, the label and colour index and the stagger delay.
		for (int i = 0; i < key.getObjects().getCount(); i++) {
			final MapObject mapobj = key.getObjects().get(i);
			if (mapobj instanceof TextureMapObject) {
				final TextureMapObject textureMapObject = (TextureMapObject)mapobj;
				final Image img = new Image(textureMapObject.getTextureRegion());
				img.setOrigin(Align.bottom);
				textureMapObject.setY(textureMapObject.getY() + offset);
				float w = textureMapObject.getProperties().get("width", Float.class);
				float h = textureMapObject.getProperties().get("height", Float.class);
				img.setSize(w, h);
				final Group group = game.getGroup(w, h).
						    setOrigin(Align.center).
						    setPosition(textureMapObject.getX(), textureMapObject.getY()).
						    show(contentGroup);
				group.addActor(img);
				
				// Press highlight that is 10 px narrower than the key and sits 4 px below its top;
				// it stays hidden until the key is pressed.
				final Image selectedImg = game.getImage(R.images.key_selected).
										setOrigin(Align.top).
										setWidth(group.getWidth() - 10).
										setPosition(group.getWidth() / 2, group.getHeight() - 4, Align.top).
										show(group);
				selectedImg.setVisible(false);
				
				Actor actor = null;
				
				String image_str = null;
				// The picture is chosen by position: key i = 0 uses animal1.png or cartoon1.png.
				if (cur_mode == Config.animals)
					image_str = "images/animals/animal" + (i + 1) + ".png";
				else if (cur_mode == Config.cartoon)
					image_str = "images/cartoon/cartoon" + (i + 1) + ".png";
				
				if (image_str != null) {
					actor = game.getImage(image_str).setOrigin(Align.center).
									 setPosition(group.getWidth() / 2, 40, Align.bottom).touchOff().
									 show(group);
				}
				
				// 圖片上面的note
				if (cur_mode == Config.Piano ||
						cur_mode == Config.Xylophone ||
						cur_mode == Config.flute ||
						cur_mode == Config.guitar) {
					Group note_group = game.getGroup(60, 60).
							setOrigin(Align.center).
							setPosition(group.getWidth() / 2, 50, Align.bottom).
							touchOff().
							show(group);
					actor = note_group;
					
					game.getImage(R.images.circle_note).touchOff().
								setSize(note_group.getWidth(), note_group.getHeight()).
								setPosition(note_group.getWidth() / 2, note_group.getHeight() / 2, Align.center).
								show(note_group);
					
					
					Label label = game.getLabel(cur_key_str[i], Config.key_font).
										setColor(Config.key_color[i]).show(note_group);
					label.setAlignment(Align.center);
					label.setPosition(note_group.getWidth() / 2, note_group.getHeight() / 2 - 10, Align.center);
				}
				
				// Set once per key with the same result each time; with an empty "key" layer, the
				// visibility stays as it was.
				if (cur_mode == Config.animals ||
						cur_mode == Config.cartoon ||
						cur_mode == Config.Xylophone)
					lan_group.setVisible(false);
				else
					lan_group.setVisible(true);
				
				// String concatenation turns a missing "sound" property into "sounds/null".
				final String soundFile = "sounds/" + mapobj.getProperties().get("sound", String.class);
				
				// 出現的效果...
				if (actor != null) {
					// Staggers the entrance: key i waits 0.4 + 0.05·i s, so key 3 waits 0.55 s,
					// then grows to 1.1 over 0.05 s and settles to 1 over 0.1 s.
					final float delay = i * 0.05f;
					actor.setScale(0);
					actor.addAction(
							sequence(
									delay(0.4f + delay), 
									scaleTo(1.1f, 1.1f, 0.05f, Interpolation.pow2Out),
									scaleTo(1f, 1f, 0.1f, Interpolation.pow2In)
									)
							);
				}
				
				// Reacts to the pointer entering and leaving rather than to touchDown, so sliding
				// across the keys plays each in turn. isDown stops a repeated enter from replaying
				// the note.
				final InputListener inputListener = new InputListener(){
					private boolean isDown = false;
					
					public void enter(InputEvent event, float x, float y,
							int pointer, Actor fromActor) {
						super.enter(event, x, y, pointer, fromActor);
						
						if (!isDown) {
							down();
							isDown = true;
						}
					};
					public void exit(InputEvent event, float x, float y,
							int pointer, Actor toActor) {
						super.exit(event, x, y, pointer, toActor);
						if (isDown) {
							up();
							isDown = false;
						}
					};
					
					private void down(){
						selectedImg.setVisible(true);
						game.playSound(soundFile);
						playNoteEffectAll();
						// The key group dips 10 px below its rest Y, and up() restores it.
						group.setY(textureMapObject.getY() - 10);
					}
					
					private void up(){
						group.setY(textureMapObject.getY());
						selectedImg.setVisible(false);
					}
				};
				
				// 圖片的listener
				group.addListener(inputListener);
			}
		}
		
		// The "keyblack" layer is optional. Its images are added after the white key groups, so
		// they draw on top.
		final MapLayer key_black = tiledMap.getLayers().get("keyblack");
		if (key_black != null) {
			for (MapObject obj : key_black.getObjects()) {
				if (obj instanceof TextureMapObject) {
					final TextureMapObject textureMapObject = (TextureMapObject)obj;
					textureMapObject.setY(textureMapObject.getY() + offset);
					final Image img = new Image(textureMapObject.getTextureRegion());
					img.setPosition(textureMapObject.getX(), textureMapObject.getY());
					img.setOrigin(Align.bottom);
					
					float w = textureMapObject.getProperties().get("width", Float.class);
					float h = textureMapObject.getProperties().get("height", Float.class);
					img.setSize(w, h);
					
					contentGroup.addActor(img);
					
					// Highlight the same size as the key, placed 5 px lower and matching the
					// pressed dip.
					final Image selectedImg = game.getImage(R.images.keyblack_selected).setSize(w, h).touchOff().setPosition(textureMapObject.getX(), textureMapObject.getY() - 5).
								show(contentGroup);
					selectedImg.setVisible(false);
					
					final String soundFile = "sounds/" + obj.getProperties().get("sound", String.class);
					
					img.addListener(new InputListener(){
						private boolean isDown = false;
						public void enter(InputEvent event, float x,
								float y, int pointer, Actor fromActor) {
							super.enter(event, x, y, pointer, fromActor);
							
							if (!isDown) {
								down();
								isDown = true;
							}
						};
						public void exit(InputEvent event, float x, float y,
								int pointer, Actor toActor) {
							super.exit(event, x, y, pointer, toActor);
							if (isDown) {
								up();
								isDown = false;
							}
						};
						
						private void down(){
							img.setY(textureMapObject.getY() - 5);
							game.playSound(soundFile);
							playNoteEffectAll();
							selectedImg.setVisible(true);
						}
						
						private void up(){
							img.setY(textureMapObject.getY());
							selectedImg.setVisible(false);
						}
					});
				}
			}
		}
		
		// Collapses vertically, then grows to 1.05 over 0.3 s and settles over 0.2 s. clearActions
		// stops a quick second switch from stacking onto an unfinished pop-in.
		contentGroup.setScaleY(0);
		contentGroup.clearActions();
		contentGroup.addAction(sequence(scaleTo(1f, 1.05f, 0.3f, Interpolation.pow2Out), 
											 scaleTo(1f, 1f, 0.2f, Interpolation.pow2In))
				);
	}
	
	/**
	 * Every key press launches one note from each side group.
	 */
	private void playNoteEffectAll(){
		playNoteEffect(group_note_1, 80, 50);
		// The two sides launch their notes over different angles.
		playNoteEffect(group_note_2, 75, 115);
	}
	
	private void playNoteEffect(Group group, float from, float end){
		NoteActor noteActor = new NoteActor(game);
		noteActor.setDistance(100);
		group.addActor(noteActor);
		// Both coordinates use the width, which centres the note only because the groups are
		// square (25, 25 in a 50x50 group).
		noteActor.setPosition(group.getWidth() / 2, group.getWidth() / 2, Align.center);
		noteActor.play(from, end);
	}

	@Override
	public void reStart() {
		// Rebuilds the current mode while keeping the chosen label set and mode.
		showMode(cur_mode);
		game.var3dListener.showBanner();
	}

	@Override
	public void back() {
		game.setStage(StageOption.class);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void changing(float width, float height) {
	}

}
