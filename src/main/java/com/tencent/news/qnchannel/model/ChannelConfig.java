/*
 * Serializable holder for one channel-configuration response: a version and return code, a set of
 * named channel groups, the deprecated user key list, recommended city and action lists, an area
 * code and two string maps. Through ChannelConfig2 it resolves groups by tab id with a string
 * switch and derives the user's channel keys, preferring user_channels_info. It can also replace
 * four personalised groups from a newer config and report whether any group is present. Every
 * method first asks PatchRedirectCenter for a redirector under class id 36256 and a per-method
 * index and, when one is returned, delegates to it.
 */
package com.tencent.news.qnchannel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.extension.CollectionExtKt;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 栏目配置数据，按位置分组保存频道
 */
public class ChannelConfig implements Serializable, ChannelConfig2
{
    /**
     * 版本id
     */
    public int version;

    /**
     * 请求返回结果码
     */
    public int ret = 0;

    /**
     * Transient, so Java serialization does not write it and a deserialized copy reads false. Only
     * setTriggerByUpload sets it, and nothing here clears it.
     */
    private transient boolean mTriggerByUpload = false;

    /**
     * Each ChannelGroup field may be null. innerGetChannelGroup maps tab ids spelled like these
     * field names to them, so renaming a field changes which id resolves.
     */
    public ChannelGroup tab2;

    public ChannelGroup user_channels_pro;

    public ChannelGroup normal_channels;

    public ChannelGroup left_channels;

    public ChannelGroup channels_menu;

    public ChannelGroup right_top_channels1;

    public ChannelGroup right_top_channels2;

    public ChannelGroup tab3;

    public ChannelGroup tab4;

    public ChannelGroup tab_middle;

    // 完整的用户频道信息，优先于 user_channels 使用
    public ChannelGroup user_channels_info;

    /**
     * 地方频道配置
     */
    public ChannelGroup city_channels;

    public ChannelGroup left_top_channels;

    /**
     * 记录了用户频道信息数据
     */
    @Deprecated
    public List<String> user_channels;

    /**
     * 默认值0
     */
    public int adcode;

    /**
     * 推荐的城市频道
     */
    public List<ChannelInfo> recommend_city;

    /**
     * 活动栏目数据
     */
    public List<ChannelInfo> recommend_action;

    public ChannelGroup tab_top;

    /**
     * 扩展字段，用来保存通用字段
     */
    public Map<String, String> config;

    /**
     * 调试字段
     */
    public Map<String, String> debug;

    /**
     * Changing this value makes previously serialized ChannelConfig data fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 8179766566986365671L;

    /**
     * Fields keep their declared defaults: ret 0, adcode 0, the upload flag false and every group
     * null. Nothing here fills the groups.
     */
    public ChannelConfig()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @NonNull
    public String toString()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 20);
        if (redirector != null)
        {
            return (String) redirector.redirect((short) 20, this);
        }
        // user_channels_info and the upload flag are left out of this string, so two configs can
        // print alike yet differ.
        return "{" +
                "ret=" + ret +
                ", ver=" + version +
                ", user=" + user_channels +
                ", normal=" + normal_channels +
                ", city=" + city_channels +
                ", left=" + left_channels +
                ", pro=" + user_channels_pro +
                ", left_top=" + left_top_channels +
                ", right_top1=" + right_top_channels1 +
                ", right_top2=" + right_top_channels2 +
                ", tab2=" + tab2 +
                ", tab3=" + tab3 +
                ", tab4=" + tab4 +
                ", tab_middle=" + tab_middle +
                ", tab_top=" + tab_top +
                ", channels_menu=" + channels_menu +
                ", recommend_city=" + recommend_city +
                ", recommend_action=" + recommend_action +
                ", adcode=" + adcode +
                ", config=" + config +
                ", debug=" + debug +
                '}';
    }

    /**
     * Private lookup with no side effects; callers that need tab_id stamped on the group use
     * getChannelGroup.
     */
    @Nullable
    private ChannelGroup innerGetChannelGroup(@ChannelTabId String tab_id)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 16);
        if (redirector != null)
        {
            return (ChannelGroup) redirector.redirect((short) 16, this, tab_id);
        }
        // A null tab_id makes the String switch throw NullPointerException. user_channels_info has
        // no case, so it cannot be reached by tab id, and any unknown id returns null.
        switch (tab_id)
        {
            case "left_channels":
                return left_channels;
            case "left_top_channels":
                return left_top_channels;
            case "right_top_channels1":
                return right_top_channels1;
            case "right_top_channels2":
                return right_top_channels2;
            case "normal_channels":
                return normal_channels;
            case "city_channels":
                return city_channels;
            case "channels_menu":
                return channels_menu;
            case "tab2":
                return tab2;
            case "tab3":
                return tab3;
            case "tab4":
                return tab4;
            case "tab_middle":
                return tab_middle;
            case "tab_top":
                return tab_top;
            case "user_channels_pro":
                return user_channels_pro;
            default:
                return null;
        }
    }

    /**
     * 用户编辑的栏目
     *
     * @return 优先取 user_channels_info 中的频道 key，没有时返回 user_channels
     */
    @Override
    public List<String> getUserChannels()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 6);
        if (redirector != null)
        {
            return (List) redirector.redirect((short) 6, this);
        }
        // Builds a new list of the non-blank keys from user_channels_info, keeping their order.
        // Example: keys ["", "news_a", "cityA"] give ["news_a", "cityA"]. If every key is blank or
        // the group is empty, the deprecated user_channels field itself is returned; it may be
        // null and is the live field, not a new list.
        ChannelGroup channelGroup = user_channels_info;
        if (channelGroup != null && !ChannelUtils.isEmpty(channelGroup.channels))
        {
            List<String> channels = new ArrayList<>();
            for (IChannelInfo chan : user_channels_info.channels)
                if (!ChannelUtils.isBlank(chan.getChannelKey()))
                    channels.add(chan.getChannelKey());
            if (!ChannelUtils.isEmpty(channels)) return channels;
        }
        return user_channels;
    }

    /**
     * 获取用户所有频道的数据和状态
     */
    @Override
    public List<IChannelInfo> getUserChannelsInfo()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 7);
        if (redirector != null)
        {
            return (List) redirector.redirect((short) 7, this);
        }
        ChannelGroup userChannelGroup = user_channels_info;
        // A missing group passes null to copyToList instead of failing here.
        return CollectionExtKt.copyToList(userChannelGroup != null ? userChannelGroup.channels : null);
    }

    /**
     * 获取某一种栏目分组，并记录其 tab_id；未知的 tab_id 返回空。
     */
    @Override
    public com.tencent.news.qnchannel.api.ChannelGroup getChannelGroup(@ChannelTabId String tab_id)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 9);
        if (redirector != null)
        {
            return (com.tencent.news.qnchannel.api.ChannelGroup) redirector.redirect((short) 9, this, tab_id);
        }
        // tab_id is written onto the stored group object on every fetch, so the group carries the
        // id it was last looked up with.
        ChannelGroup ret = innerGetChannelGroup(tab_id);
        if (ret == null) return null;
        ret.tab_id = tab_id;
        return ret;
    }

    @Override
    @Nullable
    public Map<String, String> getConfigMap()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 12);
        if (redirector != null)
        {
            return (Map) redirector.redirect((short) 12, this);
        }
        return config;
    }

    @Override
    @Nullable
    public com.tencent.news.qnchannel.api.ChannelGroup getNormalChannelsGroup()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 8);
        if (redirector != null)
        {
            return (com.tencent.news.qnchannel.api.ChannelGroup) redirector.redirect((short) 8, this);
        }
        // Goes through getChannelGroup, so the returned group also gets tab_id "normal_channels".
        return getChannelGroup("normal_channels");
    }

    /**
     * 推荐的城市列表。
     */
    @Override
    @Nullable
    public List<IChannelInfo> getRecommendCity()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 10);
        if (redirector != null)
        {
            return (List) redirector.redirect((short) 10, this);
        }
        // The recommend_city list is handed to copyToList even when null, and the result is
        // exposed as IChannelInfo items.
        return CollectionExtKt.copyToList(recommend_city);
    }

    /**
     * 活动栏目对应的栏目数据
     *
     * @return 活动栏目数据
     */
    @Override
    @Nullable
    public List<IChannelInfo> getRecommendAction()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 14);
        if (redirector != null)
        {
            return (List) redirector.redirect((short) 14, this);
        }
        return CollectionExtKt.copyToList(recommend_action);
    }

    /**
     * 检测数据是否有效：所有分组都为空时无效
     *
     * @return true，无效，否则有效
     */
    @Override
    public boolean isDataInvalid()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 5);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Stops at the first group that exists. Example: if only tab2 is set, the loop returns
        // false on reaching "tab2". A group counts only when innerGetChannelGroup maps its id, and
        // each hit also stamps tab_id through getChannelGroup.
        for (String key : ChannelTabId.Companion.getAllIds())
        {
            if (getChannelGroup(key) != null) return false;
        }
        return true;
    }

    @Override
    public boolean triggerByUpload()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 11);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // Reads false on a new or deserialized instance until setTriggerByUpload runs.
        return mTriggerByUpload;
    }

    /**
     * 用新配置中的个性化分组替换当前分组
     * @param newConfig 新的配置
     */
    @Override
    public void mergePersonalizedConfig(ChannelConfig2 newConfig)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, this, newConfig);
            return;
        }
        // Only another ChannelConfig is merged; any other ChannelConfig2 implementation is
        // ignored. Exactly left_top_channels, tab3, tab4 and tab_middle are replaced by reference,
        // including with null when the new config lacks them; every other field keeps its value.
        if(newConfig instanceof ChannelConfig)
        {
            ChannelConfig config = (ChannelConfig)newConfig;
            this.left_top_channels = config.left_top_channels;
            this.tab3 = config.tab3;
            this.tab4 = config.tab4;
            this.tab_middle = config.tab_middle;
        }
    }

    @Override
    public void setTriggerByUpload()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 15);
        if (redirector != null)
        {
            redirector.redirect((short) 15, this);
            return;
        }
        mTriggerByUpload = true;
    }

    @Override
    public int getVersion()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 4);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return version;
    }

    /**
     * 获取接口返回码数据
     */
    @Override
    public int getRetCode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 3);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ret;
    }

    @Override
    public int getAdCode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 13);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return adcode;
    }

    @Override
    public boolean equals(Object o)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 17);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 17, this, o);
        }
        // The getClass() comparison means a subclass instance never equals a plain ChannelConfig.
        // adcode, debug and the upload flag are not compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelConfig that = (ChannelConfig) o;
        return ret == that.ret && version == that.version && groupDataEquals(that)
                && Objects.equals(user_channels, that.user_channels)
                && Objects.equals(recommend_city, that.recommend_city)
                && Objects.equals(recommend_action, that.recommend_action)
                && Objects.equals(config, that.config);
    }

    /**
     * @param that 比较对象
     * @return 栏目组数据是否相同
     */
    public boolean groupDataEquals(ChannelConfig that)
    {
        // Covers every ChannelGroup field, including user_channels_info, which getChannelGroup
        // cannot reach; equals uses it for the whole group part.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 18);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 18, this, that);
        }
        // tab_top is compared along with the other groups.
        return Objects.equals(user_channels_info, that.user_channels_info)
                && Objects.equals(normal_channels, that.normal_channels)
                && Objects.equals(city_channels, that.city_channels)
                && Objects.equals(left_channels, that.left_channels)
                && Objects.equals(user_channels_pro, that.user_channels_pro)
                && Objects.equals(channels_menu, that.channels_menu)
                && Objects.equals(left_top_channels, that.left_top_channels)
                && Objects.equals(right_top_channels1, that.right_top_channels1)
                && Objects.equals(right_top_channels2, that.right_top_channels2)
                && Objects.equals(tab2, that.tab2)
                && Objects.equals(tab3, that.tab3)
                && Objects.equals(tab4, that.tab4)
                && Objects.equals(tab_middle, that.tab_middle)
                && Objects.equals(tab_top, that.tab_top);
    }

    @Override
    public int hashCode()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36256, (short) 19);
        if (redirector != null)
        {
            return (Integer) redirector.redirect((short) 19, this);
        }
        // Every field hashed here is also compared in equals, which keeps equal configs hashing
        // alike. A field added here must be compared in equals too.
        return Objects.hash(ret, version, user_channels, user_channels_info, normal_channels, city_channels, left_channels, user_channels_pro, left_top_channels, right_top_channels1, right_top_channels2, tab2, tab3, tab4, tab_middle, channels_menu, recommend_city, recommend_action, config);
    }

}
