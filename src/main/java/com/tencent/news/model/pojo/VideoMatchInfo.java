/*
 * Holds the data behind the strip shown under a video: a match, a topic, a collection, related
 * content and similar kinds, all picked by the int type field. Static helpers accept a possibly
 * null instance and switch on that type to build the display text, label and default icon, so
 * callers never branch on type themselves. The object travels between components as a Parcel,
 * whose write and read sides must list the same fields in the same order. It is copied through
 * clone, which gives the copy its own lists while sharing their elements.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.video.VideoOrderInfo;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频下方的 专题、栏目、短视频相关、短视频主题，VS比赛
 */
public class VideoMatchInfo implements Serializable, Parcelable,Cloneable {

    /**
     * Fixed so that Java serialization of this class stays readable; changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6479356619184280422L;

    /**
     * 推荐IP
     */
    public static final int TYPE_IP = 1;

    /**
     * 有看点
     */
    public static final int TYPE_NEW = 2;

    public static final int TYPE_TL_BIG_VIDEO_RELATION = 3;

    public static final int TYPE_HOT_TRACE = 4;

    /**
     * 短视频相关
     */
    public static final int TYPE_VIDEO_RELATION = 5;

    //小说
    public static final int TYPE_NOVEL = 6;

    /**
     * 合集
     */
    public static final int TYPE_VIDEO_COLLECTION = 7;

    /**
     * 搜索
     */
    public static final int TYPE_SEARCH_SPECIAL = 8;

    /**
     * 跳转新闻
     */
    public static final int TYPE_SCHEME_JUMP = 9;

    /**
     * 视频 ip 调用
     */
    public static final int TYPE_VIDEO_IP = 10;

    /**
     * 相关视频 及 视频主题
     */
    public static final int TYPE_EXTRA_WITH_THEME = 11;

    /**
     * 春节活动逻辑
     */
    public static final int TYPE_INSECTS_AWAKEN = 12;

    /**
     * 视频事件化
     */
    public static final int TYPE_VIDEO_EVENT = 13;

    /**
     * 精编视频底部按钮
     */
    public static final int TYPE_BOTTOM_ENTRANCE = 14;

    /**
     * 精编视频底部标签入口-新版
     */
    public static final int TYPE_BOTTOM_TAG_ENTRANCE = 15;

    /**
     * 精编视频底部标签入口
     */
    public static final int TYPE_LABEL_TAG_ENTRANCE = 16;

    /**
     * 竖频 直接加合集入口插入流
     */
    public static final int TYPE_VERTICAL_VIDEO_COLLECTION = 17;

    /**
     * 相关文章
     */
    public static final int TYPE_RELATED_ARTICLE = 18;

    /**
     * 竖频 ip视频订阅栏目
     */
    public static final int TYPE_IP_VIDEO_SUBSCIPTION = 19;

    /**
     * Equals the int default of type, so a freshly constructed instance and getTypeFromInfo on
     * null both report this value.
     */
    public static final int TYPE_UNKOWN = 0;
    public static final String CONTENT_TYPE_THEME = "theme";

    /**
     * 收藏、长按、分享请用这个
     */
    public String tagid;

    /**
     * Not written to the Parcel, so an instance rebuilt from a Parcel has a null list; clone gives
     * the copy a new ArrayList holding the same Item objects.
     */
    private List<Item> newslist;
    private String label;
    /**
     * 类型
     */
    private int type;

    private String mid;

    /**
     * 主队标题
     */
    private String match_title;

    /**
     * 主队队名
     */
    private String match_left_name;

    /**
     * 客队队名
     */
    private String match_right_name;

    /**
     * 跳转到网页
     */
    private String open_url;

    /**
     * 跳转到频道
     */
    private String scheme;

    /**
     * 如果type为TL_BIG_VIDEO_RELATION 显示的头像
     */
    private String icon_url;
    /**
     * Read through getIconUrlNight, which falls back to icon_url when this is empty.
     */
    private String icon_url_night;

    /**
     * 内容
     */
    private String content;

    /**
     * 内容类型，如 theme
     */
    private String content_type;

    /**
     * 描述
     */
    private String desc;

    /**
     * 皮肤背景
     */
    public String backgroundColor;

    /**
     * 皮肤背景-夜间
     */
    public String backgroundNightColor;

    /**
     * 皮肤文字
     */
    public String textColor;

    /**
     * 皮肤文字(夜间)
     */
    public String textNightColor;

    /**
     * 皮肤图标
     */
    private String skin_url;
    /**
     * Unlike icon_url_night, no fallback to the day value exists, so callers get whatever was set,
     * possibly null.
     */
    private String skin_url_night;

    /**
     * 精编 订阅栏目订阅项目id
     */
    public String activity_id;

    /**
     * Neither parcelled nor copied in the manual clone path, so it is null after a Parcel round
     * trip and after that fallback.
     */
    public VideoOrderInfo videoOrderInfo;

    /**
     * 精编相关标签数据
     */
    public List<RelateTagInfo> relate_taginfos;

    /**
     * IP视频流专用，控制IP视频ICON在横滑频道下、精编、IP详情页面的icon
     */
    public String icon_url_for_vertical_video;
    /**
     * Parcelled and copied by both clone paths together with its day counterpart.
     */
    public String icon_url_night_for_vertical_video;

    /**
     * item 关联的信息是否为指定类型
     *
     * @return
     */
    public static boolean hasType(Item item, int type) {
        // A null item counts as having no type, so callers need no null check.
        if (item == null) {
            return false;
        }
        // Delegates to isType, which also returns false when the item has no related info.
        return isType(item.getTl_video_relate(), type);
    }

    public String getIconUrl() {
        return icon_url;
    }

    /**
     * The fallback is written back into the field, so it sticks: with icon_url "a" and no night
     * value this returns "a", and a later setIconUrl("b") still leaves the night value at "a"
     * unless setIconUrlNight is called.
     */
    public String getIconUrlNight() {
        if (StringUtil.isEmpty(icon_url_night)) {
            icon_url_night = icon_url;
        }
        return icon_url_night;
    }

    public void setIconUrl(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIconUrlNight(String icon_url_night) {
        this.icon_url_night = icon_url_night;
    }

    public String getSkinUrl() {
        return skin_url;
    }

    public void setSkinUrl(String skin_url) {
        this.skin_url = skin_url;
    }

    public String getSkinUrlNight() {
        return skin_url_night;
    }

    public void setSkinUrlNight(String skin_url_night) {
        this.skin_url_night = skin_url_night;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDesc() {
        return desc;
    }

    public void setNewslist(List<Item> newslist) {
        this.newslist = newslist;
    }

    public List<Item> getNewsList() {
        return newslist;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return content_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLeftName() {
        return match_left_name;
    }

    public void setLeftName(String left_name) {
        this.match_left_name = left_name;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getOpenUrl() {
        return open_url;
    }

    public void setOpenUrl(String open_url) {
        this.open_url = open_url;
    }

    public String getRightName() {
        return match_right_name;
    }

    public void setRightName(String right_name) {
        this.match_right_name = right_name;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setTitle(String mtitle) {
        this.match_title = mtitle;
    }

    public String getTitle() {
        return match_title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null maps to 0, the same value as TYPE_UNKOWN.
     */
    public static int getTypeFromInfo(VideoMatchInfo info) {
        if (info == null) {
            return 0;
        }
        return info.type;
    }

    public static boolean isType(VideoMatchInfo info, int type) {
        if (info == null) {
            return false;
        }
        int realType = info.type;
        if (realType == type) {
            return true;
        }

        return false;
    }

    /**
     * 处理 content
     *
     * @param info {@link VideoMatchInfo}
     * @return {@link CharSequence}
     */
    public static CharSequence getContent(VideoMatchInfo info) {
        // Null yields an empty string, never null, but some branches below can still return null.
        if (info == null) {
            return "";
        }

        // Types with no case here (TYPE_UNKOWN, TYPE_VIDEO_RELATION, TYPE_NOVEL, TYPE_SCHEME_JUMP
        // and the three bottom entrance types) fall to the match-style text built by
        // getOtherContent.
        switch (info.getType()) {
            //TL_BIG_VIDEO_RELATION 对话指引
            case TYPE_TL_BIG_VIDEO_RELATION:
                return getPointContent(info);
            //TYPE_NEW 有看点
            case TYPE_NEW:
            case TYPE_HOT_TRACE:
            case TYPE_VIDEO_IP:
            case TYPE_EXTRA_WITH_THEME:
            case TYPE_INSECTS_AWAKEN:
            case TYPE_VIDEO_EVENT:
            case TYPE_VERTICAL_VIDEO_COLLECTION:
            case TYPE_RELATED_ARTICLE:
            case TYPE_IP_VIDEO_SUBSCIPTION:
                // Raw content is returned as is, without the leading dot the other branches add,
                // and may be null.
                return info.getContent();
            //推荐IP
            case TYPE_IP:
                return getTypeInContent(info);
            //合集、搜索
            case TYPE_VIDEO_COLLECTION:
            case TYPE_SEARCH_SPECIAL:
                return getPointContent(info);
            default:
                return getOtherContent(info);
        }
    }

    /**
     * 返回 info 的描述，info 为空时返回空串
     *
     * @param info {@link VideoMatchInfo}
     * @return {@link String}
     */
    public static String getDesc(VideoMatchInfo info) {
        if (info != null) {
            return info.getDesc();
        }
        return "";
    }


    /**
     * 处理label
     *
     * @param info
     * @return 展示的 label
     */
    public static String getLabel(VideoMatchInfo info) {
        if (info != null) {
            // For these types the server label is shown as is, even when empty or null.
            if (info.getType() == TYPE_NEW
                    || info.getType() == TYPE_TL_BIG_VIDEO_RELATION
                    || info.getType() == TYPE_NOVEL
                    || info.getType() == TYPE_VIDEO_RELATION
                    || info.getType() == TYPE_HOT_TRACE
                    || info.getType() == TYPE_VIDEO_COLLECTION
                    || info.getType() == TYPE_SEARCH_SPECIAL
                    || info.getType() == TYPE_EXTRA_WITH_THEME) {
                return info.getLabel();
            } else if (info.getType() == TYPE_IP) {
                return "完整版";
            } else if (info.getType() == TYPE_VIDEO_EVENT) {
                // An empty label falls back to the remotely configured event description.
                return StringUtil.firstNotEmpty(info.getLabel(),
                                                RemoteValueConfig.getEventDesc());
            } else if (info.getType() == TYPE_VERTICAL_VIDEO_COLLECTION) {
                return StringUtil.firstNotEmpty(info.getLabel(), "合集");
            } else if (info.getType() == TYPE_RELATED_ARTICLE) {
                return StringUtil.firstNotEmpty(info.getLabel(), "相关阅读");
            } else {
                // Every type not named above, TYPE_UNKOWN included, gets this fixed label.
                return "集锦";
            }
        }
        return "";
    }

    /**
     * 推荐IP返回左侧名称
     *
     * @param info
     * @return
     */
    @NonNull
    private static CharSequence getTypeInContent(VideoMatchInfo info) {
        // A null left name yields an empty result; an empty one leaves the builder empty, so no
        // dot is added either.
        if (info.getLeftName() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(info.getLeftName());
        if (!TextUtils.isEmpty(sb)) {
            // Example: left name "湖人" becomes "・湖人".
            sb.insert(0, "\u30fb");   //加上'・'符号
        }
        return sb;
    }


    /**
     * 返回比赛的 title 及 左队 VS 右队
     *
     * @param info
     * @return
     */
    @NonNull
    private static CharSequence getOtherContent(VideoMatchInfo info) {
        // A null title is treated as empty so the builder can start from it.
        String titleStr = info.getTitle() == null ? "" : info.getTitle();
        StringBuilder sb = new StringBuilder(titleStr);
        // Both team names are required; with only one present the text is just the title. Example:
        // title "决赛", teams "A" and "B" give "决赛 AVSB" before the dot.
        if (!TextUtils.isEmpty(info.getLeftName()) && !TextUtils.isEmpty(info.getRightName())) {
            sb.append(" ")
              .append(info.getLeftName())
              .append("VS")
              .append(info.getRightName());
        }
        // Only non-empty text gets the dot, so a match with no title or teams yields "" rather
        // than a lone dot.
        if (!TextUtils.isEmpty(sb)) {
            sb.insert(0, "\u30fb");   //加上'・'符号
        }

        return sb;
    }


    /**
     * 处理对话出现的 content
     *
     * @param info
     * @return
     */
    @Nullable
    private static CharSequence getPointContent(VideoMatchInfo info) {
        // The leading "·" is stripped first and "・" then added, so content carrying either marker
        // ends with exactly one "・". Example: "·进球" becomes "进球", then "・进球". Null content stays
        // null, hence @Nullable.
        String content = filterStartDot(info.getContent());
        if (content != null && !content.startsWith("\u30fb")) {
            content = "\u30fb" + content;
        }
        return content;
    }

    /**
     * 去掉开头的 '·'
     *
     * @param content
     * @return
     */
    public static String filterStartDot(String content) {
        if (content == null) {
            return content;
        }
        // Only one leading character is removed: "··a" becomes "·a". A leading "・" is a different
        // character and is kept.
        if (content.startsWith("\u00b7")) {
            return content.substring(1);
        }
        return content;
    }



    @DrawableRes
    public static int getDefaultIcon(VideoMatchInfo info) {
        // Null info returns 0, which is not a valid drawable id, so callers must treat it as no
        // icon.
        if (info != null) {
            if (info.getType() == TYPE_NEW) {
                return ResIdsPrimary.defaultIconNew;
            }

            if (info.getType() == TYPE_HOT_TRACE) {
                return AttrRes2.defaultIconHotTrace;
            }

            // Every type other than TYPE_NEW and TYPE_HOT_TRACE shares this icon.
            return ResIdsPrimary.defaultIcon;
        }
        return 0;
    }

    /**
     * The argument is ignored; the result is always an empty string.
     */
    public static String getDescEmpty(VideoMatchInfo info) {
        return "";
    }

    public static String getDetailTitle(VideoMatchInfo info) {
        // Uses the same type rules as getLabel, including "" for null and "集锦" for unlisted types.
        return getLabel(info);


    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the exact order the Parcel constructor reads; adding a field means adding it
        // at the same position on both sides. The lists, colors, activity_id and videoOrderInfo
        // are not written.
        dest.writeInt(this.type);
        dest.writeString(this.mid);
        dest.writeString(this.match_title);
        dest.writeString(this.match_left_name);
        dest.writeString(this.match_right_name);
        dest.writeString(this.open_url);
        dest.writeString(this.scheme);

        dest.writeString(this.icon_url);
        dest.writeString(this.icon_url_night);
        dest.writeString(this.label);

        dest.writeString(this.content);
        dest.writeString(this.content_type);

        dest.writeString(this.desc);
        dest.writeString(this.tagid);
        dest.writeString(this.skin_url);
        dest.writeString(this.skin_url_night);
        dest.writeString(this.icon_url_for_vertical_video);
        dest.writeString(this.icon_url_night_for_vertical_video);
    }

    public VideoMatchInfo() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; any mismatch shifts every later value
     * into the wrong field.
     */
    public VideoMatchInfo(Parcel in) {
        this.type = in.readInt();
        this.mid = in.readString();
        this.match_title = in.readString();
        this.match_left_name = in.readString();
        this.match_right_name = in.readString();
        this.open_url = in.readString();
        this.scheme = in.readString();

        this.icon_url = in.readString();
        this.icon_url_night = in.readString();
        this.label = in.readString();

        this.content = in.readString();
        this.content_type = in.readString();
        this.desc = in.readString();
        this.tagid = in.readString();
        this.skin_url = in.readString();
        this.skin_url_night = in.readString();
        this.icon_url_for_vertical_video = in.readString();
        this.icon_url_night_for_vertical_video = in.readString();
    }

    /**
     * Required by Parcelable so receivers can rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<VideoMatchInfo> CREATOR = new Parcelable.Creator<VideoMatchInfo>() {
        @Override
        public VideoMatchInfo createFromParcel(Parcel source) {
            return new VideoMatchInfo(source);
        }

        @Override
        public VideoMatchInfo[] newArray(int size) {
            return new VideoMatchInfo[size];
        }
    };

    @Override
    @NonNull
    public VideoMatchInfo clone()  {
        VideoMatchInfo cloneObj;
        try {
            // Works because the class implements Cloneable; Object.clone copies every field,
            // references included.
            cloneObj = (VideoMatchInfo) super.clone();
        } catch (Exception e) {
            // The manual copy covers the parcelled fields only; colors, activity_id,
            // videoOrderInfo and the lists keep their defaults here, though the lists are then
            // filled below.
            cloneObj = new VideoMatchInfo();
            cloneObj.setTagid(this.tagid);
            cloneObj.setContent(this.content);
            cloneObj.content_type = this.content_type;
            cloneObj.icon_url = this.icon_url;
            cloneObj.icon_url_night = this.icon_url_night;
            cloneObj.icon_url_for_vertical_video = this.icon_url_for_vertical_video;
            cloneObj.icon_url_night_for_vertical_video = this.icon_url_night_for_vertical_video;
            cloneObj.label = this.label;
            cloneObj.type = this.type;
            cloneObj.desc = this.desc;
            cloneObj.mid = this.mid;
            cloneObj.match_title = this.match_title;
            cloneObj.match_left_name = this.match_left_name;
            cloneObj.match_right_name = this.match_right_name;
            cloneObj.open_url = this.open_url;
            cloneObj.scheme = this.scheme;
            cloneObj.skin_url = this.skin_url;
            cloneObj.skin_url_night = this.skin_url_night;
        }

        // A new list lets the copy add or remove items without changing the original, while the
        // Item objects themselves stay shared.
        if (this.newslist != null) {
            cloneObj.newslist = new ArrayList<>(this.newslist);
        }
        if (this.relate_taginfos != null) {
            cloneObj.relate_taginfos = new ArrayList<>(this.relate_taginfos);
        }
        return cloneObj;
    }
}
