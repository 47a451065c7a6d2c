/*
 * Describes a finance ad placed mid-article and decides whether it may be inserted into a given
 * body text. isAbleToInsertMidInsertFinanceAd first requires five display and id fields. Unless
 * told to skip, it then defers to isValidateLocation, which requires the text just before and just
 * after locationIndex to equal preCheckStr and postCheckStr exactly. Every method first asks
 * PatchRedirectCenter for a redirector under its own short code and, when one is returned, returns
 * that result instead of running its body.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * 财经的广告插入文中
 */
public class NewsDetailMidInsertFinanceAdInfo implements Serializable {

    /**
     * Compared against material_type by isFinanceAd.
     */
    public static final String TYPE_FINANCE = "2";

    /**
     * Possible jump_type values. The insert check only requires jump_type to be non-empty; it does
     * not test for one of these values.
     */
    public static final String JUMP_TYPE_URL = "2";//打开H5
    public static final String JUMP_TYPE_WXMINI = "3";//打开小程序
    public static final String JUMP_TYPE_SCHEME = "4";//打开scheme
    private static final long serialVersionUID = 2673454468024412895L;
    //广告相关的ID
    public String oid;
    // 用于定位插入点，插入点前后的文字都匹配成功则插入
    public String preCheckStr;
    public String postCheckStr;
    /**
     * Character offset into the body text, kept as a string and parsed in isValidateLocation.
     */
    public String locationIndex;
    //物料的类型
    public String material_type;
    //广告标题和图片
    public String title;
    public String cover_pic;
    //文本
    public String jump_text;
    //跳转类型
    public String jump_type;
    //跳转链接
    public String jump_url;
    //小程序id
    public String jump_app_id;
    //小程序路径
    public String jump_app_path;
    //是否有图标
    public String has_icon;
    //标签文本
    public String banner_title;
    // 标签样式
    public String banner_tag;
    //财经特效信息
    public String effect_info;

    /**
     * 构造方法
     */
    public NewsDetailMidInsertFinanceAdInfo(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35749, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, map);
        }
    }

    /**
     * 判断是否可以插入中间，校验正文长度和位置
     */
    public boolean isAbleToInsertMidInsertFinanceAd(String content, boolean bypassLocationCheck) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35749, (short) 2);
        if (redirector != null) {
            // The boolean is boxed so that all three arguments fit in one Object array for the
            // redirector.
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, content, Boolean.valueOf(bypassLocationCheck)});
        }
        //存在为空的情况，那么就直接退出，不给插入
        if (StringUtil.isEmpty(this.title)
                || StringUtil.isEmpty(this.effect_info)
                || StringUtil.isEmpty(this.jump_type)
                || StringUtil.isEmpty(this.jump_text)
                || StringUtil.isEmpty(this.oid)) {
            // cover_pic is not among the required fields, so an ad without a picture can still
            // pass.
            return false;
        }

        // With bypassLocationCheck true, any ad holding the five required fields passes without
        // looking at content, even when content is null.
        if (!bypassLocationCheck) {
            return isValidateLocation(content);
        }
        return true;
    }


    /**
     * 校验插入位置是否与正文匹配
     */
    private boolean isValidateLocation(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35749, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, content);
        }
        // Null is rejected before parsing. The empty string is caught by the combined check below.
        if (locationIndex == null) {
            return false;
        }
        // The bounds below keep both substrings inside content: index must leave room for
        // preCheckStr before it and for postCheckStr from it onward. Because preCheckStr must be
        // non-empty, an index of 0 always fails.
        int index = StringUtil.parseIntOrZero(locationIndex);
        //位置索引 或者 checkStr 为空；或者 位置不对都不能插入
        if (StringUtil.isEmpty(content)
                || StringUtil.isEmpty(locationIndex)
                || StringUtil.isEmpty(preCheckStr)
                || StringUtil.isEmpty(postCheckStr)
                || index < 0
                || index >= content.length()
                || index + postCheckStr.length() > content.length()
                || index - preCheckStr.length() < 0) {
            return false;
        }

        // Example: content "abcdef", locationIndex "3", preCheckStr "bc", postCheckStr "de". 3 - 2
        // = 1 >= 0 and 3 + 2 = 5 <= 6, so the bounds pass. substring(1, 3) is "bc" and
        // substring(3, 5) is "de", so both match and the ad may go at offset 3. The comparison is
        // exact and case-sensitive.
        String contentPreStr = content.substring(index - preCheckStr.length(), index);
        String contentPostStr = content.substring(index, index + postCheckStr.length());

        if (!preCheckStr.equals(contentPreStr)
                || !postCheckStr.equals(contentPostStr)) {
            return false;
        }
        return true;
    }


    /**
     * 是否为财经广告
     */
    public boolean isFinanceAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35749, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // The constant comes first, so a null material_type gives false instead of throwing.
        return TYPE_FINANCE.equals(material_type);
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35749, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Prints only five display fields; ids, anchors and jump targets are left out.
        return "NewsDetailMidInsertFinanceAdInfo{" +
                "title='" + title + '\'' +
                ", cover_pic='" + cover_pic + '\'' +
                ", effect_info='" + effect_info + '\'' +
                ", jump_type='" + jump_type + '\'' +
                ", jump_text='" + jump_text + '\'' +
                '}';
    }
}
