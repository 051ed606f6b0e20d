/*
 * Base for a channel adapter that gives a game one surface for login, role reports, payment,
 * logout and the Activity lifecycle. The game first registers its listeners with the set_*_listen
 * methods. The adapter implements the abstract methods and reports back through login(token, uid,
 * ext) and the send_* helpers, which pass text to those listeners. Role data sits in joData and is
 * replaced whole by setData, while pay fills order_id and joPay before calling child_pay, so the
 * adapter can read both. All the JSON is built by json().
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The common SDK surface a game calls. A channel adapter extends it; this base keeps the role data,
 * makes each payment's order and hands the results to the game's listeners.
 */
public abstract class DoHandle {
    protected Activity activity;
    /** The latest role data, handed back to the game with a logout. */
    protected JSONObject joData = new JSONObject();
    /** The payment in progress and its order id. */
    protected JSONObject joPay;
    /**
     * Replaced by every pay, so it names only the latest payment.
     */
    protected String order_id;
    /**
     * These are used without null checks: each listener must be set before its callback fires, or
     * the call throws NullPointerException.
     */
    private LoginListen loginListen;
    private LogoutListen logoutListen;
    private PayListen payListen;

    public DoHandle(Activity activity) {
        this.activity = activity;
    }

    public void set_login_listen(LoginListen loginListen) {
        this.loginListen = loginListen;
    }

    public void set_logout_listen(LogoutListen logoutListen) {
        this.logoutListen = logoutListen;
    }

    public void set_pay_listen(PayListen payListen) {
        this.payListen = payListen;
    }

    /**
     * Replaces joData whole, so no field of an earlier role lingers. A null field is left out,
     * because JSONObject.put removes the key for null.
     */
    protected void setData(GameInfor info) {
        joData = json("role_type", info.getRole_type(), "role_level", info.getRole_level(),
                "role_id", info.getRole_id(), "role_name", info.getRole_name(),
                "service_id", info.getService_id(), "service_name", info.getService_name(),
                "money", info.getMoney(), "vip", info.getVip());
    }

    /**
     * The payment entry a game calls: gives the payment a new order and lets the channel buy it.
     */
    public void pay(MellerelPay pay) {
        // A random UUID on each call, so each payment gets its own order id.
        order_id = UUID.randomUUID().toString();
        // order_id goes in first, so the text of joPay starts with it. A NaN or infinite money
        // makes put fail, and json() turns that into an IllegalArgumentException.
        joPay = json("order_id", order_id, "good_id", pay.getGood_id(), "good_name", pay.getGood_name(),
                "money", pay.getMoney(), "count", pay.getCount(), "role_id", pay.getRole_id(),
                "role_name", pay.getRole_name(), "service_id", pay.getService_id(),
                "service_name", pay.getService_name());
        // Runs last, once order_id and joPay hold this payment.
        child_pay(pay);
    }

    /**
     * Called by the channel adapter once the channel login succeeds.
     */
    protected void login(String token, String uid, String ext) {
        // Adding to "" calls JSONObject.toString, which gives compact text such as
        // {"token":"t","uid":"1"} when ext is null.
        loginListen.success("" + json("token", token, "uid", uid, "ext", ext));
    }

    protected void send_logout_listen_success(String data) {
        logoutListen.success(data);
    }

    protected void send_pay_listen_success(String data) {
        payListen.success(data);
    }

    protected void send_pay_listen_defeat(String data) {
        payListen.defeat(data);
    }

    /**
     * Takes alternating keys and values, so json("uid", "1", "ext", null) gives {"uid":"1"}. Keys
     * must be Strings and the count must be even. The checked JSONException is rethrown unchecked,
     * so callers need no throws clause.
     */
    private static JSONObject json(Object... pairs) {
        JSONObject jo = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                jo.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return jo;
    }

    public abstract void set_game_id(String app_id);

    public abstract void set_package_name(String app_package);

    public abstract void game_info(GameInfor gameInfo);

    public abstract void login();

    /**
     * Protected so that games go through pay, which prepares order_id and joPay first.
     */
    protected abstract void child_pay(MellerelPay pay);

    public abstract void logout();

    public abstract void logout_game(LogoutGameListen logoutGameListen);

    public abstract void activity_creat(Activity act, Bundle savedInstanceState);

    public abstract void activity_newIntent(Intent intent);

    public abstract void activity_restart();

    public abstract void activity_restore_instance_state(Bundle savedInstanceState);

    public abstract void activity_resume();

    public abstract void activity_configurationChanged(Configuration newConfig);

    public abstract void activity_start();

    public abstract void activity_save_instance_state(Bundle outState);

    public abstract void activity_pause();

    public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions,
                                                           int[] grantResults);

    public abstract void activity_stop();

    public abstract void activity_Result(int requestCode, int resultCode, Intent data);

    public abstract void activity_destroy();
}
