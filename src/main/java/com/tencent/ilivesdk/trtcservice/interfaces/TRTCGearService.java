/*
 * Component contract for a gear service: it attaches a listener, optionally recovering data, and
 * exposes its parameter factory and event callback.
 */
package com.tencent.ilivesdk.trtcservice.interfaces;

import com.tencent.falco.base.libapi.Component2;

public interface TRTCGearService extends Component2 {
    void setGearListener(GearListener gearListener, boolean recoverData);

    TRTCGearParamFactory getGearParamFactory();

    EventCallback getEventCallback();

    public interface GearListener {
    }
}
