/*
 * Describes a game or CMS-SDK ad placed mid-article, with one readiness check per ad kind and a
 * check for jumping to a cloud game. isAbleToInsertMidInsertGameAd and
 * isAbleToInsertMidInsertCmsAd each apply their own required-field rule. Unless told to skip, both
 * then use the shared isValidateLocation, which matches preCheckStr and postCheckStr against the
 * body text around locationIndex. material_type picks the kind through isGame and isCmsAd. Every
 * method first asks PatchRedirectCenter for a redirector under its own short code and returns that
 * result when one exists.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * 插入到文中的游戏广告对象
 */
public class NewsDetailMidInsertGameAdInfo implements Serializable {

    //普通游戏类型
    public static final String TYPE_GAME = "game";

    /**
     * cms sdk广告类型
     */
    public static final String TYPE_CMS_AD = "cms_ad";

    private static final long serialVersionUID = 2673454468024412894L;
    //用于定位插入点，插入点前后的文字都匹配成功则插入
    public String preCheckStr;
    public String postCheckStr;

    //游戏的广告类型
    public String material_type;
    //游戏的强插内容
    public String game_name;
    public String game_desc;
    //游戏icon
    public String game_icon;
    //游戏得分
    public String game_score;
    //下载链接
    public String android_url;
    //游戏文内插入类型
    public String game_insert_type;
    /**
     * Required by isAbleToInsertMidInsertGameAd, together with the name, description and icon.
     */
    public String gameId;
    //插入位置
    public String locationIndex;


    //云游戏字段
    public String sdk_cloud_game_id;
    /**
     * Not checked by isValidGoYunGame. That check requires the cloud game id, both app ids, the
     * permission url, the name and the icon.
     */
    public String cloud_play_url;
    /**
     * Besides a cms_ad material_type, the only field that isAbleToInsertMidInsertCmsAd requires.
     */
    public String ad_h5_url;
    public String qq_app_id;
    public String wx_app_id;
    public String permission_url;

    public NewsDetailMidInsertGameAdInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35750, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 判断是否可以插入中间，校验正文长度和位置
     */
    public boolean isAbleToInsertMidInsertGameAd(String content, boolean bypassLocationCheck) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35750, (short) 3);
        if (redirector != null) {
            // The boolean is boxed so that all three arguments fit in one Object array for the
            // redirector.
            return (Boolean) redirector.redirect((short) 3, new Object[]{this, content, Boolean.valueOf(bypassLocationCheck)});
        }
        //存在为空的情况，那么就直接退出，不给插入
        if (StringUtil.isEmpty(this.game_name)
                || StringUtil.isEmpty(this.game_desc)
                || StringUtil.isEmpty(this.game_icon)
                || (StringUtil.isEmpty(this.android_url) && !TextUtils.equals(game_insert_type, "2"))
                || StringUtil.isEmpty(this.gameId)
        ) {
            // android_url may be empty only when game_insert_type is exactly "2". TextUtils.equals
            // returns false for a null type against "2", so a null insert type still needs a
            // download url.
            return false;
        }

        // With bypassLocationCheck true, content is not examined at all.
        if (!bypassLocationCheck) {
            return isValidateLocation(content);
        }
        return true;
    }

    /**
     * 判断是否可以插入中间，校验正文长度和位置
     */
    public boolean isAbleToInsertMidInsertCmsAd(String content, boolean bypassLocationCheck) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35750, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{this, content, Boolean.valueOf(bypassLocationCheck)});
        }
        //存在为空的情况，那么就直接退出，不给插入
        if (StringUtil.isEmpty(this.ad_h5_url)
                || !isCmsAd()
        ) {
            // A material type other than cms_ad fails even when a landing url is present, so an
            // item typed as a game never passes this check.
            return false;
        }

        if (!bypassLocationCheck) {
            return isValidateLocation(content);
        }
        return true;
    }


    /**
     * 是否有效跳转云游戏
     */
    public boolean isValidGoYunGame() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35750, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // Fails if any of these six fields is null or "". cloud_play_url and ad_h5_url are not
        // part of the check.
        return !TextUtils.isEmpty(sdk_cloud_game_id)
                && !TextUtils.isEmpty(qq_app_id)
                && !TextUtils.isEmpty(wx_app_id)
                && !TextUtils.isEmpty(permission_url)
                && !TextUtils.isEmpty(game_name)
                && !TextUtils.isEmpty(game_icon);
    }


    /**
     * 是否为cms广告
     */
    public boolean isCmsAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35750, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // The constant comes first, so a null material_type gives false. Since material_type can
        // equal at most one constant, isCmsAd and isGame are never both true.
        return TYPE_CMS_AD.equals(material_type);
    }


    /**
     * 是否为游戏
     */
    public boolean isGame() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35750, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return TYPE_GAME.equals(material_type);
    }


    /**
     * 校验插入位置是否与正文匹配
     */
    private boolean isValidateLocation(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35750, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, content);
        }
        // Null is rejected before parsing. The empty string is caught by the combined check below.
        if (locationIndex == null) {
            return false;
        }
        // Unlike the finance version, the check below also requires both anchors to occur
        // somewhere in content before the exact position test runs. An index of 0 always fails,
        // because preCheckStr must be non-empty.
        int index = StringUtil.parseIntOrZero(locationIndex);
        //位置索引 或者 checkStr 为空；或者 位置不对都不能插入
        if (StringUtil.isEmpty(content)
                || StringUtil.isEmpty(locationIndex)
                || StringUtil.isEmpty(preCheckStr)
                || StringUtil.isEmpty(postCheckStr)
                || !StringUtil.contains(content, preCheckStr)
                || !StringUtil.contains(content, postCheckStr)
                || index < 0
                || index >= content.length()
                || index + postCheckStr.length() > content.length()
                || index - preCheckStr.length() < 0) {
            return false;
        }

        // Example: content "xyGAMEzw", locationIndex "2", preCheckStr "xy", postCheckStr "GA". 2 -
        // 2 = 0 and 2 + 2 = 4 <= 8, so the bounds pass, and substring(0, 2) "xy" and substring(2,
        // 4) "GA" both match. With locationIndex "3", the preceding text is "yG" and the check
        // fails.
        String contentPreStr = content.substring(index - preCheckStr.length(), index);
        String contentPostStr = content.substring(index, index + postCheckStr.length());

        if (!preCheckStr.equals(contentPreStr)
                || !postCheckStr.equals(contentPostStr)) {
            return false;
        }
        return true;
    }


    /**
     * 构造方法
     */
    public NewsDetailMidInsertGameAdInfo(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35750, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, map);
        }
    }
}
