/*
 * Fallback channel-bar config that ChannelBarConfigManager returns when no provider answers a key.
 * Colours come from the current skin theme through SkinHelper and sizes from dimension resources
 * through DimenUtils. The flags are fixed: swipe, indicator and underline are on, while red dot,
 * lock, animation and every channel are off. The only instance state is an optional
 * VisibilityCheck consulted by isEntryVisible, and the default text colour resource is a static
 * shared by all instances. Each method first asks PatchRedirectCenter for a redirector and, when
 * one exists, hands the call to it in place of the local code.
 */
package com.tencent.news.channelbar.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBarConfigHolder;
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory;
import com.tencent.news.channelbar.itemview.ChannelBarRedDotTextView;
import com.tencent.news.channelbar.itemview.DefaultChannelBarItemFactory;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.core.SkinGradientDrawable;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.ImageIds;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.utils.view.DimenUtils;

public class DefaultChannelBarConfig implements ChannelBarConfig {
    /**
     * Colour resource read by getDefaultTextColor; because it is static, a change applies to every
     * instance at once. The static initializer sets it to ResColors.channelTabNormal.
     */
    public static int defaultColorRes;
    /**
     * Optional callback behind isEntryVisible; it stays null until setVisibilityCheck is called,
     * and null means the entry is reported hidden.
     */
    public VisibilityCheck visibilityCheck;

    /**
     * Lets the owner decide entry visibility when it is queried, rather than fixing it in the
     * config.
     */
    public interface VisibilityCheck {
        boolean isVisible();
    }

    static {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 36);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 36);
        } else {
            defaultColorRes = ResColors.channelTabNormal;
        }
    }

    /**
     * Sets no state, so visibilityCheck starts null.
     */
    public DefaultChannelBarConfig() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Builds a tab container: a FrameLayout with the item-container id holding one
     * ChannelBarRedDotTextView with the red_dot_text id, both sized WRAP_CONTENT (-2). The view
     * group only supplies the context, and the result is not added to it.
     */
    public static View createChannelBarView(@NonNull ViewGroup viewGroup) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 33);
        if (patchRedirector != null) {
            return (View) patchRedirector.redirect((short) 33, viewGroup);
        }
        Context context = viewGroup.getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setId(ViewIds.CHANNEL_BAR_ITEM_CONTAINER);
        // Child clipping is off so the text view may draw beyond the frame's bounds.
        frameLayout.setClipChildren(false);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        TextView textView = new ChannelBarRedDotTextView(context);
        textView.setId(ResIds.red_dot_text);
        frameLayout.addView(textView, new FrameLayout.LayoutParams(-2, -2));
        return frameLayout;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getBarHeight() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 6);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 6, this)).intValue();
        }
        // Returns the holder config's getMaxVisibleCount value, read on every call rather than
        // cached.
        return ChannelBarConfigHolder.getInstance().getConfig().getMaxVisibleCount();
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public Drawable getBackground() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 15);
        if (patchRedirector != null) {
            return (Drawable) patchRedirector.redirect((short) 15, this);
        }
        // Builds a new drawable on each call from getCornerRadiusRes and getBackgroundColorRes, so
        // a subclass can restyle the background by overriding only those two resource getters.
        return new SkinGradientDrawable.DrawableBuilder().cornerRadius(getCornerRadiusRes()).fillColorRes(getBackgroundColorRes()).build();
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public Drawable getIndicatorDrawable() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 20);
        if (patchRedirector != null) {
            return (Drawable) patchRedirector.redirect((short) 20, this);
        }
        // Resolved through SkinHelper, as is the selected drawable below.
        return SkinHelper.getDrawableRes(LayoutIds.channel_bar_redline);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public Drawable getSelectedDrawable() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 21);
        if (patchRedirector != null) {
            return (Drawable) patchRedirector.redirect((short) 21, this);
        }
        return SkinHelper.getDrawableRes(LayoutIds.channelbar_wuwei_select);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public boolean hasRedDot() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 26);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 26, this)).booleanValue();
        }
        // False makes ChannelBarBehavior.bindEntryView hide the entry view for this config.
        return false;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public boolean isLocked() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 24);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 24, this)).booleanValue();
        }
        return false;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public boolean isEntryVisible() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 23);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 23, this)).booleanValue();
        }
        // Copied to a local so that the null check and the call use the same reference.
        VisibilityCheck visibilityCheck = this.visibilityCheck;
        if (visibilityCheck != null) {
            return visibilityCheck.isVisible();
        }
        // With no callback set, the entry is reported as not visible.
        return false;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public void setVisibilityCheck(VisibilityCheck visibilityCheck) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 25);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 25, this, visibilityCheck);
            return;
        }
        // Replaces any earlier callback; passing null makes isEntryVisible return false.
        this.visibilityCheck = visibilityCheck;
    }

    public VisibilityCheck getVisibilityCheck() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 29);
        if (patchRedirector != null) {
            return (VisibilityCheck) patchRedirector.redirect((short) 29, this);
        }
        return this.visibilityCheck;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public View getExtraView() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 30);
        if (patchRedirector != null) {
            return (View) patchRedirector.redirect((short) 30, this);
        }
        // No extra view by default.
        return null;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public boolean isSwipeEnabled() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 14);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 14, this)).booleanValue();
        }
        return true;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public boolean onItemSelected(int position, View view) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 31);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 31, this, position, view)).booleanValue();
        }
        // False reports the selection as not handled here.
        return false;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public boolean isIndicatorEnabled() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 18);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 18, this)).booleanValue();
        }
        return true;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public boolean isUnderlineEnabled() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 19);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 19, this)).booleanValue();
        }
        return true;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getDefaultTextColor(String channelKey) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 5);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 5, this, channelKey)).intValue();
        }
        // channelKey is ignored: every channel gets the theme colour for defaultColorRes, looked
        // up on each call.
        return SkinHelper.getThemeColor(defaultColorRes);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getSkinColor(int colorRes) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 13);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 13, this, colorRes)).intValue();
        }
        // Resolves the given colour resource against the current theme.
        return SkinHelper.getThemeColor(colorRes);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getColorForKey(String channelKey) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 4);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 4, this, channelKey)).intValue();
        }
        // Also ignores channelKey and uses the same channelTabFocus colour as getSelectedColor, so
        // by default the blended text ends at the selected colour.
        return SkinHelper.getThemeColor(ResColors.channelTabFocus);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getSelectedColor() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 27);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 27, this)).intValue();
        }
        return SkinHelper.getThemeColor(ResColors.channelTabFocus);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getItemWidth() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 7);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 7, this)).intValue();
        }
        // Item width and getPaddingEnd both come from channel_item_padding via
        // getDimensionPixelSize, while the other sizes here use dimenPx.
        return DimenUtils.getDimensionPixelSize(ResourceIds.channel_item_padding);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getSelectedWidth() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 12);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 12, this)).intValue();
        }
        return DimenUtils.dimenPx(ResourceIds.channel_selected_width);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getPaddingStart() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 3);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 3, this)).intValue();
        }
        // Start padding comes from ImageIds.IMAGE_04, a different resource from the one
        // getPaddingEnd reads.
        return DimenUtils.dimenPx(ImageIds.IMAGE_04);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getPaddingEnd() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 8);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 8, this)).intValue();
        }
        return DimenUtils.getDimensionPixelSize(ResourceIds.channel_item_padding);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getMarginStart() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 10);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 10, this)).intValue();
        }
        // Start and end margins share channel_bar_margin, so both sides get the same inset.
        return DimenUtils.dimenPx(ResourceIds.channel_bar_margin);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getMarginEnd() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 11);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 11, this)).intValue();
        }
        return DimenUtils.dimenPx(ResourceIds.channel_bar_margin);
    }

    @DimenRes
    public int getCornerRadiusRes() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 16);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 16, this)).intValue();
        }
        // Returns a resource id, not pixels; getBackground passes it to the drawable builder as
        // the corner radius.
        return ResourceIds.channel_bar_corner_radius;
    }

    @ColorRes
    public int getBackgroundColorRes() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 32);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 32, this)).intValue();
        }
        // Returns a colour resource id, not a colour; getBackground hands it to the skin drawable
        // builder as the fill.
        return ResColors.channel_bar_bg;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public ChannelBarItemFactory createItemView() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 28);
        if (patchRedirector != null) {
            return (ChannelBarItemFactory) patchRedirector.redirect((short) 28, this);
        }
        // Creates a new factory on each call, so callers do not share factory state.
        return new DefaultChannelBarItemFactory();
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public boolean isAnimating() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 34);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 34, this)).booleanValue();
        }
        return false;
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public void updateView(View view, boolean selected) {
        // No local behaviour: without a redirector, the view is left unchanged.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 35);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 35, new Object[]{this, view, Boolean.valueOf(selected)});
        }
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getTextTopOffset() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 17);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 17, this)).intValue();
        }
        return DimenUtils.dimenPx(ResourceIds.channel_text_top_offset);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public int getItemHeight() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 9);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 9, this)).intValue();
        }
        return DimenUtils.dimenPx(ResourceIds.channel_item_height);
    }

    @Override // com.tencent.news.channelbar.config.ChannelBarConfig
    public boolean isChannelEnabled(String channelKey) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31238, (short) 2);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 2, this, channelKey)).booleanValue();
        }
        // Every channel key is reported as disabled unless the call is redirected.
        return false;
    }
}
