package com.tencent.news.webview.selection;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.webview.BaseWebView;
import com.tencent.news.webview.selection.actionbar.ActionBarManager;
import com.tencent.smtt.sdk.WebView;

/**
 * Text selection and long-press support of a detail web page: the listener told when a selection
 * starts, changes and ends, and the popup a long-pressed image opens (save the image).
 */
public class TextSelectionSupport {

    /** Told when the page's text selection starts, changes and ends. */
    public interface SelectionListener {
        void startSelection();

        void selectionChanged(String selectedText);

        void endSelection();
    }

    /** The page hosting the selection (scroll and layout callbacks of the selection bar). */
    public interface IPageHandler {
        SimpleNewsDetail getSimpleDetail();

        /** Where the web view's content starts in the page, in px. */
        int getWebOffset();

        void globalScrollBy(int dy);

        WebView getWebView();
    }

    /** Gives the selection the page's article item. */
    public interface IItemGetter {
    }

    /** The page's article item, as the QA detail page hands it in (QADetailPage). */
    public static class ItemGetter implements IItemGetter {
        public final Item item;

        public ItemGetter(Item item) {
            this.item = item;
        }
    }

    public final Activity activity;
    public final BaseWebView webView;
    public final IPageHandler pageHandler;
    public final IItemGetter itemGetter;
    public final String tag;
    /** The open image popup, if any. */
    public AlertDialog popupDialog;
    /** The selection's action bar (copy, search, share ...), built by setup(). */
    public ActionBarManager actionBarManager;

    public TextSelectionSupport(Activity activity, BaseWebView webView, IPageHandler pageHandler, IItemGetter itemGetter,
                                String tag) {
        this.activity = activity;
        this.webView = webView;
        this.pageHandler = pageHandler;
        this.itemGetter = itemGetter;
        this.tag = tag;
    }

    /**
     * The popup of a long-pressed image: one action that saves the image (BackgroundImageUtils
     * asks for the storage permission where needed). Nothing opens without a live activity or an
     * image url.
     */
    public void showPopUpDialog(final String imageUrl) {
        if (activity == null || activity.isFinishing() || imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        popupDialog = new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"保存图片"}, (dialog, which) -> {
                    BackgroundImageUtils.saveImage(activity, imageUrl);
                    dialog.dismiss();
                })
                .show();
    }

    public boolean isPopupDialogShowing() {
        return popupDialog != null && popupDialog.isShowing();
    }

    /**
     * Whether the page's text can be selected here: the page script reports its selection through
     * the web view's evaluateJavascript, which Android has from 4.4 (API 19) on.
     */
    public static boolean isSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Builds the selection's action bar for the page: the page's item (an ItemGetter's), the tag as
     * its channel and the page's detail (QaTextSelectionSupport.create calls it).
     */
    public void setup() {
        actionBarManager = new ActionBarManager(activity);
        Item item = itemGetter instanceof ItemGetter ? ((ItemGetter) itemGetter).item : null;
        actionBarManager.setData(item, tag, pageHandler != null ? pageHandler.getSimpleDetail() : null);
        actionBarManager.switchActionBar(ActionBarManager.TYPE_COMMON);
    }

    /** Whether a scroll ends the selection; a page says when (the QA page: while the image popup shows). */
    public boolean shouldEndSelection() {
        return false;
    }

    /** The web view scrolled (from oldScrollY to scrollY): the selection ends where the page says so. */
    public void onScrollChanged(int oldScrollY, int scrollY) {
        if (shouldEndSelection()) {
            endSelection();
        }
    }

    /** The list around the page scrolled. */
    public void onScrollChanged() {
        onScrollChanged(0, 0);
    }

    /** Takes the selection's action bar down. */
    public void endSelection() {
        if (actionBarManager != null) {
            actionBarManager.detach();
        }
    }
}
