/*
 * Holds one feed module as parsed from JSON: its title, child content (news list, channel, topic,
 * special item, fact-tracking item), labels and display settings. It travels between components
 * through Parcelable and Serializable. writeToParcel and the Parcel constructor must list fields
 * in the same order. Fields the Parcel skips come back with their defaults. getCalItems merges the
 * news list and the special item for callers using ICalLineItemsProvider. getUpLabelList fills a
 * default label on demand for special modules.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.news.core.extension.CollectionExtKt;
import com.tencent.news.core.list.api.ExposureKt;
import com.tencent.news.core.list.model.IKmmFeedsItem;
import com.tencent.news.core.list.model.NewsModule2;
import com.tencent.news.model.IpVideoIds;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.video.VideoOrderInfo;
import com.tencent.news.utils.Logger;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class NewsModule implements Serializable, Parcelable, ICalLineItemsProvider, NewsModule2 {
    /**
     * Fixed so that Java serialization still matches saved instances after fields are added or
     * removed.
     */
    private static final long serialVersionUID = 5602539439732440375L;
    /**
     * Marked transient and never written to the Parcel, so any ads set through setAdList are lost
     * after either kind of round trip.
     */
    private transient List<Item> mAdList;

    /**
     * Delegates to the Parcel constructor, which reads fields back in the exact order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<NewsModule> CREATOR = new Parcelable.Creator<NewsModule>() {
        @Override
        public NewsModule createFromParcel(Parcel source) {
            return new NewsModule(source);
        }

        @Override
        public NewsModule[] newArray(int size) {
            return new NewsModule[size];
        }
    };
    private String id;
    private String articletype;
    public String title;
    private List<Item> newslist;    // 资讯子项
    private ChannelModuleItem channelItem;  // 频道子项
    private TopicModuleItem topicItem;  // 话题子项
    private Item specialListItem;  // 专题子项
    private FactProgressModuleItem factProgressItem;    //事件追踪模块item
    public GuestInfo mCpInfo;               // cp账号信息
    private List<MedalData> medal_list;  //荣誉、勋章列表
    public List<ItemHelper.NodeContents> buttonList; //跳转链接button列表
    private String wording;     //推荐语
    private String timestamp;
    private int headerDisableClick;   //模块标题是否禁止点击
    private int footerHide;    //模块尾部是否隐藏，为1是尾部隐藏，默认为0;
    /**
     * Read by isHotNews(), which treats any non-zero value as true, not only 1.
     */
    private int isHotNews; // 是否热点新闻，非0即是
    private List<IpVideoIds> moduleIdx;     // List<{type:ip类型,objId:ip_id}>
    private NewsModuleConfig moduleConfig;  // Module的内部配置信息

    private Image moduleImage;  // 背景图
    private Image moduleBarImage;  // 顶部bar背景图
    private String moduleBarTitle;  // 顶部标题
    private String subTitle;  // 副标题
    public String forwardChlid;
    public String forwardChlName;
    private NewsModuleSubTitleArg subTitleArgs1;
    private String topbgurl;
    private String categoryId;
    public int showNum; // 资讯个数
    public TopicItem followTopicItem;

    /**
     * May be filled on demand by getUpLabelList when left null and the module is a special one; it
     * is parcelled as a typed array.
     */
    public ListItemLeftBottomLabel[] up_labelList;    // 左下标签数据

    private List<Id>idlist;

    /**
     * 模块的跳转
     */
    public ModuleLink moduleLink;
    public int lineNum;    // 行数
    public int cellHeight; //行高
    public String foldBtnUrl;//更多标题的图标背景图链接-折叠状态
    public String foldBtnUrlNight;//更多标题的图标背景图链接-折叠状态 夜间
    public String unfoldBtnUrl;//更多标题的图标背景图链接-展开状态
    public String unfoldBtnUrlNight;//更多标题的图标背景图链接-展开状态 夜间
    public String foldTxt;//更多标题的标签文字-折叠状态
    public String unfoldTxt;//更多标题的标签文字-展开状态
    /**
     * Transient and not parcelled, so it exists only on the instance where it was assigned.
     */
    public transient Item landingAlbumEntryJumpItem; // 落地页入口组件
    public String moduleType; // 模块类型
    public int cellWidth; //行宽
    public ModuleColor moduleColor; // 模块相关颜色
    public VideoOrderInfo videoOrderInfo;
    /**
     * Gson fills this field from the JSON key scheme_info rather than from the Java field name.
     */
    @SerializedName("scheme_info")
    private SchemeInfo schemeInfo;

    public NewsModule() {
    }

    public int getIsHotNews() {
        return isHotNews;
    }

    public void setIsHotNews(int isHotNews) {
        this.isHotNews = isHotNews;
    }

    private String originJson = "";

    @Override
    @NonNull
    public String getOriginJson() {
        return originJson;
    }

    @Override
    public void setOriginJson(@NonNull String originJson) {
        this.originJson = originJson;
    }

    @Override
    @Nullable
    public List<IKmmFeedsItem> getNewsList() {
        // Exposes newslist to the NewsModule2 interface as IKmmFeedsItem entries through
        // CollectionExtKt.copyToList, whereas getNewslist hands back the field itself.
        return CollectionExtKt.copyToList(newslist);
    }

    private Item streamItem;  // 资讯流子项

    public void setNewslist(List<Item> newslist) {
        this.newslist = newslist;
    }

    public List<Item> getNewslist() {
        return newslist;
    }

    /**
     * idlist has no setter in this class and is not parcelled, so it is set only by
     * deserialization from JSON or Java serialization.
     */
    public List<Id> getNewsIdlist() {
        return idlist;
    }

    public void setArticletype(String articletype) {
        this.articletype = articletype;
    }

    public String getArticletype() {
        return articletype;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * title is also a public field, so code that reads it directly does not go through this
     * getter.
     */
    @Deprecated
    public String getTitle() {
        return title;
    }


    public void setChannelItem(ChannelModuleItem channelItem) {
        this.channelItem = channelItem;
    }


    @Deprecated
    public ChannelModuleItem getChannelItem() {
        return channelItem;
    }


    public void setTopicItem(TopicModuleItem topicItem) {
        this.topicItem = topicItem;
    }


    public TopicModuleItem getTopicItem() {
        return topicItem;
    }

    public int getFooterHide() {
        return footerHide;
    }

    public void setFooterHide(int footerHide) {
        this.footerHide = footerHide;
    }

    public int getHeaderDisableClick() {
        return headerDisableClick;
    }

    public void setHeaderDisableClick(int headerDisableClick) {
        this.headerDisableClick = headerDisableClick;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSpecialListItem(Item specialListItem) {
        this.specialListItem = specialListItem;
    }


    public Item getSpecialListItem() {
        return specialListItem;
    }


    public void setFactProgressItem(FactProgressModuleItem factProgressItem) {
        this.factProgressItem = factProgressItem;
    }

    public FactProgressModuleItem getFactProgressItem() {
        return factProgressItem;
    }

    public void setStreamItem(Item streamItem) {
        this.streamItem = streamItem;
    }


    public Item getStreamItem() {
        return streamItem;
    }

    public void setAdList(List<Item> adList) {
        this.mAdList = adList;
    }

    public List<Item> getAdList() {
        return this.mAdList;
    }

    public String getTopbgurl() {
        return topbgurl;
    }

    public void setTopbgurl(String topbgurl) {
        this.topbgurl = topbgurl;
    }

    public String getWording() {
        return wording;
    }

    public void setWording(String wording) {
        this.wording = wording;
    }

    /**
     * Passes the value through StringUtil.nullToEmpty, while the Parcel still stores the raw,
     * possibly null, field.
     */
    public String getCategoryId() {
        return StringUtil.nullToEmpty(categoryId);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Like getCategoryId this goes through nullToEmpty, whereas getForwardChlName below returns
     * the raw field.
     */
    public String getForwardChlid() {
        return StringUtil.nullToEmpty(this.forwardChlid);
    }

    public String getForwardChlName() {
        return this.forwardChlName;
    }

    /**
     * Builds a new list on every call. The news items go in first through addAllIfAny, then the
     * special item through addToCollection. Changes to the result therefore do not touch newslist.
     */
    @Override
    public List<Item> getCalItems() {
        List<Item> result = new ArrayList<>();
        CollectionUtils.addAllIfAny(result, newslist);
        CollectionUtils.addToCollection(result, specialListItem);
        return result;
    }

    @Override
    public String toString() {
        // Shows only id, articletype and title to keep log lines short; the other fields are left
        // out.
        return "NewsModule{id='" + id + "', articletype='" + articletype + "', title='" + title + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.articletype);
        dest.writeString(this.title);
        dest.writeParcelable(this.channelItem, flags);
        dest.writeParcelable(this.topicItem, flags);
        dest.writeParcelable(this.specialListItem, flags);
        dest.writeParcelable(factProgressItem, flags);
        // Typed lists and arrays are written without class names, so reading needs each element
        // type's CREATOR, as the constructor passes.
        dest.writeTypedList(this.medal_list);
        dest.writeTypedList(this.buttonList);
        dest.writeString(this.wording);
        dest.writeString(this.timestamp);
        dest.writeInt(this.headerDisableClick);
        dest.writeInt(this.footerHide);
        dest.writeInt(this.isHotNews);
        dest.writeParcelable(moduleImage, flags);
        dest.writeParcelable(moduleBarImage, flags);
        dest.writeString(moduleBarTitle);
        dest.writeString(subTitle);
        dest.writeString(forwardChlid);
        dest.writeString(forwardChlName);
        dest.writeParcelable(subTitleArgs1, flags);
        dest.writeTypedArray(up_labelList, flags);
        dest.writeParcelable(moduleConfig, flags);
        dest.writeString(categoryId);
        dest.writeParcelable(moduleLink, flags);
        // lineNum, cellHeight and later cellWidth are plain ints, so their positions, not their
        // names, decide which value lands where.
        dest.writeInt(lineNum);
        dest.writeInt(cellHeight);
        dest.writeString(foldBtnUrl);
        dest.writeString(foldBtnUrlNight);
        dest.writeString(unfoldBtnUrl);
        dest.writeString(unfoldBtnUrlNight);
        dest.writeString(foldTxt);
        dest.writeString(unfoldTxt);
        dest.writeString(moduleType);
        dest.writeInt(cellWidth);
        dest.writeParcelable(moduleColor, flags);
        dest.writeParcelable(schemeInfo, flags);
    }

    /**
     * Mirrors writeToParcel field by field. Each readParcelable gets the target class's loader so
     * nested parcelables can be resolved. Inserting a read anywhere without the matching write
     * shifts every later field.
     */
    public NewsModule(Parcel in) {
        this.id = in.readString();
        this.articletype = in.readString();
        this.title = in.readString();
        this.channelItem = in.readParcelable(ChannelModuleItem.class.getClassLoader());
        this.topicItem = in.readParcelable(TopicModuleItem.class.getClassLoader());
        this.specialListItem = in.readParcelable(Item.class.getClassLoader());
        this.factProgressItem = in.readParcelable(FactProgressModuleItem.class.getClassLoader());
        // Android's createTypedArrayList returns null when writeTypedList was given null, so
        // medal_list and buttonList keep their null state.
        this.medal_list = in.createTypedArrayList(MedalData.CREATOR);
        this.buttonList = in.createTypedArrayList(ItemHelper.NodeContents.CREATOR);
        this.wording = in.readString();
        this.timestamp = in.readString();
        this.headerDisableClick = in.readInt();
        this.footerHide = in.readInt();
        this.isHotNews = in.readInt();
        this.moduleImage = in.readParcelable(Image.class.getClassLoader());
        this.moduleBarImage = in.readParcelable(Image.class.getClassLoader());
        this.moduleBarTitle = in.readString();
        this.subTitle = in.readString();
        this.forwardChlid = in.readString();
        this.forwardChlName = in.readString();
        this.subTitleArgs1 = in.readParcelable(NewsModuleSubTitleArg.class.getClassLoader());
        this.up_labelList = in.createTypedArray(ListItemLeftBottomLabel.CREATOR);
        this.moduleConfig = in.readParcelable(NewsModuleConfig.class.getClassLoader());
        this.categoryId = in.readString();
        this.moduleLink = in.readParcelable(ModuleLink.class.getClassLoader());
        this.lineNum = in.readInt();
        this.cellHeight = in.readInt();
        this.foldBtnUrl = in.readString();
        this.foldBtnUrlNight = in.readString();
        this.unfoldBtnUrl = in.readString();
        this.unfoldBtnUrlNight = in.readString();
        this.foldTxt = in.readString();
        this.unfoldTxt = in.readString();
        this.moduleType = in.readString();
        this.cellWidth = in.readInt();
        this.moduleColor = in.readParcelable(ModuleColor.class.getClassLoader());
        this.schemeInfo = in.readParcelable(SchemeInfo.class.getClassLoader());
    }




    public List<IpVideoIds> getModuleIdx() {
        return moduleIdx;
    }

    public void setModuleIdx(List<IpVideoIds> moduleIdx) {
        this.moduleIdx = moduleIdx;
    }

    public NewsModuleConfig getModuleConfig() {
        return moduleConfig;
    }

    public void setModuleConfig(NewsModuleConfig moduleConfig) {
        this.moduleConfig = moduleConfig;
    }

    /**
     * Creates a new label object on each call, so one caller's changes to it are not seen by other
     * modules.
     */
    public static ListItemLeftBottomLabel getDefaultSpecialLabel() {
        ListItemLeftBottomLabel label = new ListItemLeftBottomLabel();
        label.setType(1);
        label.setWord("专题");
        label.setColor("#ff2883e9");
        label.setNightColor("#ff0c4f8e");
        return label;
    }

    /**
     * Needs both the article type string "503", compared case-insensitively, and a non-null
     * specialListItem.
     */
    private boolean isSpecialModule() {
        return "503".equalsIgnoreCase(articletype) && specialListItem != null;
    }

    /**
     * When the field is null a warning is logged. For a special module a one-element array holding
     * the default label is also stored in the field, so later calls return it without logging. For
     * example, articletype "503" with a special item yields that label, while "503" with no
     * special item stays null and logs again on each call.
     */
    public ListItemLeftBottomLabel[] getUpLabelList() {
        if (up_labelList == null) {
            Logger.getInstance().w("labelList", "NewsModule up_labelList=null");
            if (isSpecialModule()) {
                up_labelList = new ListItemLeftBottomLabel[1];
                up_labelList[0] = getDefaultSpecialLabel();
            }
        }
        return up_labelList;
    }

    /**
     * Any non-zero value counts, so 1, 2 or -1 all return true.
     */
    public boolean isHotNews() {
        return isHotNews != 0;
    }

    /**
     * Only exactly 1 hides the footer; unlike isHotNews, a value such as 2 leaves it shown.
     */
    public boolean needHideFooter() {
        return 1 == footerHide;
    }

    public Image getModuleImage() {
        return moduleImage;
    }

    public void setModuleImage(Image moduleImage) {
        this.moduleImage = moduleImage;
    }

    public Image getModuleBarImage() {
        return moduleBarImage;
    }

    public void setModuleBarImage(Image moduleBarImage) {
        this.moduleBarImage = moduleBarImage;
    }

    public String getModuleBarTitle() {
        return moduleBarTitle;
    }

    public void setModuleBarTitle(String moduleBarTitle) {
        this.moduleBarTitle = moduleBarTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public NewsModuleSubTitleArg getSubTitleArgs1() {
        return subTitleArgs1;
    }

    public List<MedalData> getMedallist() {
        return medal_list;
    }

    public SchemeInfo getSchemeInfo() {
        return schemeInfo;
    }

    public void setSchemeInfo(SchemeInfo schemeInfo) {
        this.schemeInfo = schemeInfo;
    }

    /**
     * A channel reference made of a name and an id; both are strings that are parcelled in
     * name-then-id order.
     */
    public static class ChannelModuleItem implements Serializable, Parcelable {
        private static final long serialVersionUID = -5559807363588346116L;

        public static final Parcelable.Creator<ChannelModuleItem> CREATOR = new Parcelable.Creator<ChannelModuleItem>() {
            @Override
            public ChannelModuleItem createFromParcel(Parcel source) {
                return new ChannelModuleItem(source);
            }

            @Override
            public ChannelModuleItem[] newArray(int size) {
                return new ChannelModuleItem[size];
            }
        };

        private String chlname;

        private String chlid;

        public ChannelModuleItem() {
        }

        public String getChlname() {
            return chlname;
        }


        public void setChlname(String chlname) {
            this.chlname = chlname;
        }

        public String getChlid() {
            return chlid;
        }


        public void setChlid(String chlid) {
            this.chlid = chlid;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor below: chlname first, then chlid.
            dest.writeString(this.chlname);
            dest.writeString(this.chlid);
        }

        public ChannelModuleItem(Parcel in) {
            this.chlname = in.readString();
            this.chlid = in.readString();
        }
    }

    /**
     * Adds no fields to TopicItem. Parcel handling is passed up to the superclass, and exposure
     * triggering is routed through ExposureKt.
     */
    public static class TopicModuleItem extends TopicItem {
        private static final long serialVersionUID = 2688955599744057901L;

        /**
         * Android finds CREATOR on the concrete class whose name it wrote, so this one makes
         * topicItem come back as a TopicModuleItem, not a plain TopicItem.
         */
        public static final Parcelable.Creator<TopicModuleItem> CREATOR = new Parcelable.Creator<TopicModuleItem>() {
            @Override
            public TopicModuleItem createFromParcel(Parcel source) {
                return new TopicModuleItem(source);
            }

            @Override
            public TopicModuleItem[] newArray(int size) {
                return new TopicModuleItem[size];
            }
        };

        public TopicModuleItem() {
        }

        @Override
        public int describeContents() {
            return super.describeContents();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        public TopicModuleItem(Parcel in) {
            super(in);
        }

        @Override
        public void triggerOnce(@NotNull String key, @NotNull Function0<Unit> action) {
            // Hands this item, the key and the action to ExposureKt.triggerOnce, which decides
            // whether the action runs.
            ExposureKt.triggerOnce(this, key, action);
        }
    }

    /**
     * State for the fact-tracking module: a name, how many entries to show at first, and whether
     * the full data has been loaded.
     */
    public static class FactProgressModuleItem implements Serializable, Parcelable {
        private static final long serialVersionUID = 3548499620431097703l;

        public static final int DISPLAY_COUNT = 3;//事件追踪默认展示项数量
        private String name;//模块名称
        public static final Parcelable.Creator<FactProgressModuleItem> CREATOR = new Parcelable.Creator<FactProgressModuleItem>() {
            @Override
            public FactProgressModuleItem createFromParcel(Parcel source) {
                return new FactProgressModuleItem(source);
            }

            @Override
            public FactProgressModuleItem[] newArray(int size) {
                return new FactProgressModuleItem[size];
            }
        };
        /**
         * Stored raw. The getter clamps negative values to 0, e.g. -2 reads as 0 and 5 as 5, but
         * writeToParcel writes the raw field, so -2 survives a round trip.
         */
        private int initialDisplayCount;
        /**
         * Starts false. It is parcelled as an int, 1 or 0, because it is written with writeInt and
         * not as a boolean.
         */
        private boolean hasLoadFullData = false;

        public int getInitialDisplayCount() {
            return Math.max(0, initialDisplayCount);
        }

        public void setInitialDisplayCount(int initialDisplayCount) {
            this.initialDisplayCount = initialDisplayCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isHasLoadFullData() {
            return hasLoadFullData;
        }

        public void setHasLoadFullData(boolean hasLoadFullData) {
            this.hasLoadFullData = hasLoadFullData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is int, string, then flag; the Parcel constructor reads back in that same
            // sequence.
            dest.writeInt(this.initialDisplayCount);
            dest.writeString(this.name);
            dest.writeInt(this.hasLoadFullData ? 1 : 0);
        }

        public FactProgressModuleItem() {
        }

        public FactProgressModuleItem(Parcel in) {
            this.initialDisplayCount = in.readInt();
            this.name = in.readString();
            // Only the value 1 restores true; any other int read here gives false.
            this.hasLoadFullData = in.readInt() == 1;
        }
    }
}
