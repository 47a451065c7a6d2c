/*
 * Shows a bottom H5 dialog with a 90 dp web cell and remembers, per dialog id, whether that dialog
 * is currently shown. The id-to-status map is set to "1" by showWebCell and to "0" by closeDialog
 * or by the auto-dismiss action. While an id holds "1", isOverShowCount reports true, and a
 * repeated showWebCell only re-shows the existing web view instead of taking the parent's show
 * path. Web-cell callbacks go to WebViewCellEvents with this dialog as the source.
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
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.view.WebViewCellEvents;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.usergrowth.api.AutoDismissCallback;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;

import rx.functions.Action0;

/**
 * Bottom dialog, type name is `bottomAutoDismiss`.
 */
public class H5DialogBottomAutoDismiss extends AbsH5Dialog implements AutoDismissCallback {
    /**
     * Status per dialog id, either "1" or "0"; an id with no entry is treated the same as "0". The
     * map is an instance field, so entries last only as long as this dialog object.
     */
    private HashMap<String, String> mBottomAutoDismissMap = new HashMap<>();

    public H5DialogBottomAutoDismiss(@NonNull Context context, @NonNull H5DialogConfig.DialogProperties dialogProperty) {
        super(context);

        // Assigned before initView runs, so anything initView reaches already sees these
        // properties.
        this.properties = dialogProperty;
        initView(context);
    }

    public H5DialogBottomAutoDismiss(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public H5DialogBottomAutoDismiss(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    public String getDialogType() {
        return "bottomAutoDismiss";
    }

    public String getH5DialogId() {
        return properties.getId();
    }

    public int getWebCellHeightInDp() {
        return 90;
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

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return GrowthDrawableIds.bottomAutoDismissDialogLayout;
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
        // The dialog type is used as the item id, so the web cell is tagged "bottomAutoDismiss"
        // rather than with the dialog's own id.
        item.setId(getDialogType());
        webView.getParamsBuilder()
                .setWidth(0)
                .setMargin(0)
                .setHeight(getWebCellHeightInDp())
                .setItem(item)
                .setCallback(this)
                .setCanDrag(false)
                .build();

        webView.initJsInterface(this);
    }

    @Override
    public void showWebCell() {
        // Example: if id "a" is already marked "1", only the web view is shown again; if it has no
        // entry or "0", the parent show path runs. Either way the status ends as "1".
        if ("1".equals(mBottomAutoDismissMap.get(properties.getId()))) {
            getWebView().showWebCell();
        } else {
            super.showWebCell();
        }
        setAutoDismissStatus("1");
    }

    @Override
    public void closeDialog() {
        super.closeDialog();
        setAutoDismissStatus("0");
    }

    @Override
    public boolean isOverShowCount() {
        // Blocks another show while this id is still marked as shown, even when the parent's count
        // limit has not been reached.
        return super.isOverShowCount() || "1".equals(mBottomAutoDismissMap.get(properties.getId()));
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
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

    @Override
    public void setAutoDismissStatus(String status) {
        // An empty id gives no key, so no status is recorded and isOverShowCount falls back to the
        // parent's check alone.
        if (StringUtil.isEmpty(properties.getId())) {
            return;
        }
        mBottomAutoDismissMap.put(properties.getId(), status);
    }
    @Override
    public void handleAutoDismiss() {
        // Passes the inherited overload an action that marks this id as no longer shown, so a
        // later showWebCell takes the full parent path again.
        handleAutoDismiss(new Action0() {
            @Override
            public void call() {
                setAutoDismissStatus("0");
            }
        });
    }
}
