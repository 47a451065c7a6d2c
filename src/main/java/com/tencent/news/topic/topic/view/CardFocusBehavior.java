package com.tencent.news.topic.topic.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract;
import com.tencent.news.focus.view.IconFontCustomFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.utils.view.ViewUtils;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Drives the focus (follow) button of a WeiboUserTopView: shows it for another user's card, binds a
 * GuestFocusController for the card's author and applies the host's focus-button style. The
 * suppliers are read on every use, so later changes in the host take effect without a rebuild.
 */
public class CardFocusBehavior {

    @NonNull
    private final WeiboUserTopView mHost;
    @NonNull
    private final BooleanSupplier mDisableFocus;
    @NonNull
    private final BooleanSupplier mIsDetailPage;
    @NonNull
    private final Supplier<FocusBehaviorConfigContract> mConfig;
    @Nullable
    private GuestFocusController mFocusController;

    public CardFocusBehavior(@NonNull WeiboUserTopView host, @NonNull BooleanSupplier disableFocus,
            @NonNull BooleanSupplier isDetailPage, @NonNull Supplier<FocusBehaviorConfigContract> config) {
        mHost = host;
        mDisableFocus = disableFocus;
        mIsDetailPage = isDetailPage;
        mConfig = config;
    }

    /**
     * Shows and binds the focus button for the item's author. The button is hidden when there is
     * no author, the author is the current user, or the host disables focus (a detail page has no
     * list item, so there only the author checks apply).
     */
    public void updateFocusView(@Nullable Item item, @Nullable String channel) {
        IconFontCustomFocusBtn btn = mHost.mSubscribe;
        if (btn == null) {
            return;
        }
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
        if (!GuestInfoUtils.isAvailable(guestInfo) || GuestInfoUtils.isCurrentUser(guestInfo)
                || (!mIsDetailPage.getAsBoolean() && mDisableFocus.getAsBoolean())) {
            hideAllFocusBtns();
            return;
        }
        FocusBehaviorConfigContract config = mConfig.get();
        if (config != null) {
            btn.setFocusBtnConfigBehavior(config);
        }
        btn.bindItem(item);
        GuestFocusController controller = new GuestFocusController(mHost.getContext(), guestInfo, btn);
        controller.setChannel(channel);
        controller.setFocusItem(item);
        mFocusController = controller;
        btn.setOnClickListener(controller);
        ViewUtils.setVisibleOrGone(btn, true);
    }

    /**
     * Re-reads the follow state of the bound author (after a write-back from another page); binds
     * anew when nothing is bound yet.
     */
    public void refreshFocusState(@Nullable Item item, @Nullable String channel) {
        if (mFocusController == null || mFocusController.guestInfo != GuestInfoUtils.getGuestInfo(item)) {
            updateFocusView(item, channel);
            return;
        }
        mFocusController.refresh(0, 0);
    }

    public void hideAllFocusBtns() {
        hideFocusButton();
    }

    public void hideFocusButton() {
        IconFontCustomFocusBtn btn = mHost.mSubscribe;
        if (btn != null) {
            btn.setOnClickListener(null);
            ViewUtils.setVisibleOrGone(btn, false);
        }
        mFocusController = null;
    }
}
