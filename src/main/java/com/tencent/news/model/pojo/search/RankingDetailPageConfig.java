/*
 * Carries the event page configuration response: header images, share settings, the tab list,
 * related cards and the HotEvent behind the page. Small helpers turn its int and boolean flags
 * into checks for grey mode and brief style, decide whether the page is empty, and supply
 * header_items through getCalItems. The event id comes from HotEvent.getCmsId.
 */
package com.tencent.news.model.pojo.search;

import com.tencent.news.core.page.api.GreyModeConfig;
import com.tencent.news.core.page.model.EventEmoji;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.tag.RelateEventInfo;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件页配置接口返回的信息
 */
public class RankingDetailPageConfig extends TNBaseModel implements GreyModeConfig, ICalLineItemsProvider {
    private static final long serialVersionUID = -7230373604565791666L;

    public String  title;
    public String  shareImg; //页面分享用图
    public String  headImage;//头图
    public String  headImageNight;//夜间头图
    public String  desc;//描述
    public String  rankTips;//提示显示小时榜
    public String  dataType;//榜单数据确认形式：realtime实时 hourly小时榜 daily天榜 weekly周榜 monthly月榜
    public String shareContent; //分享对话框描述 分享对话框文案
    public String shareUrl; //分享使用  落地页  分享url
    public String shareTitle;//分享使用  分享标题
    public float aspect_ratio;//banner图  头图宽高比


    public String readCount;        //阅读数
    public String hotScore;        //热度
    public EventEmoji emoji;
    public TopicItem topic;//事件标签
    public List<RelateEventInfo> relate_events;  //详情页卡片数据
    public List<Item> header_items;         //标签下的子频道，栏目列表
    public List<PageTabItem> tablist;         //tab列表
    public List<RelateTagInfo> relate_tags;    //详情页卡片数据
    public HotEvent hotEvent;//热点事件信息
    public ShareConfig share_config;//页面分享用图  分享配置
    public String postShareImg; //发表页面分享用图.

    public int head_style = 0;     //0-头图，1-小时榜
    public int color_gray = 0;     //是否置灰，1-置灰
    public boolean is_brief = false;      // 是否是短间

    @Override
    public boolean enableGreyMode() {
        // Only exactly 1 turns grey mode on; 0 or any other value leaves it off.
        return color_gray == 1;
    }

    /**
     * 页面是否为空: 标题与 tab 列表都为空.
     */
    public boolean isEmpty() {
        // The page counts as empty only when both are missing; a title with no tabs, or tabs with
        // no title, is not empty.
        return StringUtil.isEmpty(title) && CollectionUtils.isEmpty(tablist);
    }

    public boolean showAsBriefStyle() {
        return is_brief;
    }

    @Override
    public List<? extends IContextInfoProvider> getCalItems() {
        // Each call builds a new list, so callers that change the result leave header_items
        // untouched.
        List<Item> items = new ArrayList<>();
        CollectionUtils.addAllIfAny(items, header_items);
        return items;
    }

    public String getEventId() {
        // This returns an empty string when there is no hotEvent. Otherwise it returns
        // HotEvent.getCmsId, which gives the plain id when cmsId is empty or the remote switch
        // turns cmsId off.
        return hotEvent == null ? "" : hotEvent.getCmsId();
    }
}
