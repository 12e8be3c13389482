// Stand-in for the channel SDK (com.jytxuc): the points where plug-ins are called.
package com.jytxuc.plugin;

public enum PluginNode {
    SET_GAME_ROLE
}
