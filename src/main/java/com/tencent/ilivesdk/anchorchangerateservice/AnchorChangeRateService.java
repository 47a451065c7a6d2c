/*
 * A service interface that adds no members beyond those inherited from Component2.
 */
package com.tencent.ilivesdk.anchorchangerateservice;

import com.tencent.falco.base.libapi.Component2;

public interface AnchorChangeRateService extends Component2 {

}
