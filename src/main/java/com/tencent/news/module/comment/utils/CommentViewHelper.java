/*
 * Static helpers that turn comment data into view state and run the side jobs of the comment UI:
 * list conversion, drafts, ownership and login checks, media durations and gallery routing.
 * bindCommentViews runs a fixed sequence: local-news badge, location text, time or send status,
 * the support-text clear, and finally the time-row visibility. That last step must come after the
 * others because it reads the text they have just written. The draft methods share one key scheme
 * in the "sp_draft" store: type 1 keys by id, type 2 by id plus suffix_id, and getDraft and
 * saveDraft key other types as "suggest". The ownership checks combine the current login state
 * with the coral uid or with the uin or openid.
 */
package com.tencent.news.module.comment.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.commentlist.CommentListColors;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.model.pojo.CommentSectionTitleItem;
import com.tencent.news.model.pojo.Draft;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.ForbiddenCommentStore;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentList;
import com.tencent.news.module.comment.pojo.CommentPublishObj;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.CommentPagePrefs;
import com.tencent.news.shareprefrence.DraftPrefs;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.data.ItemClassifier;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

import java.util.ArrayList;

/**
 * 供评论区列表或者详情页UI使用的工具类
 */
public class CommentViewHelper {

    /**
     * Byte limit for the location text. It is filled from resources when the class loads.
     * bindLocationView reads it again if it is still 0, and a value of 0 or less turns truncation
     * off.
     */
    public static int maxLength = 0;

    static {
        // Runs at class load, so the global application must already be set before any member of
        // this class is touched.
        maxLength = AppUtil.getGlobalApplication().getResources().getInteger(CommentListColors.maxLengthResId);
        new TextPaint();
    }

    /**
     * 转为 CommentList
     *
     * @param replyCommentList replyCommentList
     * @return CommentList
     */
    public static CommentList toCommentList(ReplyCommentList replyCommentList) {
        // A null input gives null, not an empty list.
        if (replyCommentList == null) {
            return null;
        }

        final Comment replyTo = replyCommentList.getOrigComment();

        final CommentList commentsList = new CommentList();
        // The total comes from the original comment's reply count when there is one, and otherwise
        // from the list's own total. For example, an original comment with 12 replies gives a
        // total of 12 whatever getCommentTotal holds.
        commentsList.setCommentTotal(replyTo != null ? replyTo.getIntReply_num() : replyCommentList.getCommentTotal());
        commentsList.setNext(replyCommentList.getNext());
        commentsList.setNewList(replyCommentList.getReplyArrayList());
        commentsList.setRet(replyCommentList.getRet());

        // The result always offers exactly one sort section, named "new".
        commentsList.sortOrderItemList = new ArrayList<>();
        CommentSectionTitleItem commentSectionTitleItem = new CommentSectionTitleItem();
        commentSectionTitleItem.setName("new");
        commentSectionTitleItem.setTitle("全部评论");
        commentsList.sortOrderItemList.add(commentSectionTitleItem);
        commentsList.setOrig(replyTo);
        // The type tag is fixed for every list built here.
        commentsList.setcType("weibocomments");
        return commentsList;
    }

    /**
     * 设置评论的位置视图
     *
     * @param comment comment
     * @param textView {@link TextView}
     * @param address  address
     */
    public static void bindLocationView(final Comment comment, TextView textView, String address) {
        // With no address passed in, the text falls back to the comment's province and city, and a
        // fixed default label is blanked. This path also drops the icon and clickability, so only
        // a real address can be tapped.
        if (TextUtils.isEmpty(address)) {
            address = "腾讯网友".equals(comment.getProvinceCity()) ? "" : comment.getProvinceCity();
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setClickable(false);
        } else {
            SkinHelper.setTextLeftDrawable(textView, CommentListLayouts.locationDrawableRes);
            textView.setClickable(true);
            // Tapping a real address hands the comment to CommentActionHandler.forwardComment.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentActionHandler.forwardComment(comment);
                }
            });
        }
        // This re-reads the resource when the static block left 0, so a 0 from load time is
        // retried on each bind.
        if (maxLength == 0) {
            maxLength = textView.getResources().getInteger(CommentListColors.maxLengthResId);
        }
        // 地址信息做字符截断
        if (!TextUtils.isEmpty(address) && maxLength > 0) {
            // Truncation is by byte count, up to maxLength, and is done through
            // StringUtil.truncateByBytes.
            address = StringUtil.truncateByBytes(address, maxLength);
        }
        textView.setText(address);
    }

    public static boolean isCommentEnabled() {
        return Services.call(CommentListService2.class).isNightMode();
    }

    /**
     * 根据评论设置回复相关视图的显示与隐藏
     *
     * @param comment comment
     * @param type    type
     * @param tv_reply_dot tv_reply_dot
     * @param tv_reply tv_reply
     */
    public static void setReplyViewsVisibility(Comment comment, int type, TextView tv_reply_dot, TextView tv_reply) {
        // A null comment leaves both views as they are.
        if (null == comment) {
            return;

        } else if (comment.getCommentType() == 5 || 6 != type) {
            if (null != tv_reply_dot) {
                tv_reply_dot.setVisibility(View.GONE);
            }
            if (null != tv_reply) {
                tv_reply.setVisibility(View.GONE);
            }

        } else {
            if (TextUtils.isEmpty(comment.getRootId())
                    || TextUtils.isEmpty(comment.getParentid())
                    || comment.getRootId().equals(comment.getParentid())) {
                if (null != tv_reply_dot) {
                    tv_reply_dot.setVisibility(View.GONE);
                }
                if (null != tv_reply) {
                    tv_reply.setVisibility(View.GONE);
                }
            } else {
                if (null != tv_reply_dot) {
                    tv_reply_dot.setVisibility(View.VISIBLE);
                }
                if (null != tv_reply) {
                    tv_reply.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 构建评论发表对象
     *
     * @param uin      uin
     * @param coralUId coralUId
     * @param item     item
     * @return CommentPublishObj
     */
    public static CommentPublishObj buildPublishObj(String uin, String coralUId, Item item) {
        // The request id is "request_publish" plus the current milliseconds, so calls made at
        // different times get different ids. Most other fields are empty strings. item must be
        // non-null because its comment id is read here.
        return new CommentPublishObj("request_publish" + System.currentTimeMillis(),
                1, 0, false, false, false, false, false,
                "", coralUId, "qqcomment",
                uin, "", "", item.getCommentid(),
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                new LocationItem(), null, item, "");
    }

    /**
     * 设置时间与状态
     *
     * @param comment comment
     * @param tv_time tv_time
     */
    public static void setCommentTimeOrStatus(Comment comment, TextView tv_time) {
        // For comment type 5 the send state is shown instead of a time, and the branch order
        // matters. An errorPublish status with a pre-saved cache reads as sending, errorPublish
        // alone reads as failed, and any other status reads as sent. getStatus must not be null.
        if (comment.getCommentType() == 5) {
            if (comment.getStatus().equals(PublishErrorConstants.errorPublish) && comment.isPreSaveCache()) {
                tv_time.setText("发送中");
            } else if (comment.getStatus().equals(PublishErrorConstants.errorPublish)) {
                tv_time.setText("发送失败");
            } else {
                tv_time.setText("已发送");
            }
        } else {
            // pubTime is taken as seconds, possibly fractional, and is scaled to milliseconds. For
            // example, "1700000000.5" becomes 1700000000500. Text that does not parse as a number
            // makes parseDouble throw.
            tv_time.setText(TimeFormatUtil.formatRelativeTimeDefault((long) (Double.parseDouble(comment.getPubTime()) * 1000)));
        }
    }

    /**
     * 删除草稿（移除存储的草稿）
     *
     * @param type      type
     * @param id        id
     * @param suffix_id suffix_id
     */
    public static void removeDraft(int type, String id, String suffix_id) {
        // Types other than 1 and 2 remove nothing here, even though getDraft and saveDraft use a
        // "suggest" key for them.
        if (type == 1) {
            DraftPrefs.removeDraft(id, "sp_draft");
        } else if (type == 2) {
            DraftPrefs.removeDraft(id + suffix_id, "sp_draft");
        }
    }

    /**
     * 设置评论回复数
     *
     * @param comment   comment
     * @param alwaysReply alwaysReply
     * @param mode        mode
     * @param tv_reply_num tv_reply_num
     * @param layout_top        layout_top
     */
    public static void bindReplyCount(Comment comment, int alwaysReply, int mode, TextView tv_reply_num, View layout_top) {
        // alwaysReply values 0 and 10 count as always-reply. The count is only shown in mode 109,
        // when that flag is set and showreplyNum is above 0.
        boolean isAlwaysReply = (alwaysReply == 0 || alwaysReply == 10) ? true : false;
        boolean showReplyNum = mode == 109 ? isAlwaysReply : false;

        // A missing count view skips everything, so layout_top is also left untouched.
        if (null == tv_reply_num) {
            return;
        }
        if (comment.getCommentType() == 5) {
            ViewUtils.setVisibilityValue(tv_reply_num, View.GONE);
            ViewUtils.setVisibilityValue(layout_top, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(tv_reply_num, View.VISIBLE);
            String replyNum = AppUtil.getResString(CommentListResIds.replyText);
            if (showReplyNum && comment.showreplyNum() > 0) {
                // The count is put in front of the reply label. For example, 3 replies gives "3"
                // followed by the label.
                replyNum = comment.showreplyNum() + replyNum;
                SkinHelper.setViewBackgroundRes(tv_reply_num, CommentListLayouts.replyBackgroundRes);
                int left = DimenUtils.getPixelSize(ResourceIds.replyPaddingHorizontal);
                int top = DimenUtils.getPixelSize(ResourceIds.replyPaddingVertical);
                tv_reply_num.setPadding(left, top, left, top);
                // The chosen style is recorded on the comment itself, so later code reading
                // isReplyDetailMode sees which branch was bound.
                comment.isReplyDetailMode = true;

                // INVISIBLE, not GONE, keeps the top layout's space while the count badge is
                // shown.
                ViewUtils.setVisibilityValue(layout_top, View.INVISIBLE);
            } else {
                SkinHelper.setViewBackgroundRes(tv_reply_num, CommentListLayouts.noReplyBackgroundRes);
                ViewUtils.setVisibilityValue(layout_top, View.VISIBLE);

                int top = DimenUtils.getPixelSize(ResourceIds.replyPaddingVertical);
                tv_reply_num.setPadding(0, top, 0, top);
                comment.isReplyDetailMode = false;
            }

            ViewUtils.setTextValue(tv_reply_num, replyNum);
        }
    }

    /**
     * 获取音频时长
     *
     * @param path path
     * @return 音频时长
     */
    public static float getAudioDuration(String path) {
        // The result is in seconds. Any failure in setting the source or preparing the player
        // leaves it at 0.
        float duration = 0.0f;
        MediaPlayer mp = new ReportMediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
            // getDuration gives milliseconds, so 2500 becomes 2.5.
            duration = mp.getDuration() / 1000.0f;
        } catch (Exception e) {
        } finally {
            // The player is released in every case, including after a failed prepare.
            mp.release();
        }
        return duration;
    }

    /**
     * 设置视图的隐藏与显示
     *
     * @param comment     comment
     * @param alwaysReply alwaysReply
     * @param tv_more tv_more
     * @param tv_quote      tv_quote
     */
    public static void setViewsVisibility(Comment comment, int alwaysReply, TextView tv_more, View tv_quote) {
        // Type 5 comments hide the more and quote views, and every other type shows them. A null
        // view is skipped.
        if (comment.getCommentType() == 5) {
            //清空相关信息
            if (null != tv_more) {
                tv_more.setVisibility(View.GONE);
            }
            if (null != tv_quote) {
                tv_quote.setVisibility(View.GONE);
            }
        } else {
            //显示按钮
            if (null != tv_more) {
                tv_more.setVisibility(View.VISIBLE);
            }
            if (null != tv_quote) {
                tv_quote.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取评论所属文章的频道名前缀
     *
     * @param comment comment
     */
    public static String getChannelPrefix(Comment comment) {
        // A channel name "C" gives "@C: ". A null comment or an empty name gives "".
        if (comment == null) {
            return "";
        }
        if (!TextUtils.isEmpty(comment.article_chlname)) {
            return "@" + comment.article_chlname + ": ";
        }
        return "";
    }

    /**
     * 打开图廊
     *
     * @param context          context
     * @param arrayList arrayList
     */
    public static void openImageGallery(Context context, ArrayList<String> arrayList) {
        // A null context or an empty list opens nothing. Otherwise the gallery starts at index 0
        // on the first URL.
        if (context == null || arrayList == null || arrayList.size() == 0) {
            return;
        }

        final String startUrl = arrayList.size() > 0 ? arrayList.get(0) : "";
        final ArrayList<ImgTxtLiveImage> imageList = new ArrayList<>();
        for (String url : arrayList) {
            final ImgTxtLiveImage img = new ImgTxtLiveImage();
            img.setImgurl(url);
            imageList.add(img);
        }

        final Intent intent = new Intent();
        intent.putExtra("com.tencent.news.view_image", imageList);
        intent.putExtra("com.tencent.news.view_image_index", 0);
        intent.putExtra("com.tencent.news.start_image_url", startUrl);
        // The route uses FLAG_ACTIVITY_CLEAR_TOP, and the extras are copied from the helper
        // Intent.
        RouterFacade.requestFromString(context, "/newsdetail/image/gallery/preview")
                .withExtras(intent.getExtras())
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }


    /**
     * 转为Item对象
     *
     * @param comment comment
     */
    public static Item toItem(Comment comment) {
        // The title is built in layers: the article title, then "#topic#" in front of it, then the
        // channel prefix outermost. For example, title "T", topic "X" and channel "C" give "@C:
        // #X#T".
        if (comment == null) {
            return null;
        }

        Item item = new Item();
        item.setId(comment.article_id);
        item.setArticletype(comment.articletype);
        item.setPageJumpType(comment.article_pageJumpType);
        item.setTitle(comment.article_title);
        item.setSingleImageUrl(comment.article_imgurl);
        if (comment.article != null && comment.article.getLabelList() != null) {
            item.setLabelList(comment.article.getLabelList());
        }
        // isWeiBo is checked after the article fields are copied. Such items get a fresh GuestInfo
        // carrying origNick.
        if (item.isWeiBo()) {
            item.setUserInfo(new GuestInfo());
            item.getUserInfo().nick = comment.origNick;
        }
        // For a question-and-answer article, the QA info is copied and the answer id is set to the
        // article id.
        if (comment.article != null && !StringUtil.isEmpty(comment.article.getQAInfo().questionId)) {
            item.setQAInfo(comment.article.getQAInfo());
            item.setAnswer_id(comment.article_id);
        }
        // isVideo 0 maps to "", and any other value maps to "1".
        item.setHasVideo(comment.isVideo == 0 ? "" : "1");
        item.setTimestamp(comment.pub_time);

        if (!TextUtils.isEmpty(comment.article_tpname)) {
            item.setTitle("#" + comment.article_tpname + "#" + item.getTitle());
        }

        //加上"@频道名: "的前缀
        item.setTitle(getChannelPrefix(comment) + item.getTitle());
        return item;
    }

    /**
     * This only delegates to CommentVisibility.shouldHideComment.
     */
    public static boolean checkItem(Item item) {
        return CommentVisibility.shouldHideComment(item);
    }

    /**
     * 获取一条长消息
     *
     */
    public static String getLongMessage() {
        // This returns "" unless the virtual-tips preference is on.
        if (!CommentPagePrefs.isShowVirtualTips()) {
            return "";
        }
        return "我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg"
                + "我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg"
                + "我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg"
                + "我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg我是一条长长的msg";
    }

    public static boolean isLoggedIn() {
        // Counts as logged in only when user info exists and its main account is available.
        return UserInfoManager.getUserInfo() != null && UserInfoManager.getUserInfo().isMainAvailable();
    }

    /**
     * 评论点赞需登录且当前未登录 (the remote config asks for a login to up a comment).
     */
    public static boolean needLoginToUp() {
        // A login is demanded only when remote config asks for it and the user is not already
        // logged in.
        return RemoteConfigHelper.getInstance().getRemoteConfig().isCommentUpNeedLogin() && !isLoggedIn();
    }

    /**
     * Whether a down can be sent without a login step first: only for a logged-in user.
     */
    public static boolean canDownWithoutLogin() {
        return isLoggedIn();
    }

    /**
     * 某条评论是否为自己发表的评论
     *
     * @param comment  某条评论
     * @param userInfo 当前登录的用户信息
     * @return 是否为自己发表的评论
     */
    public static boolean isOwnComment(Comment comment, UserInfo userInfo) {
        // The result is false for null inputs, for an unavailable main account, or when issupport
        // is "1". getIsSupport must not be null.
        if (comment == null || userInfo == null || !userInfo.isMainAvailable() || comment.getIsSupport().equals("1")) {
            return false;
        }
        // Type 5 comments can match either by uin or openid or by coral uid. Every other type
        // matches only by coral uid.
        if (comment.getCommentType() == 5) {
            return isOwnUin(comment.getUin(), comment.getOpenid(), userInfo) || isOwnCoralUid(comment.getCoral_uid(), userInfo);
        } else {
            return isOwnCoralUid(comment.getCoral_uid(), userInfo);
        }
    }

    /**
     * coral判断是否是主号发表的评论
     *
     * @param comment_coral_uid 评论的coral uid
     * @param userInfo          当前登录的用户信息
     * @return 是否为自己发表的评论
     */
    public static boolean isOwnCoralUid(String comment_coral_uid, UserInfo userInfo) {
        if (!TextUtils.isEmpty(comment_coral_uid) && userInfo != null) {
            // The comparison is against the coral uid from UserInfoManager's guest info. The
            // userInfo argument is only checked for null.
            GuestInfo mNewsCenterInfo = UserInfoManager.getGuestInfo();
            if (mNewsCenterInfo != null && comment_coral_uid.equals(mNewsCenterInfo.getCoral_uid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * uin判断是否是主号的评论
     *
     * @param comment_uin    评论的uid
     * @param comment_openid 评论的uid openid.
     * @param userInfo       当前登录的用户信息
     * @return 是否为自己发表的评论
     */
    public static boolean isOwnUin(String comment_uin, String comment_openid, UserInfo userInfo) {
        // When the main account is "WX" and that login is still active, the comment's openid is
        // compared in place of its uin. getMainAccount must not be null.
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX") && !LoginPreferences.isWeixinLogout()) {
            comment_uin = comment_openid;
        }
        String mNewsCenterUin = UserInfoManager.getUin3(userInfo);
        // Both values must be non-empty, so two empty ids never count as a match.
        if (!TextUtils.isEmpty(mNewsCenterUin) && !TextUtils.isEmpty(comment_uin) && mNewsCenterUin.equals(comment_uin)) {
            return true;
        }
        return false;
    }

    /**
     * 获取草稿
     *
     * @param type      type
     * @param id        id
     * @param suffix_id suffix_id
     */
    public static String getDraft(int type, String id, String suffix_id) {
        // The keys mirror saveDraft. Types other than 1 and 2 read the "suggest" entry.
        if (type == 1) {
            return DraftPrefs.getDraft(id, "sp_draft");
        } else if (type == 2) {
            return DraftPrefs.getDraft(id + suffix_id, "sp_draft");
        } else {
            return DraftPrefs.getDraft("suggest", "sp_draft");
        }
    }

    /**
     * 清空已顶样式
     *
     * @param comment     comment
     * @param alwaysReply alwaysReply
     * @param tv_percent  tv_percent
     */
    public static void clearSupportText(Comment comment, int alwaysReply, TextView tv_percent) {
        // issupport 为 "6" 时清空文本
        if ("6".equals(comment.issupport)) {
            tv_percent.setText("");
        }
    }

    /**
     * 保存草稿
     *
     * @param sendRequestId 发送请求ID
     * @param type          type
     * @param id            id
     * @param suffix_id     suffix_id
     * @param comment       comment
     * @param isGif         isGif
     * @param photoPath     photoPath
     * @param srcPhotoPath  srcPhotoPath
     * @param gifItem       gifItem
     * @param topicItem     topicItem 话题item
     */
    public static void saveDraft(String sendRequestId, int type, String id, String suffix_id,
                                 String comment, boolean isGif, String photoPath, String srcPhotoPath, CommentGifItem gifItem, TopicItem topicItem) {
        // Nothing is saved when text, photo, gif and topic are all empty, so an empty input leaves
        // any stored draft as it is.
        if (!TextUtils.isEmpty(comment) || !TextUtils.isEmpty(photoPath) || gifItem != null || topicItem != null) {
            Draft draft = new Draft();

            // Photo paths and the gif are kept only when isGif is true. Otherwise the paths are
            // blanked and the gif stays unset.
            if (isGif) {
                draft.setPhotoPath(photoPath);
                draft.setSrcPhotoPath(srcPhotoPath);
                draft.gif = gifItem;
            } else {
                draft.setPhotoPath("");
                draft.setSrcPhotoPath("");
            }
            draft.setSendRequestID(sendRequestId);
            draft.setText(comment);
            draft.topic = topicItem;

            // Types 1 and 2 store the whole Draft under the composite id. Any other type stores
            // only the text, under "suggest".
            if (type == 1) {
                draft.setId(id);
                DraftPrefs.saveDraft(draft, "sp_draft");
            } else if (type == 2) {
                draft.setId(id + suffix_id);
                DraftPrefs.saveDraft(draft, "sp_draft");
            } else {
                //建议
                DraftPrefs.putDraftValue("suggest", comment, "sp_draft");
            }
        }
    }

    /***
     * 进入图片gird界面
     *
     * @param context
     * @param arrayList
     */
    public static void openGifGallery(Context context, ArrayList<String> arrayList) {
        // This works like openImageGallery, but also passes the raw URL list under the gif extra.
        if (context == null || arrayList == null || arrayList.size() == 0) {
            return;
        }

        final String startUrl = arrayList.size() > 0 ? arrayList.get(0) : "";
        final ArrayList<ImgTxtLiveImage> imageList = new ArrayList<>();
        for (String url : arrayList) {
            final ImgTxtLiveImage img = new ImgTxtLiveImage();
            img.setImgurl(url);
            imageList.add(img);
        }

        final Intent intent = new Intent();
        intent.putExtra("com.tencent.news.view_image", imageList);
        intent.putExtra("com.tencent.news.view_image_index", 0);
        intent.putExtra("com.tencent.news.start_image_url", startUrl);
        intent.putExtra("com.tencent.news.view_gif_image", arrayList);

        RouterFacade.requestFromString(context, "/newsdetail/image/gallery/preview")
                .withExtras(intent.getExtras())
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    @SuppressWarnings("WeakerAccess")
    public static void bindCommentViews(
            final Comment comment, int mode,
            final TextView textUserIcon, View tvSingleLine, TextView tvLocation, TextView tvTimeContainer, View replyNumber) {
        // Nothing is bound if the location, time or row view is missing. textUserIcon and
        // tvSingleLine may be null.
        if (comment == null || tvLocation == null || tvTimeContainer == null || replyNumber == null) {
            return;
        }
        // getFirstLocationInfo must return non-null. Its address may be empty, which makes
        // bindLocationView fall back to province and city.
        final String location = comment.getFirstLocationInfo().getAddress();
        // 本地动态
        setLocalNewsVisibility(comment, textUserIcon, tvSingleLine);

        // 设置地址信息
        bindLocationView(comment, tvLocation, location);

        // 显示时间或其它状态
        setCommentTimeOrStatus(comment, tvTimeContainer);

        // 清空已顶样式
        clearSupportText(comment, mode, tvLocation);

        //如果评论时间或者位置信息为空，则不显示评论时间条目，
        setVisibleIfBothNonEmpty(tvLocation, tvTimeContainer, replyNumber);
    }

    /**
     * 给评论时间或者位置信息为空时，则不显示评论时间条目，
     *
     * @param tvLocation 位置信息
     * @param comment    评论时间
     * @param replyRoot  评论时间条目
     */
    public static void setVisibleIfBothNonEmpty(TextView tvLocation,
                                                TextView comment,
                                                View replyRoot) {
        // The row is hidden when either text is empty. For example, an empty location with the
        // time "2 min ago" still hides the row.
        if (TextUtils.isEmpty(tvLocation.getText()) || TextUtils.isEmpty(comment.getText())) {
            replyRoot.setVisibility(View.GONE);
        } else {
            replyRoot.setVisibility(View.VISIBLE);
        }
    }

    public static void bindCommentViewsDefault(Comment comment, TextView textUserIcon, View tvSingleLine, TextView tvLocation,
                                               TextView tvTimeContainer, View replyNumber) {
        // Uses -1 as the mode for callers that have none.
        bindCommentViews(comment, -1, textUserIcon, tvSingleLine, tvLocation, tvTimeContainer, replyNumber);
    }

    public static void setLocalNewsVisibility(Comment comment, TextView textUserIcon, View tvSingleLine) {
        // Only the "newslocalte" comment type shows the icon and the single line, and null views
        // are skipped.
        if ("newslocalte".equals(comment.getComment_type())) {
            if (null != textUserIcon) {
                textUserIcon.setVisibility(View.VISIBLE);
            }
            if (null != tvSingleLine) {
                tvSingleLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != textUserIcon) {
                textUserIcon.setVisibility(View.GONE);
            }
            if (null != tvSingleLine) {
                tvSingleLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An answer (QA) article whose comments have been forbidden (ForbiddenCommentStore): its list
     * loads no more comments.
     */
    public static boolean isAnswerCommentForbidden(Item item) {
        // A null item or an item that is not an answer returns false without consulting
        // ForbiddenCommentStore.
        return item != null && item.isAnswer() && ForbiddenCommentStore.isForbidden(item.getId());
    }
}
