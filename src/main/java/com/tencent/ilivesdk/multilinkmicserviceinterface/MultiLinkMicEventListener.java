package com.tencent.ilivesdk.multilinkmicserviceinterface;

/**
 * A listener of the multi-user link-mic service (MultiLinkMicServiceInterface); the link-mic logics
 * register one while they are in a room.
 */
public interface MultiLinkMicEventListener {
}
