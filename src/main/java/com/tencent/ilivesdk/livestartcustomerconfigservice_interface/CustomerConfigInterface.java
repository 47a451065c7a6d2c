/*
 * Component that accepts a CustomerConfigListener; that listener declares no callbacks.
 */
package com.tencent.ilivesdk.livestartcustomerconfigservice_interface;

import com.tencent.falco.base.libapi.Component2;

public interface CustomerConfigInterface extends Component2 {

    void setListener(CustomerConfigListener listener);

}
