// Stand-in for the channel SDK (com.jytxuc): holds the game's notifiers and the platform's settings.
package com.jytxuc;

import com.jytxuc.notifier.ExitNotifier;
import com.jytxuc.notifier.InitNotifier;
import com.jytxuc.notifier.LoginNotifier;
import com.jytxuc.notifier.LogoutNotifier;
import com.jytxuc.notifier.PayNotifier;
import com.jytxuc.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform INSTANCE = new Platform();
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-in shows no exit dialog of its own.
     */
    public boolean isShowExitDialog() {
        return false;
    }

    /**
     * The stand-in has no screens of its own to turn.
     */
    public void setIsLandScape(boolean landScape) {
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public Platform setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public Platform setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public Platform setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
        return this;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public Platform setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public Platform setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
        return this;
    }
}
