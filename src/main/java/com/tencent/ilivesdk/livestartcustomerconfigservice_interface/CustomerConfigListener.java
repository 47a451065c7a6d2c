/*
 * Listener type for customer config, declaring no methods.
 */
package com.tencent.ilivesdk.livestartcustomerconfigservice_interface;

public interface CustomerConfigListener {
}
