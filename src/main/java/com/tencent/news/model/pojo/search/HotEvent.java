/*
 * Models one hot-event entry that Gson fills, using SerializedName keys for some fields, and that
 * moves between Android components through Parcelable or Java serialization. Two ids coexist, id
 * and cmsId: getCmsId picks between them with a remote config switch, while the report and
 * exposure methods read id directly. Context info lives in a lazily created ContextInfoHolder, and
 * getFullReportData merges its report data into its own map. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.tencent.news.model.pojo.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.news.core.list.api.ExposureKt;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.core.list.model.HotEvent2;
import com.tencent.news.core.page.model.EventEmoji;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.tag.ThingInfo;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class HotEvent extends BaseFocusKmmModel implements Serializable, Parcelable, IContextInfoProvider, HotEvent2 {
    private static final long serialVersionUID = -9131081939758039051L;
    /**
     * Both overrides only delegate to the helper methods above; createFromParcel builds the object
     * through the Parcel constructor, which reads fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<HotEvent> CREATOR = new Parcelable.Creator<HotEvent>() {
        public HotEvent createHotEvent(Parcel parcel) {
            return new HotEvent(parcel);
        }

        public HotEvent[] createHotEventArray(int size) {
            return new HotEvent[size];
        }

        @Override
        public HotEvent createFromParcel(Parcel parcel) {
            return createHotEvent(parcel);
        }

        @Override
        public HotEvent[] newArray(int size) {
            return createHotEventArray(size);
        }
    };

    /**
     * The report and exposure methods read this field as it is, so they see a null id as null,
     * while getIdStr turns a null id into an empty string.
     */
    @Deprecated // 使用 getIdStr
    private String   id;                //热点事件id
    public String   rec_icon;          //"查询标签"的icon
    public String   rec_night_icon;    //夜间"查询标签"的icon
    public int      ranking;          //榜单排名
    public String   title;            //标题
    public String   subCount;         //订阅人数
    public String   hotScore;         //热度
    public String   cate_name;        //右下角一级频道，子频道标签
    public String   pic;              //头图
    public String   access_aggregation_image; // 访问事件合集详情页的封面图
    public EventEmoji emoji;           //事件表情
    @SerializedName("event_manual_abstract")
    public String   abstractText;     //榜单摘要
    @SerializedName("thing_info")
    public ThingInfo thingInfo;       // 人事物
    @SerializedName("business_name")
    public String buisnessName;       // 业务名称
    @SerializedName("buisness_type")
    public String buisnessType;

    public int showHotEventEntrance;  //是否显示事件入口tips：0-不显示1-显示
    @SerializedName("cms_id")
    private String cmsId;  //热点事件cmsid
    public long readCount; //阅读人数
    public ArrayList<Rank> ranks; //排名变化内容数组
    public String image;  //热点事件背景图

    public HotEvent() {
    }

    /**
     * 是否合法
     * @param e 被校验的 HotEvent 实体，可为 null
     * @return 是否合法
     */
    public static boolean isValid(@Nullable HotEvent e) {
        if (e == null) return false;
        // Only the title is checked, so an event whose id is empty still counts as valid.
        return !TextUtils.isEmpty(e.title);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a new field needs its read
     * and its write at the same position, or every later value shifts.
     */
    public HotEvent(Parcel in) {
        this.id = in.readString();
        this.rec_icon = in.readString();
        this.rec_night_icon = in.readString();
        this.ranking = in.readInt();
        this.title = in.readString();
        this.subCount = in.readString();
        this.hotScore = in.readString();
        this.cate_name = in.readString();
        this.pic = in.readString();
        this.access_aggregation_image = in.readString();
        this.abstractText = in.readString();
        this.image = in.readString();
        this.thingInfo = in.readParcelable(ThingInfo.class.getClassLoader());
        this.showHotEventEntrance = in.readInt();
        this.cmsId = in.readString();
        this.readCount = in.readLong();
        this.ranks = in.readArrayList(Rank.class.getClassLoader());
    }

    @NonNull
    @Override
    public String getCmsId() {
        // Example: with cmsId "c1" and id "e1" this returns "c1" while disable_event_cms_id is 0,
        // which is also the default. It returns "e1" when that value is anything else, and "e1"
        // whenever cmsId is empty.
        if (StringUtil.isEmpty(cmsId) || !remoteSwitchOpen()) return StringUtil.nullToEmpty(id);
        return cmsId;
    }

    /**
     * 给事件id做个远程开关
     * @return true:cmsid优先， false：id优先
     */
    private boolean remoteSwitchOpen() {
        return RemoteValueConfig.getRemoteInt("disable_event_cms_id", 0) == 0;
    }

    public void setCmsId(@NonNull String cmsId) {
        // Both fields get the same value, so getIdStr and getCmsId agree afterwards whatever the
        // remote switch says.
        this.id = this.cmsId = StringUtil.nullToEmpty(cmsId);
    }

    private ContextInfoHolder contextInfo;

    @NonNull
    @Override
    public ContextInfoHolder getContextInfo() {
        // The holder is created on first access, so callers of this getter never get null;
        // setContextInfo can still replace the holder later.
        if (contextInfo == null) {
            contextInfo = new ContextInfoHolder();
        }
        return contextInfo;
    }

    @Override
    public void setContextInfo(ContextInfoHolder contextInfo) {
        this.contextInfo = contextInfo;
    }

    @Override
    public String getExposureKey() {
        // This reads the contextInfo field rather than calling getContextInfo, so no holder is
        // created here; the "116" prefix matches the articleType that getFullReportData sends.
        return "116_" + id + "_" + ContextInfoHolder.getExposureKey(contextInfo);
    }

    @Override
    public Map<String, String> getFullReportData() {
        // The map starts from the eventId data, then takes the context holder's data, then gets
        // newsID, title and articleType; later puts overwrite any same-named keys from the earlier
        // maps.
        Map<String, String> map = getBaseReportData();
        map.putAll(getContextInfo().getBaseReportData());
        map.put("newsID", id);
        map.put("title", title);
        map.put("articleType", "116");
        return map;
    }

    @Override
    public Map<String, String> getBaseReportData() {
        return new StringMapBuilder()
                .putIfKeyNotEmpty("eventId", id)
                .getMap();
    }

    @Override
    public Map<String, Object> getAutoReportData() {
        // Both raw fields are sent, not the value that getCmsId chooses through the remote switch.
        return new MapBuilder()
                .put("event_id", id)
                .put("article_id", cmsId)
                .getParams();
    }

    @Override
    public void triggerOnce(@NotNull String eventCode, @NotNull Function0<Unit> actionFun) {
        ExposureKt.triggerOnce(this, eventCode, actionFun);
    }

    public long getHotScore() {
        // The server sends hotScore as text; this method gives a numeric view of it.
        return StringUtil.parseLongOrZero(hotScore);
    }

    @Override
    public int getRanking() {
        return ranking;
    }

    @NonNull
    public String getIdStr() {
        return StringUtil.nullToEmpty(id);
    }

    /**
     * 上报时使用的事件 id
     */
    public String getReportEventId() {
        // Unlike getIdStr, this can return null.
        return id;
    }

    @NonNull
    @Override
    public String getTitle() {
        return StringUtil.nullToEmpty(title);
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.rec_icon);
        dest.writeString(this.rec_night_icon);
        dest.writeInt(this.ranking);
        dest.writeString(this.title);
        dest.writeString(this.subCount);
        dest.writeString(this.hotScore);
        dest.writeString(this.cate_name);
        dest.writeString(this.pic);
        dest.writeString(this.access_aggregation_image);
        dest.writeString(this.abstractText);
        dest.writeString(this.image);
        // ThingInfo is written as a Parcelable, so reading it back needs its class loader, as the
        // Parcel constructor does.
        dest.writeParcelable(this.thingInfo, flags);
        dest.writeInt(this.showHotEventEntrance);
        dest.writeString(this.cmsId);
        dest.writeLong(this.readCount);
        // This writeList call pairs with readArrayList in the Parcel constructor, which uses
        // Rank's class loader.
        dest.writeList(this.ranks);
    }
}
