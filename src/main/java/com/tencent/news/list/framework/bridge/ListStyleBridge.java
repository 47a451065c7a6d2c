/*
 * Keeps one process-wide ListStyle in a static field and hands it out through getStyle, creating a
 * DefaultListStyle on first use when none was set. ListStyle groups layout hooks, skin-aware
 * colors and fixed heights read by list code such as DefaultListBehavior, which takes the
 * background color and footer height from it. setStyle swaps in another implementation for every
 * later getStyle call. DefaultListStyle fills its two colors once in a static initializer and
 * returns constants for the heights, while its two layout hooks do nothing unless redirected.
 */
package com.tencent.news.list.framework.bridge;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.skin.view.SkinTag;

public class ListStyleBridge {

    public interface ListStyle {
        void setupLayout(ViewGroup container, int position, BaseListFragment fragment);

        void prepare(ListItemHolder icon, String text);

        int getDefaultBackgroundColor(Context context);

        int getBackgroundColor(Context context, SkinTag host);

        int getDefaultHighlightColor(Context context);

        int getHighlightColor(Context context, SkinTag host);

        int getDividerHeight();

        int getFooterHeight();

        int getLoadingHeight();
    }

    /**
     * Public, so it can also be written directly; getStyle only replaces it when it is null.
     */
    public static ListStyle style;

    @NonNull
    public static ListStyle getStyle() {
        // Hot-patch hook: when a patch is installed it replaces the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30682, (short) 3);
        if (redirector != null) {
            return (ListStyle) redirector.redirect((short) 3);
        }
        // A null field, whether never set or cleared by setStyle(null), is filled here with a new
        // DefaultListStyle, which is why getStyle can promise a non-null result.
        if (style == null) {
            style = new DefaultListStyle();
        }
        return style;
    }

    public static void setStyle(ListStyle style) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30682, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, style);
            return;
        }
        // Takes effect on the next getStyle call; callers that already hold the old style keep
        // using it.
        ListStyleBridge.style = style;
    }

    public static class DefaultListStyle implements ListStyle {
        /**
         * Shared by every DefaultListStyle instance, and public static so a change applies to all
         * of them at once.
         */
        public static int highlightColor;
        public static int backgroundColor;
        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 12);
            if (redirector != null) {
                // When redirected, the colors are not parsed here and stay 0 unless the redirector
                // sets them.
                redirector.redirect((short) 12);
            } else {
                // Color.parseColor turns a six-digit hex string into an opaque ARGB int, so this
                // yields 0xFFEFEFEF.
                highlightColor = Color.parseColor("#efefef");
                backgroundColor = Color.parseColor("#f3f6f8");
            }
        }

        public DefaultListStyle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void setupLayout(ViewGroup container, int position, BaseListFragment fragment) {
            // Without a redirector this hook does nothing, leaving the container untouched.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, container, Integer.valueOf(position), fragment});
            }
        }

        @Override
        public void prepare(ListItemHolder icon, String text) {
            // Also a no-op unless redirected; the holder and text are ignored.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this, icon, text);
            }
        }

        @Override
        public int getDefaultBackgroundColor(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, this, context);
            }
            return backgroundColor;
        }

        @Override
        public int getBackgroundColor(Context context, SkinTag host) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 6);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 6, this, context, host);
            }
            // The host is not consulted, so the skin-aware and default getters return the same
            // color.
            return backgroundColor;
        }

        @Override
        public int getDefaultHighlightColor(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this, context);
            }
            return highlightColor;
        }

        @Override
        public int getHighlightColor(Context context, SkinTag host) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 4);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 4, this, context, host);
            }
            return highlightColor;
        }

        @Override
        public int getDividerHeight() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 8);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 8, this);
            }
            // Heights are fixed integers that do not depend on any context.
            return 15;
        }

        @Override
        public int getFooterHeight() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 9);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 9, this);
            }
            return 27;
        }

        @Override
        public int getLoadingHeight() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30680, (short) 7);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 7, this);
            }
            return 45;
        }
    }
}
