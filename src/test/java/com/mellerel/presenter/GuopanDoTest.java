/*
 * Robolectric tests that drive GuopanDo through the DoHandle surface against the
 * com.flamingo.sdk.access classes. They cover login, init without the app key, role reports,
 * payment outcomes, logout data, the pre-Marshmallow path and both exit buttons. Each test gets a
 * fresh activity and records listener calls as text in heard. It then asserts on that list, on
 * warnings under Constant.tagWarn or on the activity's started intents.
 */
package com.mellerel.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.flamingo.sdk.access.GPApi;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.superutil.Constant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GuopanDoTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    /**
     * GPApi.paid is static and outlives a test, so it is reset after each one; otherwise a paid
     * test would make later payments succeed.
     */
    @After
    public void notPaid() {
        GPApi.paid = false;
    }

    private GameInfor role(String type, String id) {
        GameInfor info = new GameInfor();
        info.setRole_type(type);
        info.setRole_id(id);
        // Only type, id and money are set; the other role fields stay null.
        info.setMoney("12.5");
        return info;
    }

    private List<String> reports() {
        // Keeps, in logging order, only the tagged warnings that start with the report prefix, so
        // other warnings don't shift the expected list.
        return ShadowLog.getLogsForTag(Constant.tagWarn).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("果盘上报数据")).collect(Collectors.toList());
    }

    @Test
    public void loginHandsTheChannelTokenAndUinToTheGame() throws Exception {
        GuopanDo guopan = new GuopanDo(activity);
        guopan.set_login_listen(heard::add);
        guopan.login();
        // The JSON text from DoHandle.login; GPApi.login fills a fresh UUID token and a counting
        // uin.
        JSONObject login = new JSONObject(heard.get(0));
        assertFalse(login.getString("token").isEmpty());
        assertFalse(login.getString("uid").isEmpty());
    }

    @Test
    public void initRefusedWithoutAppKeyLeavesLoginDoingNothing() {
        // The key is removed before GuopanDo is built, which leaves an empty app key, and
        // GPApi.initSdk answers 2 for that.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("GP_APP_KEY");
        GuopanDo guopan = new GuopanDo(activity);
        guopan.set_login_listen(heard::add);
        guopan.login();
        assertTrue(heard.isEmpty());
    }

    @Test
    public void roleReportsAreUploadedAndARoleWithoutIdIsRefused() {
        GuopanDo guopan = new GuopanDo(activity);
        guopan.game_info(role("createrole", "r1"));
        guopan.game_info(role("levelup", "r1"));
        // A null role id gives GPApi.uploadPlayerInfo an empty player id, so it answers 1 and the
        // third report is expected to differ.
        guopan.game_info(role("enterserver", null));
        assertEquals(List.of("果盘上报数据成功", "果盘上报数据成功", "果盘上报数据失败"), reports());
    }

    @Test
    public void payReachesDefeatWhenUnpaidAndSuccessWhenPaidWithTheOrder() {
        GuopanDo guopan = new GuopanDo(activity);
        guopan.set_pay_listen(new PayListen() {
            @Override
            public void success(String data) {
                heard.add("success " + data);
            }

            @Override
            public void defeat(String data) {
                heard.add("defeat " + data);
            }
        });
        // paid is still false, so GPApi.buy answers 1 and defeat is expected.
        guopan.pay(new MellerelPay());
        String unpaidOrder = guopan.order_id;
        GPApi.paid = true;
        guopan.pay(new MellerelPay());
        // Each pay draws a new UUID, so the second order differs from the first.
        assertNotEquals(unpaidOrder, guopan.order_id);
        assertEquals(2, heard.size());
        // The text must start with order_id, which pay puts first into joPay.
        assertTrue(heard.get(0).startsWith("defeat {\"order_id\":\"" + unpaidOrder + "\""));
        assertTrue(heard.get(1).startsWith("success {\"order_id\":\"" + guopan.order_id + "\""));
    }

    @Test
    public void logoutHandsTheRoleDataToTheGame() throws Exception {
        GuopanDo guopan = new GuopanDo(activity);
        guopan.set_logout_listen(heard::add);
        guopan.game_info(role("enterserver", "r7"));
        guopan.logout();
        // The role id given to game_info comes back in the logout text.
        assertEquals("r7", new JSONObject(heard.get(0)).getString("role_id"));
    }

    @Test
    public void belowMarshmallowTheApiIsTakenDirectly() {
        int sdk = Build.VERSION.SDK_INT;
        // Forces API level 22, below Marshmallow's 23; finally restores the real value so later
        // tests in the JVM are unaffected. With no game_info call, an empty object is expected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            GuopanDo guopan = new GuopanDo(activity);
            guopan.set_logout_listen(heard::add);
            guopan.logout();
            assertEquals(List.of("{}"), heard);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * Clicks a button of the dialog that GPApi.exit shows, then idles the main looper, because
     * AlertDialog delivers the click as a message on that looper.
     */
    private void exitAndPress(int button) {
        new GuopanDo(activity).logout_game(new LogoutGameListen() {
            @Override
            public void confirm() {
                heard.add("confirm");
            }

            @Override
            public void cancel() {
                heard.add("cancel");
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitConfirmedGoesHomeAndConfirms() {
        exitAndPress(AlertDialog.BUTTON_POSITIVE);
        // The positive button answers 1, so a HOME intent is expected to have been started and
        // confirm heard.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(List.of("confirm"), heard);
    }

    @Test
    public void exitClosedCancels() {
        exitAndPress(AlertDialog.BUTTON_NEGATIVE);
        // The negative button answers 7, so nothing is started and only cancel is heard.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("cancel"), heard);
    }
}
