/*
 * Builds a drum screen from the Tiled map tmx/drum.tmx: each texture object on its "key" layer
 * becomes an image in its own group, and all of these groups sit inside one full-stage content
 * group. Clicking a drum plays the sound named by that object's "sound" property, pulses the
 * group, plays a star particle effect at its center, and sends a note actor up from that point on
 * the stage itself. A back button and back() both switch to StageOption, and both init and reStart
 * call show() to hide the banner and stop music.
 */
package net.pellalia.little.stages;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import net.pellalia.little.R;
import net.pellalia.little.Settings;
import net.pellalia.little.actors.ActorEffect;
import net.pellalia.little.actors.NoteActor;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class StageDrum extends VStage {

    private TmxMapLoader tmxMapLoader;
    /**
     * Replaced in init by the full-stage group from the game; every drum group is shown inside it.
     */
    private Group contentGroup = new Group();

    public StageDrum(VGame game) {
        super(game);
    }

    @Override
    public void init() {
        this.setBackground(R.bigimages.bg_bateria);

        tmxMapLoader = new TmxMapLoader();

        contentGroup = game
                .getGroup(getWidth(), getHeight())
                .show();

        TiledMap map = tmxMapLoader.load("tmx/drum.tmx");

        // Only the layer named key is read; objects in it that are not TextureMapObject are
        // skipped, so plain shapes there produce no drum.
        MapLayer mapLayer = map.getLayers().get("key");
        for (int i = 0, size = mapLayer.getObjects().getCount(); i < size; ++i) {
            MapObject object = mapLayer.getObjects().get(i);
            if (!(object instanceof TextureMapObject)) {
                continue;
            }

            final TextureMapObject textureMapObject = (TextureMapObject) object;
            Image image = new Image(textureMapObject.getTextureRegion());
            // The image is sized from the object's width and height properties, not from the
            // texture region, so the region is stretched when they differ.
            float width = textureMapObject.getProperties().get("width", Float.class);
            float height = textureMapObject.getProperties().get("height", Float.class);
            image.setSize(width, height);

            //对象容器
            final Group group = game
                    .getGroup(width, height)
                    .setOrigin(Align.center)
                    .setPosition(textureMapObject.getX(), textureMapObject.getY(), Align.bottomLeft)
                    .show(contentGroup);
            // The group has the image's size, so centering the image makes it fill the group; the
            // group's center origin makes the click pulse shrink toward the middle.
            image.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
            group.addActor(image);
            //音效源
            final String soundFile = "sounds/" + object.getProperties().get("sound", String.class);
            // The listener is on the image, but the scale and the effect go to the group, so the
            // image shrinks with it as a child.
            image.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    //播放声音
                    game.playSound(soundFile);
                    //缩放动画
                    group.addAction(Actions.sequence(
                            Actions.scaleTo(0.85f, 0.85f, 0.05f),
                            Actions.scaleTo(1f, 1f, 0.05f)
                    ));
                    //粒子效果
                    ActorEffect effect = new ActorEffect(game.getParticleEffect("particle/star"));
                    // Added to the group, so the effect plays at the drum's center in group
                    // coordinates and scales with the pulse.
                    group.addActor(effect);
                    effect.play(group.getWidth() / 2, group.getHeight() / 2);
                    //音符飞上天
                    NoteActor noteActor = new NoteActor(game);
                    // The note is added to the stage rather than the group, so the drum's center
                    // is converted to stage coordinates first; this keeps the note out of the
                    // drum's pulse.
                    Vector2 tmp = group.localToStageCoordinates(new Vector2(group.getWidth() / 2, group.getHeight() / 2));
                    // Gap from the drum's center to 50 units below the stage top, e.g. stage
                    // height 720 and center y 300 give 370.
                    noteActor.setDistance(StageDrum.this.getHeight() - 50 - tmp.y);
                    StageDrum.this.addActor(noteActor);
                    noteActor.setPosition(tmp.x, tmp.y, Align.center);
                    noteActor.play();
                }
            });
        }

        // Done after the drums are built so the screen opens with the banner hidden and music
        // stopped.
        show();


        game.getImage(R.images.btn_back)
                .setSize(48, 48)
                .setPosition(20, this.getHeight() - 20, Align.topLeft)
                .setOrigin(Align.center)
                .addListener(new ClickListener() {

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // touchDown gives the pulse and tap sound on press; clicked below fires
                        // only on release over the button.
                        Actor actor = event.getListenerActor();
                        actor.addAction(Actions.sequence(
                                Actions.scaleTo(0.85f, 0.85f, 0.02f),
                                Actions.scaleTo(1, 1, 0.02f)
                        ));
                        game.playSound(R.sounds.tap);
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        game.var3dListener.gamePause(Settings.GAME_PASS, "2");
                        game.setStage(StageOption.class);
                    }
                })
                .show();
    }

    /**
     * Hides the banner and stops music.
     */
    private void show() {
        game.var3dListener.hideBanner();
        game.stopMusic();
    }

    @Override
    public void reStart() {
        // Only repeats show(); the map and actors built in init stay as they are.
        show();
    }

    @Override
    public void back() {
        game.setStage(StageOption.class);
    }

    @Override
    public void changing(float progress, float ratio) {

    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

}
