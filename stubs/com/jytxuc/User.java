// Stand-in for the channel SDK's sign-in (com.jytxuc): signs in a local account on this device.
package com.jytxuc;

import android.app.Activity;

import com.jytxuc.entity.GameRoleInfo;
import com.jytxuc.entity.UserInfo;
import com.jytxuc.plugin.PluginManager;
import com.jytxuc.plugin.PluginNode;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    private int accountID = 10001;
    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }

    /**
     * Signs the account in with a new token and answers the login notifier.
     */
    public void login(Activity activity) {
        Platform.getInstance().getLoginNotifier().onSuccess(signIn());
    }

    public void logout(Activity activity) {
        userInfo = null;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    /**
     * The switch that the SDK's own account screen starts: another account signs in, and the
     * switch-account notifier hears of it.
     */
    public void switchAccount(Activity activity) {
        accountID++;
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(signIn());
    }

    /**
     * Keeps the role, and whether it was just created, and hands (activity, role) to the plug-in on SET_GAME_ROLE.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        gameRoleInfo = role;
        createRole = isCreateRole;
        PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE, activity, role);
    }

    private UserInfo signIn() {
        userInfo = new UserInfo(String.valueOf(accountID), "player" + accountID, UUID.randomUUID().toString());
        return userInfo;
    }
}
