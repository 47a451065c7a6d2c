/*
 * Holds a single rate value passed to rate listeners.
 */
package com.tencent.ilivesdk.changevideorateservice_interface.model;

public class RateInfo {
    public int rate;
}
