/*
 * Declares the broadcast service as a Component2 type, adding no members.
 */
package com.tencent.ilivesdk.livebroadcastserviceinterface;

import com.tencent.falco.base.libapi.Component2;

public interface LiveBroadcastService extends Component2 {

}
