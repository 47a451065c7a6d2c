/*
 * Drives one web cell and its optional status view through loading, ready and error. The
 * constructor configures the cell once (margins, width, a fixed channel and a placeholder Item)
 * and registers a WebCellCallback with it. loadUrl hides the cell, starts the load, and shows
 * loading or error depending on network state. When the cell reports ready, the callback posts a
 * CellReadyRunnable that shows the cell, then posts a ShowContentRunnable to hide the status
 * indicators. Status handling applies only when statusView is a UCWebCellStatusLayout.
 */
package com.tencent.news.ui.view.webview;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.debug.DebugTips;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.WebViewCellEvents;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public abstract class WebCellController {

    /**
     * Either may be null. Methods that use webCell check it first, and status changes only apply
     * when statusView is a UCWebCellStatusLayout.
     */
    public WebViewForCell webCell;
    public View statusView;

    /**
     * Created only when webCell is non-null in the constructor, so notifyCellReady does nothing
     * without a cell.
     */
    public WebCellCallback readyCallback;

    /**
     * The last non-empty URL passed to loadUrl. It is null before any load and is reset to null by
     * an empty one.
     */
    public String cellUrl;

    /**
     * A debug test flag forces the width to 200 and reports the cell ready at once, without
     * waiting for the cell.
     */
    public WebCellController(WebViewForCell webCell, View statusView, boolean h5CellEnable, int cellWidth, int marginStart,
            int marginEnd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7128, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, webCell, statusView, Boolean.valueOf(h5CellEnable),
                    Integer.valueOf(cellWidth), Integer.valueOf(marginStart), Integer.valueOf(marginEnd));
            return;
        }
        this.webCell = webCell;
        this.statusView = statusView;

        Item item = new Item();
        if (webCell != null) {
            webCell.setBackgroundTransparent();
        }

        item.setArticletype("web_view_cell_article_type_for_my");
        item.setId("web_view_cell_id_for_my_flex_button");

        if (DebugTips.isTestUcWebViewAutoReady()) {
            cellWidth = 200;
        }

        if (this.webCell != null) {
            this.webCell.getParamsBuilder().setMarginStart(marginStart)
                    .setMarginEnd(marginEnd)
                    .setChannel("user_center")
                    .setCellWidth(cellWidth)
                    .setItem(item)
                    .setH5CellEnable(h5CellEnable)
                    .build();

            // Registered with the cell through initJsInterface; the CellCallback methods below are
            // how the cell reports ready, error and height changes.
            readyCallback = new WebCellCallback();
            this.webCell.initJsInterface(readyCallback);
        }

        // Runs after readyCallback is created. If webCell is null, readyCallback stays null and
        // notifyCellReady returns early.
        if (DebugTips.isTestUcWebViewAutoReady()) { // for test auto ready
            notifyCellReady();
        }
    }

    public String getCellUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7128, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return cellUrl;
    }

    /**
     * For a null or empty url, hides the status view, forgets cellUrl and returns true. Otherwise
     * it returns false and changes nothing.
     */
    public final boolean clearIfEmpty(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7128, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, url);
        }
        if (TextUtils.isEmpty(url)) {
            ViewUtils.setVisibilityValue(statusView, View.GONE);
            cellUrl = null;
            return true;

        }
        return false;
    }

    public void loadUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7128, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, url);
            return;
        }
        if (webCell == null) {
            return;
        }

        // The cell stays hidden until CellReadyRunnable calls showWebCell.
        webCell.hideWebCell();

        if (!clearIfEmpty(url)) {
            webCell.loadUrl(url);
            cellUrl = url;
            webCell.setIsLoading(true);
        }
        // Runs for empty urls too. The status view was just set GONE by clearIfEmpty, yet its
        // inner loading or error state is still switched and, when connected, the timeout is still
        // armed.
        if (statusView instanceof UCWebCellStatusLayout) {
            UCWebCellStatusLayout statusLayout = (UCWebCellStatusLayout) statusView;
            // Offline goes straight to the error state with no timeout. Online shows loading and
            // lets the layout switch to error after its timeout, unless the cell becomes ready
            // first.
            if (NetStatusHelper.isConnected()) {
                statusLayout.showLoading();
            } else {
                statusLayout.showError();
            }
        }
    }

    /**
     * Calls the cell's channelDidDisappear script function with no arguments.
     */
    public void notifyChannelDisappear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7128, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (webCell == null) {
            return;
        }

        webCell.callJs(WebViewForCell.JSFUNC.channelDidDisappear, null);
    }

    /**
     * Asks the page's webCellManager to reload without touching the status view, cellUrl or the
     * cell's visibility.
     */
    public void reloadWebCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7128, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (webCell == null) {
            return;
        }
        webCell.callJavascript("javascript:webCellManager.reload()");
    }

    /**
     * Takes the same path as a ready report from the cell, so showing the cell and updating its
     * state still happen in a posted task.
     */
    public final void notifyCellReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7128, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        if (readyCallback == null) {
            return;
        }

        readyCallback.onWebCellReady();
    }

    /**
     * As an inner class, its tasks read webCell and statusView from the controller at the time
     * they run.
     */
    public class WebCellCallback implements WebViewForCell.CellCallback {

        public WebCellCallback() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7127, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, WebCellController.this);
            }
        }

        public class CellReadyRunnable implements Runnable {

            public CellReadyRunnable() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7126, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, WebCellCallback.this);
                }
            }

            /**
             * Shows the cell and marks it ready and no longer loading. The status view is hidden
             * in a separately posted task, so that change happens after this run returns.
             */
            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7126, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                if (webCell == null) {
                    return;
                }
                webCell.showWebCell();
                if (statusView instanceof UCWebCellStatusLayout) {
                    // Posted only after this instanceof check, which is what lets
                    // ShowContentRunnable cast statusView without checking again.
                    TaskBridge.getDispatcher().post(new ShowContentRunnable());
                }
                webCell.setCellReady(true);
                webCell.setIsLoading(false);
            }

            public class ShowContentRunnable implements Runnable {

                public ShowContentRunnable() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7125, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, CellReadyRunnable.this);
                    }
                }

                /**
                 * showContent also removes the layout's loading timeout, so a late timeout cannot
                 * switch the view back to error.
                 */
                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7125, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    ((UCWebCellStatusLayout) statusView).showContent();
                }
            }
        }

        @Override
        public void onWebPageFinished() {
            WebViewCellEvents.onCellShown(this);
        }

        @Override
        public void onWebCellUIChanged() {
            WebViewCellEvents.onCellHidden(this);
        }

        @Override
        public void onWebCellReady() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7127, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // The view changes are deferred to a task posted on the TaskBridge dispatcher instead
            // of running inside this callback.
            TaskBridge.getDispatcher().post(new CellReadyRunnable());
        }

        @Override
        public void onWebCellHeightChanged(int newHeight) {
            WebViewCellEvents.dispatchCellHeightChanged(this, newHeight);
        }

        /**
         * Switches the status layout to error immediately, without waiting for its loading
         * timeout; debug builds also show a toast.
         */
        @Override
        public void onWebCellError(int errCode, String errMsg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7127, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, errCode, errMsg);
                return;
            }
            if (statusView instanceof UCWebCellStatusLayout) {
                ((UCWebCellStatusLayout) statusView).showError();
            }
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showIfEnabled("flex button onWebCellError");
            }
        }
    }
}
