package com.tencent.falco.base.libapi.location;

import com.tencent.falco.base.libapi.Component2;

/**
 * The live SDK's location service (registered for the whole SDK; see ServiceFactoryConfig).
 */
public interface LocationInterface extends Component2 {
}
