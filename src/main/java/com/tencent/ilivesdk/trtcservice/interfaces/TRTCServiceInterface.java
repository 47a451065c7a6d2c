/*
 * Component interface that declares no members of its own.
 */
package com.tencent.ilivesdk.trtcservice.interfaces;

import com.tencent.falco.base.libapi.Component2;

public interface TRTCServiceInterface extends Component2 {

}
