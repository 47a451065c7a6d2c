package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's on-demand source played online from a vinfo xml the host already
 * holds, with its vid and cid.
 */
public class TVKOnlineVodXmlAsset extends TVKAssetBase {

    private final String vid;

    private final String cid;

    private final String xml;

    public TVKOnlineVodXmlAsset(String vid, String cid, String xml) {
        this.vid = vid;
        this.cid = cid;
        this.xml = xml;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }

    public String getXml() {
        return xml;
    }
}
