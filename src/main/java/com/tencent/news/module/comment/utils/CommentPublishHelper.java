/*
 * Turns a CommentPublishObj into the Comment objects shown locally for a comment the user has just
 * published, and can also cache and broadcast them. savePublishCommentsAsync posts a task to
 * TaskBridge's dispatcher that calls buildPublishComments, flags the last comment, saves the array
 * in CommentCache and notifies CommentListenerManager. buildPublishComments copies text,
 * attachments, location, the original comment's article fields, guest and login identity, and
 * reply-thread ids into a new Comment. It returns either that comment alone or the parent comment
 * followed by it. Every public method first checks PatchRedirectCenter under id 18646 and returns
 * the patched result when a redirector is registered.
 */
package com.tencent.news.module.comment.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.Radio;
import com.tencent.news.model.pojo.UpVideoInCommInfo;
import com.tencent.news.module.comment.cache.CommentCache;
import com.tencent.news.module.comment.commentgif.model.CommentGif;
import com.tencent.news.module.comment.manager.CommentListenerManager;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.module.comment.pojo.CommentPublishObj;
import com.tencent.news.oauth.GuestInfoCache;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.common.BaseUserInfoHolder;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.oem.OemAccountFacade;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.oem.OemLoginHelper;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class CommentPublishHelper {

    /**
     * A null publish object is ignored; otherwise the build, including the audio duration probe,
     * runs inside the posted task rather than in this call.
     */
    public static void savePublishCommentsAsync(final CommentPublishObj commentPublishObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18646, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, commentPublishObj);
            return;
        }
        if (commentPublishObj == null) {
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                // The instance initializer gives a patch a hook when the runnable is constructed,
                // passing it the captured publish object.
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(18645, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, commentPublishObj);
                }
            }

            @Override
            public void run() {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(18645, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this);
                    return;
                }
                // An empty parentId means parentid and rootId end up empty unless the publish
                // object carries an original comment that supplies them.
                Comment[] buildPublishComments = CommentPublishHelper.buildPublishComments(commentPublishObj, "", HttpTagDispatch.HttpTag.PUBLISH_QQNEWS_MULTI);
                if (buildPublishComments != null && buildPublishComments.length > 0) {
                    // The last element is always the user's new comment (slot 0 alone, or slot 1
                    // after a parent), so the pre-save flag and the cache key come from it, not
                    // from the parent.
                    buildPublishComments[buildPublishComments.length - 1].setPreSaveCache(true);
                    String commentID = buildPublishComments[buildPublishComments.length - 1].getCommentID();
                    CommentCache.getInstance().saveComments(commentID, buildPublishComments);
                    CommentListenerManager.getInstance().dispatchCommentsLoaded(buildPublishComments, true);
                }
            }
        });
    }

    /**
     * Returns null only for a null publish object; otherwise an array of length 1, or 2 when a
     * parent comment is chosen below.
     */
    public static Comment[] buildPublishComments(CommentPublishObj commentPublishObj, String parentId, HttpTagDispatch.HttpTag httpTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18646, (short) 3);
        if (redirector != null) {
            return (Comment[]) redirector.redirect((short) 3, commentPublishObj, parentId, httpTag);
        }
        if (commentPublishObj == null) {
            return null;
        }
        // A parent is chosen only for PUBLISH_QQNEWS_MULTI with audio or photo and a non-empty
        // reply id, or for PUBLISH_TRANS_COMMENT_MULTI with typed text; a null or other tag leaves
        // it null.
        Comment parentComment = null;
        if (httpTag != null) {
            if (httpTag.equals(HttpTagDispatch.HttpTag.PUBLISH_QQNEWS_MULTI)) {
                if ((commentPublishObj.getLastInput().length() > 0 || commentPublishObj.isHadAttachedPhoto()) && commentPublishObj.getCommentId() != null) {
                    commentPublishObj.getCommentId().equals("-1");
                }
                if ((commentPublishObj.isHadAttachedAudio() || commentPublishObj.isHadAttachedPhoto()) && commentPublishObj.getComment() != null && !StringUtil.isEmpty(commentPublishObj.getComment().getReplyId())) {
                    parentComment = commentPublishObj.getComment();
                }
            } else if (httpTag.equals(HttpTagDispatch.HttpTag.PUBLISH_TRANS_COMMENT_MULTI) && commentPublishObj.getLastInput().length() > 0) {
                parentComment = commentPublishObj.getComment();
            }
        }
        Comment newComment = new Comment();
        // The ID is copied only when non-null and non-empty, so an empty ID leaves the Comment's
        // default in place.
        if (commentPublishObj.getCommentId() != null && commentPublishObj.getCommentId().length() > 0) {
            newComment.setCommentID(commentPublishObj.getCommentId());
        }
        newComment.setReplyId(parentId);
        // Collapses runs of line breaks separated only by whitespace into one newline, e.g. "a\n\n
        // \nb" becomes "a\nb"; a single "\n" is kept because the group must match at least once.
        String content = commentPublishObj.getLastInput().replaceAll("(\r?\n(\\s*\r?\n)+)", "\n");
        content.replaceAll("  ", "");
        newComment.setReplyContent(content);
        // Slot in the returned array for the new comment; it becomes 1 only when a parent occupies
        // slot 0.
        int index = 0;
        if (commentPublishObj.isHadAttachedPhoto()) {
            // With gifs, the first entry supplies the displayed url, static url, type and size,
            // and a second entry, if present, the original url and size; without gifs the local
            // photo path becomes the url.
            List<CommentGif> commentGifs = commentPublishObj.gifs;
            if (commentGifs != null && commentGifs.size() > 0) {
                CommentGif firstGif = commentPublishObj.gifs.get(0);
                CommentGif secondGif = commentPublishObj.gifs.size() >= 2 ? commentPublishObj.gifs.get(1) : null;
                CommentPicInfo commentPicInfo = new CommentPicInfo();
                if (firstGif != null) {
                    commentPicInfo.url = firstGif.url;
                    commentPicInfo.staticUrl = firstGif.staticUrl;
                    commentPicInfo.type = firstGif.type;
                    // Sizes are stored as strings, e.g. a width of 240 becomes "240".
                    commentPicInfo.width = String.valueOf(firstGif.width);
                    commentPicInfo.height = String.valueOf(firstGif.height);
                }
                if (secondGif != null) {
                    commentPicInfo.origUrl = secondGif.url;
                    commentPicInfo.origWidth = String.valueOf(secondGif.width);
                    commentPicInfo.origHeight = String.valueOf(secondGif.height);
                }
                // The second argument is the inverse of the slide-show flag.
                newComment.setFirstPicInfo(commentPicInfo, !commentPublishObj.getIsSlideShow());
            } else {
                CommentPicInfo commentPicInfo2 = new CommentPicInfo();
                commentPicInfo2.setUrl(commentPublishObj.getAttachedLocalPhotoPath());
                newComment.setFirstPicInfo(commentPicInfo2, !commentPublishObj.getIsSlideShow());
            }
        }
        // Audio is attached only when the flag is set and the local path is non-empty.
        if (commentPublishObj.isHadAttachedAudio() && commentPublishObj.getAttachedLocalAudioPath() != null && commentPublishObj.getAttachedLocalAudioPath().length() > 0) {
            Radio radio = new Radio();
            radio.setUrl(commentPublishObj.getAttachedLocalAudioPath());
            // The player is used only to read the duration; prepare reads the file in this call,
            // and a failure leaves the time unset.
            MediaPlayer mediaPlayer = new ReportMediaPlayer();
            try {
                mediaPlayer.setDataSource(commentPublishObj.getAttachedLocalAudioPath());
                mediaPlayer.prepare();
                // Milliseconds are truncated to whole seconds, e.g. 65800 becomes "65".
                radio.setTime(String.valueOf(mediaPlayer.getDuration() / 1000));
            } catch (Exception e) {
                // duration stays unset when the audio file cannot be read
            } finally {
                // Released in finally so the player is freed whether or not prepare succeeded.
                mediaPlayer.release();
            }
            newComment.setFirstRadioInfo(radio);
        }
        // Video info is attached only when the flag is set and the local path is non-empty; it
        // carries the upload task key, vid and upload state from the publish object.
        if (commentPublishObj.isHadAttachedVideo() && commentPublishObj.getAttachedLocalVideoPath() != null && commentPublishObj.getAttachedLocalVideoPath().length() > 0) {
            UpVideoInCommInfo upVideoInCommInfo = new UpVideoInCommInfo();
            upVideoInCommInfo.setLocalVideoPath(commentPublishObj.getAttachedLocalVideoPath());
            upVideoInCommInfo.setTaskKey(commentPublishObj.getUpTaskKey());
            upVideoInCommInfo.setImg(commentPublishObj.getVideoImgFile());
            upVideoInCommInfo.setVid(commentPublishObj.getUpVid());
            upVideoInCommInfo.setUpVideoState(commentPublishObj.getUpVideoState());
            newComment.setFirstVideoInfo(upVideoInCommInfo);
        }
        // The topic item is bound only when a weibo is generated, then given the article's page
        // info and tagged with page type "detail" and context type "comment".
        if (commentPublishObj.isGenerateWeiBo && commentPublishObj.generateWeiBoAttachedTopicItem != null) {
            newComment.bindTopic = commentPublishObj.generateWeiBoAttachedTopicItem;
            ListContextInfoBinder.copyPageInfo(commentPublishObj.getmItem(), newComment.bindTopic);
            ListContextInfoBinder.setPageType2("detail", newComment.bindTopic);
            ListContextInfoBinder.setContextType2("comment", newComment.bindTopic);
        }
        newComment.setRequestId(commentPublishObj.getSendRequestID());
        newComment.setHadUp(false);
        // getmLocationItem() is dereferenced directly, so the publish object must supply a
        // location item; when available, its name is copied into its address and it becomes the
        // single xy entry.
        if (commentPublishObj.getmLocationItem().isAvailable()) {
            commentPublishObj.getmLocationItem().setAddress(commentPublishObj.getmLocationItem().getLocationname());
            ArrayList<LocationItem> arrayList = new ArrayList<>();
            arrayList.add(commentPublishObj.getmLocationItem());
            newComment.setXy(arrayList);
        }
        // For a reply to an original comment, its article fields are inherited; parentid prefers
        // the original's reply_id and rootId prefers its root comment's rootId, each falling back
        // to parentId when empty, e.g. reply_id "r1" with parentId "" gives parentid "r1".
        Comment origComment = commentPublishObj.mOrigComment;
        if (origComment != null) {
            newComment.setArticleID(origComment.getArticleID());
            newComment.setArticle_imgurl(origComment.getArticle_imgurl());
            newComment.setArticleTitle(origComment.getArticleTitle());
            newComment.setUrl(origComment.getUrl());
            newComment.parentid = StringUtil.isEmpty(origComment.reply_id) ? parentId : origComment.reply_id;
            newComment.setRootId(StringUtil.isEmpty(origComment.getRootComment().getRootId()) ? parentId : origComment.getRootComment().getRootId());
        } else {
            newComment.parentid = parentId;
            newComment.setRootId(parentId);
        }
        newComment.setIsCommentWeiBo(commentPublishObj.getIsCommentWeiBo());
        newComment.setTopicInfo(commentPublishObj.topicItem);
        // Guest info fills vip and identity fields here; the login branches and the nick step
        // below may overwrite uin, head url and nick.
        GuestInfo guestInfo = GuestInfoCache.getGuestInfo();
        if (guestInfo != null) {
            newComment.setVip_type(guestInfo.vip_type);
            newComment.vip_type_new = guestInfo.vip_type_new;
            newComment.setVip_desc(guestInfo.vip_desc);
            newComment.vip_icon = guestInfo.vip_icon;
            newComment.mediaid = guestInfo.mediaid;
            newComment.vip_icon_night = guestInfo.vip_icon_night;
            newComment.vip_place = guestInfo.vip_place;
            newComment.setCoral_uid(guestInfo.getCoral_uid());
            newComment.setSuid(guestInfo.getSuid());
            newComment.setUin(guestInfo.getUin());
        }
        // A WeChat main account with available user info takes sex and openid from WeChat and
        // marks microblog as not opened with "0".
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX") && WeixinSpHelper.getUserInfo().isAvailable()) {
            newComment.setSex(WeixinSpHelper.getUserInfo().getSex());
            newComment.setHeadUrl(UserInfoManager.getHeadUrl());
            newComment.setOpenid(WeixinSpHelper.getUserInfo().getOpenid());
            newComment.setProvinceCity("腾讯网友");
            newComment.setIsOpenMb("0");
        } else {
            newComment.setSex(UserInfoManager.getUserInfo().getSex());
            newComment.setHeadUrl(UserInfoManager.getUserInfo().getShowOutHeadUrl());
            newComment.setProvinceCity("腾讯网友");
            // When a QQ main account has microblog open, the QQ name, microblog head and nick are
            // filled and the uin is replaced by the QQ uin; coral uid and suid are set again from
            // guest info.
            if (UserInfoManager.getUserInfo().isMainAvailable() && UserInfoManager.getUserInfo().isQQOpenMBlog()) {
                newComment.setIsOpenMb("1");
                newComment.setChar_name(UserInfoManager.getUserInfo().getQQName());
                newComment.setMb_head_url(UserInfoManager.getUserInfo().getQQHeadIconUrl());
                newComment.setMb_nick_name(UserInfoManager.getUserInfo().getQQWeiboNick());
                newComment.setUin(UserInfoManager.getUserInfo().getQQEnUin());
                if (guestInfo != null) {
                    newComment.setCoral_uid(guestInfo.getCoral_uid());
                    newComment.setSuid(guestInfo.getSuid());
                }
            }
            // An available OEM main account then replaces the head url and the province-city text
            // with the OEM default nickname.
            BaseUserInfoHolder oemAccount = OemAccountFacade.getOemAccount(OemDetector.oemType);
            if (oemAccount != null) {
                UserInfo mainUserInfo = oemAccount.getUserInfo();
                if (mainUserInfo.isMainAvailable()) {
                    newComment.setHeadUrl(mainUserInfo.getShowOutHeadUrl());
                    newComment.setProvinceCity(OemLoginHelper.getDefaultNickname());
                }
            }
        }
        // The nick defaults to UserInfoManager's and is replaced by the guest nick only when that
        // is non-blank; a non-blank guest head url is written straight to head_url.
        newComment.setNick(UserInfoManager.getNickName());
        if (guestInfo != null) {
            String head_url = guestInfo.getHead_url();
            if (!StringUtil.isBlank(head_url)) {
                newComment.head_url = head_url;
            }
            String nick = guestInfo.getNick();
            if (!StringUtil.isBlank(nick)) {
                newComment.setNick(nick);
            }
        }
        // Publish time is whole epoch seconds as a string, e.g. 12345678 ms becomes "12345".
        newComment.setPubTime("" + (System.currentTimeMillis() / 1000));
        newComment.setAgreeCount("0");
        Comment[] comments;
        if (parentComment != null) {
            comments = new Comment[2];
            comments[0] = parentComment;
            // A parent that already has a base reply id is itself a reply, so the new comment
            // shares that base, and both parentid and child parent id point to the parent's child
            // parent id, or to its reply id when that is empty.
            if (!TextUtils.isEmpty(parentComment.getBaseReplyId())) {
                newComment.setBaseReplyId(parentComment.getBaseReplyId());
                if (!TextUtils.isEmpty(parentComment.getChildParentId())) {
                    newComment.setChildParentId(newComment.parentid = parentComment.getChildParentId());
                } else {
                    newComment.setChildParentId(newComment.parentid = parentComment.getReplyId());
                }
                newComment.setParentUserinfo(ItemHelper.Helper.getGuestInfoFromComment(parentComment));
            } else {
                // A parent without a base reply id is top level, so its reply id becomes the new
                // comment's base reply id and parentid keeps the value set earlier.
                newComment.setBaseReplyId(parentComment.getReplyId());
                newComment.setParentUserinfo(ItemHelper.Helper.getGuestInfoFromComment(parentComment));
            }
            index = 1;
        } else {
            comments = new Comment[1];
        }
        if (commentPublishObj.mItem != null) {
            newComment.bind_article_id = commentPublishObj.mItem.getId();
        }
        if (commentPublishObj.mOrigComment != null) {
            newComment.root_cattr = commentPublishObj.mOrigComment.getCattr();
        }
        comments[index] = newComment;
        return comments;
    }
}
