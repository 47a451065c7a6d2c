/*
 * Static helpers for the comment list. They classify rows, held as Comment arrays or
 * CommentGroups, into view-type numbers by marker ids and uins. They also link replies to the
 * comments they answer through parent and wrapper references, build share URLs and share Items
 * from a comment, and format durations. Every public method except getComment and shouldHideExtra
 * first asks PatchRedirectCenter for a redirector under its own id; when one is returned, the call
 * and its result go to it and the body is skipped. formatDuration keeps its Formatter and
 * StringBuilder in static fields that are shared across calls and created on first use.
 */
package com.tencent.news.module.comment.utils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.config.AppConstants;
import com.tencent.news.config.api.ShareConfig2;
import com.tencent.news.model.pojo.CommentSectionTitleItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.view.ReplyCommentItemView;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import rx.functions.Func1;

/**
 * 回复辅助类
 */
public class CommentHelper {
    /**
     * Output buffer behind sharedFormatter; formatDuration empties and reuses it on every call,
     * and it stays null until that method first runs.
     */
    public static StringBuilder sharedBuilder;
    /**
     * Writes into sharedBuilder; formatDuration treats a null value here as the signal to create
     * both shared fields.
     */
    public static Formatter sharedFormatter;

    static {
        // Static initialisation also goes through the patch redirector; otherwise both shared
        // formatting fields start as null and are created lazily.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34);
        } else {
            sharedBuilder = null;
            sharedFormatter = null;
        }
    }

    /**
     * 格式化时长，如 1:02:03"、02:03"、03"
     */
    public static String formatDuration(int seconds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, new Object[]{Integer.valueOf(seconds)});
        }
        // Splits the value into hours, minutes and seconds; e.g. 3723 gives h=1, m=2, s=3 and
        // prints as 1:02:03".
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = seconds / 3600;
        // Exactly one minute is shown in seconds: 60 becomes m=0, s=60 and prints as 60" instead
        // of 01:00". Other whole minutes such as 120 still print as 02:00".
        if (h == 0 && m == 1 && s == 0) {
            m = 0;
            s = 60;
        }

        // The builder and formatter are created together, so the formatter writes into the builder
        // assigned here.
        if (sharedFormatter == null) {
            sharedBuilder = new StringBuilder();
            sharedFormatter = new Formatter(sharedBuilder, Locale.getDefault());
        }
        // Formatter appends to its builder, so the builder is emptied first; without this, each
        // result would carry the text of earlier calls.
        sharedBuilder.setLength(0);

        String result;
        // The pattern follows the largest non-zero unit: 125 gives 02:05" and 7 gives 07". Minutes
        // and seconds are padded to two digits; hours are not.
        if (h > 0) {
            result = sharedFormatter.format("%d:%02d:%02d\"", h, m, s).toString();
        } else if (m > 0) {
            result = sharedFormatter.format("%02d:%02d\"", m, s).toString();
        } else {
            result = sharedFormatter.format("%02d\"", s).toString();
        }

        return result;
    }

    /**
     * 获取来自于View关联的评论
     */
    public static Comment getCommentFromView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 25);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 25, view);
        }
        // Only ReplyCommentItemView rows carry a comment, read from the click data of their inner
        // reply view. Any exception there, such as a null inner view or click data that is not a
        // Comment, yields null, as other views do.
        if (view instanceof ReplyCommentItemView) {
            try {
                return (Comment) ((ReplyCommentItemView) view).getReplycommentView()
                        .getForOnClickData();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 为回复评论关联被回复的评论
     */
    public static void linkParentComment(Comment replyComment, Comment refComment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, replyComment, refComment);
            return;
        }
        // 原评论不能为自己，也不能为null
        if ((replyComment != null) && (refComment != null) && !(replyComment.equals(refComment))) {
            // With parent user info present, the parent link is set only when that info's coral
            // uid is empty or matches the referenced comment's coral uid; without that info the
            // link is always set.
            if (replyComment.getParentUserinfo() != null) {
                // 回复的对象为自己则：相关回复的作者（coral_uid）=原评论的作者（coral_uid）
                // 回复的对象不为自己则：相关回复的作者（coral_uid）！=原评论的作者（coral_uid）
                if ((TextUtils.isEmpty(replyComment.getParentUserinfo().getCoral_uid())) ||
                        (replyComment.getParentUserinfo().getCoral_uid().equals(refComment
                                .getCoral_uid()))) {
                    replyComment.setParentComment(refComment);
                }
            } else {
                replyComment.setParentComment(refComment);
            }

            /**保存被回复的评论引用**/
            replyComment.setWrapperComment(refComment);
        }
    }

    /**
     * 将评论自身设为其每组回复列表中最后一条回复的包装评论
     */
    public static void linkReplyWrappers(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, comment);
            return;
        }
        // A null comment, or one without reply groups, leaves everything unchanged.
        if (comment == null || CollectionUtils.isEmpty(comment.getReplyList())) {
            return;
        }

        // Each reply group is handled on its own: only its last reply points back to the comment,
        // and empty groups are skipped.
        for (ArrayList<Comment> replies : comment.getReplyList()) {
            if (CollectionUtils.isEmpty(replies)) {
                continue;
            }

            replies.get(replies.size() - 1).setWrapperComment(comment);
        }
    }

    /**
     * @return 0代表普通的评论
     * 2代表分区标题
     * 4代表跳转活动回复页
     * 5代表收起评论
     * 6代表问答入口
     * 7代表精选和最新的分隔线
     * 9代表空白占位
     * 24~27代表广告
     * 113代表加载更多
     * 116代表提示
     */
    public static int getSpecialCommentType(Comment[] comments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, comments);
        }
        // Only rows whose first comment carries the "cantbeup" reply id are special. Anything
        // else, including a null or empty array, counts as a normal comment (0).
        if (comments == null || comments.length <= 0 || comments[0] == null
                || !"cantbeup".equals(comments[0].getReplyId())) {
            return 0;
        }

        // Checks run in order and the first match wins, with comment-id and uin markers mixed. For
        // example, a marked row with comment id "tips" returns 116, but if it also has uin
        // "advert_image" it returns 26, because the uin checks come first.
        if ("comment_state_placeholder".equals(comments[0].getCommentID())) {
            return 9;
        } else if ("_section_title".equals(comments[0].getCommentID())) {
            return 2;
        } else if ("advert_video".equals(comments[0].getUin())) {
            return 25;
        } else if ("advert_vertical_video".equals(comments[0].getUin())) {
            return 27;
        } else if ("advert_image".equals(comments[0].getUin())) {
            return 26;
        } else if ("advert_large".equals(comments[0].getUin())) {
            return 24;
        } else if ("_goto_rank_activity".equals(comments[0].getCommentID())) {
            return 4;
        } else if ("_collapse_comments".equals(comments[0].getCommentID())) {
            return 5;
        } else if ("_qa_entry_comment".equals(comments[0].getCommentID())) {
            return 6;
        } else if ("_hot_divider".equals(comments[0].getCommentID())) {
            return 7;
        } else if ("load_more_bar".equals(comments[0].getCommentID())) {
            return 113;
        } else if ("tips".equals(comments[0].getCommentID())) {
            return 116;
        } else {
            return 0;
        }
    }

    /** The first comment of {@code commentGroup}, or null when it holds none. */
    public static Comment getComment(CommentGroup commentGroup) {
        if (commentGroup == null || commentGroup.getComments() == null || commentGroup.getComments().length < 1) {
            return null;
        }
        return commentGroup.getComments()[0];
    }

    /** 获得{@code commentGroup}中的最后一个评论 */
    public static Comment getLastComment(CommentGroup commentGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 3);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 3, commentGroup);
        }
        // A null group, a null array and an empty array each give null; a one-element array
        // returns that element.
        if (commentGroup == null) {
            return null;
        }
        Comment[] comments = commentGroup.getComments();
        if (comments == null) {
            return null;
        }
        int length = comments.length;
        if (length < 1) {
            return null;
        }
        return comments[length - 1];
    }

    /** 获得{@code commentGroup}中的倒数第二个评论 */
    public static Comment getSecondLastComment(CommentGroup commentGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 4);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 4, commentGroup);
        }
        // Needs at least two comments; e.g. a three-element array returns index 1.
        if (commentGroup == null) {
            return null;
        }
        Comment[] comments = commentGroup.getComments();
        if (comments == null) {
            return null;
        }
        int length = comments.length;
        if (length < 2) {
            return null;
        }
        return comments[(length - 2)];
    }

    /**
     * Makes a row view wrap its content in height and fill its parent in width by changing its
     * current LayoutParams object in place. A null view, or a view without LayoutParams, is left
     * alone.
     */
    public static void resetLayoutParams(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, view);
            return;
        }
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() != null) {
            view.getLayoutParams();
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * 获得{@code d3m}中最后一个评论的ReplyId
     */
    public static String getLastReplyId(List<Comment[]> d3m) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, d3m);
        }
        // Only the last group is looked at: if it is null, empty or ends with null, the result is
        // the empty string even when earlier groups hold comments.
        if ((d3m != null) && (!CollectionUtils.isEmpty(d3m))) {
            Comment[] allData = d3m.get(d3m.size() - 1);
            if ((allData != null) && (allData.length > 0)) {
                Comment item = allData[allData.length - 1];
                if (item != null) {
                    return item.getReplyId();
                }
            }
        }
        return "";
    }

    /**
     * 查找刷新组件，这里的刷新组件包括PullRefreshListView和PullRefreshRecyclerView
     */
    public static View findRefreshParent(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 26);
        if (redirector != null) {
            return (View) redirector.redirect((short) 26, view);
        }
        if (null == view) {
            return null;
        }

        // Climbs the parent chain until the current view's direct parent is one of the two refresh
        // lists, and returns that child, the top-level row holding the original view. If a view
        // with a null parent is reached, the loop ends and null is returned.
        while (view != null) {
            if (view.getParent() instanceof PullRefreshRecyclerView || view.getParent() instanceof PullRefreshListView) {
                break;
            } else {
                view = (View) view.getParent();
            }
        }

        return view;
    }

    /**
     * Sharing needs a non-null comment and a visible share config. The comment's own flag blocks
     * sharing only when it is exactly "0"; null or any other value allows it.
     */
    public static boolean canShareComment(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, comment);
        }
        return comment != null && Services.call(ShareConfig2.class).isVisible() && !"0".equals(comment.getCommentShareEnable());
    }

    /**
     * Checks only the last comment of the array; a null or empty array gives false.
     */
    public static boolean hasPicInLast(Comment[] comments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, comments);
        }
        if (comments != null && comments.length > 0) {
            return comments[comments.length - 1].isHasPic();
        } else {
            return false;
        }
    }

    /**
     * 评论是否有回复
     */
    public static boolean hasReplies(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, comment);
        }
        // True when the comment's reported reply count is positive or its reply list already holds
        // entries; either source alone is enough.
        return comment != null && (comment.showreplyNum() > 0 || comment.getReplyList().size() > 0);
    }

    /**
     * 是否为加载更多条
     */
    public static boolean isLoadMoreBar(Comment[] comments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, comments);
        }
        // Unlike getSpecialCommentType, this test does not require the "cantbeup" reply id; the
        // first comment's id alone decides.
        return !CollectionUtils.isEmptyArray(comments) && comments[0] != null
                && StringUtil.isEqual("load_more_bar", comments[0].getCommentID());
    }

    public static String buildShareUrl(Item item, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, item, comment);
        }
        // Stays the empty string when item or comment is null.
        String temp = "";
        if (item != null && comment != null) {
            // The base URL falls back from the item's share URL to its URL, then to the comment's
            // URL.
            String url = item.getShareUrl();
            if (TextUtils.isEmpty(url)) {
                url = item.getUrl();
            }
            if (TextUtils.isEmpty(url)) {
                url = comment.getUrl();
            }
            // The comment id and reply id are added as query parameters, starting with "&" when
            // the URL already has a "?" and with "?" otherwise. E.g. base page?a=1, comment id C
            // and reply id R give page?a=1&comment_id=C&orig_id=R.
            if (url.contains("?")) {
                url += "&comment_id=" + comment.getCommentID();
                url += "&orig_id=" + comment.getReplyId();
            } else {
                url += "?comment_id=" + comment.getCommentID();
                url += "&orig_id=" + comment.getReplyId();
            }
            temp = url;
        }
        return temp;
    }

    /**
     * 根据评论的类型和广告标识得到展示类型，不匹配时返回{@code defaultType}
     */
    public static int getCommentViewType(int defaultType, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, new Object[]{Integer.valueOf(defaultType), comment});
        }
        // Checks run in order and the first hit wins: the reply-type page flag beats the comment
        // type, and comment types 12, 14 and 13 beat the advert uins. A null comment or no hit
        // returns defaultType unchanged.
        if (comment != null) {
            if (comment.isShowReplyTypeCommentPage()) {
                defaultType = 109;
            } else if (12 == comment.getCommentType()) {
                defaultType = 110;
            } else if (14 == comment.getCommentType()) {
                defaultType = 108;
            } else if (13 == comment.getCommentType()) {
                defaultType = 111;
            } else if ("advert_large".equals(comment.getUin())) {
                defaultType = 24;
            } else if ("advert_image".equals(comment.getUin())) {
                defaultType = 26;
            } else if ("advert_video".equals(comment.getUin())) {
                defaultType = 25;
            } else if ("advert_vertical_video".equals(comment.getUin())) {
                defaultType = 27;
            }
        }
        return defaultType;
    }

    /**
     * 根据一组评论中的第一条得到展示类型
     */
    public static int getGroupViewType(int defaultType, Comment[] comments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, new Object[]{Integer.valueOf(defaultType), comments});
        }
        // Only the first comment decides; a null or empty array keeps defaultType.
        return comments != null && comments.length > 0 ? getCommentViewType(defaultType, comments[0]) : defaultType;
    }

    /**
     * Builds a new Item for sharing a comment. With a null comment it returns an empty Item;
     * otherwise it copies the article's share fields when item is non-null, then fills title,
     * text, URL and ids from the comment.
     */
    public static Item buildShareItem(Item item, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 15);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 15, item, comment);
        }
        Item shareItem = new Item();
        Resources res = AppUtil.getGlobalApplication().getResources();
        if (comment != null) {
            if (item != null) {
                shareItem.setId(item.getId());
                shareItem.setUrl(item.getUrl());
                shareItem.setShareUrl(item.getShareUrl());
                shareItem.setShareContent(item.getShareContent());
                shareItem.setShareMyShowTitle(item.getShareMyShowTitle());
                shareItem.setShareQzoneShowTitle(item.getShareQzoneShowTitle());
                shareItem.setGiftShowShareUrl(item.getGiftShowShareUrl());
                shareItem.setLongTitle(item.getLongTitle());
                shareItem.setMatchTitleAfterBreak(item.getMatchTitleAfterBreak());
                shareItem.setThumbnails(item.getThumbnails());
                shareItem.setThumbnails_qqnews(item.getThumbnails_qqnews());
                shareItem.setChlid(item.getChlid());
                shareItem.setChannel(item.getChannel());
                shareItem.setCommentid(item.getCommentid());
            }
            // Title and share title both come from one fixed string resource, not from the
            // article.
            shareItem.setShareTitle(res.getString(CommentListResIds.comment_list_string_11));
            shareItem.setTitle(res.getString(CommentListResIds.comment_list_string_11));

            StringBuilder contents = new StringBuilder();
            // The reply count and agree count are each added with their label only when non-zero;
            // an agree count that does not parse as an int becomes 0.
            int reply = comment.showreplyNum();
            int agree = StringUtil.parseIntOrDefault(comment.getAgreeCount(), 0);
            String c = comment.getReplyContent();
            if (reply != 0) {
                contents.append(StringUtil.formatInt(reply) + res.getString(CommentListResIds.comment_list_string_30));
            }
            if (agree != 0) {
                contents.append(StringUtil.formatInt(agree) + res.getString(CommentListResIds.comment_list_string_06));
            }
            // The reply text is prefixed with "||" only when a count precedes it. E.g. 3 replies,
            // 0 agrees and text T give the formatted 3 and its label, then ||T.
            if (!TextUtils.isEmpty(c)) {
                if (contents.length() == 0) {
                    contents.append(c);
                } else {
                    contents.append("||" + c);
                }
            }
            String text = contents.toString();
            if (!TextUtils.isEmpty(text)) {
                // 超出字数上限时截断
                if (text.length() > AppConstants.maxCount) {
                    text = text.substring(0, AppConstants.maxCount);
                }
            }
            shareItem.setAbstract(text);
            shareItem.setShareContent(text);
            shareItem.setShareImg(GuestConstants.guestUrl);
            // buildShareUrl sees the share URL and URL copied from item above, so the link is
            // based on the article's link and uses the comment's URL only when both are empty. The
            // result then replaces both fields.
            String url = CommentHelper.buildShareUrl(shareItem, comment);
            shareItem.setShareUrl(url);
            shareItem.setUrl(url);
            // Overwrites the id and comment id copied from item with the comment's article id and
            // comment id.
            shareItem.setId(comment.getArticleID());
            shareItem.setCommentid(comment.getCommentID());
        }
        return shareItem;
    }

    /**
     * The extra area under a comment row holds its report entry, so it is hidden where the
     * comment cannot be reported: one's own comment or a "w_tx" one (CommentActionHelper.canReport).
     */
    public static boolean shouldHideExtra(Comment comment) {
        return CommentViewHelper.isOwnComment(comment, UserInfoManager.getUserInfo()) || "w_tx".equals(comment.getCattr());
    }

    /**
     * 检测评论是否还有未显示的回复。
     * reply_next为"1"时返回true，为"0"时返回false，否则比较回复数与已加载的回复条数。
     *
     * @param comment 要检查的评论对象
     * @return true:要检查的评论回复列表没有显示完，false：已显示完。
     */
    public static boolean hasMoreReplies(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 32);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 32, comment);
        }
        if (comment == null) {
            return false;
        }
        // Starts by comparing the reported reply count with the loaded replies (e.g. 5 reported
        // and 3 loaded gives true); a reply_next of "0" or "1" then overrides that result.
        boolean ret = comment.showreplyNum() > comment.getReplyList().size();
        String replyNext = comment.getReplyNext();
        if ("0".equals(replyNext)) {
            ret = false;
        }
        if ("1".equals(replyNext)) {
            ret = true;
        }
        return ret;
    }

    /**
     * 判断评论列表流中是否有相关新闻这个section。
     */
    public static boolean hasRelateNewsSection(List<Comment[]> comments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, comments);
        }
        if (CollectionUtils.isEmpty(comments)) {
            return false;
        }
        // Each group is judged by its first comment; null or empty groups are skipped, and the
        // first group whose first comment has uin "relate_news" ends the scan.
        for (Comment[] comment : comments) {
            if (CollectionUtils.isEmptyArray(comment)) {
                continue;
            }
            if (comment[0] != null) {
                if ("relate_news".equals(comment[0].uin)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a new section title named "relate_news", the same string that hasRelateNewsSection
     * and hasRelateNewsSectionInGroup compare against a comment's uin.
     */
    public static CommentSectionTitleItem createRelateNewsSectionTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 27);
        if (redirector != null) {
            return (CommentSectionTitleItem) redirector.redirect((short) 27);
        }
        CommentSectionTitleItem commentSectionTitleItem = new CommentSectionTitleItem();
        commentSectionTitleItem.setName("relate_news");
        return commentSectionTitleItem;
    }

    /**
     * 判断这组评论是否为相关新闻section
     */
    public static boolean hasRelateNewsSectionInGroup(CommentGroup commentGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, commentGroup);
        }
        // Same test as hasRelateNewsSection, applied to a single group's first comment.
        return (commentGroup != null)
                && !CollectionUtils.isEmptyArray(commentGroup.getComments())
                && (commentGroup.getComments()[0] != null)
                && ("relate_news".equals(commentGroup.getComments()[0].uin));
    }

    /**
     * 两者都不为空时，将comment设为appendComment的包装评论
     */
    public static void setWrapperComment2(Comment appendComment, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, appendComment, comment);
            return;
        }
        if (null != comment && null != appendComment) {
            appendComment.setWrapperComment(comment);
        }
    }

    /**
     * 优先返回item的文章id，为空时返回comment的文章id
     */
    public static String getArticleIdOrDefault(Item item, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, item, comment);
        }
        // With a null item or an empty item id, the comment's article id is used. If comment is
        // null as well, the item's own value, or the empty string for a null item, is returned.
        String articleId = item != null ? item.getId() : "";
        return TextUtils.isEmpty(articleId) && comment != null ? comment.getArticleID() : articleId;
    }

    /**
     * 优先返回item的评论id，为空时返回comment的评论id
     */
    public static String getCommentIdOrDefault(Item item, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, item, comment);
        }
        // Same fallback as getArticleIdOrDefault, applied to the comment id.
        String commentId = item != null ? item.getCommentid() : "";
        return TextUtils.isEmpty(commentId) && comment != null ? comment.getCommentID() : commentId;
    }

    /**
     * Returns the index of the first non-null element for which fun returns true, or -1 for an
     * empty list or no match. Null elements are never passed to fun.
     */
    public static <T> int indexOfMatch(List<T> objects, Func1<T, Boolean> fun) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18618, (short) 33);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 33, objects, fun);
        }
        if (CollectionUtils.isEmpty(objects)) {
            return -1;
        }
        for (int i = 0; i < objects.size(); i++) {
            T object = objects.get(i);
            if (object != null && fun.call(object)) {
                return i;
            }
        }
        return -1;
    }
}
