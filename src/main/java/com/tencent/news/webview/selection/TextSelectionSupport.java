package com.tencent.news.webview.selection;

import android.app.Activity;
import android.app.AlertDialog;

import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.webview.BaseWebView;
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

    public final Activity activity;
    public final BaseWebView webView;
    public final IPageHandler pageHandler;
    public final IItemGetter itemGetter;
    public final String tag;
    /** The open image popup, if any. */
    public AlertDialog popupDialog;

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
}
