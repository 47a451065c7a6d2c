/*
 * Holds one news tag as filled from JSON by Gson (keys from the SerializedName annotations,
 * otherwise field names), and also carried between Android components as a Parcelable and as a
 * Java Serializable. The Parcel constructor and writeToParcel move the fields in one fixed order
 * that both must keep. The list-model getters build their adapter objects from this instance on
 * first call and cache them in transient fields. The report methods merge tag fields, exposure
 * state and the attached context holder into flat maps.
 */
package com.tencent.news.model.pojo.tag;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.news.core.list.api.ExposureKt;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.core.list.model.KmmColumnAttr;
import com.tencent.news.core.list.model.ColumnDto;
import com.tencent.news.core.list.model.TagInfo2;
import com.tencent.news.core.list.model.TagBaseDto;
import com.tencent.news.core.list.model.HomePageInfo;
import com.tencent.news.core.list.model.IntensifyDto;
import com.tencent.news.core.list.model.ResDto;
import com.tencent.news.framework.ExposureCheckerHolder;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class TagInfoItem extends BaseFocusKmmModel implements Serializable,
        Parcelable, IContextInfoProvider, CollectionUtils.LruItem, com.tencent.news.core.list.model.TagInfo2 {

    /**
     * Kept fixed so Java-serialized instances written before a field change can still be read
     * back.
     */
    private static final long serialVersionUID = -9131081939758039053L;

    /**
     * Used both for top-level unparcelling and by the Parcel constructor to rebuild the nested
     * custom_taginfos list.
     */
    public static final Creator<TagInfoItem> CREATOR = new Creator<TagInfoItem>() {
        @Override
        public TagInfoItem createFromParcel(Parcel in) {
            return new TagInfoItem(in);
        }

        @Override
        public TagInfoItem[] newArray(int size) {
            return new TagInfoItem[size];
        }
    };

    public static class Icon implements Serializable {
        public String icon; // 需要显示的icon
    }

    /**
     * Parcels color then white and reads them back in that same order; any new field must be added
     * at the same position on both sides.
     */
    public static class IntensifyIcon implements Serializable, Parcelable {

        private static final long serialVersionUID = -9131081939758039054L;

        public String color; // 彩色图标

        public String white; // 白色图标

        public IntensifyIcon() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(color);
            dest.writeString(white);
        }

        public IntensifyIcon(Parcel in) {
            color = in.readString();
            white = in.readString();
        }

        public static final Creator<IntensifyIcon> CREATOR = new Creator<IntensifyIcon>() {
            @Override
            public IntensifyIcon createFromParcel(Parcel in) {
                return new IntensifyIcon(in);
            }

            @Override
            public IntensifyIcon[] newArray(int size) {
                return new IntensifyIcon[size];
            }
        };
    }

    public String id;
    public String type; // 标签的type

    public String image;
    public String pic;
    public String description;
    public String name;
    public String icon;
    @SerializedName("url_schema")
    public String jumpTarget; // 跳转scheme
    @SerializedName("group_name")
    public String groupName;
    @SerializedName("sub_count")
    public String subCount; // 订阅数
    public float score;
    public String bg_image; // 背景图
    public String tag_icon_url; // 标签图标
    /**
     * Compared as a string: only exactly "1" makes is724 true, and getReportTagType reports it as
     * "724".
     */
    public String tag_scene; // 标签场景；"1"为724标签
    public String timeDesc;
    public String lastArticleId; // 最新一条文章id
    public String intensify_type;
    public String intensify_show_type;
    public IntensifyIcon intensify_icon; // 强化icon
    public String tagJoinCount;
    @SerializedName("c_column_attr")
    public KmmColumnAttr columnAttr; // 专栏或视频标签属性

    @SerializedName("c_content_type")
    public String columnContentType; //专栏或视频标签类型，可为["video","article"]

    public TagInfoItem(String id) {
        this.id = id;
    }

    public TagInfoItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public TagInfoItem(String id, String type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    /**
     * Nested tags of the same type; parcelled as a typed list, so each element goes through
     * writeToParcel and CREATOR recursively.
     */
    public ArrayList<TagInfoItem> custom_taginfos;

    public String extra_property_json;

    public String[] domain_type;

    @SerializedName("first_item_info")
    public Icon firstItemInfo;

    @SerializedName("access_aggregation")
    public AccessAggregation accessAggregation;

    public TagHomePageInfo homepage_info; // 首页信息
    public String tag_scene_name;

    public boolean is724() {
        return "1".equals(tag_scene);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor below; a field added,
     * removed or moved on only one side shifts every later read. Only the fields written here come
     * back from a parcel, so jumpTarget, icon and tagJoinCount return as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(image);
        dest.writeString(pic);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(subCount);
        dest.writeFloat(score);
        dest.writeString(bg_image);
        dest.writeString(tag_icon_url);
        dest.writeString(tag_scene);
        dest.writeString(timeDesc);
        dest.writeString(lastArticleId);
        dest.writeString(intensify_type);
        dest.writeString(intensify_show_type);
        dest.writeParcelable(intensify_icon, flags);
        dest.writeTypedList(custom_taginfos);
        dest.writeString(extra_property_json);
        dest.writeStringArray(domain_type);
        dest.writeParcelable(accessAggregation, flags);
        dest.writeString(tag_scene_name);
        dest.writeString(groupName);
        // columnAttr goes through Java serialization inside the parcel, so its class must stay
        // Serializable and is cast back on read.
        dest.writeSerializable(columnAttr);
        dest.writeString(columnContentType);
        dest.writeParcelable(tagMediaInfo, flags);
        dest.writeLong(readCount);
        dest.writeParcelable(homepage_info, flags);
    }

    public TagInfoItem(Parcel in) {
        id = in.readString();
        type = in.readString();
        image = in.readString();
        pic = in.readString();
        description = in.readString();
        name = in.readString();
        subCount = in.readString();
        score = in.readFloat();
        bg_image = in.readString();
        tag_icon_url = in.readString();
        tag_scene = in.readString();
        timeDesc = in.readString();
        lastArticleId = in.readString();
        intensify_type = in.readString();
        intensify_show_type = in.readString();
        // Each nested Parcelable is read with its own class's loader so the Parcel can find its
        // creator.
        intensify_icon = in.readParcelable(IntensifyIcon.class.getClassLoader());
        custom_taginfos = in.createTypedArrayList(TagInfoItem.CREATOR);
        extra_property_json = in.readString();
        domain_type = in.createStringArray();
        accessAggregation = in.readParcelable(AccessAggregation.class.getClassLoader());
        tag_scene_name = in.readString();
        groupName = in.readString();
        columnAttr = (KmmColumnAttr) in.readSerializable();
        columnContentType = in.readString();
        tagMediaInfo = in.readParcelable(TagMediaInfo.class.getClassLoader());
        readCount = in.readLong();
        homepage_info = in.readParcelable(TagHomePageInfo.class.getClassLoader());
    }

    /**
     * Transient, so both Java serialization and Gson skip these caches; after deserializing or
     * deepClone they are null and get rebuilt lazily on the next getter call.
     */
    private transient ResDto resDto;
    private transient TagBaseDto baseDto;
    private transient IntensifyDto intensifyDto;
    private transient ContextInfoHolder contextInfo;

    /**
     * Copies by writing this object to JSON and parsing it back, so only fields Gson handles
     * survive; the transient DTO caches and context holder are dropped, and the clone builds fresh
     * ones tied to itself.
     */
    public TagInfoItem deepClone() {
        final Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), TagInfoItem.class);
    }

    @NonNull
    @Override
    public ResDto getResDto() {
        // Built once, wrapping this instance, and reused on later calls.
        if (resDto == null) {
            resDto = new TagInfoItemResDto(this);
        }
        return resDto;
    }

    @NonNull
    @Override
    public TagBaseDto getBaseDto() {
        if (baseDto == null) {
            baseDto = new TagInfoItemBaseDto(this);
        }
        return baseDto;
    }

    @NonNull
    @Override
    public IntensifyDto getIntensifyDto() {
        if (intensifyDto == null) {
            intensifyDto = new TagIntensifyDto(this);
        }
        return intensifyDto;
    }

    @NonNull
    @Override
    public ContextInfoHolder getContextInfo() {
        // Lazy creation means callers never get null, even after setContextInfo(null); the next
        // call then makes a new empty holder.
        if (contextInfo == null) {
            contextInfo = new ContextInfoHolder();
        }
        return contextInfo;
    }

    @Override
    public void setContextInfo(ContextInfoHolder item) {
        contextInfo = item;
    }

    /**
     * isContentFocus is "1" when the shared exposure checker reports this item as exposed,
     * otherwise "0".
     */
    @Override
    public Map<String, String> getBaseReportData() {
        return new StringMapBuilder()
                .putIfKeyNotEmpty("tagId", getTagId())
                .putIfKeyNotEmpty("isContentFocus",
                        ExposureCheckerHolder.getChecker().isExposed(this) ? "1" : "0")
                .getMap();
    }

    /**
     * Entries are layered: tag base data, then the context holder's data, then the fixed keys, so
     * the last three put calls replace any same-named key from earlier layers.
     */
    @Override
    public Map<String, String> getFullReportData() {
        Map<String, String> reportData = getBaseReportData();
        reportData.putAll(getContextInfo().getBaseReportData());
        reportData.put("newsID", id);
        reportData.put("tagType", getReportTagType());
        reportData.put("articleType", "123");
        return reportData;
    }

    @Override
    public String getLruIDKey() {
        return id;
    }

    /**
     * Reads the field directly rather than through getContextInfo, so a holder that was never
     * created is passed on as null. Example: id "42" gives "123_42_" followed by the context part.
     */
    @Override
    public String getExposureKey() {
        return "123_" + id + "_" + ContextInfoHolder.getExposureKey(contextInfo);
    }

    @NonNull
    @Override
    public Map<String, Object> getAutoReportData() {
        // is_column_article is true whenever column attributes were present in the data, whatever
        // columnContentType says.
        return new MapBuilder()
                .put("tag_id", this.id)
                .put("tag_type", getReportTagType())
                .put("tag_scene", this.tag_scene)
                .put("is_column_article", columnAttr != null)
                .put("column_type", columnContentType)
                .putMap(super.getAutoReportData())
                .getParams();
    }

    /**
     * Identity is id, type and name only: two items that differ just in score or images are equal.
     * getClass rather than instanceof means a subclass instance never equals a plain TagInfoItem.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TagInfoItem item = (TagInfoItem) o;
        return Objects.equals(id, item.id)
                && Objects.equals(type, item.type)
                && Objects.equals(name, item.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent for sets
        // and map keys.
        return Objects.hash(id, type, name);
    }

    /**
     * Example: tag_scene "1" gives "724"; tag_scene "3" gives "3"; a null tag_scene gives null.
     */
    public String getReportTagType() {
        return is724() ? "724" : tag_scene;
    }

    @NonNull
    public String getTagIconUrl() {
        // Prefers tag_icon_url and falls back to icon, so the icon field is used only when
        // tag_icon_url is empty.
        return StringUtil.firstNotEmpty(tag_icon_url, icon);
    }

    public String getTagId() {
        return id;
    }

    public String getTagName() {
        return name;
    }

    /**
     * subCount is kept as a string from the JSON; "1200" gives 1200, and input that cannot be
     * parsed falls back to the default 0 passed here.
     */
    public int getSubCountInt() {
        return StringUtil.parseIntOrDefault(subCount, 0);
    }

    public int getTagJoinCountInt() {
        return StringUtil.parseIntOrDefault(tagJoinCount, 0);
    }

    /**
     * A null or unknown columnContentType makes both this and isVideoColumn false.
     */
    public boolean isArticleColumn() {
        return Objects.equals(columnContentType, "article");
    }

    public boolean isVideoColumn() {
        return Objects.equals(columnContentType, "video");
    }

    @Nullable
    @Override
    public ColumnDto getColumnDto() {
        return columnAttr;
    }

    /**
     * Hands this item and its key to the shared exposure helper, which decides whether the
     * callback runs.
     */
    @Override
    public void triggerOnce(@NotNull String s, @NotNull Function0<Unit> function0) {
        ExposureKt.triggerOnce(this, s, function0);
    }

    /**
     * Declared here but parcelled near the end of writeToParcel, after columnContentType; the
     * parcel order, not the declaration order, is what matters.
     */
    @SerializedName("media_info")
    public TagMediaInfo tagMediaInfo;
    @SerializedName("read_count_all")
    public long readCount;

    /**
     * Gives the homepage info through the shared model interface; null when the JSON had no
     * homepage_info.
     */
    @Nullable
    @Override
    public HomePageInfo getHomePageInfo() {
        return homepage_info;
    }
}
