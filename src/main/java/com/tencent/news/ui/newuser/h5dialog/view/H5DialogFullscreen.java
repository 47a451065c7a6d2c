/*
 * Full-screen H5 dialog whose web cell fills the parent's height and which shows a content-type
 * label. Construction runs initView, which does the parent setup and then fills the label from
 * properties.content_type. The web cell's height changes, UI changes and page-finished events go
 * to WebViewCellEvents with this dialog as the source.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.user.growth.GrowthDrawableIds;
import com.tencent.news.biz.user.growth.GrowthViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.view.WebViewCellEvents;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Full screen dialog, type name is `fullscreen`.
 */
public class H5DialogFullscreen extends AbsH5Dialog {
    public H5DialogFullscreen(@NonNull Context context, @NonNull H5DialogConfig.DialogProperties dialogProperty) {
        super(context);

        // Must be set before initView, because setContentLabel reads properties.content_type while
        // initView runs.
        this.properties = dialogProperty;
        initView(context);
    }

    public H5DialogFullscreen(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public H5DialogFullscreen(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    public String getDialogType() {
        return "fullscreen";
    }

    @Override
    public WebViewForCell getWebView() {
        return findViewById(GrowthViewIds.webViewCell);
    }


    @Nullable
    @Override
    public View getCloseView() {
        return findViewById(GrowthViewIds.closeView);
    }

    @Override
    public void initWebCell() {
        WebViewForCell webView = getWebView();
        if (webView == null) {
            return;
        }
        webView.setBackgroundTransparent();

        // Build params.
        Item item = new Item();
        // Tags the web cell with the type "fullscreen", not with the dialog id.
        item.setId(getDialogType());
        // Unlike the middle dialog, no width is set here; only the height is forced to
        // MATCH_PARENT so the page takes the parent's full height.
        webView.getParamsBuilder()
                .setMargin(0)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setItem(item)
                .setCallback(this)
                .setCanDrag(false)
                .build();

        webView.initJsInterface(this);
    }

    @Override
    public void initView(Context context) {
        // setContentLabel runs after the parent setup because it looks up the label view by id in
        // this dialog.
        super.initView(context);
        setContentLabel();
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return GrowthDrawableIds.fullscreenDialogLayout;
    }

    @Override
    public void onWebCellHeightChanged(int newHeight) {
        WebViewCellEvents.dispatchCellHeightChanged(this, newHeight);
    }

    @Override
    public void onWebCellUIChanged() {
        WebViewCellEvents.onCellHidden(this);
    }

    @Override
    public void onWebPageFinished() {
        WebViewCellEvents.onCellShown(this);
    }

    /**
     * Init content type label.
     * (1) content_type == 1, show "广告", means this dialog is ad.
     * (2) any other content_type, the label text is empty.
     */
    private void setContentLabel() {
        // nullToEmpty sends a missing content_type to the empty-label branch instead of calling
        // equals on null; for example, null and "0" both give empty text.
        String contentType = StringUtil.nullToEmpty(properties.content_type);
        String labelText = contentType.equals("1") ? "广告" : "";
        // The cast assumes that the label id refers to a TextView in this layout.
        ViewUtils.setTextOrGone((TextView) findViewById(GrowthViewIds.contentTypeLabel), labelText);
    }
}
