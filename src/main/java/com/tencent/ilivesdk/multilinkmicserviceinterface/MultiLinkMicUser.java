package com.tencent.ilivesdk.multilinkmicserviceinterface;

/**
 * A user in a multi-user link-mic, by uid.
 */
public class MultiLinkMicUser {
    public long uid;
}
