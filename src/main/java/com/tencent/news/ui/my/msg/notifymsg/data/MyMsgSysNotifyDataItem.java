/*
 * A system notification item built on Comment that adds fields for schema-type notifications and a
 * titleFrom code. The two title getters use these to choose which text field backs the title and
 * the article line. Both pass the chosen text through StringUtil.stripHtmlTags and then
 * StringUtil.fromHtmlToText before returning it.
 */
package com.tencent.news.ui.my.msg.notifymsg.data;

import android.text.TextUtils;

import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.utils.text.StringUtil;

public class MyMsgSysNotifyDataItem extends Comment {
    /**
     * SCHEMA-系统通知的跳转url对应的数据类型
     */
    public static final String BUSS_TYPE_SCHEMA = "schema";
    private static final long serialVersionUID = 2808646753231827168L;
    // 系统消息的标题来自何处
    private static final String TITLE_FROM_REPLYCONTENT = "0";
    private static final String TITLE_FROM_PROVINCECITY = "1";
    private static final String TITLE_FROM_SYSINFO = "2";
    /**
     * 系统通知的跳转 url
     */
    public String schema_url;
    /**
     * schema 类型通知的标题
     */
    public String sys_title;
    /**
     * schema 类型通知的图片
     */
    public String sys_image_url;
    public String sys_image_url_night;//通知消息夜间模式的图片
    /**
     * schema 类型通知的文案
     */
    public String sys_content;
    public String tipstype;
    /**
     * busstype=schema：自定义系统通知界面
     */
    public String busstype;
    /**
     * 标题的来源
     */
    public String titleFrom;
    /**
     * 系统消息的消息类别
     */
    public String sys_message_type;
    /**
     * Marked transient, so serialization skips it and it reads back as false.
     */
    public transient boolean unread = false;

    public String getFirstPicUrl() {
        CommentPicInfo firstPicInfo = getFirstPicInfo();
        // Returns "" when there is no first picture or its URL is empty.
        return (firstPicInfo == null || firstPicInfo.getUrl().length() < 1) ? "" : firstPicInfo.getUrl();
    }

    public String getSchemaImage() {
        return sys_image_url;
    }


    /**
     * 文章标题
     */
    public String getSysArticleTitle() {
        String sysArticleTitle;
        // busstype "schema" wins over titleFrom; for example, busstype "schema" with titleFrom "1"
        // still yields sys_content.
        if (BUSS_TYPE_SCHEMA.equals(busstype)) {
            sysArticleTitle = sys_content;
        } else if (TITLE_FROM_REPLYCONTENT.equals(titleFrom) || TextUtils.isEmpty(titleFrom)) {
            sysArticleTitle = article_title;
        } else {
            // Any titleFrom other than "0" or empty, including "1" and "2", takes reply_content
            // here.
            sysArticleTitle = reply_content;
        }
        return StringUtil.fromHtmlToText(StringUtil.stripHtmlTags(sysArticleTitle));
    }

    public String getSysNotifyTitle() {
        // The reply_content default also covers titleFrom codes outside "0" to "2", such as "3".
        String sysTitle = reply_content;
        if (BUSS_TYPE_SCHEMA.equals(busstype)) {
            sysTitle = sys_title;
        } else if (TITLE_FROM_REPLYCONTENT.equals(titleFrom) || TextUtils.isEmpty(titleFrom)) {// '0' 表示从 replyContent 取值
            sysTitle = reply_content;
        } else if (TITLE_FROM_PROVINCECITY.equals(titleFrom)) {// '1' 表示从省市信息去取值
            sysTitle = getProvinceCity();
        } else if (TITLE_FROM_SYSINFO.equals(titleFrom)) {// '2' 表示从服务端下发的sysInfo.content去取值
            // A null sysInfo or an empty content gives an empty title rather than null.
            sysTitle = sysInfo != null && !TextUtils.isEmpty(sysInfo.content) ? sysInfo.content : "";
        }
        return StringUtil.fromHtmlToText(StringUtil.stripHtmlTags(sysTitle));
    }
}
