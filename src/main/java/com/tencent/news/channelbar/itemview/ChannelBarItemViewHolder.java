/*
 * Holds one channel bar cell and forwards lifecycle, binding, selection and swipe calls to its
 * ChannelBarRedDotTextView after the base holder has handled them. The host must be bound before
 * data: bindHandler hands the host to the text view, which copies its config, and bindData then
 * reads that config for padding and text. Attaching binds the cell to SkinHelper and recolors the
 * text, and detaching unbinds it. Most methods first ask PatchRedirectCenter for a redirector and,
 * when one exists, let it handle the call and skip the local body.
 */
package com.tencent.news.channelbar.itemview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBarHost;
import com.tencent.news.channelbar.ChannelBarRefreshType;
import com.tencent.news.channelbar.ChannelItem;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.component.ViewIds;

public class ChannelBarItemViewHolder extends ChannelBarBaseViewHolder implements Skinnable {
    // 容器区域
    public ViewGroup container;
    // 频道名文本
    public ChannelBarRedDotTextView redDotTextView;

    public ChannelBarItemViewHolder(@NonNull View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        // Both views are found by id, so the inflated layout must contain a container and a text
        // view with these ids; otherwise the fields stay null and the later forwarding calls fail.
        container = itemView.findViewById(ViewIds.CHANNEL_BAR_ITEM_CONTAINER);
        redDotTextView = itemView.findViewById(ResIds.channelBarTextId);
    }

    @Override
    @CallSuper
    public void onViewAttached() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Binding skin and recoloring at once keeps the text in step with the current skin, since
        // no skin updates reach the cell while it is detached.
        SkinHelper.bindSkin(itemView, this);
        redDotTextView.refreshTextViewColor();
    }

    @Override
    @CallSuper
    public void onViewDetached() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        SkinHelper.unbindSkin(itemView);
    }

    @Override
    public void onRefresh(@Nullable ChannelBarRefreshType refreshType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, refreshType);
            return;
        }
        super.onRefresh(refreshType);
        // Only these three refresh types recolor the text; any other type, or null, is handled by
        // the base class alone.
        if (ChannelBarRefreshType.SKIN == refreshType ||
                ChannelBarRefreshType.PAGE_SELECT == refreshType ||
                ChannelBarRefreshType.PAGE_UN_SELECT == refreshType) {
            redDotTextView.refreshTextViewColor();
        }
    }

    @Override
    public void bindHandler(ChannelBarHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, host);
            return;
        }
        super.bindHandler(host);
        // Passes the host down so the text view can resolve its bar config and style provider
        // before any data is bound.
        redDotTextView.setChannelBarHandler(host);
    }

    @Override
    @CallSuper
    public void bindData(@NonNull ChannelItem channelItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, channelItem);
            return;
        }
        super.bindData(channelItem);
        redDotTextView.setData(channelItem);
    }

    @Override
    public void setSelectedState(boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, selected);
            return;
        }
        super.setSelectedState(selected);
        // Besides bold and color, this stores the selection in the text view, which then skips its
        // marker on the next draw.
        redDotTextView.setItemSelected(selected);
    }

    @Override
    public void slideBy(boolean left, float percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Boolean.valueOf(left), Float.valueOf(percent)});
            return;
        }
        super.slideBy(left, percent);
        // Forwards the swipe progress so the text can blend its color and switch boldness near
        // either end; the stored selection is not changed.
        redDotTextView.slideBy(left, percent);
    }

    public final ChannelBarRedDotTextView getRedDotTextView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 4);
        if (redirector != null) {
            return (ChannelBarRedDotTextView) redirector.redirect((short) 4, this);
        }
        return redDotTextView;
    }

    public final ViewGroup getContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 3);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 3, this);
        }
        return container;
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31247, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        redDotTextView.refreshTextViewColor();
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

}
