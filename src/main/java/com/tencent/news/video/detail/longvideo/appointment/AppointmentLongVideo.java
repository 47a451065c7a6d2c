package com.tencent.news.video.detail.longvideo.appointment;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The payload of the long video banner overlays (chupin, long_video, long_video_update, ip_event):
 * the long video's cms id, the scheme the banner opens, its texts and image, and the reserve name
 * reported with the banner. Parsed from the overlay bean by OverlayBeanDeserializer.
 */
public class AppointmentLongVideo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("cmsid")
    public String cmsId;

    public String scheme;

    public String title;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("btn_text")
    public String btnText;

    public String reserve;

    /**
     * With an image the banner shows it and the right-hand hint; without one, the enter button.
     */
    public boolean hasImage() {
        return !TextUtils.isEmpty(imageUrl);
    }
}
