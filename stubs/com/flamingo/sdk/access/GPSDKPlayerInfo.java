// Stand-in for the channel SDK, see README.
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
    /** 102 role created, 100 entered the game, 101 levelled up. */
    public int mType;
    public String mGameLevel;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public float mBalance;
    public String mGameVipLevel;
    public String mPartyName;
}
