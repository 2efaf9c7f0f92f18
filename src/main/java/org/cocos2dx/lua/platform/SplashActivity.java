/*
 * Splash screen built on the SDK's splash activity with a white background; when the splash ends
 * it starts the main game activity and finishes itself, so going back does not return here.
 */
package org.cocos2dx.lua.platform;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.junyu.sdk.MultiSplashActivity;

import org.cocos2dx.lua.AppActivity;

public class SplashActivity extends MultiSplashActivity {
    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor()
    {
        return Color.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
}
