/*
 * Carries a sub-detail response for a live video: a ret code and info text beside a TabInfo
 * payload that holds a title and a list of LiveTabItem tabs. Fields are public, so the getters and
 * direct access read the same values.
 */
package com.tencent.news.ui.videopage.livevideo.model;

import java.io.Serializable;
import java.util.List;

public class LiveVideoSubDetailData implements Serializable {
    private static final long serialVersionUID = -7458695098277865764L;
    public TabInfo data;
    public String info;
    public int ret;

    public TabInfo getData() {
        return this.data;
    }

    public String getInfo() {
        return this.info;
    }

    public int getRet() {
        return this.ret;
    }

    public static class TabInfo implements Serializable {
        private static final long serialVersionUID = 7218147283809875682L;
        public List<LiveTabItem> tab_list;
        public String title;
    }
}
