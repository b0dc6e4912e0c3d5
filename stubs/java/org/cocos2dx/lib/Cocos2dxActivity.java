/*
 * Stand-in for the Cocos2d-x engine's activity; the engine is not rebuilt. It declares the three
 * callbacks through which the engine reports to the app; nothing calls them but a test standing in
 * for the engine.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Has no onCreate, unlike the engine's, which loads its native code and sets up its GL view there.
 */
public abstract class Cocos2dxActivity extends Activity {
    public abstract void a(int code, String first, String second, String third, String fourth);

    public abstract void a(String first, String second, String third, String fourth);

    public abstract void a(String name, String brand, String text1, String text2, String text3, String picture);
}
