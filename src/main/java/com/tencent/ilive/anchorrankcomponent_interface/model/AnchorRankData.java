package com.tencent.ilive.anchorrankcomponent_interface.model;

/**
 * One entry of the anchor rank marquee: the text it shows, whether it is highlighted (it then gets
 * the highlighted background), the anchor it belongs to (exposure is reported once per anchor) and
 * the two report strings sent with that exposure.
 */
public class AnchorRankData {
    public String anchorId;
    public String text;
    public boolean highlighted;
    public String reportStr1;
    public String reportStr2;

    @Override
    public String toString() {
        return "AnchorRankData{anchorId=" + anchorId + ", text=" + text + ", highlighted=" + highlighted
                + ", reportStr1=" + reportStr1 + ", reportStr2=" + reportStr2 + "}";
    }
}
