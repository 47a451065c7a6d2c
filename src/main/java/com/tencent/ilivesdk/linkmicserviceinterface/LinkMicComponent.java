/*
 * Declares a component that is wired to a LinkMicHost through bindHost and takes its collaborators
 * from that host.
 */
package com.tencent.ilivesdk.linkmicserviceinterface;

import com.tencent.falco.base.libapi.Component2;

public interface LinkMicComponent extends Component2 {

    void bindHost(LinkMicHost host);
}
