/*
 * A serializable holder for everything one share action needs: the news item and its detail, an
 * optional single comment, thumbnail URL arrays for two groups of share targets, music fields,
 * reporting parameters and per-channel content objects. The getters derive values from `newsItem`,
 * `newsDetail` or `singleShareComment` and fall back to an empty string when that source is null.
 * `updateShareDataFromItem` fills the thumbnail arrays from an `Item`, and for qualifying audio
 * articles it also fills the music fields. Each method first asks `PatchRedirectCenter` for a
 * redirector and, if one exists, hands the whole call to it.
 */
package com.tencent.news.share.model;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.PageArea;
import com.tencent.news.model.pojo.IShareUrlParameterAttacher;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.share.channel.ShareChannel2;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.model.pojo.ShortCutInfo;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.Map;

public class ShareData implements Serializable {
    private static final String TAG = "sharedialog_ShareData";
    /**
     * Held fixed so serialized instances stay readable across compatible changes to the field
     * list; changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 7506092650986870329L;
    public boolean canAddShareCount;
    public String cnt;
    public String commentId;
    public int commentListType;
    public int doodleTheme;
    public String faceInfo;
    public String fixedShareUrl;
    public Map<String, String> idWordingMap;
    public String ideaType;
    public String imageUrl;
    /**
     * Read and written only through the getters and setters below, so a redirector can intercept
     * every access. The getter hands back this same array, not a copy.
     */
    private String[] imageWeiBoQZoneUrls;
    private String[] imageWeiXinQQUrls;
    public String isDraw;
    public boolean isOut;
    public String musicAlbum;
    public String musicHtmlUrl;
    public String musicTitle;
    public String musicUrl;

    @Nullable
    public ShortCutInfo mShortCutInfo;
    public SimpleNewsDetail newsDetail;
    public Item newsItem;
    public String pageJumpType;
    public String parentShareTo;
    public boolean photoFrom;

    public String shareBtnType;
    @PageArea
    public String shareFrom;
    private String shareType;
    public Comment singleShareComment;
    public String vid;
    /**
     * Static, so one value is shared by every instance and Java serialization skips it.
     */
    public static Bitmap.CompressFormat wxCompressFormat;
    public Map<String, String> reportTransParams;
    public String actionSubType;
    public String channelId;
    public String qrDecodeImageUrl;
    /**
     * Keyed by channel class, so each share channel type has at most one content object here.
     */
    public Map<Class<? extends ShareChannel2>, ShareContentObj> shareChannelContents;

    static {
        // Hotfix entry point: an installed patch may take over any of the calls below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 18);
        // On this branch `wxCompressFormat` stays null unless the redirector assigns it; only the
        // unpatched branch sets JPEG.
        if (redirector != null) {
            redirector.redirect((short) 18);
        } else {
            wxCompressFormat = Bitmap.CompressFormat.JPEG;
        }
    }

    /**
     * The music strings start as "" rather than null, so audio shares whose item has no radio info
     * still carry empty values. `canAddShareCount` starts true.
     */
    public ShareData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.photoFrom = false;
        this.isOut = false;
        this.musicUrl = "";
        this.musicTitle = "";
        this.musicAlbum = "";
        this.musicHtmlUrl = "";
        this.reportTransParams = null;
        this.canAddShareCount = true;
    }

    /**
     * Gives "" instead of null when no comment is attached; otherwise it returns whatever the
     * comment reports as its uin.
     */
    public String getCommentUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        Comment comment = this.singleShareComment;
        return comment == null ? "" : comment.getUin();
    }

    public String[] getImageWeiBoQZoneUrls() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 11);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 11, this);
        }
        return this.imageWeiBoQZoneUrls;
    }

    public String[] getImageWeiXinQQUrls() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 9);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 9, this);
        }
        return this.imageWeiXinQQUrls;
    }

    public String getIntro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        SimpleNewsDetail simpleNewsDetail = this.newsDetail;
        if (simpleNewsDetail != null) {
            return simpleNewsDetail.getIntro();
        }
        return "";
    }

    public String getItemId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        Item item = this.newsItem;
        return item != null ? item.getId() : "";
    }

    public String getShareType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return this.shareType;
    }

    /**
     * Passes "" as the second argument, whereas `updateShareDataFromItem` passes `channelId` in
     * the same position. The two URLs can therefore differ for the same item.
     */
    public String getShareUrl(IShareUrlParameterAttacher iShareUrlParameterAttacher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, iShareUrlParameterAttacher);
        }
        Item item = this.newsItem;
        return item != null ? item.getCommonShareUrl("", "", iShareUrlParameterAttacher) : "";
    }

    /**
     * Writing `"0".equals(...)` keeps a null article type from throwing; the method is true only
     * when the item exists, its type is "0" and its flag is set.
     */
    public boolean isDujiaShareType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return this.newsItem != null && "0".equals(this.newsItem.getArticletype()) && this.newsItem.isDujiaFlag();
    }

    public boolean isPhotoFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return this.photoFrom;
    }

    /**
     * True if any one of the five video or live checks on `newsItem` passes; a null item gives
     * false.
     */
    public boolean isVideoShareType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        Item item = this.newsItem;
        return item != null && (item.isVideoDetail() || this.newsItem.isVideoWeiBo() || this.newsItem.isVideoSpecial() || this.newsItem.isRoseLive() || this.newsItem.isVideoLive());
    }

    public void setImageWeiBoQZoneUrls(String[] imageWeiBoQZoneUrls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, imageWeiBoQZoneUrls);
            return;
        }
        this.imageWeiBoQZoneUrls = imageWeiBoQZoneUrls;
    }

    public void setImageWeiXinQQUrls(String[] imageWeiXinQQUrls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, imageWeiXinQQUrls);
            return;
        }
        this.imageWeiXinQQUrls = imageWeiXinQQUrls;
    }

    public void setParentShareTo(String parentShareTo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, parentShareTo);
            return;
        }
        this.parentShareTo = parentShareTo;
    }

    public void setPhotoFrom(boolean photoFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, photoFrom);
            return;
        }
        this.photoFrom = photoFrom;
    }

    public void setShareType(String shareType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, shareType);
            return;
        }
        this.shareType = shareType;
    }

    /**
     * With a null item it returns without touching any field.
     */
    public void updateShareDataFromItem(Item item, IShareUrlParameterAttacher iShareUrlParameterAttacher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35309, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item, iShareUrlParameterAttacher);
            return;
        }
        if (item == null) {
            return;
        }
        // Audio type 2 and detail-audio contexts skip this branch and take the generic thumbnail
        // path below.
        if (ItemStaticMethod.isAudioArticle(item) && item.getAudioType() != 2 && !item.getContextInfo().isDetailAudio()) {
            // Changes the passed-in item as well as this object, so the item's share title and
            // content become its plain title and abstract.
            item.setShareTitle(item.getTitle());
            item.setShareContent(item.getAbstract());
            this.imageUrl = ShareThumbUtils.getAlbumOrItemThumb(item);
            // The same array instance goes to both fields, so a later change through one getter
            // shows up through the other.
            String[] thumbCandidates = ShareThumbUtils.getThumbCandidates(item);
            setImageWeiBoQZoneUrls(thumbCandidates);
            setImageWeiXinQQUrls(thumbCandidates);
            // When no radio info exists, `musicUrl` and `musicHtmlUrl` keep their earlier values,
            // which are "" right after construction.
            if (item.getPlayingRadioInfo_2() != null) {
                this.musicUrl = item.getPlayingRadioInfo_2().voice_url;
                this.musicHtmlUrl = item.getCommonShareUrl("", this.channelId, iShareUrlParameterAttacher);
            }
        } else {
            // The array is rebuilt only when it is currently empty as judged by `CollectionUtils`,
            // so URLs a caller already set are kept. Each field gets its own freshly built array.
            if (CollectionUtils.isEmptyArray(getImageWeiBoQZoneUrls())) {
                setImageWeiBoQZoneUrls(ShareThumbUtils.buildThumbArray(item, null));
            }
            if (CollectionUtils.isEmptyArray(getImageWeiXinQQUrls())) {
                setImageWeiXinQQUrls(ShareThumbUtils.buildThumbArray(item, null));
            }
        }
    }
}
