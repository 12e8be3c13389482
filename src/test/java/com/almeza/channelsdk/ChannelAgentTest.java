/*
 * Drives each game-facing ChannelAgent call on a freshly built YswPlayerActivity. Results are
 * checked through what reached the SDK singletons and through the messages sent to the game, read
 * back from the "Unity" log. Before each test the static login flags are reset, any account is
 * signed out and the log is cleared, so a test's first message is at index 0.
 */
package com.almeza.channelsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.almeza.channel.ChannelAgent;
import com.almeza.unity.YswPlayerActivity;
import com.jytxuc.Payment;
import com.jytxuc.Platform;
import com.jytxuc.User;
import com.jytxuc.entity.GameRoleInfo;
import com.jytxuc.entity.OrderInfo;
import com.jytxuc.notifier.ExitNotifier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The game's calls, made as the game makes them: on the agent that the game screen created.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAgentTest {
    /**
     * Role JSON in the game's format, shared with QkfxPluginTest; org.json accepts the single
     * quotes and unquoted keys.
     */
    static final String ROLE = "{RoleID:'r1',RoleLevel:'7',RoleName:'Ann',ZoneID:'3',ZoneName:'Zone 3',"
            + "GuildName:'g',CreateTime:'101',Diamond:'50',VIP:'2'}";
    /**
     * ZoneID, UserID and RoleID appear in the expected order id below; a non-integer Ratio makes
     * pay drop the call.
     */
    private static final String PAY = "{ProductName:'Gems',ProductDesc:'60 gems',RoleID:'r1',RoleName:'Ann',Ratio:'10',"
            + "RoleLevel:'7',ZoneID:'3',ZoneName:'Zone 3',GuildName:'g',Diamond:'50',VIP:'2',CreateTime:'101',"
            + "RechargeType:'1',UserID:'u9'}";
    private YswPlayerActivity game;
    private ChannelAgent agent;

    /**
     * Each message sent to the game is one entry here, in send order.
     */
    static List<String> gameMessages() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Takes the place of MainAgent's exit notifier, which ends the process, and counts its calls.
     */
    static int[] countExits() {
        // An array, so the anonymous listener can change the count; the listener stays set on the
        // Platform singleton after the test.
        int[] exits = {0};
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                exits[0]++;
            }

            public void onFailed(String code, String message) {
            }
        });
        return exits;
    }

    @Before
    public void startGameScreen() {
        // The flags are static and survive between tests; the chained assignment sets both to
        // false.
        MainAgent.is_login = MainAgent.is_logut = false;
        game = Robolectric.buildActivity(YswPlayerActivity.class).setup().get();
        agent = ChannelAgent.getInstance();
        // Signs out any account an earlier test left on the User singleton; the log is cleared
        // next so the logout message this sends is dropped.
        User.getInstance().logout(game);
        ShadowLog.clear();
    }

    @Test
    public void configComesFromTheShippedFile() {
        // The ID and URL come from the channel.properties that the app ships, and the agent ID is
        // expected to be empty.
        assertEquals("12", agent.getChannelID());
        assertEquals("http://localhost:8080/init", agent.getInitUrl());
        assertEquals("", agent.getAgentID());
        agent.initialize();
        assertFalse(MainAgent.is_debug);
    }

    @Test
    public void loginSendsTheAccountToTheGameAndDropsRepeatsUntilCancel() throws Exception {
        agent.login("{}");
        // Strips the ChannelAgent.OnLogin(...) wrapper from the log line, leaving the JSON
        // argument.
        JSONObject login = new JSONObject(gameMessages().get(0).replaceAll("^ChannelAgent\\.OnLogin\\((.*)\\)$", "$1"));
        assertEquals(User.getInstance().getUserInfo().getUID(), login.getString("uid"));
        assertEquals(User.getInstance().getUserInfo().getToken(), login.getString("token"));
        assertEquals(12, login.getInt("channel"));

        // A repeat login while one is pending sends nothing. An SDK cancel or failure clears that
        // state, so each next login sends again and the message count goes to 2, then 3.
        agent.login("{}");
        assertEquals(1, gameMessages().size());
        Platform.getInstance().getLoginNotifier().onCancel();
        agent.login("{}");
        assertEquals(2, gameMessages().size());
        Platform.getInstance().getLoginNotifier().onFailed("-1", "failed");
        agent.login("{}");
        assertEquals(3, gameMessages().size());
    }

    @Test
    public void logoutSendsLogoutAndClearsBothFlags() {
        agent.login("{}");
        agent.logout("{}");
        // Message 0 is the login and message 1 is the logout.
        assertEquals("ChannelAgent.OnLogout()", gameMessages().get(1));
        assertNull(User.getInstance().getUserInfo());
        assertFalse(MainAgent.is_login);
        assertFalse(MainAgent.is_logut);
    }

    @Test
    public void switchAccountSendsLogoutThenLoginOfTheNewAccount() {
        agent.login("{}");
        String first = User.getInstance().getUserInfo().getUID();
        // The switch starts on the SDK side, not from a game call. The game should see a logout,
        // then the new account's login, with is_login left false.
        User.getInstance().switchAccount(game);
        String second = User.getInstance().getUserInfo().getUID();
        assertNotEquals(first, second);
        assertEquals("ChannelAgent.OnLogout()", gameMessages().get(1));
        assertTrue(gameMessages().get(2).contains("\"uid\":\"" + second + "\""));
        assertFalse(MainAgent.is_login);
    }

    @Test
    public void payHandsTheOrderAndRoleToThePaymentAndLogsItsAnswer() {
        long before = System.currentTimeMillis();
        agent.pay(PAY, "s5", "gem60", 6.99);
        OrderInfo order = Payment.getInstance().getOrder();
        // Fields 0 to 5 are ZoneID, channel 12, 1, UserID, the price and RoleID; field 6 is a
        // millisecond timestamp taken during the call.
        String[] id = order.getCpOrderID().split("\\|");
        assertEquals("3|12|1|u9|6.99|r1", String.join("|", List.of(id).subList(0, 6)));
        assertTrue(Long.parseLong(id[6]) >= before);
        // The count is the price times 500, not times Ratio: 6.99 × 500 = 3495.
        assertEquals(3495, order.getCount());
        assertEquals(6.99, order.getAmount(), 0);
        assertEquals("Gems", order.getGoodsName());
        assertEquals("s5", Payment.getInstance().getRole().getServerID());
        // The Payment used here answers "unpaid" through the pay notifier, so the test looks for
        // the failure log line built from the order id.
        assertTrue(ShadowLog.getLogsForTag("Ysw").stream()
                .anyMatch(l -> l.msg.equals("支付失败:pay failed,cpOrderID:" + order.getCpOrderID() + ",message:unpaid")));
    }

    @Test
    public void payCountsThePriceTimes500AndDropsBadInput() throws Exception {
        agent.pay(PAY, "s5", "gem1", 0.99);
        OrderInfo order = Payment.getInstance().getOrder();
        // 0.99 × 500 = 495.
        assertEquals(495, order.getCount());

        agent.pay(new JSONObject(PAY).put("Ratio", "1.5").toString(), "s5", "gem1", 1);
        JSONObject missing = new JSONObject(PAY);
        missing.remove("UserID");
        agent.pay(missing.toString(), "s5", "gem1", 1);
        // Neither a fractional Ratio nor a missing UserID reaches Payment, so the stored order is
        // still the one from the first call.
        assertSame(order, Payment.getInstance().getOrder());
    }

    @Test
    public void roleReportsReachTheSdkAndMissingKeysDropThem() throws Exception {
        agent.reportCreateRole(ROLE);
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals("3", role.getServerID());
        assertEquals("Ann", role.getGameRoleName());
        assertEquals("101", role.getRoleCreateTime());
        // A create-role report passes true for the created flag; the login and level-up reports
        // below pass false.
        assertTrue(User.getInstance().isCreateRole());
        agent.reportLoginRole(ROLE);
        assertFalse(User.getInstance().isCreateRole());
        agent.reportLevelUp(ROLE);
        assertFalse(User.getInstance().isCreateRole());
        GameRoleInfo levelUp = User.getInstance().getGameRoleInfo();

        JSONObject missing = new JSONObject(ROLE);
        missing.remove("VIP");
        agent.reportCreateRole(missing.toString());
        agent.reportEnterZone(ROLE);
        agent.reportLogoutRole(ROLE);
        // The role without VIP is dropped entirely, and the enter-zone and logout-role reports are
        // expected not to set a role, so the level-up role is still current.
        assertSame(levelUp, User.getInstance().getGameRoleInfo());
    }

    @Test
    public void exitAndBackAskFirstThenExitThroughTheSdk() {
        // onExit and the back key should both show a confirm dialog. The negative button closes it
        // without exiting, and the positive one exits through the SDK exactly once.
        int[] exits = countExits();
        agent.onExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the work posted by the click run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, exits[0]);

        game.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, exits[0]);
    }
}
