/*
 * Shows a forwarded weibo as a list card, building on WeiboDetailCard with its own layout.
 * initViews finds subtitleView in the inherited container, and setItemData then either hides it or
 * fills it. When the parent binds forwarded content, this card also forces the user-top view
 * visible, while its own refreshUserTop does nothing. Each method first asks PatchRedirectCenter
 * for a redirector keyed by this class's number and the method's index. When one exists, the call
 * goes to it and the local body is skipped, including any super call.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.data.ItemClassifier;

public class ForwardedWeiboItemView extends WeiboDetailCard {
    /**
     * Stays null until initViews has run, and setItemData writes to it, so initViews must come
     * first.
     */
    public TextView subtitleView;

    public ForwardedWeiboItemView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5691, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public static boolean hasWeiboImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5691, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) item)).booleanValue();
        }
        // A null item short-circuits to false before WeiboCardItem is asked. All three checks must
        // pass, so an item with an image that is not flagged as a forwarded-weibo detail page also
        // gives false.
        return item != null && WeiboCardItem.hasWeiboImage(item) && item.isClientIsForwardedWeiboDetailPage();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5691, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) event);
        } else {
            // Without a redirector the event goes straight to the parent, with no extra handling
            // here.
            super.onReceiveWriteBackEvent(event);
        }
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5691, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channel, position);
        // Type-16 items never show the subtitle. Every other item gets the action-count text
        // through setTextOrGone, after the parent has finished its own binding.
        if (ItemClassifier.isWeiboType16(item)) {
            ViewUtils.setVisibleOrGone(this.subtitleView, false);
        } else {
            ViewUtils.setTextOrGone(this.subtitleView, buildActionCountText(item));
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5691, (short) 11);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 11, (Object) this)).intValue();
        }
        return WeiboLayoutIds.forwardedWeiboItem;
    }

    @Override
    public void initViews(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5691, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }
        super.initViews(context);
        // Reads container only after super.initViews returns. The id is the tag-text view, reused
        // here as the subtitle.
        this.subtitleView = (TextView) this.container.findViewById(WeiboViewIds.tagText);
    }

    @Override
    public void bindForwardedWeibo(Item weiboItem, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5691, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, weiboItem, channel, Integer.valueOf(position)});
            return;
        }
        super.bindForwardedWeibo(weiboItem, channel, position);
        // After the parent binds the forwarded content, the user-top view is set to VISIBLE (0),
        // whatever visibility the parent left it in.
        ViewUtils.setVisibilityValue(this.userTopView, 0);
    }

    @Override
    @NonNull
    public FocusBehaviorConfig createFocusConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5691, (short) 5);
        if (redirector != null) {
            return (FocusBehaviorConfig) redirector.redirect((short) 5, (Object) this);
        }
        // Each call builds a new AltBehaviorConfigTen in place of the parent's focus config.
        return new AltBehaviorConfigTen();
    }

    @Override
    public void refreshUserTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5691, (short) 10);
        if (redirector != null) {
            // Without a redirector this override is empty, so the parent's user-top refresh never
            // runs for this card. The user-top view is made visible in bindForwardedWeibo instead.
            redirector.redirect((short) 10, (Object) this);
        }
    }

    @Override
    public boolean isVideoFeedMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5691, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, (Object) this)).booleanValue();
        }
        // Returns false whenever no redirector is installed, so this card is never treated as
        // being in video-feed mode.
        return false;
    }
}
