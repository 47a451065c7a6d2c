package com.tencent.ilivesdk.multilinkmicserviceinterface;

/**
 * A linked user's details as the link-mic logic caches them per uid (a layout region's user is
 * replaced by these once known).
 */
public class MultiLinkMicUserInfo extends MultiLinkMicUser {
}
