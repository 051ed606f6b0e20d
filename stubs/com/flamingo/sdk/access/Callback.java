// Stand-in for the channel SDK, see README.
package com.flamingo.sdk.access;

public interface Callback {
    void onCallBack(IGPApi igpApi);
}
