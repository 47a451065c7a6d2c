package com.tencent.ilivesdk.multilinkmicserviceinterface;

/**
 * A listener of the multi-user link-mic service (MultiLinkMicServiceInterface).
 */
public interface c_2 {
}
