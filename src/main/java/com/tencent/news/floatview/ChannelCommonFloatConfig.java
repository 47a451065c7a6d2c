/*
 * Holds one popup entry as delivered (ids, image URLs, a display window, a show count, target
 * channels, a jump link and titles) and answers the checks a caller makes before showing it: its
 * style, whether it targets a channel, and whether now lies inside its window. Every method first
 * asks PatchRedirectCenter for a redirector; when one is returned, the call is handed to it and
 * its result is returned instead of the body's. This class never fills downloadImages, but
 * ChannelCommonFloatView reads bitmaps from it keyed by the image URL fields.
 */
package com.tencent.news.floatview;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ChannelCommonFloatConfig implements Serializable {
    private static final long serialVersionUID = -8405807497858620517L;
    // 通用配置表ID
    public String id;
    // 浮层展现形式
    public String type;
    // 背景图路径
    public String base_img_url;
    // 头像图路径
    public String avatar_img_url;
    // 封面图路径
    public String cover_img_url;
    // 开始时间
    public long start_time;
    // 结束时间
    public long end_time;
    // 显示次数
    public int show_times;
    // 用来展示的频道
    public List<String> chlid_list;
    // 跳转链接
    public String jump_url;
    // 主标题
    public String title;
    // 副标题
    public String sub_title;
    // 内部用的字段
    public Map<String, Bitmap> downloadImages;

    public ChannelCommonFloatConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24393, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Sample entry with type "1" and only a base image, so isTypeMultiImage() is false for it; it
     * has no channel list, so containsChannelId() returns false for any id.
     */
    public static ChannelCommonFloatConfig generateTestType1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24393, (short) 6);
        if (redirector != null) {
            return (ChannelCommonFloatConfig) redirector.redirect((short) 6);
        }
        ChannelCommonFloatConfig test = new ChannelCommonFloatConfig();
        test.id = "001";
        test.type = "1";
        test.base_img_url = "https://img.example/float/base1";
        test.start_time = System.currentTimeMillis();
        test.end_time = System.currentTimeMillis() + 30 * 60 * 1000;
        test.show_times = 10;
        return test;
    }

    /**
     * Multi-image sample with avatar, cover and titles, valid from now for 30 minutes; type is
     * "2", so isTypeMultiImage() returns true for it.
     */
    public static ChannelCommonFloatConfig generateTestType2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24393, (short) 7);
        if (redirector != null) {
            return (ChannelCommonFloatConfig) redirector.redirect((short) 7);
        }
        ChannelCommonFloatConfig test = new ChannelCommonFloatConfig();
        test.id = "001";
        test.type = "2";
        test.base_img_url = "https://img.example/float/base2";
        test.avatar_img_url = "https://img.example/float/avatar";
        test.cover_img_url = "https://img.example/float/cover";
        // Times are in seconds here, matching the multiplication by 1000 in isNowInShowTime(); the
        // window is 30 * 60 = 1800 seconds long.
        test.start_time = System.currentTimeMillis() / 1000;
        test.end_time = test.start_time + 30 * 60;
        test.title = "主标题1";
        test.sub_title = "副标题1";
        test.show_times = 10;
        return test;
    }

    /**
     * Never returns null: a missing type becomes the empty string, so callers can compare it
     * directly.
     */
    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24393, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        if (type == null) {
            return "";
        }
        return type;
    }

    public boolean isTypeMultiImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24393, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Case-insensitive match on "2"; a null type gives false, because equalsIgnoreCase(null)
        // returns false.
        return "2".equalsIgnoreCase(type);
    }

    /**
     * Looks up channelId in chlid_list, ignoring case and skipping null entries. A null or empty
     * id, or a null or empty list, gives false. For example, list ["a", null] with id "A" gives
     * true.
     */
    public boolean containsChannelId(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24393, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, channelId);
        }
        if (StringUtil.isEmpty(channelId)) {
            return false;
        }
        if (!CollectionUtils.isEmpty(chlid_list)) {
            for (String chlid : chlid_list) {
                if (chlid != null && chlid.equalsIgnoreCase(channelId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Treats start_time and end_time as seconds and compares them, scaled to milliseconds, with
     * the current clock; both ends count as inside.
     */
    public boolean isNowInShowTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24393, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // When both AppUtil.isDebugMode() and RedPacketSp.isDebugMode() are true, the window check
        // is skipped and the entry always counts as showable.
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
            return true;
        }
        // A zero or negative bound, or an empty or reversed window, is rejected before the clock
        // is read.
        if (start_time <= 0 || end_time <= 0 || end_time <= start_time) {
            return false;
        }
        boolean isInTime;
        long now = System.currentTimeMillis();
        // Example: start_time 1000 and end_time 2800 give a window of 1,000,000 to 2,800,000 ms,
        // and a now equal to either bound still counts as in time.
        if (now < start_time * 1000 || now > end_time * 1000) {
            isInTime = false;
        } else {
            isInTime = true;
        }
        return isInTime;
    }
}
