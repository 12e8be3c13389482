/*
 * Connects the game's channel calls (login, logout, pay, role reports and exit) to the Sdk, User,
 * Payment and Platform singletons, using the activity held by ActivityManager. Most of that work
 * is posted to the activity's UI thread. onCreate registers the result notifiers and then
 * initializes the Sdk with the product code and key. Those notifiers turn login and account-switch
 * results into JSON for triggerLoginEvent and call triggerLogoutEvent. The static flags is_login
 * and is_logut are set when a request starts and cleared by the notifiers, so a repeated request
 * is dropped while they are set. Pay and role reports parse a JSON string from the game into
 * GameRoleInfo and OrderInfo objects, and lifecycle callbacks are forwarded to the Sdk after the
 * superclass runs.
 */
package com.almeza.channelsdk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.jytxuc.Extend;
import com.jytxuc.Payment;
import com.jytxuc.Platform;
import com.jytxuc.Sdk;
import com.jytxuc.User;
import com.jytxuc.entity.GameRoleInfo;
import com.jytxuc.entity.OrderInfo;
import com.jytxuc.entity.UserInfo;
import com.jytxuc.notifier.ExitNotifier;
import com.jytxuc.notifier.InitNotifier;
import com.jytxuc.notifier.LoginNotifier;
import com.jytxuc.notifier.LogoutNotifier;
import com.jytxuc.notifier.PayNotifier;
import com.jytxuc.notifier.SwitchAccountNotifier;
import com.almeza.android.ActivityManager;
import com.almeza.channel.ChannelAgent;
import com.almeza.channel.ConfigHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAgent extends ChannelAgent {

    /**
     * The product code and key are passed to Sdk init both in onCreate and in
     * onRequestPermissionsResult.
     */
    private String productCode = "YOUR_PRODUCT_CODE";
    private String productKey = "YOUR_PRODUCT_KEY";
    /**
     * is_debug becomes true in initialize when the channel_sdk_debug config equals "true"; nothing
     * in this class sets it back to false.
     */
    public static Boolean is_debug = false;
    /**
     * Set when a login request is sent and cleared on login cancel or failure, on logout success
     * and on every switch-account result; while it is true, login calls do nothing.
     */
    public static Boolean is_login = false;
    /**
     * Guards logout the same way: it is cleared on logout success or failure and on every
     * switch-account result.
     */
    public static Boolean is_logut = false;

    public String getChannelID() {
        return ConfigHelper.getChannelID();
    }

    public String getInitUrl() {
        return ConfigHelper.getChannelInitUrl();
    }

    public String getAgentID() {
        return "";
    }

    /**
     * Every message is written at error level under the tag Ysw.
     */
    public void logs(String material) {
        Log.e("Ysw", material);
    }

    public void commonUToS(String eventName, String eventType, String eventExt) {
    }

    public void extrascallback(String pfKey, String str) {
    }

    public void initialize() {
        // If the config lookup returns null, equals throws a NullPointerException here.
        String debug = ConfigHelper.getConfig("channel_sdk_debug");
        if (debug.equals("true"))
            is_debug = true;
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    public void login(String jsonstr) {
        logs("login ------------>>: " + jsonstr);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // The flag is tested and set inside the UI-thread runnable, so calls run in
                // posting order. Example: login, login, then onCancel gives one User.login call,
                // because the second call sees is_login true; after onCancel clears it, a third
                // call reaches User.login again.
                if (!is_login) {
                    is_login = true;
                    logs("login ------------>>: is_login = true");
                    User.getInstance().login(ActivityManager.getActivity());
                }
            }
        });
    }

    public void logout(String jsonstr) {
        logs("logout ------------>>: " + jsonstr);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // A logout stays blocked until a logout or switch-account notifier clears
                // is_logut.
                if (!is_logut) {
                    is_logut = true;
                    logs("logout ------------>>: logout = true");
                    User.getInstance().logout(ActivityManager.getActivity());
                }
            }
        });
    }

    public void pay(String userInfo, String thisServerID, String productID, double productPrice) {
        logs("YswPay: " + userInfo);
        logs("thisServerID: " + thisServerID);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Every key read below must be present, because getString throws JSONException
                    // for a missing one; the catch prints it and no payment starts.
                    JSONObject js = new JSONObject(userInfo);
                    String ProductName = js.getString("ProductName");
                    String ProductDesc = js.getString("ProductDesc");
                    String RoleID = js.getString("RoleID");
                    String RoleName = js.getString("RoleName");
                    // The parsed Ratio is not kept, but a non-integer value throws
                    // NumberFormatException and aborts the order in the same way.
                    Integer.parseInt(js.getString("Ratio"));
                    String RoleLevel = js.getString("RoleLevel");
                    String ZoneID = js.getString("ZoneID");
                    String ZoneName = js.getString("ZoneName");
                    String GuildName = js.getString("GuildName");
                    String Diamond = js.getString("Diamond");
                    String VIP = js.getString("VIP");
                    String CreateTime = js.getString("CreateTime");
                    String RechargeType = js.getString("RechargeType");
                    String UserID = js.getString("UserID");
                    float price = (float) productPrice;
                    // Example: ZoneID 3, channel 12, RechargeType 1, UserID u9, price 6.99 and
                    // RoleID r5 give 3|12|1|u9|6.99|r5| followed by the current epoch
                    // milliseconds. The same string also becomes the order's extras params.
                    String cpOrderId = String.format("%s|%s|%s|%s|%s|%s|%s", ZoneID, getChannelID(), RechargeType, UserID, price, RoleID, System.currentTimeMillis());

                    GameRoleInfo gameRole = new GameRoleInfo();
                    // The role's server comes from the thisServerID parameter, while the order ID
                    // above uses ZoneID from the JSON.
                    gameRole.setServerID(thisServerID);
                    gameRole.setServerName(ZoneName);
                    gameRole.setGameRoleName(RoleName);
                    gameRole.setGameRoleID(RoleID);
                    gameRole.setGameUserLevel(RoleLevel);
                    gameRole.setVipLevel(VIP);
                    gameRole.setGameBalance(Diamond);
                    gameRole.setPartyName(GuildName);
                    gameRole.setRoleCreateTime(CreateTime);

                    OrderInfo order = new OrderInfo();
                    order.setCpOrderID(cpOrderId);
                    order.setGoodsName(ProductName);
                    order.setGoodsDesc(ProductDesc);
                    // The product is cast, so 6.99 gives 3495.
                    order.setCount((int) (productPrice * 500));
                    // The amount keeps the unrounded double price, while the count above is
                    // truncated.
                    order.setAmount(productPrice);
                    order.setGoodsID(productID);
                    order.setExtrasParams(cpOrderId);

                    Payment.getInstance().pay(ActivityManager.getActivity(), order, gameRole);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onExit() {
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // When Platform reports isShowExitDialog, the Sdk exit is called directly.
                // Otherwise a local confirm dialog appears; only its positive button calls exit,
                // and the negative one just closes it.
                if (Platform.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(ActivityManager.getActivity());
                } else {
                    new AlertDialog.Builder(ActivityManager.getActivity())
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit(ActivityManager.getActivity());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }

    public void reportEnterZone(String extraData) {
        // Entering a zone, like logging out a role below, is only logged and sends no role data to
        // the Sdk; a null extraData throws a NullPointerException at toString.
        logs("reportEnterZone : " + extraData.toString());
    }

    public void reportCreateRole(String extraData) {
        logs("reportCreateRole : " + extraData.toString());
        // Type 0 marks role creation; submitExtraData turns it into the true flag of
        // setGameRoleInfo.
        submitExtraData(0, extraData);
    }

    public void reportLoginRole(String extraData) {
        logs("reportLoginRole : " + extraData.toString());
        submitExtraData(1, extraData);
    }

    public void reportLogoutRole(String extraData) {
        logs("reportLogoutRole : " + extraData.toString());
    }

    public void reportLevelUp(String extraData) {
        logs("reportLevelUp : " + extraData.toString());
        submitExtraData(2, extraData);
    }

    /**
     * Parses the role JSON and passes it to User.setGameRoleInfo on the UI thread. Example:
     * reportCreateRole sends type 0, which gives the flag true; reportLoginRole (1) and
     * reportLevelUp (2) give false. A missing key throws JSONException, which is caught and
     * printed, and nothing is sent.
     */
    private void submitExtraData(final int type, final String userInfo) {
        logs("type : " + type + " userInfo : " + userInfo);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject js = new JSONObject(userInfo);
                    String RoleID = js.getString("RoleID");
                    String RoleLevel = js.getString("RoleLevel");
                    String RoleName = js.getString("RoleName");
                    String ZoneID = js.getString("ZoneID");
                    String ZoneName = js.getString("ZoneName");
                    String GuildName = js.getString("GuildName");
                    String CreateTime = js.getString("CreateTime");
                    String Diamond = js.getString("Diamond");
                    String VIP = js.getString("VIP");

                    GameRoleInfo gameRole = new GameRoleInfo();
                    // Here the server ID is the JSON ZoneID rather than a separate parameter as in
                    // pay.
                    gameRole.setServerID(ZoneID);
                    gameRole.setServerName(ZoneName);
                    gameRole.setGameRoleName(RoleName);
                    gameRole.setGameRoleID(RoleID);
                    gameRole.setGameUserLevel(RoleLevel);
                    gameRole.setVipLevel(VIP);
                    gameRole.setGameBalance(Diamond);
                    gameRole.setGameUserLevel(RoleLevel);
                    gameRole.setPartyName(GuildName);
                    gameRole.setRoleCreateTime(CreateTime);
                    // Fields the game JSON does not carry are sent as empty strings, and the
                    // friend list as a fixed text.
                    gameRole.setPartyId("");
                    gameRole.setGameRoleGender("");
                    gameRole.setGameRolePower("");
                    gameRole.setPartyRoleId("");
                    gameRole.setPartyRoleName("");
                    gameRole.setProfessionId("");
                    gameRole.setProfession("");
                    gameRole.setFriendlist("无");
                    if (type == 0) {
                        User.getInstance().setGameRoleInfo(ActivityManager.getActivity(), gameRole, true);
                    } else {
                        User.getInstance().setGameRoleInfo(ActivityManager.getActivity(), gameRole, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Sdk.getInstance().onCreate(ActivityManager.getActivity());
        // Landscape is set on Platform before the init work is posted to the UI thread.
        Platform.getInstance().setIsLandScape(true);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If either permission is missing, both are requested together under request
                    // code 1, and the answer reaches onRequestPermissionsResult, which calls init
                    // again. If the check itself throws, the catch makes the same request.
                    if (ContextCompat.checkSelfPermission(ActivityManager.getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(ActivityManager.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ActivityManager.getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                } catch (Exception e) {
                    ActivityCompat.requestPermissions(ActivityManager.getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                // Notifiers are set before init so the InitNotifier is already registered when
                // init runs.
                initQkNotifiers();
                Sdk.getInstance().init(ActivityManager.getActivity(), productCode, productKey);
                Sdk.getInstance().onCreate(ActivityManager.getActivity());
                // The overlay prompt comes last, after init, and may repeat through
                // onActivityResult.
                Set_Alert_Window();
            }
        });
    }

    /**
     * Prompts for the overlay permission. onCreate starts it once; its settings button starts
     * request 100, whose result reaches it again, so the prompt repeats until the permission is
     * granted or the player quits.
     */
    private void Set_Alert_Window() {
        // 103: floating window function
        if (!Extend.getInstance().isFunctionSupported(103))
            return;
        // Any exception is swallowed, and then no prompt is shown.
        try {
            // Settings.canDrawOverlays exists only from API 23, so on older versions no prompt is
            // shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(ActivityManager.getActivity())) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityManager.getActivity());
                    // The dialog cannot be cancelled, so the player has to choose settings or
                    // quit.
                    dialog.setCancelable(false);
                    dialog.setTitle("权限");
                    dialog.setMessage("请您开启悬浮窗相关权限");
                    dialog.setPositiveButton("权限设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            intent.setData(Uri.parse("package:" + ActivityManager.getActivity().getPackageName()));
                            // Request code 100 is the value onActivityResult checks before showing
                            // the prompt again.
                            ActivityManager.getActivity().startActivityForResult(intent, 100);
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Quitting ends the process at once and does not go through the Sdk
                            // exit flow.
                            System.exit(0);
                        }
                    });
                    dialog.show();
                }
            }
        } catch (Exception e) {
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Init runs with the same arguments whether or not grantResults[0] is granted, and for any
        // requestCode.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Sdk.getInstance().init(ActivityManager.getActivity(), productCode, productKey);
        } else {
            Sdk.getInstance().init(ActivityManager.getActivity(), productCode, productKey);
        }
    }

    private void initQkNotifiers() {
        // Platform's setters chain, so all six notifiers are registered in one expression.
        Platform.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        logs("初始化成功");
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        logs("初始化失败:" + code);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // With a null userInfo nothing is reported and is_login stays set.
                        if (userInfo != null) {
                            logs("登陆成功\n\r" +
                                    "UserID:  " + userInfo.getUID() + "\n\r" +
                                    "UserName:  " + userInfo.getUserName()
                            );
                            try {
                                // The game receives uid, token and Extend's channel type as one
                                // JSON string passed to triggerLoginEvent.
                                JSONObject js = new JSONObject();
                                js.put("uid", userInfo.getUID());
                                js.put("token", userInfo.getToken());
                                js.put("channel", Extend.getInstance().getChannelType());
                                triggerLoginEvent(js.toString());
                                logs("SDK Login 成功：" + userInfo.getUID());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        logs("取消登陆");
                        is_login = false;
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        logs("登陆失败:" + code);
                        is_login = false;
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        logs("注销成功");
                        // Clearing both flags lets the next login and logout requests through.
                        is_login = is_logut = false;
                        triggerLogoutEvent();
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        logs("注销失败:" + code);
                        is_logut = false;
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The flags are cleared before the null check, so even a null userInfo
                        // allows a new login.
                        is_login = is_logut = false;
                        if (userInfo != null) {
                            logs("切换账号成功\n\r" +
                                    "UserID:  " + userInfo.getUID() + "\n\r" +
                                    "UserName:  " + userInfo.getUserName()
                            );
                            // The old session's logout event fires before the new user's login
                            // event.
                            triggerLogoutEvent();
                            try {
                                JSONObject js = new JSONObject();
                                js.put("uid", userInfo.getUID());
                                js.put("token", userInfo.getToken());
                                js.put("channel", Extend.getInstance().getChannelType());
                                triggerLoginEvent(js.toString());
                                logs("SDK SwitchAccount Login 成功：" + userInfo.getUID());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        is_logut = is_login = false;
                        logs("切换账号失败:" + code);
                    }

                    @Override
                    public void onCancel() {
                        is_logut = is_login = false;
                        logs("取消切换账号");
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    // Pay results are only logged; these callbacks report nothing to the game.
                    public void onSuccess(String SdkID, String cpOrderID, String content) {
                        logs("支付成功，sdkOrderID:" + SdkID + ",cpOrderID:" + cpOrderID);
                    }

                    public void onCancel(String cpOrderID) {
                        logs("支付取消，cpOrderID:" + cpOrderID);
                    }

                    public void onFailed(String cpOrderID, String message, String content) {
                        logs("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // A successful Sdk exit ends the process immediately.
                        System.exit(0);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        logs("退出失败：" + code);
                    }
                });
    }

    public void onBackPressed() {
        // The back key goes through the same exit path as onExit.
        onExit();
    }

    public void onResume() {
        // Each lifecycle callback runs the superclass first and then forwards to the Sdk with the
        // current activity.
        super.onResume();
        Sdk.getInstance().onResume(ActivityManager.getActivity());
    }

    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(ActivityManager.getActivity());
    }

    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(ActivityManager.getActivity());
    }

    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(ActivityManager.getActivity());
    }

    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(ActivityManager.getActivity());
    }

    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(ActivityManager.getActivity());
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(ActivityManager.getActivity(), requestCode, resultCode, data);
        // Request 100 comes back from the overlay settings screen; Set_Alert_Window checks again
        // and prompts once more if the permission is still missing.
        if (requestCode == 100) {
            Log.e("Unity", "Set_Alert_Window Callback");
            Set_Alert_Window();
        }
    }
}
