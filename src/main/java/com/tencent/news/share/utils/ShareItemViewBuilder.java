/*
 * Builds and fills the view for one share menu entry. A single instance is kept in the nested
 * InstanceHolder and returned by getInstance. createView inflates the default item layout through
 * createViewWithLayout, which looks up the icon, label, count text, dot, bottom tip and sub label
 * and hands them to bindItemView. bindItemView sets the icon style, tip, sub label, label text and
 * the corner badge from the ShareMenuItem. Each method first checks PatchRedirectCenter and
 * returns the redirector's result when one exists.
 */
package com.tencent.news.share.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.ShareIconIds;
import com.tencent.news.share.ShareLayoutIds;
import com.tencent.news.share.ShareViewIds;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.share.widget.BottomTipView;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class ShareItemViewBuilder {
    /**
     * 3dp in pixels, set in the constructor and used as badge padding for counts of two or more
     * digits.
     */
    public int padding;

    /**
     * The holder's static initializer runs on the first call to its getInstance, so without a
     * redirector exactly one builder is created; with a redirector present at that moment, the
     * constructor is not called here.
     */
    public static final class InstanceHolder {
        public static ShareItemViewBuilder instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28937, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                instance = new ShareItemViewBuilder();
            }
        }

        public static ShareItemViewBuilder getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28937, (short) 2);
            if (redirector != null) {
                return (ShareItemViewBuilder) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    public static ShareItemViewBuilder getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28938, (short) 2);
        if (redirector != null) {
            return (ShareItemViewBuilder) redirector.redirect((short) 2);
        }
        return InstanceHolder.getInstance();
    }

    public ShareItemViewBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28938, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        padding = DimenUtils.dp2px(3);
    }

    public View createView(Context context, ShareMenuItem info, View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28938, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, context, info, listener);
        }
        return createViewWithLayout(context, info, listener, ShareLayoutIds.defaultItemLayout);
    }

    /**
     * 创建分享view
     *
     * @param context  context
     * @param info     分享菜单项
     * @param listener 点击回调
     * @param layoutId 布局id
     * @return 返回View
     */

    public View createViewWithLayout(Context context, ShareMenuItem info, View.OnClickListener listener, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28938, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this, context, info, listener, layoutId);
        }
        // Returns null for a missing item or context or a layout id of zero or below, so callers
        // must handle a null view.
        if (info == null || context == null || layoutId <= 0) {
            return null;
        }

        // Inflated without a parent, so the returned view is not attached and the caller must add
        // it.
        View itemView = LayoutInflater.from(context).inflate(layoutId, null);
        IconFontView iconFontView = itemView.findViewById(ShareViewIds.shareIcon);
        TextView label = itemView.findViewById(ShareViewIds.shareLabel);
        TextView text = itemView.findViewById(ResIds.countText);
        ImageView dot = itemView.findViewById(ResIds.dotImage);
        BottomTipView tip = itemView.findViewById(ShareViewIds.bottomTip);
        TextView sublabel = itemView.findViewById(ShareViewIds.subLabel);

        iconFontView.setClickable(false);
        // The action type is set as the tag on both the item view and the icon, so one listener
        // shared by several entries can read it from the clicked view.
        itemView.setTag(info.getActionType());
        // An entry whose isVisible is false is still built and bound but gets no click listener.
        if (info.isVisible()) {
            itemView.setOnClickListener(listener);
        }
        iconFontView.setTag(info.getActionType());
        bindItemView(info, iconFontView, label, text, dot, tip, context, sublabel);

        return itemView;
    }

    public final void bindItemView(ShareMenuItem info, IconFontView iconFontView, TextView label,
                              TextView text, ImageView dot, @Nullable BottomTipView tip, Context context, @Nullable TextView sublabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28938, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, info, iconFontView, label, text, dot, tip, context, sublabel);
            return;
        }
        //首先初始化IconFont的样式，默认为图标样式，支持文字样式
        if (!StringUtil.isEmpty(info.getTitleText())) {
            ViewUtils.setTextValue(iconFontView, info.getTitleText());
            SkinHelper.setTextColorRes(iconFontView, info.getIconRes());
            SkinHelper.setViewBackgroundRes(iconFontView, ShareIconIds.iconBackground);
            //修改图标非正常状态颜色
            if (!info.isVisible()) {
                SkinHelper.setViewBackgroundRes(iconFontView, ShareIconIds.iconBackgroundDisabled);
            }
        } else {
            SkinHelper.setViewBackgroundRes(iconFontView, info.getOrder());
        }

        // The bottom tip shows only for a count above zero; zero or a negative count hides it.
        if (info.getCount() > 0) {
            ViewUtils.setVisibleOrGone(tip, true);
        } else {
            ViewUtils.setVisibleOrGone(tip, false);
        }

        // When the link is valid, the sub label shows the entry's page URL.
        if (info.isLinkValid()) {
            ViewUtils.setVisibleOrGone(sublabel, true);
            ViewUtils.setTextValue(sublabel, info.getPageUrl());
        } else {
            ViewUtils.setVisibleOrGone(sublabel, false);
        }

        SkinHelper.setTextColorRes(label, info.getTintRes());
        ViewUtils.setTextValue(label, info.getLabel());

        if (iconFontView != null) {
            // getChannelType is read as a dimension resource id that sets the icon's text size.
            ViewUtils.setTextSizePx(iconFontView, context.getResources().getDimensionPixelSize(info.getChannelType()));
            ViewUtils.setContentDescriptionValue(iconFontView, info.getLabel());
        }

        // The badge is touched only when both the dot and the count text exist; both are hidden
        // first so a view bound again loses any earlier badge.
        if (dot != null && text != null) {
            //底部样式初始化
            ViewUtils.setVisibleOrGone(dot, false);
            ViewUtils.setVisibleOrGone(text, false);
            // A badge needs an enabled entry and a selected index of 0 or more, and that index is
            // also the badge's background resource.
            if (info.isEnabled() && info.getSelectedIndex() > -1) {
                // A sort index above zero shows a number, and zero or below shows the plain dot
                // instead.
                if (info.getSortIndex() > 0) {
                    //当index>0时判定显示角标数字
                    String countText;
                    boolean setPadding;
                    // For example 5 shows "5" with no padding, 42 shows "42" with padding, and 150
                    // is capped as "99+" with padding.
                    if (info.getSortIndex() > 99) {
                        countText = "99+";
                        setPadding = true;
                    } else {
                        countText = String.valueOf(info.getSortIndex());
                        if (info.getSortIndex() < 10) {
                            setPadding = false;
                        } else {
                            setPadding = true;
                        }
                    }

                    ViewUtils.setVisibleOrGone(text, true);
                    SkinHelper.setViewBackgroundRes(text, info.getSelectedIndex());
                    ViewUtils.setTextValue(text, countText);
                    if (setPadding) {
                        text.setPadding(padding, padding, padding, padding);
                    } else {
                        text.setPadding(0, 0, 0, 0);
                    }
                } else {
                    ViewUtils.setVisibleOrGone(dot, true);
                    SkinHelper.setViewBackgroundRes(dot, info.getSelectedIndex());
                }
            } else {
                ViewUtils.setVisibleOrGone(text, false);
                ViewUtils.setVisibleOrGone(dot, false);
            }
        }
    }
}
