package com.tencent.trtc;

/**
 * Stands in for the TRTC SDK's definitions (types of the native real-time engine): constants and
 * plain records that callers fill in.
 */
public class TRTCCloudDef {

    /** Room entry parameters. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId;
        public int role;
        public String streamId;
        public String userDefineRecordId;
        public String privateMapKey;
        public String businessInfo;
    }
}
