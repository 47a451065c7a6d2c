package com.tencent.ilivesdk.anchortagserviceinterface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The live SDK's anchor-tag service (registered per user in the mini SDK's service table; no caller asks it for more than its
 * lifecycle).
 */
public interface AnchorTagService extends Component2 {
}
