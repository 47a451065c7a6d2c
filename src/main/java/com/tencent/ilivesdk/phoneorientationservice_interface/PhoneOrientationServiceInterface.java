package com.tencent.ilivesdk.phoneorientationservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The room's phone-orientation service: tells its callback how the phone is held.
 */
public interface PhoneOrientationServiceInterface extends Component2 {
    void setCallback(PhoneOrientationServiceCallback callback);
}
