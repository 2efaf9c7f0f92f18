/*
 * Starts the app the way the system launcher would and checks the hand-off from the first screen
 * to the game. The launcher activity is looked up from the package's launch intent, shown on a
 * white background, and after two seconds it starts AppActivity and finishes itself.
 */
package org.cocos2dx.lua.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch, and the README's start command: the launcher intent, as the system would start it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsSplashOnWhiteThenStartsGame() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.cocos2dx.lua");
        // The launcher class is resolved from the intent's component, so the test follows whatever
        // activity the manifest marks as the launcher.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + splash.getClass().getName());
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The first child of the content view must carry a plain white ColorDrawable background.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        // Two seconds of main-looper time lets the delayed start of the game run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        System.out.println("reached " + game.getClass().getName() + ", splash finished: " + splash.isFinishing());
        // Creating AppActivity is what registers it with NativeProxy.
        assertEquals(game, NativeProxy._activity);
    }
}
