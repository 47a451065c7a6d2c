package com.tencent.ilivesdk.multilinkmicserviceinterface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The room's multi-person link-mic service (registered per room; see ServiceFactoryConfig).
 */
public interface MultiLinkMicService extends Component2 {
}
