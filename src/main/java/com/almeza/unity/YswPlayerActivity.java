/*
 * Hosts the Unity player and pairs it with a MainAgent. onCreate first publishes this activity
 * through ActivityManager, then creates the agent and runs its onCreate, which makes it the
 * ChannelAgent instance. Each later lifecycle, activity-result and permission callback reaches the
 * agent after the Unity player's own handling has run.
 */
package com.almeza.unity;

import android.content.Intent;
import android.os.Bundle;

import com.almeza.android.ActivityManager;
import com.almeza.channel.ChannelAgent;
import com.almeza.channelsdk.MainAgent;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game screen: the Unity player, with the channel's agent beside it.
 */
public class YswPlayerActivity extends UnityPlayerActivity {
    private ChannelAgent agent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the agent exists, so any ConfigHelper lookup the agent makes from its
        // onCreate finds an activity to read assets from.
        ActivityManager.setActivity(this);
        agent = new MainAgent();
        agent.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        agent.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        agent.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        agent.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        agent.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agent.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        agent.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        agent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        agent.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default back behaviour is skipped and the agent decides;
        // ChannelAgentTest expects an exit prompt here.
        agent.onBackPressed();
    }
}
