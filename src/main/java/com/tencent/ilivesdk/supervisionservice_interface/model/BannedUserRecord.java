package com.tencent.ilivesdk.supervisionservice_interface.model;

/**
 * A banned or kicked-out user with the time of the action.
 */
public class BannedUserRecord {
    public SpvSimpleUserInfo userInfo;
    public long opTime;

    @Override
    public String toString() {
        return "BannedUserRecord{userInfo=" + userInfo + ", opTime=" + opTime + "}";
    }
}
