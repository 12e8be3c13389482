/*
 * Loads channel.properties from the current activity's assets once, on the first lookup, and
 * serves its keys; getChannelID and getChannelInitUrl are shortcuts for two of them.
 */
package com.almeza.channel;

import android.util.Log;

import com.almeza.android.ActivityManager;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the channel config that ships in the app's assets (channel.properties).
 */
public class ConfigHelper {
    private static Properties config;

    public static String getChannelID() {
        return getConfig("channel_id");
    }

    public static String getChannelInitUrl() {
        return getConfig("channel_init_url");
    }

    /**
     * A key the config lacks gives "".
     */
    public static synchronized String getConfig(String key) {
        if (config == null) {
            // The Properties object is assigned before loading, so a failed load is not retried
            // and every later lookup returns "". A load fails on a missing file, or when no
            // activity is set yet and getActivity() gives null.
            config = new Properties();
            try (InputStream in = ActivityManager.getActivity().getAssets().open("channel.properties")) {
                config.load(in);
            } catch (Exception e) {
                Log.e("Ysw", "读取渠道配置失败", e);
            }
        }
        return config.getProperty(key, "");
    }
}
