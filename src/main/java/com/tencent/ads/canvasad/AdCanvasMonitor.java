/*
 * Collects statistics for one canvas ad view and flattens them into one JSONObject for reporting.
 * The statistics are ids, ad type, scroll height, load and stay times, orientation, per-video
 * playback figures and caller data. Callers fill it through setters and addVideoItem, then call
 * toJsonObject. getAndSetIsReport is a synchronized flag swap that lets several close paths agree
 * on sending a single report. VideoItem holds one video's numbers, and toJsonObject joins each of
 * its fields across all items into parallel comma-separated strings.
 */
package com.tencent.ads.canvasad;

import com.tencent.ads.legonative.utils.Log;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdCanvasMonitor implements Serializable {
    private String oid;
    private String soid;
    private String adtype;
    private long loadDuration;
    private long stayDuration;
    private int isLandScape;
    private int viewHeight;
    private String data;
    /**
     * Changed only through getAndSetIsReport; it starts false, so the first swap to true returns
     * false.
     */
    private boolean isReported;
    /**
     * Created lazily by addVideoItem; while it stays null, toJsonObject leaves out every video
     * key.
     */
    private List<VideoItem> videos;

    /**
     * There is no de-duplication: adding the same item twice lists it twice in the joined strings.
     */
    public void addVideoItem(VideoItem item) {
        if (this.videos == null) {
            this.videos = new ArrayList<>();
        }
        this.videos.add(item);
    }

    public String getAdtype() {
        return adtype;
    }

    /**
     * Test-and-set under the instance lock: it returns the old flag and stores the new one, so of
     * two callers passing true only the first gets false.
     */
    public synchronized boolean getAndSetIsReport(boolean isReport) {
        boolean temp = this.isReported;
        this.isReported = isReport;
        return temp;
    }

    public int getIsLandScape() {
        return isLandScape;
    }

    public String getOid() {
        return oid;
    }

    public String getSoid() {
        return soid;
    }

    public long getStayDuration() {
        return stayDuration;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIsLandScape(int isLandScape) {
        this.isLandScape = isLandScape;
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setStayDuration(long stayDuration) {
        this.stayDuration = stayDuration;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            // 这里标识特定的bid
            object.put("bid", "10001008");
            object.put("oid", oid);
            object.put("soid", soid);
            object.put("adtype", adtype);
            object.put("viewHeight", viewHeight);
            object.put("stayDuration", stayDuration);
            object.put("loadDuration", loadDuration);
            object.put("isLandScape", isLandScape);

            if (videos != null) {
                StringBuilder videoId = new StringBuilder();
                StringBuilder videoDuration = new StringBuilder();
                StringBuilder videoType = new StringBuilder();
                StringBuilder videoMaxViewed = new StringBuilder();
                StringBuilder videoLoad = new StringBuilder();
                // Fields are appended in the same order for each item, so position n in every
                // string belongs to the same video. For example, items (a, 10) and (b, 20) give
                // videoId "a,b" and videoDuration "10,20". A null videoId is appended as the text
                // null.
                int index = 0;
                for (VideoItem item : videos) {
                    if (index > 0) {
                        videoId.append(",");
                        videoDuration.append(",");
                        videoType.append(",");
                        videoMaxViewed.append(",");
                        videoLoad.append(",");
                    }
                    videoId.append(item.videoId);
                    videoDuration.append(item.videoDuration);
                    videoType.append(item.videoType);
                    videoMaxViewed.append(item.videoMaxViewed);
                    videoLoad.append(item.videoLoad);
                    index++;
                }
                object.put("videoId", videoId.toString());
                object.put("videoDuration", videoDuration.toString());
                object.put("videoType", videoType.toString());
                object.put("videoMaxViewed", videoMaxViewed.toString());
                object.put("videoLoad", videoLoad.toString());
            }
        } catch (Throwable e) {
            // A failure here is only logged, and keys put before it stay in the object.
            Log.e("AdCanvasStat", e);
        }
        // Kept in its own try so that data and pf are still added even when the block above failed
        // part way.
        try {
            object.put("data", data);
            object.put("pf", AdCoreSystemUtil.getPf());
        } catch (Throwable e) {
            Log.e("AdCanvasStat", e);
        }
        return object;
    }

    /**
     * Holds one video's figures; -1 in videoMaxViewed and videoLoad marks a value that was never
     * set.
     */
    public static class VideoItem implements Serializable {
        private int videoMaxViewed = -1;
        private int videoDuration;
        private String videoId;
        private int videoType;
        private long videoLoad = -1L;

        public int getVideoMaxViewed() {
            return videoMaxViewed;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoLoad(long videoLoad) {
            this.videoLoad = videoLoad;
        }

        public void setVideoMaxViewed(int videoMaxViewed) {
            this.videoMaxViewed = videoMaxViewed;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }
    }

}
