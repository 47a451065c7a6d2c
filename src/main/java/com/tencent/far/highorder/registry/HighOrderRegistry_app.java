package com.tencent.far.highorder.registry;

import androidx.annotation.Keep;
import com.tencent.far.highorder.internal.RegistryLookup;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Holds the cached maps and the debug helpers that fill them by querying
 * registered classes and elements.
 */
@Keep
public class HighOrderRegistry_app implements RegistryLookup {

    private Map mCachedRegClasses;
    private Map mCachedRegElements;

    public HighOrderRegistry_app() {
        // When a patch redirector exists for slot 5, the constructor returns before either map is
        // created, so both fields stay null unless the redirected code sets them. Each method uses
        // its own slot under the same id 39257 and passes that same slot to redirect, so the
        // numbers must match pairwise.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39257, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Concurrent maps let the debug methods and other lookups touch the caches from different
        // threads without external locking.
        mCachedRegClasses = new ConcurrentHashMap<>();
        mCachedRegElements = new ConcurrentHashMap<>();
    }

    /**
     * Queries every listed class name in turn and then hands back the class cache itself. This is
     * the live field, not a copy, so callers see later changes and can alter it.
     */
    public Map debugRegClassInfos() {
        // A patch for slot 3 replaces the whole method, including the returned map.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39257, (short) 3);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 3, this);
        }
        // The return value of each lookup is ignored. Only what ends up in mCachedRegClasses
        // reaches the caller. The list repeats on every call, so calling this twice makes the same
        // lookups again.
        getRegClassInfo("com.tencent.news.video.relate.core.RelateRecommend");
        getRegClassInfo("com.tencent.news.ui.listitem.common.labels.processor.ItemLeftBottomLabelProcessorAnno");
        getRegClassInfo("com.tencent.news.hippy.core.RegHippyMethod");
        getRegClassInfo("com.tencent.news.ui.tips.api.GlobalTip");
        getRegClassInfo("com.tencent.news.page.framework.RegPageDataFetcher");
        getRegClassInfo("com.tencent.news.page.framework.RegPageBottomView");
        getRegClassInfo("com.tencent.news.report.auto.RegCellAutoExposureBehavior");
        getRegClassInfo("com.tencent.news.arch.struct.adapter.TitleBarWidgetType");
        getRegClassInfo("com.tencent.news.page.framework.RegPageBizPresenter");
        getRegClassInfo("com.tencent.news.page.framework.PageService");
        getRegClassInfo("com.tencent.news.arch.struct.adapter.HeaderWidgetType");
        getRegClassInfo("com.tencent.news.list.framework.RegListPresenter");
        getRegClassInfo("com.tencent.news.page.framework.RegPageHeader");
        getRegClassInfo("com.tencent.news.list.framework.ListLifecycleBehavior");
        getRegClassInfo("com.tencent.news.arch.struct.StructChannelCgi");
        getRegClassInfo("com.tencent.news.page.framework.RegPageLayer");
        getRegClassInfo("com.tencent.ilive.anchorhallcomponent.LiveRegListItemRegister");
        getRegClassInfo("com.tencent.news.arch.struct.adapter.BottomWidgetType");
        getRegClassInfo("com.tencent.news.page.framework.RegPageTitleBar");
        getRegClassInfo("com.tencent.news.superbutton.factory.SuperButtonFactory");
        getRegClassInfo("com.tencent.news.list.framework.RegListCache");
        getRegClassInfo("com.tencent.news.ui.overlay.OverlayFactory");
        getRegClassInfo("com.tencent.news.page.framework.RegPagePresenter");
        getRegClassInfo("com.tencent.news.arch.struct.widget.ActionButtonWidgetType");
        // SaveConfig, StructWidgetType, WuWeiKey and InitStageMapKeys appear only in this list.
        // debugRegElementInfos does not query them, so the two lists are not interchangeable when
        // adding or removing a name.
        getRegClassInfo("com.tencent.news.utils.config.annotation.SaveConfig");
        getRegClassInfo("com.tencent.news.list.framework.RegFragmentCreator");
        getRegClassInfo("com.tencent.news.arch.struct.StructPageCgi");
        getRegClassInfo("com.tencent.news.video.list.cell.cpbar.RegVideoUserBar");
        getRegClassInfo("com.tencent.news.list.framework.RegListItemRegister");
        getRegClassInfo("com.tencent.news.actionbar.ActionBarCreator");
        getRegClassInfo("com.tencent.news.arch.struct.StructWidgetType");
        getRegClassInfo("com.tencent.news.qnrouter.ItemAddonInterceptor");
        getRegClassInfo("com.tencent.news.framework.entry.ItemDetailPageOptimizerRegister");
        getRegClassInfo("com.tencent.news.utils.config.annotation.WuWeiKey");
        getRegClassInfo("com.tencent.news.framework.list.prebind.RegListPreBindRegistry");
        getRegClassInfo("com.tencent.news.utils.config.annotation.InitStageMapKeys");
        getRegClassInfo("com.tencent.news.ui.listitem.common.labels.LeftBottomLabelAnnotation");
        getRegClassInfo("com.tencent.news.arch.struct.StructBusinessFeature");
        return mCachedRegClasses;
    }

    /**
     * Queries element info for each listed name and then returns the live mCachedRegElements
     * field. Names not listed here, such as SaveConfig, are not queried by this method.
     */
    public Map debugRegElementInfos() {
        // A patch for slot 4 replaces the whole method, including the returned map.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39257, (short) 4);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 4, this);
        }
        // Order here follows the class list with four names left out. Keep the two lists in step
        // by hand when a registration type is added.
        getRegElementInfo("com.tencent.news.video.relate.core.RelateRecommend");
        getRegElementInfo("com.tencent.news.ui.listitem.common.labels.processor.ItemLeftBottomLabelProcessorAnno");
        getRegElementInfo("com.tencent.news.hippy.core.RegHippyMethod");
        getRegElementInfo("com.tencent.news.ui.tips.api.GlobalTip");
        getRegElementInfo("com.tencent.news.page.framework.RegPageDataFetcher");
        getRegElementInfo("com.tencent.news.page.framework.RegPageBottomView");
        getRegElementInfo("com.tencent.news.report.auto.RegCellAutoExposureBehavior");
        getRegElementInfo("com.tencent.news.arch.struct.adapter.TitleBarWidgetType");
        getRegElementInfo("com.tencent.news.page.framework.RegPageBizPresenter");
        getRegElementInfo("com.tencent.news.page.framework.PageService");
        getRegElementInfo("com.tencent.news.arch.struct.adapter.HeaderWidgetType");
        getRegElementInfo("com.tencent.news.list.framework.RegListPresenter");
        getRegElementInfo("com.tencent.news.page.framework.RegPageHeader");
        getRegElementInfo("com.tencent.news.list.framework.ListLifecycleBehavior");
        getRegElementInfo("com.tencent.news.arch.struct.StructChannelCgi");
        getRegElementInfo("com.tencent.news.page.framework.RegPageLayer");
        getRegElementInfo("com.tencent.ilive.anchorhallcomponent.LiveRegListItemRegister");
        getRegElementInfo("com.tencent.news.arch.struct.adapter.BottomWidgetType");
        getRegElementInfo("com.tencent.news.page.framework.RegPageTitleBar");
        getRegElementInfo("com.tencent.news.superbutton.factory.SuperButtonFactory");
        getRegElementInfo("com.tencent.news.list.framework.RegListCache");
        getRegElementInfo("com.tencent.news.ui.overlay.OverlayFactory");
        getRegElementInfo("com.tencent.news.page.framework.RegPagePresenter");
        getRegElementInfo("com.tencent.news.arch.struct.widget.ActionButtonWidgetType");
        getRegElementInfo("com.tencent.news.list.framework.RegFragmentCreator");
        getRegElementInfo("com.tencent.news.arch.struct.StructPageCgi");
        getRegElementInfo("com.tencent.news.video.list.cell.cpbar.RegVideoUserBar");
        getRegElementInfo("com.tencent.news.list.framework.RegListItemRegister");
        getRegElementInfo("com.tencent.news.actionbar.ActionBarCreator");
        getRegElementInfo("com.tencent.news.qnrouter.ItemAddonInterceptor");
        getRegElementInfo("com.tencent.news.framework.entry.ItemDetailPageOptimizerRegister");
        getRegElementInfo("com.tencent.news.ui.listitem.common.labels.LeftBottomLabelAnnotation");
        getRegElementInfo("com.tencent.news.arch.struct.StructBusinessFeature");
        // If the constructor was redirected and never created this map, the method returns null.
        return mCachedRegElements;
    }
}
