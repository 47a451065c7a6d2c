package com.tencent.tddiag.protocol;

/**
 * The device's brand and model, as reported with each request.
 */
public interface DeviceInfoAdapter {
    String getBrand();

    String getModel();
}
