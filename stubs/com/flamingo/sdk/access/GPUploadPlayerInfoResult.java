// Stand-in for the channel SDK, see README.
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
    public int mResultCode;

    public GPUploadPlayerInfoResult(int code) {
        mResultCode = code;
    }
}
