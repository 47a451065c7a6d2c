/*
 * Global debug switches for ad testing. It holds static flags, an optional creator that supplies a
 * live corner ad, and an optional mock that returns ad response strings for a request. Test code
 * sets these public static fields directly.
 */
package com.tencent.ads.service;

import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.tvkbridge.videoad.QAdLiveCornerInfoFromM3u8;

public class AdDebug {

    public static boolean enableSspTestServer = false;
    public static boolean debugPreRollAd = false;
    public static boolean debugPostRollAd = false;
    public static boolean debugLiveCornerAd = false;
    public static ILiveCornerAdCreator liveCornerAdMsgCreator = null;
    public static IAdResponseMock adResponseMock = null;

    public AdDebug() {
    }

    public static QAdLiveCornerInfoFromM3u8 createDebugLiveCornerAd() {
        // Reading the field into a local first means the null check and the call use the same
        // object, even if the field is reset in between.
        ILiveCornerAdCreator creator = liveCornerAdMsgCreator;
        if (null != creator) {
            return creator.create();
        }
        // Returns null when no creator is registered.
        return null;
    }

    public interface ILiveCornerAdCreator {
        QAdLiveCornerInfoFromM3u8 create();
    }

    public interface IAdResponseMock {
        String mockAdResponse(LivesRequest liveRequest);
    }
}
