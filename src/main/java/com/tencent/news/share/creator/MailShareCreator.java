/*
 * Builds the mail subject and HTML body for sharing a news item. createMailShareObj takes the Item
 * from ShareData, gets the subject from buildShareTitle and the body from buildMailBody.
 * buildMailBody appends, in order, a bold title, the source and time, a description chosen by
 * article type, the original link with a fixed sender line, and, for type "0", the article intro,
 * text and remarks. The helpers are public static methods that each write into the one
 * StringBuilder passed along. Each method first offers its call to a redirector from
 * PatchRedirectCenter and uses that result when one exists.
 */
package com.tencent.news.share.creator;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.share.content.MailShareObj;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: 邮件分享对象create器
 */
public class MailShareCreator {

    /**
     * 邮件分享内容
     */
    public static MailShareObj createMailShareObj(ShareData shareData, int picIndex) {
        // Returns null when shareData or its newsItem is null; otherwise the subject and body come
        // from the same item. picIndex only matters for article type "1", where it picks the image
        // whose caption goes into the body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28886, (short) 2);
        if (redirector != null) {
            return (MailShareObj) redirector.redirect((short) 2, shareData, picIndex);
        }
        Item item = null;
        if (shareData != null) {
            item = shareData.newsItem;
        }
        if (item == null) {
            return null;
        }
        String title = buildShareTitle(item);
        String newsBody = buildMailBody(shareData, picIndex);

        return new MailShareObj(title, newsBody);
    }

    /**
     * Puts a fixed bracketed label and spaces before the share title. It falls back to the plain
     * title only when the share title is exactly "". item must not be null.
     */
    @NonNull
    public static String buildShareTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28886, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, item);
        }
        // 设置分享标题
        String title;
        if (!"".equals(item.getShareTitle())) {
            title = "【分享腾讯新闻】   " + item.getShareTitle();
        } else {
            title = "【分享腾讯新闻】   " + item.getTitle();
        }
        return title;
    }

    /**
     * Assumes a non-null shareData and newsItem, which createMailShareObj checks before calling.
     * The helpers below run in a fixed order, and that order is the order of the paragraphs in the
     * mail, so reordering the calls reorders the body.
     */
    @SuppressLint("SimpleDateFormat")
    public static String buildMailBody(ShareData shareData, int picIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28886, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, shareData, picIndex);
        }
        Item item = shareData.newsItem;

        // 组建分享内容
        StringBuilder newsBuilder = new StringBuilder("");

        // 设置分享内容
        String newsItemTitle;
        // Uses the same title choice as buildShareTitle, but without the label.
        if (!"".equals(item.getShareTitle())) {
            newsItemTitle = item.getShareTitle();
        } else {
            newsItemTitle = item.getTitle();
        }

        // 拼接分享内容
        newsBuilder.append("<p><b>").append(newsItemTitle).append("</p></b>");

        // 附加来源和时间
        appendSourceAndTime(item, newsBuilder);

        // 附加文章description
        appendArticleDesc(shareData, picIndex, item, newsBuilder);

        // 附加原文链接
        appendOriginalLink(item, newsBuilder);

        // 附加NewsDetail
        appendNewsDetail(shareData, item, newsBuilder);
        return newsBuilder.toString();
    }

    /**
     * Only article types "0", "1" and "4" get a source-and-time paragraph; every other type gets a
     * single line break instead.
     */
    public static void appendSourceAndTime(Item item, StringBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28886, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, item, builder);
            return;
        }
        if ("0".equals(item.getArticletype()) || "1".equals(item.getArticletype()) || "4".equals(item.getArticletype())) {
            if (!(item.getSource() == null)) {
                String source = item.getSource();
                String time = "";
                // Both the source and the time must be non-empty. If either is missing, nothing at
                // all is written for these types, not even the break.
                if (!"".equals(source) && item.getTime() != null && !"".equals(item.getTime())) {
                    builder.append("<p>").append(item.getSource()).append(": ");
                    // A new SimpleDateFormat is made on each call, so this static helper never
                    // shares one formatter across threads.
                    try {
                        // 获取时间（item.time格式yyyy-MM-dd HH:mm:ss）
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // On ParseException the time stays "", so the paragraph still ends with
                        // the source, a colon and no time. The same formatter is then reused with
                        // a new pattern for output.
                        Date timeData = format.parse(item.getTime());
                        // 转换时间（最终格式MM-dd HH:mm）
                        format.applyPattern("MM-dd HH:mm");
                        time = format.format(timeData);
                    } catch (ParseException e) {
                        /// ignore
                    }

                    builder.append(time).append("</p><br>");
                }
            }
        } else {
            builder.append("<br>");
        }
    }

    /**
     * Picks one description per item. The rich-article check runs first, so a video-special item
     * of type "1" or "4" gets its share text rather than the image or video caption. Types not
     * matched by any branch add nothing.
     */
    public static void appendArticleDesc(ShareData shareData, int picIndex, Item item, StringBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28886, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{shareData, Integer.valueOf(picIndex), item, builder});
            return;
        }
        if (isRichArticle(item)) {
            // 自定义分享文字 shareContent
            String shareContent;
            // Only an exactly empty shareContent falls back to the abstract. The chosen text is
            // written only when it is non-null and non-empty.
            if ("".equals(item.getShareContent())) {
                shareContent = item.getAbstract();
            } else {
                shareContent = item.getShareContent();
            }
            if (shareContent != null && !"".equals(shareContent)) {
                builder.append("<p>").append(shareContent).append("</p>");
            }
        } else if ("1".equals(item.getArticletype())) {
            // A missing or empty attribute map returns from this helper only; buildMailBody still
            // goes on to append the link and the detail.
            if (shareData.newsDetail == null || shareData.newsDetail.getAttr() == null || shareData.newsDetail.getAttr().size() <= 0) {
                return;
            }
            // The caption comes from the attribute keyed "IMG_" plus picIndex, so picIndex 2 reads
            // "IMG_2". A missing entry or an empty caption writes nothing, and the cast assumes
            // that entry is an Image.
            Image image = (Image) shareData.newsDetail.getAttr().get("IMG_" + picIndex);
            String desc = image == null ? null : image.getDesc();
            if (desc != null && !"".equals(desc)) {
                builder.append("<p>").append(desc).append("</p>");
            }
        } else if ("4".equals(item.getArticletype())) {
            String desc;
            if (shareData.newsDetail != null && shareData.newsDetail.getAttr() != null) {
                // For type 4 the description comes from the VIDEO_0 entry; if the attribute map
                // or that entry is missing, nothing is appended.
                VideoValue value = (VideoValue) shareData.newsDetail.getAttr().get("VIDEO_0");
                desc = value == null ? null : value.getDesc();
                if (desc != null && !"".equals(desc)) {
                    builder.append("<p>").append(desc).append("</p>");
                }
            }
        } else if ("100".equals(item.getArticletype())) {
            // Type "100" takes its text from ShareUtil.getShareContent with -1 and wraps it in a
            // paragraph with no empty check.
            builder.append("<p>").append(ShareUtil.getShareContent(shareData, -1)).append("</p>");
        }
    }

    /**
     * shareUrl wins over url, and each is used only when it is non-null and non-empty. With
     * neither, no link paragraph is written, but the sender paragraph after it is appended in
     * every case.
     */
    public static void appendOriginalLink(Item item, StringBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28886, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, item, builder);
            return;
        }
        // 附带原文地址
        if (item.getShareUrl() != null && !item.getShareUrl().equals("")) {
            builder.append("<p><br><b>点击阅读原文: </b><a>")
                    .append(item.getShareUrl()).append("</a></p>");
        } else if (item.getUrl() != null && !item.getUrl().equals("")) {
            builder.append("<p><br><b>点击阅读原文: </b><a>")
                    .append(item.getUrl()).append("</a></p>");
        }

        // 增加分享来源
        builder.append("<p><b>新闻发自: </b>")
                .append("<a href=\"").append("https://inews.qq.com/m")
                .append("\">腾讯新闻客户端</a></p>");
    }

    /**
     * Only type "0" with a loaded newsDetail gets the separator and the article text. Intro, text
     * and remarks each add a paragraph, in that order, only when they are non-null and non-empty.
     */
    public static void appendNewsDetail(ShareData shareData, Item item, StringBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28886, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, shareData, item, builder);
            return;
        }
        // 附带正文
        if ("0".equals(item.getArticletype()) && shareData.newsDetail != null) {
            String intro, text, remarks;
            builder.append("<br><br>").append("---------------------------").append("<br>");

            intro = shareData.newsDetail.getIntro();
            if (intro != null && !"".equals(intro)) {
                builder.append("<p>").append(intro).append("</p>");
            }

            text = shareData.newsDetail.getText();
            if (text != null && !"".equals(text)) {
                builder.append("<p>").append(shareData.newsDetail.getText()).append("</p>");
            }

            remarks = shareData.newsDetail.getRemarks();
            if (remarks != null && !remarks.equals("")) {
                builder.append("<p>").append(remarks).append("</p>");
            }
        }
    }

    /**
     * Returns true for article types 0, 5, 6, 7, 9, 10 and 17, or for any item whose
     * isVideoSpecial is true whatever its type. A null type gives false unless the item is video
     * special.
     */
    public static boolean isRichArticle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28886, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, item);
        }
        return ("0".equals(item.getArticletype()) || "5".equals(item.getArticletype())
                || "6".equals(item.getArticletype()) || "7".equals(item.getArticletype())
                || "9".equals(item.getArticletype()) || "10".equals(item.getArticletype())
                || "17".equals(item.getArticletype())) || item.isVideoSpecial();
    }
}
