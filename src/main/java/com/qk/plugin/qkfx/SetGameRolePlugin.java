/*
 * When a role is set, this plugin blocks the game with the quit-only AlertDialog if the current
 * user is marked to stop role creation and the role was created after the stop time. The dialog
 * field keeps the first dialog, so it appears at most once per plugin instance.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.util.Log;

import com.jytxuc.User;
import com.jytxuc.entity.GameRoleInfo;
import com.jytxuc.entity.UserInfo;
import com.jytxuc.plugin.IPlugin;

public class SetGameRolePlugin implements IPlugin {
    private AlertDialog dialog = null;
    private GameRoleInfo roleInfo = null;
    private Activity activity = null;
    private UserInfo userInfo = null;
    @Override
    public void callPlugin(Object... objects) {// objects: activity, game role info
        Log.d(Manager.TAG, "call SetGameRolePlugin");
         // The user info is fetched again on every call.
         userInfo = User.getInstance().getUserInfo();
        try {
            // With no user, no stop flag, or a dialog already made, the call goes to the erro log
            // branch.
            if (userInfo != null && userInfo.isStopCreateRole() && dialog == null) {
                        // Fewer than two arguments or arguments of the wrong type throw, and the
                        // catch below logs that as a parse failure.
                        activity = (Activity) objects[0];
                        roleInfo = (GameRoleInfo) objects[1];
                        if (activity != null&&roleInfo!=null
                        &&roleInfo.getGameRoleID()!=null &&roleInfo.getRoleCreateTime()!=null && !roleInfo.getRoleCreateTime().equals("")) {
                            // Both times are parsed as int and widened to long; a non-numeric or
                            // out-of-range value throws NumberFormatException. Example: a create
                            // time of 1700000100 against a stop time of 1700000000 shows the
                            // dialog, while equal values do not.
                            long crtime = Integer.parseInt(roleInfo.getRoleCreateTime());
                            long stopCreateTime = Integer.parseInt(userInfo.getStopCreateTime());
                            Log.d(Manager.TAG, "禁止时间   stopCreateTime： " + stopCreateTime + "  创角时间： " + crtime);
                            if (crtime > stopCreateTime) {
                                // The dialog is built and shown on the UI thread, once: a call that
                                // was posted before the first dialog ran shows none.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog != null) return;
                                        dialog = new AlertDialog(activity);
                                        dialog.show();
                                    }
                                });

                            }
                        } else {
                            Log.d(Manager.TAG, "无法获取到roleInfo中的数据");
                        }
            } else {
                Log.e(Manager.TAG, "erro ");
            }
        } catch (Exception e) {
            Log.d(Manager.TAG, "解析createTime失败");
            e.printStackTrace();
        }
    }
}
