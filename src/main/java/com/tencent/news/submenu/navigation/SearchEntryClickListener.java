/*
 * Click listener for a channel tab's function button. Each click is reported first, then the
 * button's icon style is looked up by tab and button type. The search page opens only when the
 * style's type id is "search" and the optional filter does not intercept it. openSearch maps the
 * tab's group id prefix to a search tab and source keys. It then routes to "/search/detail" with
 * the current rolling search word as hint and reports the click.
 */
package com.tencent.news.submenu.navigation;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.global.provider.ValueSupplier;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.FuncBtnType;
import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.widget.TabDataHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.RollingSearchWordHolder;

/**
 * 搜索入口view的点击监听器
 */
public class SearchEntryClickListener implements View.OnClickListener {

    @ChannelTabId
    public String tabId;
    @FuncBtnType
    public String funcBtnType;
    /** 用于拦截图标点击 */
    @Nullable
    public ValueSupplier<IconStyleFilter> callback;

    public SearchEntryClickListener(@ChannelTabId String tabId,
                                    @FuncBtnType String funcBtnType,
                                    @Nullable ValueSupplier<IconStyleFilter> callback) {
        this.tabId = tabId;
        this.funcBtnType = funcBtnType;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Reported before the style lookup, so clicks that end up opening nothing are still
        // counted.
        TabDataHelper.reportButtonEvent(tabId, funcBtnType, null);
        IIconStyle iIconStyle = ChannelDataHelper.getFunctionButton(tabId, funcBtnType);
        // Requires a style with a non-empty type id that the filter does not claim. Other type ids
        // currently do nothing.
        if (iIconStyle != null && !StringUtil.isEmpty(iIconStyle.getTypeId()) && !isStyleIntercepted(iIconStyle)) {
            String type = iIconStyle.getTypeId();
            if ("search".equals(type)) {
                // 搜索类型：打开搜索页
                openSearch(v.getContext(), tabId);
            }
        }
    }

    public static void openSearch(Context context, String tabId) {
        // The group id prefix selects the keys. For example, "group_video…" gives search tab
        // "video" and both keys "video_header". "group_dongtai" leaves the search tab empty and
        // uses different boss and source values. Any other prefix leaves all three empty.
        String groupId = ChannelDataHelper.getGroupId(tabId);
        String externalBossKey = "";
        String searchTabId = "";
        String launchSearchFrom = "";
        if (groupId.startsWith("group_video")) {
            searchTabId = "video";
            externalBossKey = "video_header";
            launchSearchFrom = "video_header";
        } else if (groupId.startsWith("group_retui") || groupId.startsWith("group_shequ")) {
            searchTabId = "topic";
            externalBossKey = "recommend_header";
            launchSearchFrom = "recommend_header";
        } else if (groupId.startsWith("group_faxian")) {
            searchTabId = "";
            externalBossKey = "discover_header";
            launchSearchFrom = "discover_header";
        } else if (groupId.startsWith("group_dongtai")) {
            externalBossKey = "dongtai_header";
            launchSearchFrom = "recommend_header";
        }

        // launchSearchFrom is sent under the searchStartFrom extra, while the launchSearchFrom
        // extra is always empty.
        RouterFacade.build(context, "/search/detail")
                .withString("news_search_hint", RollingSearchWordHolder.INSTANCE.getCurrentWord())
                .withString("com.tencent.news.searchStartFrom", launchSearchFrom)
                .withString("com.tencent.news.launchSearchFrom", "")
                .withString("from_external_boss_key", externalBossKey)
                .withString("init_search_tab_id_key", searchTabId)
                .navigate();

        // 上报事件
        new ReportBuilder("boss_news_extra_click")
                .put2("subType", "searchDiscoveryBtnclick")
                .report();
    }

    /**
     * 拦截判断
     */
    public final boolean isStyleIntercepted(IIconStyle iconStyle) {
        // true from the filter means the click is intercepted and onClick opens nothing.
        if (callback == null || callback.get() == null) {
            return false;
        }
        return callback.get().accept(iconStyle);
    }
}
