// Stand-in for the channel SDK (com.jytxuc): its start-up loads the plug-ins that the app's manifest names.
package com.jytxuc;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.jytxuc.plugin.IPluginInit;
import com.jytxuc.plugin.PluginManager;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            String names = meta == null ? null : meta.getString("jytxuc_plugins");
            if (names != null) {
                for (String name : names.split(",")) {
                    IPluginInit init = (IPluginInit) Class.forName(name.trim()).getDeclaredConstructor().newInstance();
                    init.registerPlugins(PluginManager.getInstance());
                }
            }
        } catch (Exception e) {
            Log.e("jytxuc", "plug-in loading failed", e);
        }
    }
}
