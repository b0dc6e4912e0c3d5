/*
 * Stand-in for the Cocos2d-x engine's helper; the engine is not rebuilt, so it logs what the app
 * hands it under the tag "Cocos2dxHelper".
 */
package org.cocos2dx.lib;

import android.util.Log;
import android.view.SurfaceView;

public final class Cocos2dxHelper {
    public static void setCameraPreviewSurface(SurfaceView surface) {
        Log.i("Cocos2dxHelper", "setCameraPreviewSurface");
    }

    public static void initConfiguratorWithTarget(String target) {
        Log.i("Cocos2dxHelper", "initConfiguratorWithTarget " + target);
    }
}
