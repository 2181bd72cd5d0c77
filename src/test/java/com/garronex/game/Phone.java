package com.garronex.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gdt.SplashActivity;
import com.perfectgames.mysdk.SDK;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import var3d.net.center.VGame;

/**
 * The phone's part, for the start and the tests: launches the app as a phone would and stands in
 * for the GPU (ids and compile success, nothing drawn), the GL thread (one call a frame, 1/60 s
 * apart), the touch screen, the keys, the media decoder and the speaker (it records the sound files
 * played).
 */
public class Phone {
    public static final int WIDTH = 960, HEIGHT = 540;
    private static final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class[]{GL10.class}, (proxy, method, args) -> method.getName().equals("glGetString") ? "stand-in" : null);

    public static ActivityController<MainActivity> main;
    /** The sound files played since the launch, in order. */
    public static final List<String> played = new ArrayList<>();
    private static int logsRead, frames;

    /** Runs the splash, follows the Intent it starts and brings MainActivity up, surface not yet started. */
    public static MainActivity launch() {
        logsRead = 0;
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        played.clear();
        Audio audio = Gdx.audio;
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class[]{Audio.class}, (proxy, method, args) -> {
            Object made = method.invoke(audio, args);
            if (!method.getName().equals("newSound")) return made;
            String path = ((FileHandle) args[0]).path();
            return Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[]{Sound.class}, (sound, call, more) -> {
                if (call.getName().equals("play")) played.add(path);
                return call.invoke(made, more);
            });
        });
        return main.get();
    }

    /** Starts the surface with the stand-in GPU: the game is created and shows its first stage. */
    public static MainActivity start() {
        MainActivity activity = launch();
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        graphics.setGL20(gpu());
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        frame();
        return activity;
    }

    private static GL20 gpu() {
        final int[] ids = {0};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("glGen") || name.startsWith("glCreate"))
                return ++ids[0];
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES ? 0 : 1);
                return null;
            }
            Class<?> type = method.getReturnType();
            if (type == String.class) return "";
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            return null;
        });
    }

    /** One frame: queued input, act and draw, then 1/60 s passes on the main looper. */
    public static void frame() {
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(gl10);
        frames++;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frames * 1000L / 60 - (frames - 1) * 1000L / 60));
    }

    public static void waitFor(float seconds) {
        for (int i = 0; i < Math.round(seconds * 60); i++)
            frame();
    }

    private static View view() {
        return ((AndroidGraphics) Gdx.graphics).getView();
    }

    /** Puts a finger down (down true) or lifts it at stage point (x, y). */
    public static void press(boolean down, float x, float y) {
        touch(down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    /** A tap at stage point (x, y), y up. */
    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Presses at (x1, y1), moves to (x2, y2) in ten steps and lifts. */
    public static void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++)
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    public static void back() {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    public static VGame game() {
        return (VGame) Gdx.app.getApplicationListener();
    }

    public static Stage stage() {
        return game().getStage();
    }

    /** The visible actors of the stage, depth first. */
    public static List<Actor> actors() {
        List<Actor> list = new ArrayList<>();
        collect(stage().getRoot(), list);
        return list;
    }

    private static void collect(Group group, List<Actor> list) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            list.add(actor);
            if (actor instanceof Group) collect((Group) actor, list);
        }
    }

    /** The image file an Image shows, a Label's text in quotes, else "-". */
    public static String name(Actor actor) {
        if (actor instanceof Label) return "\"" + ((Label) actor).getText() + "\"";
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable) {
            Texture texture = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture();
            if (texture.getTextureData() instanceof FileTextureData)
                return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
        }
        return "-";
    }

    /** The first visible actor named so (an image file, or a label's text in quotes), or null. */
    public static Actor find(String name) {
        for (Actor actor : actors())
            if (name(actor).equals(name)) return actor;
        return null;
    }

    /** Taps the centre of the actor. */
    public static void tapOn(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(p.x, p.y);
    }

    /** The SDK's log lines written since the last call. */
    public static List<String> sdkLog() {
        List<String> lines = new ArrayList<>();
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(SDK.TAG);
        for (int i = Math.min(logsRead, items.size()); i < items.size(); i++)
            lines.add(items.get(i).msg);
        logsRead = items.size();
        return lines;
    }
}
