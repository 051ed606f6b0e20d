// Stand-in for the channel SDK, see README.
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    public int mInitErrCode;

    public GPSDKInitResult(int code) {
        mInitErrCode = code;
    }
}
