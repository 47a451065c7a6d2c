/*
 * Wraps a WebCellController for one web cell. When the parent is a UCWebCellStatusLayout, the
 * constructor shows a loading or error state based on current connectivity. Both load helpers end
 * in loadH5Url, which lets a debug-configured address replace the requested URL before calling
 * loadUrl.
 */
package com.tencent.news.ui.view.webview;

import android.text.TextUtils;
import android.view.View;

import com.tencent.news.debug.DebugTips;
import com.tencent.news.settings.DrawableIds;
import com.tencent.news.ui.my.bean.UCDataProvider;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class WebViewCellLoader extends WebCellController {

    public WebViewCellLoader(final WebViewForCell cell, final View parent) {
        super(cell, parent, false, 0, DimenUtils.getDimen(DrawableIds.DRAWABLE_3), 0);
        if (parent instanceof UCWebCellStatusLayout) {
            statusLayout = (UCWebCellStatusLayout) parent;
            if (NetStatusHelper.isConnected()) {
                statusLayout.showLoading();
            } else {
                statusLayout.showError();
            }
        }
    }

    /**
     * Assigned only in the constructor, and only when parent is a UCWebCellStatusLayout; otherwise
     * it stays null.
     */
    public UCWebCellStatusLayout statusLayout;

    /**
     * Returns without loading if the bean is null, its H5 address is empty or the loader is null,
     * checked in that order.
     */
    public static void loadBeanH5(WebViewCellLoader loader, UCDataProvider bean) {
        if (bean == null) {
            return;
        }
        if (StringUtil.isEmpty(bean.getH5())) {
            return;
        }
        if (loader == null) {
            return;
        }
        loader.loadH5Url(bean.getH5());
    }

    public void loadCurrentH5() {
        if (StringUtil.isEmpty(getCellUrl())) {
            return;
        }
        loadH5Url(getCellUrl());
    }

    public void loadH5Url(String url) {
        // A non-empty value from DebugTips replaces every URL passed here, including the cell URL
        // used by loadCurrentH5.
        String configUrl = DebugTips.getUcWebViewList();
        loadUrl(TextUtils.isEmpty(configUrl) ? url : configUrl);
    }
}
