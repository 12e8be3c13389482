/*
 * Splash screen with a white background; when the splash ends, it opens YswPlayerActivity and
 * finishes itself so back does not return to it.
 */
package com.almeza.channelsdk;

import android.content.Intent;
import android.graphics.Color;

import com.jytxuc.GameSplashActivity;
import com.almeza.unity.YswPlayerActivity;

public class SplashActivity extends GameSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, YswPlayerActivity.class));
        finish();
    }
}
