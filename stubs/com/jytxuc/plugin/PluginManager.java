// Stand-in for the channel SDK (com.jytxuc): keeps the plug-in registered on each node.
package com.jytxuc.plugin;

import java.util.EnumMap;
import java.util.Map;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final Map<PluginNode, IPlugin> plugins = new EnumMap<>(PluginNode.class);

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void registerPlugin(PluginNode node, IPlugin plugin) {
        plugins.put(node, plugin);
    }

    public void callPlugin(PluginNode node, Object... objects) {
        IPlugin plugin = plugins.get(node);
        if (plugin != null) {
            plugin.callPlugin(objects);
        }
    }
}
