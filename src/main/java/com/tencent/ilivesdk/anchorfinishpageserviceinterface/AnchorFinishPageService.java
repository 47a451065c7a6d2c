/*
 * A service interface that adds no members beyond those inherited from Component2.
 */
package com.tencent.ilivesdk.anchorfinishpageserviceinterface;

import com.tencent.falco.base.libapi.Component2;

public interface AnchorFinishPageService extends Component2 {
}
