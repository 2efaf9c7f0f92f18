package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.platform.NativeProxy;

/**
 * The game's activity. It hands itself to NativeProxy, registers the SDK listener, and forwards
 * each lifecycle callback to NativeProxy's method of the same name.
 */
public class AppActivity extends Cocos2dxActivity {
    private static ImageView splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeProxy.setActivity(this);
        NativeProxy.initSdk();

        // The splash image covers the game view until the scripts call hideSplash.
        splashView = new ImageView(this);
        splashView.setImageResource(R.drawable.splash);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);
        addContentView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Called from the GL thread, so the view is removed on the UI thread.
     */
    public static void hideSplash() {
        Log.v("cocos2d-x", "jv-AppActivity:  hideSplash");
        if (NativeProxy._activity == null) {
            return;
        }
        NativeProxy._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashView != null && splashView.getParent() != null) {
                    ((ViewGroup) splashView.getParent()).removeView(splashView);
                }
                splashView = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        NativeProxy.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        NativeProxy.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeProxy.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NativeProxy.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NativeProxy.onStop();
    }

    @Override
    protected void onDestroy() {
        NativeProxy.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NativeProxy.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NativeProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NativeProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * NativeProxy asks before quitting, in place of the default finish.
     */
    @Override
    public void onBackPressed() {
        NativeProxy.onBackPressed();
    }
}
