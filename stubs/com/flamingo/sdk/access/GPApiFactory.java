// Stand-in for the channel SDK, see README.
package com.flamingo.sdk.access;

import android.content.Context;

public class GPApiFactory {
    public static IGPApi getGPApi() {
        return new GPApi();
    }

    public static void getGPApiForMarshmellow(Context context, Callback callback) {
        callback.onCallBack(getGPApi());
    }
}
