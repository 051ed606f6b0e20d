// Stand-in for the channel SDK, see README.
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
    void onSdkSwitchAccount();

    void onSdkLogout();
}
