// Stand-in for the channel SDK (com.jytxuc): the channel's number and the functions it supports.
package com.jytxuc;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return 12;
    }

    public boolean isFunctionSupported(int function) {
        return true;
    }
}
