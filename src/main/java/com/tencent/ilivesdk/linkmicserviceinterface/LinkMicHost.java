/*
 * Supplies a link-mic component with a logger, the business service and the AV controller. It also
 * provides the flag that LinkMicService uses to choose between forwarding state and diffing users.
 */
package com.tencent.ilivesdk.linkmicserviceinterface;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.linkmicavservice_interface.LinkMicAvController;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizService;

public interface LinkMicHost {
    LogInterface getLogger();

    LinkMicBizService getBizService();

    LinkMicAvController getAvController();

    boolean isLinkMicActive();
}
