package com.tencent.qqlive.tvkplayer.ad.api;

/**
 * Stand-in for the ad data types of the video player SDK's ad interface (outside code): what an
 * ad start and an ad play error tell the player, the ad's info (stamped with the time of its
 * event) and the error info that the listener receives.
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

    class AdInfo {
        public long timestamp;
    }

    /** An ad error as the listener receives it: the play error's fields. */
    class ErrorInfo extends AdPlayError {

        /** The error of the given type and code, with the play error's time and no-ad flag when there is one. */
        public static ErrorInfo of(int adType, int errType, int errCode, AdPlayError playError) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.adType = adType;
            errorInfo.errType = errType;
            errorInfo.errCode = errCode;
            if (playError != null) {
                errorInfo.playTime = playError.playTime;
                errorInfo.noAd = playError.noAd;
            }
            return errorInfo;
        }
    }
}
