// Stand-in for the channel SDK (com.jytxuc): a plug-in that the SDK calls at its node.
package com.jytxuc.plugin;

public interface IPlugin {
    void callPlugin(Object... objects);
}
