package com.tencent.news.model.pojo.read24hours;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class HotSpot24HourInfo implements Serializable {
    private static final long serialVersionUID = -969145103558893017L;

    /**
     * Gson maps the snake_case JSON key onto this field; renaming the key breaks parsing, while
     * renaming the field does not.
     */
    @SerializedName("bg_color_type")
    public int bgColorType;
    public int canShare;
    public int height;
    public String imgurl;
    public String imgurlNight;
    public int showForward;
    public String subTitle;
    public String subTitleImgUrl;
    public String subTitleImgUrlNight;

    @SerializedName("tab_bg_img")
    public String tabBgImg;

    @SerializedName("tab_bg_img_night")
    public String tabBgImgNight;
    public String timestamp;
    public String title;
    public String wording;
    public int width;

    public HotSpot24HourInfo() {
        // When a patch redirector is registered, it replaces the whole constructor body, so the
        // explicit zero defaults below are skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36002, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.canShare = 0;
        this.width = 0;
        this.height = 0;
    }
}
