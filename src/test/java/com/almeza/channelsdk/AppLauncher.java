package com.almeza.channelsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as the host, and prints its log: the
 * application that the manifest names, then its launcher activity, then each activity of the app
 * that one starts. Not a test; it runs only when asked (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null && intent.getComponent() != null) {
            String name = intent.getComponent().getClassName();
            System.out.println("starting: " + name);
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println(name + (activity.isFinishing() ? ": finished" : ": running"));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (intent != null) {
            System.out.println("asks the system for: " + intent);
        }
    }
}
