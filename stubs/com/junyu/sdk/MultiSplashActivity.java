// Stand-in for the game platform SDK's splash screen (not served by any registry): a plain view
// in the subclass's background colour, then onSplashStop() after a short delay.
package com.junyu.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class MultiSplashActivity extends Activity {
    public abstract void onSplashStop();

    public abstract int getBackgroundColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                onSplashStop();
            }
        }, 1000);
    }
}
