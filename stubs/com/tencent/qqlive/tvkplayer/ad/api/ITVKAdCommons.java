package com.tencent.qqlive.tvkplayer.ad.api;

/**
 * Stand-in for the ad data types of the video player SDK's ad interface (outside code): what an
 * ad start and an ad play error tell the player.
 */
public interface ITVKAdCommons {

    class AdStartResult {
        public int adType;
        public boolean started;
    }

    class AdPlayError {
        public int adType;
        public int errType;
        public int errCode;
        public long playTime;
        public boolean noAd;
    }
}
