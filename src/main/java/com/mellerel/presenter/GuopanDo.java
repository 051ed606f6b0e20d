/*
 * Adapts the shared DoHandle flow to the IGPApi payment SDK: login, role reporting, payment,
 * account logout and exit. The constructor obtains the IGPApi and registers an observer that turns
 * SDK logout events into send_logout_listen_success. It then starts SDK initialisation, and that
 * callback sets the success flag. login, game_info uploads, logout and logout_game do nothing
 * until that flag is true. Login, payment and exit results come back through SDK observers and are
 * forwarded to the inherited login and send_pay_listen_* helpers or to a stored LogoutGameListen;
 * the activity lifecycle hooks only log.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.mellerel.superutil.ManifestManage;

/**
 * Each public method is a hook called by DoHandle or its callers; the inherited fields activity,
 * joData, joPay and order_id carry shared state between them.
 */
public class GuopanDo extends DoHandle {
    /**
     * On API 23 and above this is assigned inside an asynchronous callback, so it stays null until
     * that callback runs; below 23 it is set before the constructor returns.
     */
    private IGPApi mIGPApi;
    /**
     * Set to true only when the init callback reports code 0; it never goes back to false, and
     * while it is false the guarded methods return without calling the SDK.
     */
    private boolean mIsInitSuc;
    /**
     * Kept in a field because the exit result arrives later in onExitFinish, which must reach the
     * listener given to logout_game.
     */
    private LogoutGameListen logoutGameListen;

    public GuopanDo(final Activity act) {
        super(act);
        // Marshmallow and later use the callback-based factory, and only this branch calls
        // setLogOpen(false) and onCreate(act) before initialising.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            GPApiFactory.getGPApiForMarshmellow(act, new Callback() {
                @Override
                public void onCallBack(IGPApi igpApi) {
                    mIGPApi = igpApi;
                    mIGPApi.setLogOpen(false);
                    mIGPApi.onCreate(act);
                    // On this branch a switch-account event is ignored, while the pre-M observer
                    // below treats it as a logout.
                    mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {

                        @Override
                        public void onSdkSwitchAccount() {

                        }

                        @Override
                        public void onSdkLogout() {
                            LogUtil.w(Constant.tagWarn, "果盘注销成功");
                            // joData is concatenated with "" so the string is built from its value
                            // at event time, giving "null" if it was never set.
                            send_logout_listen_success("" + joData);
                        }
                    });
                    // Called from inside the callback because initSDK uses mIGPApi, which is only
                    // non-null from this point.
                    initSDK();
                }
            });
        } else {
            mIGPApi = GPApiFactory.getGPApi();
            mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                @Override
                public void onSdkSwitchAccount() {
                    LogUtil.w(Constant.tagWarn, "果盘切换账号成功");
                    send_logout_listen_success("" + joData);
                }

                @Override
                public void onSdkLogout() {
                    LogUtil.w(Constant.tagWarn, "果盘注销成功");
                    send_logout_listen_success("" + joData);
                }
            });
            initSDK();
        }
    }

    /**
     * Reads the app credentials from the manifest meta-data keys GP_APP_ID and GP_APP_KEY of the
     * host activity, then asks the SDK to initialise with them.
     */
    private void initSDK() {
        ManifestManage util = ManifestManage.init(activity);
        String APP_ID = util.meta_data("GP_APP_ID");
        String APP_KEY = util.meta_data("GP_APP_KEY");
        mIGPApi.initSdk(activity, APP_ID, APP_KEY, new IGPSDKInitObsv() {

            @Override
            public void onInitFinish(GPSDKInitResult initResult) {
                LogUtil.w(Constant.tagWarn, "GPSDKInitResult mInitErrCode: " + initResult.mInitErrCode);
                LogUtil.w(Constant.tagWarn, "loginToken" + mIGPApi.getLoginToken());
                // Only code 0 enables the SDK calls; codes 1 to 3 and any other value are just
                // logged and leave mIsInitSuc false.
                switch (initResult.mInitErrCode) {
                    case 0:
                        LogUtil.w(Constant.tagWarn, "初始化回调:初始化成功");
                        mIsInitSuc = true;
                        break;
                    case 1:
                        LogUtil.w(Constant.tagWarn, "初始化回调:初始化网络错误");
                        break;
                    case 2:
                        LogUtil.w(Constant.tagWarn, "初始化回调:初始化配置错误");
                        break;
                    case 3:
                        LogUtil.w(Constant.tagWarn, "初始化回调:游戏需要更新");
                        break;
                }
            }
        });
    }


    /**
     * One observer instance is shared by both createPlayerInfo and uploadPlayerInfo; it only logs
     * whether the result code was 0.
     */
    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
        @Override
        public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
            if (gpUploadPlayerInfoResult.mResultCode == 0) {
                LogUtil.w(Constant.tagWarn, "果盘上报数据成功");
            } else {
                LogUtil.w(Constant.tagWarn, "果盘上报数据失败");
            }
        }
    };


    @Override
    public void set_game_id(String app_id) {
        LogUtil.w(Constant.tagWarn, "set_game_id:" + app_id);
    }

    @Override
    public void set_package_name(String app_package) {
        LogUtil.w(Constant.tagWarn, "set_package_name:" + app_package);
    }


    @Override
    public void game_info(GameInfor gameInfo) {
        LogUtil.w(Constant.tagWarn, "game_info");
        // The role data is stored through setData before the init check, so it is kept even when
        // no upload happens.
        setData(gameInfo);
        if (mIsInitSuc) {
            GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
            // Role type strings map to SDK event codes as createrole to 102, enterserver to 100
            // and levelup to 101; any other type leaves mType at the default of GPSDKPlayerInfo
            // but still uploads.
            if (TextUtils.equals(gameInfo.getRole_type(), "createrole")) {
                gpsdkPlayerInfo.mType = 102;// 102-角色创建，100-进入游戏，101-角色升级
            } else if (TextUtils.equals(gameInfo.getRole_type(), "enterserver")) {
                gpsdkPlayerInfo.mType = 100;// 102-角色创建，100-进入游戏，101-角色升级
            } else if (TextUtils.equals(gameInfo.getRole_type(), "levelup")) {
                gpsdkPlayerInfo.mType = 101;// 102-角色创建，100-进入游戏，101-角色升级
            }
            gpsdkPlayerInfo.mGameLevel = gameInfo.getRole_level();// 游戏角色等级
            gpsdkPlayerInfo.mPlayerId = gameInfo.getRole_id();// 角色ID
            gpsdkPlayerInfo.mPlayerNickName = gameInfo.getRole_name();// 角色昵称
            gpsdkPlayerInfo.mServerId = gameInfo.getService_id();// 区服ID
            gpsdkPlayerInfo.mServerName = gameInfo.getService_name();// 区服名称
            gpsdkPlayerInfo.mBalance = Float.valueOf(gameInfo.getMoney());
            gpsdkPlayerInfo.mGameVipLevel = gameInfo.getVip();
            gpsdkPlayerInfo.mPartyName = "";//公会名称

            // A created role is reported with createPlayerInfo, and entering the server, levelling
            // up or any other type with uploadPlayerInfo.
            if (TextUtils.equals(gameInfo.getRole_type(), "createrole")) {
                mIGPApi.createPlayerInfo(gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);
            } else {
                mIGPApi.uploadPlayerInfo(gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);
            }
        }
    }


    @Override
    public void login() {
        LogUtil.w(Constant.tagWarn, "login");
        if (mIsInitSuc) {
            // The login callback receives the Application rather than the activity.
            mIGPApi.login(activity.getApplication(), new IGPUserObsv() {
                @Override
                public void onFinish(GPUserResult result) {
                    switch (result.mErrCode) {
                        case 0:
                            LogUtil.w(Constant.tagWarn, "果盘登录成功");
                            // On success the SDK token and user id go to the inherited
                            // three-argument login overload with an empty third argument, which
                            // continues the shared login flow; failure code 1 and any other code
                            // are only logged.
                            login(mIGPApi.getLoginToken(), mIGPApi.getLoginUin(), "");
                            break;
                        case 1:
                            LogUtil.w(Constant.tagWarn, "果盘登录失败");
                            break;
                    }
                }
            });
        }
    }


    /**
     * Maps a MellerelPay onto GPSDKGamePayment and starts the purchase. Unlike the other SDK
     * calls, this method has no mIsInitSuc check.
     */
    @Override
    protected void child_pay(MellerelPay pay) {
        LogUtil.w(Constant.tagWarn, "child_pay");
        GPSDKGamePayment payParam = new GPSDKGamePayment();
        // 商品名称
        payParam.mItemName = pay.getGood_name();
        // 商品描述
        payParam.mPaymentDes = pay.getGood_name();
        // 道具价格
        payParam.mItemPrice = pay.getMoney();
        // 商品数量
        payParam.mItemCount = pay.getCount();
        // 当前 activity
        payParam.mCurrentActivity = activity;
        // The inherited order_id is sent both as the serial number and in mReserved, so the same
        // id comes back in both fields of the payment.
        payParam.mSerialNumber = order_id;
        payParam.mItemId = pay.getGood_id();

        // 游戏自定义信息
        payParam.mReserved = order_id;

        payParam.mPlayerId = pay.getRole_id();
        payParam.mPlayerNickName = pay.getRole_name();
        payParam.mServerId = pay.getService_id();
        payParam.mServerName = pay.getService_name();

        // A fixed ratio of 10 is passed as the SDK recharge rate for every payment.
        payParam.mRate = 10;//充值比例

        mIGPApi.buy(payParam, new IGPPayObsv() {
            @Override
            public void onPayFinish(GPPayResult result) {
                // A null result produces no callback at all; code 0 reports success with joPay and
                // every other code reports failure with joPay.
                if (result != null) {
                    switch (result.mErrCode) {
                        case 0:
                            LogUtil.w(Constant.tagWarn, "果盘购买成功");
                            send_pay_listen_success("" + joPay);
                            break;
                        default:
                            LogUtil.w(Constant.tagWarn, "果盘未知错误 " + result.toString());
                            send_pay_listen_defeat("" + joPay);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void logout() {
        LogUtil.w(Constant.tagWarn, "logout");
        // Only the SDK logout is called here; the observer registered in the constructor is the
        // code that calls send_logout_listen_success.
        if (mIsInitSuc) {
            mIGPApi.logout();
        }
    }

    @Override
    public void logout_game(LogoutGameListen logoutGameListen) {
        LogUtil.w(Constant.tagWarn, "logout_game");
        // The listener is stored before the init check, so when init has not succeeded neither
        // confirm nor cancel is ever called.
        this.logoutGameListen = logoutGameListen;
        if (mIsInitSuc) {
            mIGPApi.exit(new IGPExitObsv() {
                @Override
                public void onExitFinish(GPExitResult exitResult) {

                    // Code 1 confirms the exit, codes 7 (dialog closed) and 6 (exit call failed)
                    // cancel it, and any other code calls neither.
                    switch (exitResult.mResultCode) {
                        case 1:
                            LogUtil.w(Constant.tagWarn, "果盘退出游戏成功");

                            // Launching the home screen with FLAG_ACTIVITY_NEW_TASK sends the game
                            // to the background before the listener is told to confirm.
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                            GuopanDo.this.logoutGameListen.confirm();
                            break;
                        case 7:
                            LogUtil.w(Constant.tagWarn, "果盘关闭退出弹框");
                            GuopanDo.this.logoutGameListen.cancel();
                            break;
                        case 6:
                            LogUtil.w(Constant.tagWarn, "果盘调用退出失败");
                            GuopanDo.this.logoutGameListen.cancel();
                            break;
                    }
                }

            });
        }
    }

    /**
     * This and the lifecycle hooks below only log; none of them forwards the event to mIGPApi.
     */
    @Override
    public void activity_creat(Activity act, Bundle savedInstanceState) {
        LogUtil.w(Constant.tagWarn, "activity_creat");
    }

    @Override
    public void activity_newIntent(Intent intent) {
        LogUtil.w(Constant.tagWarn, "activity_newIntent");
    }

    @Override
    public void activity_restart() {
        LogUtil.w(Constant.tagWarn, "activity_restart");
    }

    @Override
    public void activity_restore_instance_state(Bundle savedInstanceState) {
        LogUtil.w(Constant.tagWarn, "activity_restore_instance_state");
    }


    @Override
    public void activity_resume() {
        LogUtil.w(Constant.tagWarn, "activity_resume");
    }


    @Override
    public void activity_configurationChanged(Configuration newConfig) {
        LogUtil.w(Constant.tagWarn, "activity_configurationChanged");
    }


    @Override
    public void activity_start() {
        LogUtil.w(Constant.tagWarn, "activity_start");
    }


    @Override
    public void activity_save_instance_state(Bundle outState) {
        LogUtil.w(Constant.tagWarn, "activity_save_instance_state");
    }


    @Override
    public void activity_pause() {
        LogUtil.w(Constant.tagWarn, "activity_pause");
    }


    @Override
    public void activity_RequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
        LogUtil.w(Constant.tagWarn, "activity_RequestPermissionsResult");
    }


    @Override
    public void activity_stop() {
        LogUtil.w(Constant.tagWarn, "activity_stop");
    }


    @Override
    public void activity_Result(int requestCode, int resultCode, Intent data) {
        LogUtil.w(Constant.tagWarn, "activity_Result");
    }


    @Override
    public void activity_destroy() {
        LogUtil.w(Constant.tagWarn, "activity_destroy");
    }

}
