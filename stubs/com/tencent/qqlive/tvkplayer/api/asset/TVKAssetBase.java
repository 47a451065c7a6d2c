package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's play source: which video a play request is for. The SDK engine
 * that resolves it is outside this tree; the ad bridge reads the ids back from the subclasses.
 * Each kind of source names its type (see the constants).
 */
public abstract class TVKAssetBase implements ITVKAsset {

    public static final int ASSET_TYPE_UNKNOWN = 0;
    public static final int ASSET_TYPE_URL = 1;
    public static final int ASSET_TYPE_LIVE_PID = 256;
    public static final int ASSET_TYPE_LIVE_SID = 512;
    public static final int ASSET_TYPE_ONLINE_VOD_XML = 65536;
    public static final int ASSET_TYPE_ONLINE_VOD_VID = 131072;
    public static final int ASSET_TYPE_OFFLINE_VOD_VID = 262144;
    public static final int ASSET_TYPE_ONLINE_VOD_QUICK_PLAY = 524288;

    /** The kind of this source: one of the ASSET_TYPE constants. */
    @Override
    public int getAssetType() {
        if (this instanceof TVKOnlineVodXmlAsset) {
            return ASSET_TYPE_ONLINE_VOD_XML;
        }
        if (this instanceof TVKOnlineVodVidAsset) {
            return ASSET_TYPE_ONLINE_VOD_VID;
        }
        if (this instanceof TVKOfflineVodVidAsset) {
            return ASSET_TYPE_OFFLINE_VOD_VID;
        }
        if (this instanceof TVKOnlineVodQuickPlayAsset) {
            return ASSET_TYPE_ONLINE_VOD_QUICK_PLAY;
        }
        if (this instanceof TVKLiveSidAsset) {
            return ASSET_TYPE_LIVE_SID;
        }
        if (this instanceof TVKLivePidAsset) {
            return ASSET_TYPE_LIVE_PID;
        }
        if (this instanceof TVKUrlAsset) {
            return ASSET_TYPE_URL;
        }
        return ASSET_TYPE_UNKNOWN;
    }
}
