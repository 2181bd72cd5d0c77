/*
 * Replacement of var3dframe, written from this project's calls.
 */
package var3d.net.center;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.HashMap;

/**
 * This project's replacement of the game base class, written from its calls: it keeps one stage
 * of each class and runs the current one, loads assets through an AssetManager, plays sounds and
 * music as the stored switches allow, keeps fonts and user data, and builds actors ({@link UI}).
 */
public abstract class VGame implements ApplicationListener {
    public final VListener var3dListener;
    public float WIDTH, HEIGHT;

    private final HashMap<Class<? extends VStage>, VStage> stages = new HashMap<>();
    private final HashMap<Class<? extends VDialog>, VDialog> dialogs = new HashMap<>();
    private final HashMap<String, BitmapFont> fonts = new HashMap<>();
    private final HashMap<String, Object> userData = new HashMap<>();
    private AssetManager assets;
    private Preferences prefs;
    private VStage stage, building;
    private Music music;
    private Texture white;

    public VGame(VListener listener) {
        var3dListener = listener;
    }

    /** The size of every stage and dialog. */
    public void setSize(float width, float height) {
        WIDTH = width;
        HEIGHT = height;
    }

    /** Makes the first stage, the fonts and whatever else the game needs. */
    public abstract void init();

    @Override
    public void create() {
        assets = new AssetManager();
        prefs = Gdx.app.getPreferences(getClass().getName());
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        init();
    }

    /** Shows the stage of that class: made and built the first time, restarted after that. */
    public void setStage(Class<? extends VStage> type) {
        VStage next = stages.get(type);
        boolean made = next == null;
        if (made) {
            next = make(type);
            stages.put(type, next);
        }
        stage = next;
        next.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        Gdx.input.setInputProcessor(next);
        if (made) {
            VStage outer = building;
            building = next;
            next.init();
            building = outer;
        } else {
            next.reStart();
        }
    }

    public VStage getStage() {
        return stage;
    }

    /** Where {@link UI#show()} puts its actor: the stage being built, else the current one. */
    Stage showTarget() {
        return building != null ? building : stage;
    }

    /** Puts the dialog of that class, made once, on top of the current stage and shows it. */
    public void showDialog(Class<? extends VDialog> type) {
        VDialog dialog = dialogs.get(type);
        if (dialog == null) {
            dialog = make(type);
            dialogs.put(type, dialog);
            dialog.init();
        }
        stage.addActor(dialog);
        dialog.show();
    }

    public void removeDialog(VDialog dialog) {
        dialog.remove();
    }

    private <T> T make(Class<T> type) {
        try {
            return type.getConstructor(VGame.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new GdxRuntimeException("Cannot make " + type.getName(), e);
        }
    }

    @Override
    public void render() {
        ScreenUtils.clear(0, 0, 0, 1);
        assets.update();
        if (stage == null) return;
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        if (stage != null) stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
        if (stage != null) stage.pause();
    }

    @Override
    public void resume() {
        if (stage != null) stage.resume();
    }

    @Override
    public void dispose() {
        for (VStage s : stages.values()) s.dispose();
        assets.dispose();
        if (white != null) white.dispose();
    }

    /** Queues the files to load in the background. */
    public void loadAll(Class<?> type, String... paths) {
        for (String path : paths) assets.load(path, type);
    }

    /** The asset at path, loaded now if it is not loaded yet. */
    private <T> T load(String path, Class<T> type, AssetLoaderParameters<T> parameters) {
        if (!assets.contains(path, type)) assets.load(path, type, parameters);
        return assets.finishLoadingAsset(path);
    }

    public TextureRegion getTextureRegion(String path) {
        return new TextureRegion(load(path, Texture.class, null));
    }

    public TextureRegionDrawable getDrawable(String path) {
        return new TextureRegionDrawable(getTextureRegion(path));
    }

    /** A new copy of the effect at path, whose images lie beside it. */
    public ParticleEffect getParticleEffect(String path) {
        ParticleEffectLoader.ParticleEffectParameter parameters =
                new ParticleEffectLoader.ParticleEffectParameter();
        parameters.imagesDir = Gdx.files.internal(path).parent();
        return new ParticleEffect(load(path, ParticleEffect.class, parameters));
    }

    public void playSound(String path) {
        if (isSound()) load(path, Sound.class, null).play();
    }

    /** Loops the music at path in place of the current one; nothing while music is off. */
    public void playMusic(String path) {
        if (!isMusic()) return;
        Music next = load(path, Music.class, null);
        if (music != null && music != next) music.stop();
        music = next;
        music.setLooping(true);
        music.play();
    }

    public void stopMusic() {
        if (music != null) music.stop();
    }

    public boolean isSound() {
        return prefs.getBoolean("sound", true);
    }

    public void setIsSound(boolean on) {
        prefs.putBoolean("sound", on).flush();
    }

    public boolean isMusic() {
        return prefs.getBoolean("music", true);
    }

    public void setIsMusic(boolean on) {
        prefs.putBoolean("music", on).flush();
    }

    public void setUserData(String key, Object value) {
        userData.put(key, value);
    }

    public Object getUserData(String key) {
        return userData.get(key);
    }

    public void setFont(String name, BitmapFont font) {
        fonts.put(name, font);
    }

    /** A white Label in the font set under fontName. */
    public UI<Label> getLabel(String text, String fontName) {
        Label.LabelStyle style = new Label.LabelStyle(fonts.get(fontName), Color.WHITE);
        return new UI<>(this, new Label(text, style));
    }

    public UI<Image> getImage(String path) {
        return new UI<>(this, new Image(getTextureRegion(path)));
    }

    /** A width x height image of one colour. */
    public UI<Image> getImage(float width, float height, Color color) {
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new Texture(new PixmapTextureData(pixmap, null, false, false, true));
        }
        Image image = new Image(white);
        image.setSize(width, height);
        image.setColor(color);
        return new UI<>(this, image);
    }

    public UI<Group> getGroup(float width, float height) {
        Group group = new Group();
        group.setSize(width, height);
        return new UI<>(this, group);
    }
}
