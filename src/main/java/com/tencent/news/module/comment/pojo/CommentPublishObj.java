/*
 * Bundles the inputs of one comment-publishing request into a single Serializable object: target
 * news item, reply and draft ids, draft text, attachment paths, video-upload progress, location
 * and share targets. Data comes in two ways. One is the long positional constructor, which copies
 * its arguments into fields. The other is the no-argument constructor followed by public field
 * assignments and setters. Readers use the getters or the public fields directly. Every
 * constructor and method first asks PatchRedirectCenter for a redirector; when one is returned,
 * the whole call is delegated to it and the local body is skipped. A few getters derive values:
 * ids read from the attached Comment or from the Item's GuestInfo, and a boolean parsed from a
 * "1"/"0" string.
 */
package com.tencent.news.module.comment.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.commentgif.model.CommentGif;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Java serialization writes every non-transient field. Any non-null object held in mItem,
 * mLocationItem, comment, mOrigComment, topicItem, generateWeiBoAttachedTopicItem, gifs or
 * weibo_tag_ext_obj must therefore be serializable at runtime, or writing this object throws
 * NotSerializableException.
 */
public class CommentPublishObj implements Serializable {

    /**
     * Fixed stream version id. Changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long           serialVersionUID = -2547007463930070546L;
    /**
     * Filled from the constructor's photoAttachedLocPath argument. hadAttachedPhoto is stored
     * separately and is never derived from whether this path is set.
     */
    public String attachedLocalPhotoPath;

    /**
     * 如果有语音，这个字段表示语音的路径(本地)
     */
    public String attachedLocalAudioPath;

    /**
     * Filled from the constructor's sinaNews_id argument. This field and the two after it are
     * copied exactly as passed, with no validation.
     */
    public String sina_id;
    public String openid;
    public String sinaNews_accesstoken;
    public String attr;                                     // 新闻Item的attr
    public String aType;
    public String channelId;
    /**
     * The Comment carried with the request. getCommentSuid and getCommentUin read ids from it and
     * fall back to an empty string when it is null.
     */
    public Comment comment;
    /**
     * Receives the constructor's replyId argument. The private reply_id field is separate and is
     * not filled by the constructor.
     */
    public String commentId;
    public String commentQQweiboStr;                        // 转发到腾讯微博时需要加上转发评论的内容
    public String contentQqweibo;
    public String graphicLiveChlid;
    public String graphicLiveID;
    public String imgUrl;
    /**
     * Stored as text rather than a boolean. setIsCommentWeiBo writes "1" or "0", and
     * getIsCommentWeiBo treats only "1" as true. The null default, or any other string assigned
     * directly, therefore reads as false.
     */
    public String isCommentWeiBo;
    public String itemIdForDraft;
    /**
     * Filled from the constructor's keepInput argument and returned by getLastInput.
     */
    public String lastInput;

    /**
     * 点击评论入口时，弹出输入框有可能带出草稿，如没有草稿，此为空
     */
    public String replyContent;
    public String replyIdForDraft;
    public String sendRequestID;
    public String shareType;
    public String specialID;

    public String tranQQweiboStr;
    public String vid;
    /**
     * Copied unchanged from the constructor; nothing in this class checks its range.
     */
    public int which;
    public String weibo_tag;                        // 发视频微博时，需要同时发出去的标签
    public String weibo_tag_ext_str;
    /**
     * Values in this map are serialized with the object, so each must be serializable when the
     * object is written.
     */
    public HashMap<String, Object> weibo_tag_ext_obj;
    /**
     * Source of the GuestInfo lookups in getItemSuid and getWeiboUin. When it is null, both return
     * an empty string.
     */
    public Item mItem;
    public LocationItem mLocationItem;
    /**
     * Set from the constructor argument isAllowMultiPic; the argument name differs from the field
     * name.
     */
    public boolean hadAttachedPhoto;
    /**
     * Set from the constructor argument isAllowAudio.
     */
    public boolean hadAttachedAudio;
    public boolean if_share_to_tx_weibo;
    public boolean isBlackOrNight;
    /**
     * Field initializers run before the rest of either constructor body, even on the redirected
     * path, so these start false until a setter or direct assignment changes them.
     */
    public boolean isFromDetail = false;
    public boolean isPhotoFrom = false;//是否是图文混排那过来的
    /**
     * Set only by the positional constructor and read back through getmWeiboHiddenTextNum.
     */
    public int mWeiboHiddenTextNum;
    /**
     * Set from the constructor argument isOrignTextGreaterThanForWeiBo and read through
     * ismFromWeibo.
     */
    public boolean mFromWeibo;
    public boolean isForbid;
    /**
     * Private, unlike the other fields, so it is reachable only through getReply_id and
     * setReply_id. Neither constructor sets it, so it stays null until setReply_id is called.
     */
    private String reply_id;
    public boolean isSlideShow = false;
    public String cropStr;
    public String shareInfo2wx;
    public List<CommentGif> gifs;//选中的gif图
    /**
     * None of the video-upload fields from here down to sourceVideoPath is set by a constructor.
     * They start at their defaults and change only through their setters or direct assignment.
     */
    public String upTaskKey;
    /**
     * 视频的上传状态
     */
    public int upVideoState;
    public String upVid;
    public boolean hadAttachedVideo;
    public String videoImgFile;
    public String sourceVideoPath;
    //视频评论的视频时长
    public long videoSeconds;

    //主评论，回复的是主评论
    public Comment mOrigComment;
    /**
     * No accessor exists for this field or for relate_post_id, isGenerateWeiBo and
     * generateWeiBoAttachedTopicItem below, so callers read and write them directly.
     */
    public TopicItem topicItem;     //评论关联的话题 topicID
    public String relate_post_id;   //评论关联的话题 postID
    public boolean isGenerateWeiBo;
    public TopicItem generateWeiBoAttachedTopicItem;
    public String attachedLocalVideoPath;

    /**
     * Leaves every field at its Java default (null, false or 0), apart from the three fields with
     * explicit false initializers. All request data must be supplied afterwards through setters or
     * the public fields.
     */
    public CommentPublishObj() {
        // Redirect pattern repeated in every member. The first argument to getRedirector is the
        // same constant throughout. The second is a short that differs per member and is passed
        // again to redirect together with this and the arguments. When a redirector is returned,
        // the local body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
    }

    /**
     * Takes 34 positional arguments, many of them adjacent Strings, so swapping two of them
     * compiles without error; callers must match the order exactly. Several arguments land in
     * fields with other names, for example replyId to commentId, keepInput to lastInput,
     * sharingPlatform to shareType, myScrollID to graphicLiveID and topicNewsSpecialID to
     * specialID.
     */
    public CommentPublishObj(String sendRequestID, int which, int mWeiboHiddenTextNum, boolean isOrignTextGreaterThanForWeiBo, boolean isForbidComment, boolean isAllowMultiPic,
                             boolean isAllowAudio, boolean ifShouldShare2TXWeibo, String aType, String channelId, String sharingPlatform, String keepInput, String commentQQweiboStr,
                             String contentQQweiboStr, String replyId, String imgUrl, String vid, String myScrollID, String myScrollChlid, String topicNewsSpecialID,
                             String attr, String photoAttachedLocPath, String audioAttachedLocPath, String replyContent, String tranQQweiboStr,
                             String itemIdForDraft, String replyIdForDraft, String sinaNews_id, String sinaNewsaccessTocken, String sinanews_secret,
                             LocationItem locationItem, Comment comment, Item item, String shareInfo2wx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 2);
        if (redirector != null) {
            // redirect takes objects, so the int and boolean arguments are boxed explicitly. All
            // arguments follow the parameter order, after this.
            redirector.redirect((short) 2, this, sendRequestID, Integer.valueOf(which),
                    Integer.valueOf(mWeiboHiddenTextNum), Boolean.valueOf(isOrignTextGreaterThanForWeiBo),
                    Boolean.valueOf(isForbidComment), Boolean.valueOf(isAllowMultiPic), Boolean.valueOf(isAllowAudio),
                    Boolean.valueOf(ifShouldShare2TXWeibo), aType, channelId, sharingPlatform, keepInput,
                    commentQQweiboStr, contentQQweiboStr, replyId, imgUrl, vid, myScrollID, myScrollChlid,
                    topicNewsSpecialID, attr, photoAttachedLocPath, audioAttachedLocPath, replyContent, tranQQweiboStr,
                    itemIdForDraft, replyIdForDraft, sinaNews_id, sinaNewsaccessTocken, sinanews_secret, locationItem,
                    comment, item, shareInfo2wx);
            return;
        }
        // Only plain assignments follow, with no null checks or copies. The Comment, Item and
        // LocationItem references are shared with the caller, so later changes through either side
        // are visible to both. Fields not assigned here keep their defaults: isCommentWeiBo,
        // reply_id, cropStr, the video fields, gifs and the topic fields.
        this.attachedLocalPhotoPath = photoAttachedLocPath;
        this.attachedLocalAudioPath = audioAttachedLocPath;

        this.sina_id = sinaNews_id;
        this.openid = sinaNewsaccessTocken;
        this.sinaNews_accesstoken = sinanews_secret;

        this.attr = attr;
        this.aType = aType;
        this.channelId = channelId;
        this.comment = comment;
        this.commentId = replyId;
        this.commentQQweiboStr = commentQQweiboStr;
        this.contentQqweibo = contentQQweiboStr;
        this.graphicLiveChlid = myScrollChlid;
        this.graphicLiveID = myScrollID;
        // The three booleans from the argument list are stored under field names that differ from
        // their parameter names.
        this.hadAttachedPhoto = isAllowMultiPic;
        this.hadAttachedAudio = isAllowAudio;
        this.if_share_to_tx_weibo = ifShouldShare2TXWeibo;
        this.imgUrl = imgUrl;
        this.isForbid = isForbidComment;
        this.itemIdForDraft = itemIdForDraft;
        this.lastInput = keepInput;
        // The flag parameter isOrignTextGreaterThanForWeiBo becomes mFromWeibo here.
        this.mFromWeibo = isOrignTextGreaterThanForWeiBo;
        this.mItem = item;
        this.mLocationItem = locationItem;
        this.mWeiboHiddenTextNum = mWeiboHiddenTextNum;
        this.replyContent = replyContent;
        this.replyIdForDraft = replyIdForDraft;
        this.sendRequestID = sendRequestID;
        this.shareType = sharingPlatform;
        this.specialID = topicNewsSpecialID;
        this.tranQQweiboStr = tranQQweiboStr;
        this.vid = vid;
        this.which = which;
        // shareInfo2wx is the last argument and the last field copied. Nothing checks that it
        // matches shareType.
        this.shareInfo2wx = shareInfo2wx;
    }

    /**
     * @return 如果有语音，这个字段表示语音的路径(本地)
     */
    public String getAttachedLocalAudioPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 32);
        if (redirector != null) {
            // redirect returns Object, so each getter casts the result to its own return type. A
            // primitive getter also unboxes the result.
            return (String) redirector.redirect((short) 32, this);
        }
        return attachedLocalAudioPath;
    }

    public String getAttachedLocalPhotoPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Plain field read. It does not consult hadAttachedPhoto, so a path can be returned even
        // when that flag is false.
        return attachedLocalPhotoPath;
    }

    public String getAttachedLocalVideoPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 39);
        if (redirector != null) {
            return (String) redirector.redirect((short) 39, this);
        }
        // Returns whatever setAttachedLocalVideoPath last stored. The constructors never set this
        // field, so it is null until then.
        return attachedLocalVideoPath;
    }

    public String getAttr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return attr;
    }

    public String getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return channelId;
    }

    /**
     * 评论对象
     */
    public Comment getComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 7);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 7, this);
        }
        return comment;
    }

    /**
     * 评论id
     */
    public String getCommentId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return commentId;
    }

    /**
     * @return 旧的微博分享字段
     */
    public String getCommentQQweiboStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return commentQQweiboStr;
    }

    public String getCommentSuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 67);
        if (redirector != null) {
            return (String) redirector.redirect((short) 67, this);
        }
        // Returns "" instead of null when no comment is attached. Otherwise it returns whatever
        // comment.getSuid() gives, which this class does not normalise.
        return comment == null ? "" : comment.getSuid();
    }

    public String getCommentUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 66);
        if (redirector != null) {
            return (String) redirector.redirect((short) 66, this);
        }
        // Same empty-string fallback as getCommentSuid, reading the uin instead.
        return comment == null ? "" : comment.getUin();
    }

    /**
     * @return 旧的微博分享字段
     */
    public String getContentQqweibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return contentQqweibo;
    }

    /**
     * @return 图文混排的参数
     */
    public String getCropStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 52);
        if (redirector != null) {
            return (String) redirector.redirect((short) 52, this);
        }
        // Unlike most getters here, the field passes through StringUtil.nullToEmpty before it is
        // returned.
        return StringUtil.nullToEmpty(cropStr);
    }

    public String getGraphicLiveChlid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return graphicLiveChlid;
    }

    public String getGraphicLiveID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return graphicLiveID;
    }

    /**
     * @return 图片链接参数
     */
    public String getImgUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return imgUrl;
    }

    /**
     * @return 是否是回复微博
     */
    public boolean getIsCommentWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 61);
        if (redirector != null) {
            // The redirector's Object result is cast to Boolean and unboxed to the primitive
            // boolean return type.
            return (Boolean) redirector.redirect((short) 61, this);
        }
        // Example: after setIsCommentWeiBo(true) the field holds "1" and this returns true. On an
        // object built by either constructor the field is null, and "1".equals(null) is false, so
        // this returns false.
        return "1".equals(this.isCommentWeiBo) ? true : false;
    }

    /**
     * @return 是否是幻灯片发评论的入口
     */
    public boolean getIsSlideShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 38);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 38, this);
        }
        return isSlideShow;
    }

    public String getItemIdForDraft() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return itemIdForDraft;
    }

    /**
     * 新闻的suid
     */
    public String getItemSuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 69);
        if (redirector != null) {
            return (String) redirector.redirect((short) 69, this);
        }
        // Starts as an empty string, so a null item or a null GuestInfo both produce "" rather
        // than null.
        String suid = "";
        if (mItem != null) {
            // Looks up the author info for the item through GuestInfoUtils; a null result is
            // handled by the check below.
            GuestInfo wUser = GuestInfoUtils.getGuestInfo(mItem);
            if (wUser != null) {
                // Returns the suid exactly as the GuestInfo holds it, with no further
                // normalisation.
                suid = wUser.getSuid();
            }
        }
        return suid;
    }

    /**
     * @return 获取输入框上次保存的内容
     */
    public String getLastInput() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return lastInput;
    }

    public String getOpenid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 34);
        if (redirector != null) {
            return (String) redirector.redirect((short) 34, this);
        }
        return openid;
    }

    /**
     * @return 获取输入框里默认的内容
     */
    public String getReplyContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        return replyContent;
    }

    public String getReplyIdForDraft() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return replyIdForDraft;
    }

    public String getReply_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 58);
        if (redirector != null) {
            return (String) redirector.redirect((short) 58, this);
        }
        // Only setReply_id writes this value. It is distinct from commentId, which the constructor
        // fills from its replyId argument.
        return reply_id;
    }

    public String getSendRequestID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this);
        }
        return sendRequestID;
    }

    /**
     * @return 在微信分享的参数
     */
    public String getShareInfo2WX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 36);
        if (redirector != null) {
            return (String) redirector.redirect((short) 36, this);
        }
        return shareInfo2wx;
    }

    /**
     * @return 分享平台的参数
     */
    public String getShareType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return shareType;
    }

    public String getSinaNews_accesstoken() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 35);
        if (redirector != null) {
            return (String) redirector.redirect((short) 35, this);
        }
        return sinaNews_accesstoken;
    }

    public String getSina_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 33);
        if (redirector != null) {
            return (String) redirector.redirect((short) 33, this);
        }
        return sina_id;
    }

    /**
     * @return 发评论的视频文件路径
     */
    public String getSourceVideoPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 54);
        if (redirector != null) {
            return (String) redirector.redirect((short) 54, this);
        }
        // Passed through StringUtil.nullToEmpty, matching getCropStr and getUpVid rather than the
        // plain getters.
        return StringUtil.nullToEmpty(sourceVideoPath);
    }

    public String getSpecialID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        return specialID;
    }

    public String getTranQQweiboStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return tranQQweiboStr;
    }

    /**
     * @return 发评论的时候视频的上传taskid
     */
    public String getUpTaskKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 41);
        if (redirector != null) {
            return (String) redirector.redirect((short) 41, this);
        }
        return upTaskKey;
    }

    /**
     * @return 发评论的视频资源的vid
     */
    public String getUpVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 47);
        if (redirector != null) {
            return (String) redirector.redirect((short) 47, this);
        }
        // Also passed through StringUtil.nullToEmpty. This is separate from vid, which the
        // constructor and setVid write.
        return StringUtil.nullToEmpty(upVid);
    }

    /**
     * @return 发评论的时候视频的上传状态
     */
    public int getUpVideoState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 45);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 45, this);
        }
        // Returns the raw int stored by setUpVideoState. The class defines no named states and
        // does not check the value.
        return upVideoState;
    }

    /**
     * @return 发评论的视频id
     */
    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, this);
        }
        return vid;
    }

    /**
     * @return 发评论的视频首页图参数
     */
    public String getVideoImgFile() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 43);
        if (redirector != null) {
            return (String) redirector.redirect((short) 43, this);
        }
        // Uses StringUtil.zeroIfEmpty, not nullToEmpty as the other video getters do, so an unset
        // value is normalised differently here.
        return StringUtil.zeroIfEmpty(videoImgFile);
    }

    /**
     * @return 视频的时长s
     */
    public long getVideoSeconds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 56);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 56, this);
        }
        // Returns the stored count unchanged. It is 0 until setVideoSeconds is called, because no
        // constructor sets it.
        return videoSeconds;
    }

    public String getWeiboUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 68);
        if (redirector != null) {
            return (String) redirector.redirect((short) 68, this);
        }
        // Starts as an empty string, so every path that finds no usable info returns "".
        String weiboSuid = "";
        // Only an item whose isWeiBo() returns true is inspected. Any other item yields "" even if
        // it has guest info.
        if (mItem != null && mItem.isWeiBo()) {
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(mItem);
            if (guestInfo != null) {
                // Reads the uin from the GuestInfo, whereas getItemSuid reads the suid from the
                // same lookup.
                weiboSuid = guestInfo.getUin();
            }
        }
        return weiboSuid;
    }

    public int getWhich() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 26);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 26, this);
        }
        // Returns the int passed as the second constructor argument, unchanged.
        return which;
    }

    public String getaType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return aType;
    }

    /**
     * @return 返回 新闻Item
     */
    public Item getmItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 16);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 16, this);
        }
        return mItem;
    }

    /**
     * @return 返回地理位置item
     */
    public LocationItem getmLocationItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 17);
        if (redirector != null) {
            return (LocationItem) redirector.redirect((short) 17, this);
        }
        return mLocationItem;
    }

    /**
     * @return 返回 mWeiboHiddenTextNum
     */
    public int getmWeiboHiddenTextNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        return mWeiboHiddenTextNum;
    }

    public boolean isForbid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, this);
        }
        // Set from the constructor argument isForbidComment. No setter exists, so later changes go
        // through the public field.
        return isForbid;
    }

    public boolean isFromDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 62);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 62, this);
        }
        // Reads the field that setFromDetail writes; it defaults to false through its initializer.
        return isFromDetail;
    }

    /**
     * @return 是否有语音
     */
    public boolean isHadAttachedAudio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        return hadAttachedAudio;
    }

    /**
     * @return 是否有图文混排
     */
    public boolean isHadAttachedPhoto() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this);
        }
        return hadAttachedPhoto;
    }

    /**
     * @return 是否有视频
     */
    public boolean isHadAttachedVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 49);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 49, this);
        }
        // Unlike the photo and audio flags, this one is never set by the constructor, only through
        // setHadAttachedVideo.
        return hadAttachedVideo;
    }

    public boolean isIf_share_to_tx_weibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, this);
        }
        return if_share_to_tx_weibo;
    }

    public boolean isPhotoFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 64);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 64, this);
        }
        return isPhotoFrom;
    }

    public boolean ismFromWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this);
        }
        // Reflects the constructor argument isOrignTextGreaterThanForWeiBo.
        return mFromWeibo;
    }

    /**
     * @param url 已选内容本地文件地址
     */
    public void setAttachedLocalVideoPath(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, url);
            return;
        }
        // Stores the path as given, without checking whether it is null or whether the file
        // exists.
        this.attachedLocalVideoPath = url;
    }

    /**
     * @param cropStr the cropStr to set
     */
    public void setCropStr(String cropStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this, cropStr);
            return;
        }
        // Stores the value as given, including null. getCropStr then returns it through
        // nullToEmpty.
        this.cropStr = cropStr;
    }

    public void setFromDetail(boolean isFromDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this, isFromDetail);
            return;
        }
        this.isFromDetail = isFromDetail;
    }

    /**
     * @param hadAttachedVideo the hadAttachedVideo to set
     */
    public void setHadAttachedVideo(boolean hadAttachedVideo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 50);
        if (redirector != null) {
            // The boolean argument is autoboxed for the redirect call, unlike the explicit valueOf
            // boxing in the positional constructor.
            redirector.redirect((short) 50, this, hadAttachedVideo);
            return;
        }
        // Only this setter and direct assignment change the flag. Nothing here links it to
        // sourceVideoPath or upVid.
        this.hadAttachedVideo = hadAttachedVideo;
    }

    /**
     * @param isCommentWeiBo the isCommentWeiBo to set
     */
    public void setIsCommentWeiBo(boolean isCommentWeiBo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 60);
        if (redirector != null) {
            redirector.redirect((short) 60, this, isCommentWeiBo);
            return;
        }
        // Converts the boolean to the "1"/"0" text that getIsCommentWeiBo parses back. For
        // example, false stores "0", which then reads as false.
        this.isCommentWeiBo = isCommentWeiBo ? "1" : "0";
    }

    /**
     * @param isSlideShow 来自carouselview的评论
     */
    public void setIsSlideShow(boolean isSlideShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, isSlideShow);
            return;
        }
        // Writes the same field that getIsSlideShow reads; the field starts false through its
        // initializer.
        this.isSlideShow = isSlideShow;
    }

    public void setPhotoFrom(boolean isPhotoFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this, isPhotoFrom);
            return;
        }
        // Writes the field read by isPhotoFrom; no other method here changes it.
        this.isPhotoFrom = isPhotoFrom;
    }

    public void setReply_id(String reply_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this, reply_id);
            return;
        }
        // Sole writer of the private reply_id field.
        this.reply_id = reply_id;
    }

    /**
     * @param sourceVideoPath 发评论的视频文件路径
     */
    public void setSourceVideoPath(String sourceVideoPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, this, sourceVideoPath);
            return;
        }
        // Stores null as given; getSourceVideoPath turns it into a normalised string on read.
        this.sourceVideoPath = sourceVideoPath;
    }

    public void setUpTaskKey(String upTaskKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, upTaskKey);
            return;
        }
        // Stores the key as given. getUpTaskKey returns it without the normalisation applied to
        // upVid.
        this.upTaskKey = upTaskKey;
    }

    public void setUpVid(String upVid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this, upVid);
            return;
        }
        // Stores the raw value; getUpVid applies nullToEmpty when reading.
        this.upVid = upVid;
    }

    /**
     * @param upVideoState 视频上传的状态
     */
    public void setUpVideoState(int upVideoState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, upVideoState);
            return;
        }
        // Accepts any int; no range or state-transition check is made.
        this.upVideoState = upVideoState;
    }

    /**
     * @param vid the vid to set
     */
    public void setVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, vid);
            return;
        }
        // Overwrites the vid passed to the constructor. It does not touch upVid.
        this.vid = vid;
    }

    public void setVideoImgFile(String videoFileIdentify) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, videoFileIdentify);
            return;
        }
        // The parameter is named videoFileIdentify but is stored in videoImgFile, which
        // getVideoImgFile reads through zeroIfEmpty.
        this.videoImgFile = videoFileIdentify;
    }

    /**
     * @param videoSeconds 视频时长
     */
    public void setVideoSeconds(long videoSeconds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28483, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, videoSeconds);
            return;
        }
        // Accepts any long, including negative values; nothing here checks the range.
        this.videoSeconds = videoSeconds;
    }

}
