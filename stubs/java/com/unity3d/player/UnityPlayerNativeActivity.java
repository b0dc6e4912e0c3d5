/*
 * Stand-in for Unity's player activity; the engine is not rebuilt, so this is a plain activity
 * whose methods the app's AR activity adds to.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty body, unlike Unity's, which creates and runs a UnityPlayer.
 */
public class UnityPlayerNativeActivity extends Activity {
}
