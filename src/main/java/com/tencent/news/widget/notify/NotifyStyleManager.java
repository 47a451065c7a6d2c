package com.tencent.news.widget.notify;

import android.app.Notification;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;

/**
 * Works out the text colours of the system's notifications, so that the app's own notification layouts (the
 * download notifications) stay readable on the ROM's notification background. The system's default notification
 * is built once with marker texts and laid out off screen; the colours of its title and content text are read
 * from it. When that fails the plain layouts are used, with colours for the system's light or dark theme.
 */
public class NotifyStyleManager {

    private static final String TAG = "NotifyStyleManager";
    private static final String TITLE_MARK = "notify_style_title";
    private static final String CONTENT_MARK = "notify_style_content";

    private static volatile NotifyStyleManager sInstance;

    private final NotifyStyle style;
    /* Whether the system's colours were read, so that the app's own styled layouts can be used. */
    private final boolean customStyle;

    private NotifyStyleManager(NotifyStyle style, boolean customStyle) {
        this.style = style;
        this.customStyle = customStyle;
    }

    public static NotifyStyleManager getInstance() {
        if (sInstance == null) {
            synchronized (NotifyStyleManager.class) {
                if (sInstance == null) {
                    sInstance = resolve(AppUtil.getAppContext());
                }
            }
        }
        return sInstance;
    }

    public static boolean isCustomStyle() {
        return getInstance().customStyle;
    }

    public static boolean isNotifyStyleEnabled() {
        return isCustomStyle();
    }

    public static NotifyStyle getStyle() {
        return getInstance().style;
    }

    public int getTitleColor() {
        return style.getTitleColor();
    }

    public int getContentColor() {
        return style.getTextColor();
    }

    public boolean useAlternateLayout() {
        return style.isCompact();
    }

    private static NotifyStyleManager resolve(Context context) {
        // Large system fonts need the roomier layouts.
        boolean compact = context.getResources().getConfiguration().fontScale > 1.0f;
        TextView title = null;
        TextView content = null;
        try {
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(TITLE_MARK).setContentText(CONTENT_MARK);
            RemoteViews remoteViews = Build.VERSION.SDK_INT >= 24 ? builder.createContentView()
                    : builder.build().contentView;
            if (remoteViews != null) {
                View view = remoteViews.apply(context, new FrameLayout(context));
                title = findText(view, TITLE_MARK);
                content = findText(view, CONTENT_MARK);
            }
        } catch (Throwable e) {
            SLog.e(TAG, "read system notification style failed", e);
        }
        if (title != null && content != null) {
            return new NotifyStyleManager(new NotifyStyle(title.getCurrentTextColor(),
                    content.getCurrentTextColor(), compact), true);
        }
        boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        NotifyStyle fallback = night ? new NotifyStyle(0xFFFFFFFF, 0xB3FFFFFF, compact)
                : new NotifyStyle(0xDE000000, 0x8A000000, compact);
        return new NotifyStyleManager(fallback, false);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView) {
            return TextUtils.equals(((TextView) view).getText(), text) ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The colours the app's notification layouts take, and whether the roomier layouts are used. */
    public static class NotifyStyle {
        private final int titleColor;
        private final int textColor;
        private final boolean compact;

        public NotifyStyle(int titleColor, int textColor, boolean compact) {
            this.titleColor = titleColor;
            this.textColor = textColor;
            this.compact = compact;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getTextColor() {
            return textColor;
        }

        public boolean isCompact() {
            return compact;
        }
    }
}
