// Stand-in for the channel SDK (com.jytxuc): a plug-in's init class, named in the app's manifest.
package com.jytxuc.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager manager);
}
