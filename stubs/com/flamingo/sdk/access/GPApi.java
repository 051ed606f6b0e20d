// Stand-in for the channel SDK, see README.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class GPApi implements IGPApi {
    /** Whether buy answers paid; only a test sets it. */
    public static boolean paid;
    private static int logins;
    private Activity activity;
    private IGPSDKInnerEventObserver eventObserver;
    private String token;
    private String uin;

    @Override
    public void setLogOpen(boolean open) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        eventObserver = observer;
    }

    /** 0 when both the app id and the key are given, else 2, a configuration error. */
    @Override
    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        this.activity = activity;
        obsv.onInitFinish(new GPSDKInitResult(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? 2 : 0));
    }

    @Override
    public void login(Context context, IGPUserObsv obsv) {
        token = UUID.randomUUID().toString();
        uin = String.valueOf(++logins);
        obsv.onFinish(new GPUserResult(0));
    }

    @Override
    public String getLoginToken() {
        return token;
    }

    @Override
    public String getLoginUin() {
        return uin;
    }

    @Override
    public void logout() {
        token = null;
        uin = null;
        eventObserver.onSdkLogout();
    }

    @Override
    public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        uploadPlayerInfo(info, obsv);
    }

    /** 0 when the player id is given, else 1. */
    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        obsv.onUploadFinish(new GPUploadPlayerInfoResult(TextUtils.isEmpty(info.mPlayerId) ? 1 : 0));
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        obsv.onPayFinish(new GPPayResult(paid ? 0 : 1));
    }

    /** Confirm answers 1, close answers 7. */
    @Override
    public void exit(IGPExitObsv obsv) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> obsv.onExitFinish(new GPExitResult(1)))
                .setNegativeButton("Close", (dialog, which) -> obsv.onExitFinish(new GPExitResult(7)))
                .show();
    }
}
