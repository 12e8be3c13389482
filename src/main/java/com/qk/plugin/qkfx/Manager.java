/*
 * Plugin entry point that registers SetGameRolePlugin at the SET_GAME_ROLE node; the package logs
 * under its TAG.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.jytxuc.plugin.IPluginInit;
import com.jytxuc.plugin.PluginManager;
import com.jytxuc.plugin.PluginNode;

public class Manager implements IPluginInit {
    public static final String TAG = "plugin.qkfx";

    @Override
    public void registerPlugins(PluginManager manager) {
        Log.d(TAG, "registerPlugins");
        manager.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
    }

}
