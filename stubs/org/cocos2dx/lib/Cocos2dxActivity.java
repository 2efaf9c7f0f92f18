// Stand-in for the cocos2d-x engine's activity, which is not rebuilt here: no GL view and no
// native library. Its content is a plain view that stands for the game's, and runOnGLThread posts
// to the main thread in place of the GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout gameView = new FrameLayout(this);
        gameView.setBackgroundColor(Color.BLACK);
        setContentView(gameView);
    }

    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
