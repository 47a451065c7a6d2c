/*
 * A full-width dialog shows an announcement's title and scrollable content, with a skinned close
 * icon that dismisses it. Builder creates the dialog and calls initView at once; initView sets the
 * content view, looks up the views, wires the close button and applies the window layout and skin
 * colors. The setters then fill the text views, and create hands back that same instance.
 * showAnnouncement builds and shows a dialog only when the announcement has both a title and
 * content, and returns null otherwise.
 */
package com.tencent.news.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.news.model.Announcement;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

public class AnnouncementDialog extends ReportDialog {
    /**
     * Each Builder wraps exactly one dialog, and create returns it without copying, so setters
     * called after create still change that dialog.
     */
    public static final class Builder {
        public AnnouncementDialog dialog;

        public Builder(Context context) {
            this.dialog = new AnnouncementDialog(context);
            // initView must come before any setter, since the setters use the views it looks up.
            this.dialog.initView();
        }

        public Builder setTitle(String txt) {
            this.dialog.titleView.setText(txt);
            return this;
        }

        public Builder setContent(String txt) {
            this.dialog.contentView.setText(txt);
            return this;
        }

        /**
         * The icon is set through SkinHelper, so it follows the skin rather than a plain image
         * resource.
         */
        public Builder setCloseIcon(@DrawableRes int resId) {
            SkinHelper.setImageViewRes(this.dialog.closeButton, resId);
            return this;
        }

        public AnnouncementDialog create() {
            return this.dialog;
        }
    }

    /**
     * Callers must handle a null return, which means nothing was shown.
     */
    public static Dialog showAnnouncement(@NonNull Context context, Announcement announcement) {
        // E.g. a non-empty title with empty content fails this check, so no dialog is built and
        // null is returned.
        if (announcement != null && !StringUtil.isEmpty(announcement.title) && !StringUtil.isEmpty(announcement.content)) {
            Dialog dialog = new Builder(context)
                    .setTitle(announcement.title)
                    .setContent(announcement.content)
                    .setCloseIcon(LayoutIds.CLOSE_ICON)
                    .create();
            dialog.show();
            return dialog;
        }
        return null;
    }

    public View headerView;
    public ImageView closeButton;
    public TextView titleView;
    public TextView contentView;
    public View dividerTop;
    public View dividerBottom;

    public AnnouncementDialog(@NonNull Context context) {
        super(context);
    }

    public final void initView() {
        // Android requires window features to be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(StyleIds.ANNOUNCEMENT_DIALOG);
        headerView = this.findViewById(ViewIds.HEADER);
        closeButton = this.findViewById(ResIds.closeIconId);
        titleView = this.findViewById(ResIds.titleTextId);
        contentView = this.findViewById(ViewIds.CONTENT);
        // Lets long announcement text scroll inside the fixed text view instead of being cut off.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dividerTop = this.findViewById(ViewIds.DIVIDER_TOP);
        dividerBottom = this.findViewById(ViewIds.DIVIDER_BOTTOM);
        // Runs last because it styles views that are looked up above.
        applyStyle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void applyStyle() {
        Window window = getWindow();
        // Without a window, the sizing and padding are skipped, but the skin colors below are
        // still applied.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the layout's own background show, and the decor
            // padding insets the dialog horizontally by the dimension resource.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            int margin = window.getContext().getResources().getDimensionPixelOffset(ResourceIds.dialogHorizontalPadding);
            window.getDecorView().setPadding(margin, 0, margin, 0);
        }
        // The title, the content and both dividers share the content color attribute; only the
        // header uses a separate background resource.
        SkinHelper.setTextColorRes(this.titleView, AttrRes2.contentColor);
        SkinHelper.setTextColorRes(this.contentView, AttrRes2.contentColor);
        SkinHelper.setViewBackgroundRes(dividerTop, AttrRes2.contentColor);
        SkinHelper.setViewBackgroundRes(dividerBottom, AttrRes2.contentColor);
        SkinHelper.setViewBackgroundRes(headerView, ResIdsPrimary.headerBackground);
    }
}
