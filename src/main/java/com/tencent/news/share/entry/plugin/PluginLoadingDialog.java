/*
 * Builds the loading dialog shown while the base plugin downloads. It is non-cancelable, has a
 * transparent window background and uses the share loading layout. Its text view's message can be
 * changed later.
 */
package com.tencent.news.share.entry.plugin;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.share.ShareLayoutIds;
import com.tencent.news.share.ShareViewIds;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

/**
 * 基础插件加载弹框
 *
 */
public class PluginLoadingDialog extends ReportDialog {

    public TextView messageView;

    public PluginLoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static PluginLoadingDialog create(Context context) {
        PluginLoadingDialog dialog = new PluginLoadingDialog(context, ResourceIdSubset.dialogStyle);
        dialog.setContentView(ShareLayoutIds.pluginLoadingLayout);
        // Back presses and outside taps do not dismiss it, so the download callback sees a
        // cancellation only through an explicit cancel().
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.messageView = (TextView) dialog.findViewById(ShareViewIds.loadingText);
        // The platform title divider is looked up by resource name and may not exist, so it is
        // null-checked; 0x00 makes it fully transparent.
        View titleDivider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(0x00);
        }
        return dialog;
    }

    public void setMessage(String msg) {
        ViewUtils.setTextValue(this.messageView, msg);
    }
}
