// Stand-in for the channel SDK, see README.
package com.flamingo.sdk.access;

public class GPExitResult {
    public int mResultCode;

    public GPExitResult(int code) {
        mResultCode = code;
    }
}
