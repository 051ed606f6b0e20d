// Stand-in for the channel SDK, see README.
package com.flamingo.sdk.access;

public class GPPayResult {
    public int mErrCode;

    public GPPayResult(int code) {
        mErrCode = code;
    }
}
