package com.garronex.game;

import com.badlogic.gdx.backends.android.AndroidApplication;

import var3d.net.center.VListener;

/**
 * The Android side of the game: MainActivity fills in the listener calls.
 */
public abstract class VAndroidLauncher extends AndroidApplication implements VListener {
}
