/*
 * Checks the cold-start path under Robolectric. The path runs from the manifest's application to
 * the launcher SplashActivity, then its timed hand-off to YswPlayerActivity, then the game
 * screen's first SDK start-up and permission request. Start-ups are counted by an exact "Ysw" log
 * message, so each count is the number of start-ups that have completed so far.
 */
package com.almeza.channelsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.almeza.unity.YswPlayerActivity;
import com.jytxuc.GameSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Counts log entries under the tag Ysw whose message equals the start-up text exactly.
     * ShadowLog keeps entries for the whole test, so the count is cumulative.
     */
    private static long inits() {
        return ShadowLog.getLogsForTag("Ysw").stream().filter(l -> l.msg.equals("初始化成功")).count();
    }

    @Test
    public void launcherSplashLeadsToGameScreenWithSdkInitialisedAndPermissionsAsked() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.almeza.channelsdk");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertFalse(splash.isFinishing());
        // Advances the main looper by exactly the splash delay so the posted hand-off runs; with
        // less time the splash would still be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(YswPlayerActivity.class.getName(), next.getComponent().getClassName());

        Activity game = Robolectric.buildActivity(YswPlayerActivity.class, next).setup().get();
        // One start-up is already done when setup returns, before any permission answer arrives.
        assertEquals(1, inits());
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        // The answer below echoes request code 1 and these two permissions in this order.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);

        // Either answer initialises the SDK again.
        game.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(2, inits());
    }
}
