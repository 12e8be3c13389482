/*
 * Application subclass that only defers creation to its base application.
 */
package com.almeza.channelsdk;

public class GameApplication extends com.jytxuc.GameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
