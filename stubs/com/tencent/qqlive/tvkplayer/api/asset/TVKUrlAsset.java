package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's source played from a URL, with the file id that names the file
 * (for the player's cache) when the app knows it.
 */
public class TVKUrlAsset extends TVKAssetBase {

    private final String url;

    private String fileId;

    public TVKUrlAsset(String url) {
        this.url = url;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
