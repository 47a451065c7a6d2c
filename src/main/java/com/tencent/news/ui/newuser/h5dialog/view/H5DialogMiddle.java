/*
 * Middle H5 dialog whose web cell takes its width from a dimension resource and starts at a fixed
 * height of 145. Construction runs initView. onViewInit then puts a click listener on the
 * clickable area, and web-cell events go to WebViewCellEvents with this dialog as the source.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.user.growth.GrowthDrawableIds;
import com.tencent.news.biz.user.growth.GrowthViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.view.WebViewCellEvents;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Middle screen dialog, type name is `middle`.
 */
public class H5DialogMiddle extends AbsH5Dialog {
    /**
     * The starting height passed to the web-cell params builder; later height reports from the
     * page go through onWebCellHeightChanged.
     */
    public static final int DEFAULT_CONTENT_HEIGHT = 145;

    public H5DialogMiddle(@NonNull Context context, @NonNull H5DialogConfig.DialogProperties dialogProperty) {
        super(context);

        // Set before initView, so the setup it triggers already has these properties.
        this.properties = dialogProperty;
        initView(context);
    }

    public H5DialogMiddle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public H5DialogMiddle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    public String getDialogType() {
        return "middle";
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
        item.setId(getDialogType());
        webView.getParamsBuilder()
                .setWidth((int) DimenUtils.getDimension(ResourceIds.dialogContentWidth))
                .setMargin(0)
                .setHeight(DEFAULT_CONTENT_HEIGHT)
                .setItem(item)
                .setCallback(this)
                .setCanDrag(false)
                .build();

        webView.initJsInterface(this);
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return GrowthDrawableIds.middleDialogLayout;
    }

    @Override
    public void onViewInit() {
        super.onViewInit();
        // Empty listener: clicks on this area are consumed here.
        findViewById(ResIds.clickableArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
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
}
