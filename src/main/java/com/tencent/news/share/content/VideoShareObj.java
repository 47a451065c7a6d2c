/*
 * Holds the metadata for sharing a video: text, video id, size and duration, play and thumbnail
 * URLs, and the publishing media's name and icon. The constructor copies each argument into the
 * field of the same name unless a redirector from PatchRedirectCenter takes the call. The int
 * arguments are boxed to fit the redirector's Object parameters.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @description: 视频分享内容
 */
public class VideoShareObj extends ShareContentObj {

    private static final long serialVersionUID = -6910196041383378218L;

    public String title;
    public String description;
    public String vid;
    public int width;
    public int height;
    public int duration;
    public String url;
    public String thumbUrl;
    public String mediaName;
    public String mediaIconUrl;

    /**
     * The arguments come in the order duration, width, height, while the fields are declared
     * width, height, duration, so callers must pass duration before the two size values.
     */
    public VideoShareObj(String title, String description, String vid,
                         int duration, int width, int height,
                         String url, String thumbUrl,
                         String mediaName, String mediaIconUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35306, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, title, description, vid, Integer.valueOf(duration),
                    Integer.valueOf(width), Integer.valueOf(height), url, thumbUrl, mediaName, mediaIconUrl);
            return;
        }
        this.title = title;
        this.description = description;
        this.vid = vid;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.mediaName = mediaName;
        this.mediaIconUrl = mediaIconUrl;
    }

}
