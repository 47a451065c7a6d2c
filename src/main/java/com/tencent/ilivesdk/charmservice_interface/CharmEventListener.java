/*
 * Receives charm values decoded from pushes, and errors from rejected or unreadable pushes.
 */
package com.tencent.ilivesdk.charmservice_interface;

import com.tencent.ilivesdk.charmservice_interface.model.CharmInfo;

public interface CharmEventListener {

    void onCharmInfo(CharmInfo charmInfo);
    void onError(String msg);
}
