package com.tencent.ilivesdk.anchorrankservice_interface.model;

/**
 * One anchor rank tag as the rank service passes it on (AnchorRankServiceImpl.dispatchRankData):
 * the rank's id ("actId_moduleId"), its tag text, the rank page's url, whether the tag is shown
 * in colour, and the activity and module ids.
 */
public class AnchorRankData {
    public String rankId;
    public String tag;
    public String rankUrl;
    public boolean hasColor;
    public String actId;
    public String moduleId;

    @Override
    public String toString() {
        return "AnchorRankData{rankId=" + rankId + ", tag=" + tag + ", rankUrl=" + rankUrl + ", hasColor="
                + hasColor + ", actId=" + actId + ", moduleId=" + moduleId + "}";
    }
}
