/*
 * Defines the link between the Unity game and a channel SDK. The game calls the abstract account,
 * payment, reporting and exit methods on the agent that getInstance returns. The agent answers
 * through UnitySendMessage to the game object named GAME_OBJECT. The hosting activity forwards its
 * lifecycle callbacks, and onCreate has to run first because it is what publishes the agent, so
 * getInstance gives null before that.
 */
package com.almeza.channel;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The channel side of the game: the game calls these methods on the running agent, and the game
 * screen passes its lifecycle on.
 */
public abstract class ChannelAgent {
    /** The game object that receives the agent's events. */
    public static final String GAME_OBJECT = "ChannelAgent";
    /**
     * Set only in onCreate, so the agent whose onCreate ran last wins; onDestroy does not clear
     * it.
     */
    private static ChannelAgent instance;

    /**
     * The agent that the game screen created.
     */
    public static ChannelAgent getInstance() {
        return instance;
    }

    public abstract String getChannelID();

    public abstract String getInitUrl();

    public abstract String getAgentID();

    public abstract void initialize();

    public abstract void login(String jsonstr);

    public abstract void logout(String jsonstr);

    public abstract void pay(String userInfo, String thisServerID, String productID, double productPrice);

    public abstract void onExit();

    public abstract void reportEnterZone(String extraData);

    public abstract void reportCreateRole(String extraData);

    public abstract void reportLoginRole(String extraData);

    public abstract void reportLogoutRole(String extraData);

    public abstract void reportLevelUp(String extraData);

    public abstract void commonUToS(String eventName, String eventType, String eventExt);

    public abstract void extrascallback(String pfKey, String str);

    public abstract void onBackPressed();

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    protected void triggerLoginEvent(String json) {
        // Calls the game object's OnLogin method with the JSON string as its single argument,
        // passed on unchanged.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnLogin", json);
    }

    protected void triggerLogoutEvent() {
        // Passes an empty string because UnitySendMessage always takes one string argument.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnLogout", "");
    }

    /**
     * A subclass that overrides this has to call super, or getInstance keeps returning the
     * previous agent or null.
     */
    public void onCreate(Bundle savedInstanceState) {
        instance = this;
    }

    /**
     * These lifecycle hooks are empty by default, so a subclass overrides only the ones its SDK
     * needs.
     */
    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
