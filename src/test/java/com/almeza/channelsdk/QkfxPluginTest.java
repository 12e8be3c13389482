/*
 * Tests the qkfx plug-in behaviour seen from the game screen. After a role is created later than
 * the account's stop time, a themed dialog appears that back cannot close, and its button exits
 * through the SDK. At start the screen prompts for the overlay permission until it is granted.
 * Role reports reach the plug-in through User.setGameRoleInfo, which hands the activity and role
 * to the plug-in manager.
 */
package com.almeza.channelsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.almeza.channel.ChannelAgent;
import com.almeza.unity.YswPlayerActivity;
import com.jytxuc.User;
import com.jytxuc.entity.GameRoleInfo;
import com.jytxuc.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The qkfx plug-in's role-creation stop and the overlay-permission prompt, on the game screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QkfxPluginTest {
    private Activity game;
    private ChannelAgent agent;

    private void startGameScreen() {
        MainAgent.is_login = MainAgent.is_logut = false;
        game = Robolectric.buildActivity(YswPlayerActivity.class).setup().get();
        agent = ChannelAgent.getInstance();
    }

    /**
     * Reuses ChannelAgentTest's role with only CreateTime changed.
     */
    private void createRole(String createTime) throws Exception {
        agent.reportCreateRole(new JSONObject(ChannelAgentTest.ROLE).put("CreateTime", createTime).toString());
    }

    @Before
    public void allowOverlays() {
        // Grants overlays by default, so only the test that turns them off sees the prompt.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void roleCreatedAfterTheStopTimeGetsADialogThatOnlyItsButtonCloses() throws Exception {
        startGameScreen();
        agent.login("{}");
        UserInfo account = User.getInstance().getUserInfo();
        // The stop applies only when the account carries the flag and the role's CreateTime (101)
        // is later than StopCreateTime (100).
        account.setStopCreateRole(true);
        account.setStopCreateTime("100");
        int[] exits = ChannelAgentTest.countExits();

        createRole("101");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.qk.plugin.qkfx.AlertDialog);
        assertEquals(R.style.qk_game_style_loading, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        // Finds the message as the first child of the button's parent, which matches the order
        // AlertDialogLayout adds its views.
        assertTrue(((TextView) ((android.view.ViewGroup) dialog.findViewById(10004).getParent()).getChildAt(0))
                .getText().toString().contains("创建角色"));
        // Back must leave the dialog showing; only the 10004 button closes it, and that click also
        // exits exactly once.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(10004).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, exits[0]);
    }

    @Test
    public void twoRoleReportsFromAnotherThreadShowOneDialog() throws Exception {
        startGameScreen();
        agent.login("{}");
        UserInfo account = User.getInstance().getUserInfo();
        account.setStopCreateRole(true);
        account.setStopCreateTime("100");
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("9");
        role.setRoleCreateTime("101");
        // Both reports come from a worker thread. The dialog should be shown on the main looper,
        // and only once for the two reports.
        Thread reports = new Thread(() -> {
            User.getInstance().setGameRoleInfo(game, role, true);
            User.getInstance().setGameRoleInfo(game, role, true);
        });
        reports.start();
        reports.join();
        // Runs the posted show requests before the shown dialogs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noDialogForEqualOrBadTimesOrAnAccountWithoutTheFlag() throws Exception {
        startGameScreen();
        agent.login("{}");
        // This role is created before the flag is set, so no stop applies to it.
        createRole("101");
        UserInfo account = User.getInstance().getUserInfo();
        account.setStopCreateRole(true);
        account.setStopCreateTime("100");
        // An equal time (100 against 100), an empty or non-numeric CreateTime, and a non-numeric
        // stop time should each show nothing.
        createRole("100");
        createRole("");
        createRole("soon");
        account.setStopCreateTime("later");
        createRole("101");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void overlayPromptStartsWithTheGameAndChecksAgainOnReturnFromSettings() {
        // Set before the screen is built, so the prompt appears during onCreate.
        ShadowSettings.setCanDrawOverlays(false);
        startGameScreen();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请您开启悬浮窗相关权限", shadowOf(prompt).getMessage());
        // Not cancelable, so back cannot dismiss it.
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals("package:com.almeza.channelsdk", settings.intent.getDataString());
        // The settings screen opens for this package with request code 100, and the result for
        // that code triggers the recheck.
        assertEquals(100, settings.requestCode);

        // Coming back without the permission shows a new prompt. After the permission is granted
        // and the dialog record is reset, coming back shows none.
        shadowOf(game).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        ShadowSettings.setCanDrawOverlays(true);
        ShadowAlertDialog.reset();
        shadowOf(game).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
