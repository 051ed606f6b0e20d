// Stand-in for the channel SDK, see README.
package com.flamingo.sdk.access;

public class GPUserResult {
    public int mErrCode;

    public GPUserResult(int code) {
        mErrCode = code;
    }
}
