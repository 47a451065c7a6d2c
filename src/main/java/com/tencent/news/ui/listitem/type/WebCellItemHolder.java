/*
 * Hosts a web view cell inside a list item and loads the item's HTML URL, reloading only when the
 * URL changes or the previous load failed. The constructor finds the cell in the container.
 * setItemData then calls loadItemUrl, which builds the cell parameters, registers this holder as
 * the callback and starts loading with the cell marked not ready and loading. Cell callbacks
 * update that state: an error hides the cell and sets needReload, while readiness shows it and
 * clears both loading and needReload. Height, UI and page-finish events are forwarded to
 * WebViewCellEvents. Redirected methods use id 15523.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.PlayLogic;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.view.WebViewCellEvents;
import com.tencent.news.ui.view.WebViewForCell;

public class WebCellItemHolder extends NewsDetailListViewItem implements WebViewForCell.CellCallback {
    public WebViewForCell webCell;
    /**
     * Set by onWebCellError and cleared by onWebCellReady; while true, loadItemUrl reloads even
     * when the URL is unchanged.
     */
    public boolean needReload;

    public WebCellItemHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15523, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initWebCell();
    }

    @Override
    public void onWebCellError(int i, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15523, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, i, str);
            return;
        }
        // If webCell is null, needReload is not set either.
        WebViewForCell webViewForCell = this.webCell;
        if (webViewForCell != null) {
            webViewForCell.hideWebCell();
            this.needReload = true;
        }
    }

    @Override
    public void onWebCellReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15523, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        WebViewForCell webViewForCell = this.webCell;
        if (webViewForCell != null) {
            webViewForCell.showWebCell();
            this.webCell.setCellReady(true);
            this.webCell.setIsLoading(false);
            this.needReload = false;
        }
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15523, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        super.setItemData(item, str, i);
        loadItemUrl(item);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15523, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return PlayLogic.resIdA007;
    }

    /**
     * With a null container, webCell stays null; every method that uses it checks for null first,
     * so nothing is ever loaded.
     */
    public final void initWebCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15523, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            this.webCell = (WebViewForCell) viewGroup.findViewById(CommonResIds.resId304);
        }
    }

    public void loadItemUrl(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15523, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item);
            return;
        }
        WebViewForCell webViewForCell = this.webCell;
        // Reload only when the URL changed or the previous load failed
        if (webViewForCell != null && item != null && (!webViewForCell.isSameUrl(item, item.getHtmlUrl(), "news_detail") || this.needReload)) {
            // When the item height is null or not numeric, the params are built without a height.
            try {
                // Both branches use channel "news_detail" with caching on; only the height
                // differs, e.g. "300" sets 300.
                this.webCell.getParamsBuilder().setChannel("news_detail").setHeight(Integer.parseInt(item.getHeight())).setCache(true).setItem(item).build();
            } catch (NumberFormatException e) {
                this.webCell.getParamsBuilder().setChannel("news_detail").setCache(true).setItem(item).build();
            }
            // This holder is registered as the JS interface before loadUrl, so the cell's
            // callbacks reach it.
            this.webCell.initJsInterface(this);
            this.webCell.loadUrl(item.getHtmlUrl());
            // These flags stay false and true until onWebCellReady reverses both.
            this.webCell.setCellReady(false);
            this.webCell.setIsLoading(true);
        }
    }

    /**
     * Unlike the other methods, this callback and the two after it have no redirector check and
     * always forward directly.
     */
    @Override
    public void onWebCellHeightChanged(int i) {
        WebViewCellEvents.dispatchCellHeightChanged(this, i);
    }

    @Override
    public void onWebCellUIChanged() {
        // A UI change is reported as the cell being hidden, and a finished page as the cell being
        // shown.
        WebViewCellEvents.onCellHidden(this);
    }

    @Override
    public void onWebPageFinished() {
        WebViewCellEvents.onCellShown(this);
    }
}
