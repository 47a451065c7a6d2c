/*
 * Receives the outcome of one queryCharmInfo call: the converted reply or an error message.
 */
package com.tencent.ilivesdk.charmservice_interface;

import com.tencent.ilivesdk.charmservice_interface.model.CharmInfo;

public interface CharmRequestCallback {
    void onCharmInfo(CharmInfo charmInfo);
    void onError(String msg);
}
