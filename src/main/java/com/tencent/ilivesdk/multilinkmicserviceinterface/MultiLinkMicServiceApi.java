package com.tencent.ilivesdk.multilinkmicserviceinterface;

/**
 * The multi-person link-mic service as its builder sets it up, with the room's dependencies.
 */
public interface MultiLinkMicServiceApi extends MultiLinkMicService {
    void setDependencies(MultiLinkMicDependencies dependencies);
}
