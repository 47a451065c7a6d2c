/*
 * Pairs a channel string with a TadLocItem. Only the channel survives Java serialization, and
 * toString shows just the channel.
 */
package com.tencent.ams.splash.data;

import java.io.Serializable;

public class SplashAdItem implements Serializable {

    private static final long serialVersionUID = -403246324521102665L;

    /**
     * Marked transient, so Java serialization drops it. A deserialized item returns null here
     * until setSplashAd is called again.
     */
    private transient TadLocItem splashAd;
    private String channel;

    public String getChannel() {
        return channel;
    }

    public TadLocItem getSplashAd() {
        return splashAd;
    }

    public void setChannel(String str) {
        channel = str;
    }

    public void setSplashAd(TadLocItem tadLocItem) {
        splashAd = tadLocItem;
    }

    @Override
    public String toString() {
        return "" + channel;
    }
}
