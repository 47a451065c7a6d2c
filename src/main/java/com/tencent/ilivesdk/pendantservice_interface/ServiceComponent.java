package com.tencent.ilivesdk.pendantservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The pendant service as the service factory builds it (PendantServiceBuilder): a service
 * component that also tells the pendant's size ratio.
 */
public interface ServiceComponent extends Component2 {
    float getRatio();
}
