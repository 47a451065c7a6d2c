/*
 * Live state component type that declares nothing beyond Component2.
 */
package com.tencent.ilivesdk.livestateservice_interface;

import com.tencent.falco.base.libapi.Component2;

public interface LiveStateInterface extends Component2 {
}
