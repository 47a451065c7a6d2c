package com.tencent.ilivesdk.anchorrankservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * A rank service component whose host, supplying logging and channel access, is given through
 * setServiceHost.
 */
public interface AnchorRankServiceInterface extends Component2 {
    void setServiceHost(AnchorRankServiceHost serviceHost);
}
