/*
 * Receives what LinkMicService derives from state pushes: users joining and leaving, tagged with
 * the push mode, and location and status changes, flagged when they come from the first request.
 */
package com.tencent.ilivesdk.linkmicserviceinterface;

import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicLocationInfo;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicStatusInfo;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicUser;

import java.util.List;

public interface LinkMicServiceListener {
    /**
     * mode is the business service's push mode. The list can be empty when linking has ended.
     */
    void onUserLeft(int mode, List<LinkMicUser> needRemoveList);

    void onUserJoined(int mode, List<LinkMicUser> newJoinList);

    void onLocationChanged(boolean isFirstRequest, LinkMicLocationInfo locationInfo);

    void onStatusChanged(boolean isFirstRequest, LinkMicStatusInfo statusInfo);
}
