/*
 * Holds the data behind a video detail page: a result code, a detail-info object, a list of Item
 * entries, an album list, album and back-guide settings, exit schemes, flags and ad data. Gson
 * annotations map some JSON keys onto fields, and the object can travel through Java serialization
 * or an Android Parcel. Only seven values cross a Parcel, and the Parcel constructor reads them in
 * the same order writeToParcel writes them. Every method except the three ad-holder methods first
 * asks PatchRedirectCenter for a redirector; when one is returned, the call goes to it and the
 * local body is skipped.
 */
package com.tencent.news.model.pojo.kk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.tads.feeds.AdLoidHolder;
import com.tencent.news.core.tads.model.AdList;
import com.tencent.news.model.pojo.AdDataKt;
import com.tencent.news.model.pojo.IAdDataProviderJava;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.ICalLineMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoAlbumItem;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 看点视频详情数据
 */
public class KkVideoDetailItemModel implements Serializable, Parcelable, ICalLineItemsProvider, IAdDataProviderJava, ICalLineMarker {

    /**
     * The fixed stream version keeps Java deserialization of stored instances matching; changing
     * it makes older serialized data fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 5825175746748011567L;

    /**
     * 是否允许评论区弹框
     */
    private int closeCommentBanner;

    /**
     * True only when the server value is exactly 1; the default 0 and any other number give false.
     */
    public boolean needCloseCommentBanner() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 1);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 1, (Object) this);
        }
        return closeCommentBanner == 1;
    }


    /**
     * 开关
     */
    private int openVideoLikeMore;

    public int getOpenVideoLikeMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 2);
        if (redirector != null) {
            return (int) redirector.redirect((short) 2, (Object) this);
        }
        return openVideoLikeMore;
    }

    public String onemore_RL_model;

    public String getOneMoreRLModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this);
        }
        return onemore_RL_model;
    }


    private int album_show_num;    //专辑默认展示个数，本地和服务端一起决定展示个数

    /**
     * In debug builds a stored "album_shownum" preference wins when it is 0 or more. Its default
     * of -1 means unset, so a stored 3 returns 3, while a missing key falls through to the server
     * field.
     */
    public int getAlbum_show_num() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 4);
        if (redirector != null) {
            return (int) redirector.redirect((short) 4, (Object) this);
        }
        if (AppUtil.isDebugMode()) {
            int album_showNum = PrefsHelper.getIntWithDefault("album_shownum", -1);  //测试数据
            if (album_showNum >= 0) {
                return album_showNum;
            }
        }
        return album_show_num;
    }

    private int albumNum;       //专辑内视频数量

    public int getIpAlbumVideoNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 5);
        if (redirector != null) {
            return (int) redirector.redirect((short) 5, (Object) this);
        }
        return albumNum;
    }

    private int album_back_guide_num;    ///专辑返回引导展现次数

    /**
     * Both constructors start this at -1, so an unset count can be told apart from an explicit 0.
     */
    public int getAlbumBackGuideNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 6);
        if (redirector != null) {
            return (int) redirector.redirect((short) 6, (Object) this);
        }
        return album_back_guide_num;
    }

    private String album_back_guide_word;    ///专辑返回引导展现文案

    /**
     * A null field becomes an empty string here, and both constructors also start the field as "",
     * so the local path never returns null.
     */
    public String getAlbumBackGuideWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, (Object) this);
        }
        return StringUtil.nullToEmpty(album_back_guide_word);
    }

    private String detail_scheme;
    private String detail_scheme_v2;

    /**
     * In debug builds a non-empty "video_quitscheme" config string replaces the server scheme;
     * release builds always return the field, which may be null.
     */
    public String getDetail_scheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, (Object) this);
        }
        if(AppUtil.isDebugMode()){
            String configScheme = PrefsHelper.getConfigString("video_quitscheme");
            if(!TextUtils.isEmpty(configScheme)){
                return configScheme;
            }
        }
        return detail_scheme;
    }

    /**
     * Unlike getDetail_scheme, this has no debug override and returns the raw field.
     */
    public String getDetailSchemeV2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, (Object) this);
        }
        return detail_scheme_v2;
    }

    private int video_insert_num;   //视频插入个数
    public int getVideoInsertNum(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 10);
        if (redirector != null) {
            return (int) redirector.redirect((short) 10, (Object) this);
        }
        return video_insert_num;
    }

    /**
     * The defaults set here assume more data exists (hasMore 1) and no back-guide count (-1) until
     * parsed values overwrite them.
     */
    public KkVideoDetailItemModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this);
            return;
        }
        hasMore = 1;
        album_back_guide_num = -1;
        album_back_guide_word = "";
        hasCalculated = false;
    }

    /**
     * Sets the same defaults as the no-arg constructor, then overwrites them from the Parcel.
     * Fields not written by writeToParcel, such as videolist, adList, schemes and flags, come back
     * as null or 0.
     */
    public KkVideoDetailItemModel(Parcel source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this, (Object) source);
            return;
        }
        hasMore = 1;
        album_back_guide_num = -1;
        album_back_guide_word = "";
        hasCalculated = false;
        // The read order must match writeToParcel exactly, because Parcel values carry no names.
        // Swapping two reads would silently put values into the wrong fields.
        ret = source.readInt();
        // Passing KkVideoDetailInfo's class loader lets the Parcel find the nested Parcelable's
        // class when reading it back.
        kankaninfo = source.readParcelable(KkVideoDetailInfo.class.getClassLoader());
        // Pairs with writeTypedList in writeToParcel; Item.CREATOR rebuilds each element.
        newslist = source.createTypedArrayList(Item.CREATOR);
        hasMore = source.readInt();
        album_show_num = source.readInt();
        album_back_guide_num = source.readInt();
        album_back_guide_word = source.readString();
    }

    /**
     * 错误码
     */
    private int ret;
    /**
     * May be null after parsing; getKkVideoDetailInfo creates an empty instance on demand.
     */
    private KkVideoDetailInfo kankaninfo;
    private ArrayList<Item> newslist;

    public ArrayList<Item> getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 23);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 23, (Object) this);
        }
        return newslist;
    }

    public void setNewslist(ArrayList<Item> newslist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, (Object) this, (Object) newslist);
            return;
        }
        this.newslist = newslist;
    }

    private ArrayList<VideoAlbumItem> videolist;

    public ArrayList<VideoAlbumItem> getVideolist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 21);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 21, (Object) this);
        }
        return videolist;
    }

    public void setVideolist(ArrayList<VideoAlbumItem> videolist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, (Object) this, (Object) videolist);
            return;
        }
        this.videolist = videolist;
    }

    /**
     * 是否有更多，1：有更多；0：无更多
     */
    private int hasMore;

    /**
     * Needs both the flag and a non-empty newslist. With the default flag of 1 but a null or empty
     * list, this still reports no more data.
     */
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 14);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 14, (Object) this);
        }
        return hasMore == 1 && !CollectionUtils.isEmpty(newslist);
    }

    /**
     * Only clears the flag; newslist is left as it is.
     */
    public void setHasNoMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this);
            return;
        }
        this.hasMore = 0;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 16);
        if (redirector != null) {
            return (int) redirector.redirect((short) 16, (Object) this);
        }
        return 0;
    }

    /**
     * Writes ret, kankaninfo, newslist, hasMore, album_show_num, album_back_guide_num and
     * album_back_guide_word in that order, which the Parcel constructor mirrors. Adding a field
     * means adding it at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) this, (Object) dest, (Object) flags);
            return;
        }
        dest.writeInt(this.ret);
        dest.writeParcelable(this.kankaninfo, flags);
        dest.writeTypedList(this.newslist);
        dest.writeInt(this.hasMore);
        dest.writeInt(this.album_show_num);
        dest.writeInt(this.album_back_guide_num);
        dest.writeString(this.album_back_guide_word);
    }

    /**
     * Has the same effect as setHasNoMore, clearing the hasMore flag to 0.
     */
    @Deprecated
    public void setNoMore() {
        //看点相关要使用setHasNoMore
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, (Object) this);
            return;
        }
        this.hasMore = 0;
    }

    // 返回第一个看点视频item
    public Item getFirstItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 26);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 26, (Object) this);
        }
        // Returns null when newslist is null or empty, so callers must check the result.
        if (!CollectionUtils.isEmpty(newslist)) {
            return newslist.get(0);
        }
        return null;
    }

    /**
     * Public and not parcelled, so it is only kept through JSON parsing or Java serialization.
     */
    public List<Item> dailyHot;  //每日热点
    /**
     * Gson reads this flag from the JSON key continuous_play_switch instead of the field name.
     */
    @SerializedName("continuous_play_switch")
    public boolean continuousPlaySwitch;  //连播配置开关
    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 19);
        if (redirector != null) {
            return (int) redirector.redirect((short) 19, (Object) this);
        }
        return ret;
    }

    public void setRet(int ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, (Object) this, (Object) ret);
            return;
        }
        this.ret = ret;
    }

    /**
     * 获取卡间元素的item
     */
    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 25);
        if (redirector != null) {
            return (List) redirector.redirect((short) 25, (Object) this);
        }
        // A new list is built on each call, so callers can reorder or insert into it without
        // changing newslist.
        ArrayList<Item> items = new ArrayList<Item>();
        CollectionUtils.addAllIfAny(items, newslist);
        return items;
    }

    /**
     * 通过视频信息的vid查找对应的item
     */
    public Item getKkItemWithKkEntity(VideoInfo kkEntity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 17);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 17, (Object) this, (Object) kkEntity);
        }
        // Returns null when there is no entity, its vid is empty or the list is missing; the loop
        // below may assume all three are present.
        if (kkEntity == null || TextUtils.isEmpty(kkEntity.getVid()) || newslist == null) {
            return null;
        }

        Item kkItem = null;
        String entityVid = kkEntity.getVid();
        int size = newslist.size();
        // A linear scan that returns the first item whose video vid equals the entity's vid. With
        // items [x, y, z] where only y carries that vid, the loop returns y; items without a
        // video_channel or video are skipped.
        for (int i = 0; i < size; i++) {
            kkItem = newslist.get(i);
            if (kkItem != null && kkItem.getVideo_channel() != null) {
                VideoInfo kkTempBean = kkItem.getVideo_channel().video;
                if (kkTempBean != null) {
                    if (entityVid.equals(kkTempBean.vid)) {
                        return kkItem;
                    } else {
                        kkItem = null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Holds the raw structured ad data as a string; the parsed form is kept separately in
     * adListObj.
     */
    private String adList;

    /**
     * 返回结构化广告数据
     */
    @Override
    public String getAdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, (Object) this);
        }
        return adList;
    }

    /**
     * 设置结构化广告数据
     */
    @Override
    public void setAdList(String adList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, (Object) this, (Object) adList);
            return;
        }
        this.adList = adList;
    }

    /**
     * Unlike the other methods, these ad-holder accessors have no redirector check and always
     * delegate to AdDataKt with this object.
     */
    @Override
    public AdLoidHolder getAdHolder() {
        return AdDataKt.getAdLoidHolder(this);
    }

    @Override
    public void setAdHolder(AdLoidHolder adLoidHolder) {
        AdDataKt.setAdLoidHolder(this, adLoidHolder);
    }

    /**
     * Delegates to AdDataKt.getAdKey, passing this model.
     */
    @Override
    public String getValueAddedContent() {
        return AdDataKt.getAdKey(this);
    }

    /**
     * Android finds the Parcelable factory through this public static field.
     */
    public static final Creator<KkVideoDetailItemModel> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 35);
        // When a redirector is present at class load, the factory is never built and CREATOR stays
        // null.
        if (redirector != null) {
            redirector.redirect((short) 35);
            CREATOR = null;
        } else {
            CREATOR = new Creator() {

                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29315, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29315, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, (Object) this, (Object) source);
                    }
                    // Passes through to createModelFromParcel, which calls the Parcel constructor,
                    // so all unparcelling goes through that one path.
                    return createModelFromParcel(source);
                }

                public KkVideoDetailItemModel createModelFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29315, (short) 2);
                    if (redirector != null) {
                        return (KkVideoDetailItemModel) redirector.redirect((short) 2, (Object) this, (Object) source);
                    }
                    return new KkVideoDetailItemModel(source);
                }

                public KkVideoDetailItemModel[] newModelArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29315, (short) 3);
                    if (redirector != null) {
                        return (KkVideoDetailItemModel[]) redirector.redirect((short) 3, (Object) this, (Object) size);
                    }
                    return new KkVideoDetailItemModel[size];
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29315, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, (Object) this, (Object) size);
                    }
                    // Forwards to newModelArray, which returns an empty array of the given size
                    // typed as KkVideoDetailItemModel[].
                    return newModelArray(size);
                }
            };
        }
    }

    /**
     * Transient, so Java serialization skips it; it also is not parcelled and both constructors
     * reset it to false. A restored copy therefore always starts as not calculated.
     */
    private transient boolean hasCalculated;

    @Override
    public boolean getHasCalculated() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 32);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 32, (Object) this);
        }
        return hasCalculated;
    }

    @Override
    public void setHasCalculated(boolean hasCalculated) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, (Object) this, (Object) hasCalculated);
            return;
        }
        this.hasCalculated = hasCalculated;
    }

    public KkVideoDetailInfo getKkVideoDetailInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 18);
        if (redirector != null) {
            return (KkVideoDetailInfo) redirector.redirect((short) 18, (Object) this);
        }
        // Creates and stores an empty info object on first access, so later calls return the same
        // instance. When no redirector is present, the result is never null.
        if (kankaninfo == null) {
            kankaninfo = new KkVideoDetailInfo();
        }
        return kankaninfo;
    }

    /**
     * Parsed ad list, kept beside the raw adList string; it may be null, and it is neither
     * parcelled nor set by the constructors.
     */
    @Nullable
    private AdList adListObj;

    @Nullable
    @Override
    public AdList getAdListObj() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 30);
        if (redirector != null) {
            return (AdList) redirector.redirect((short) 30, (Object) this);
        }
        return adListObj;
    }

    @Override
    public void setAdListObj(@Nullable AdList adListObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29316, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, (Object) this, (Object) adListObj);
            return;
        }
        this.adListObj = adListObj;
    }

    /**
     * Gson maps the top_config JSON array onto this list; it stays null when the key is absent.
     */
    @SerializedName("top_config")
    public List<TitleBarWidgetConfig> topConfig;
    /**
     * Gson fills this map from the extra_property JSON object; like the other public fields here,
     * it is not written to a Parcel.
     */
    @SerializedName("extra_property")
    public HashMap<String, String> extraProperty;
    public int showPullUpTips;
    public String id;
    /**
     * 相关视频title
     */
    public String relate_title;
    public String dailyHotTitle;
    public int showDailyHotPos;
}
