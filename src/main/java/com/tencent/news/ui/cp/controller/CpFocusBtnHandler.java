/*
 * Follow-button handler for a GuestInfo user. It reads the followed state from UserFocusCache,
 * paints the button background with one of two colour resources, updates a CustomFocusBtn, and
 * records the last applied state in focusing. Follow and unfollow results are written back to
 * UserFocusCache along with the guest's sub count. An optional TagHolder subscription, which the
 * caller registers and clears, treats a matching tag as a follow. Subclasses override
 * applyFocusState to drive other kinds of view.
 */
package com.tencent.news.ui.cp.controller;

import android.content.Context;
import android.view.View;

import com.tencent.news.actionbar.TagHolder;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.news.utilshelper.SubscriptionHelper;

import rx.functions.Action1;

public class CpFocusBtnHandler extends BaseFocusBtnHandler {

    // 聚焦按钮的颜色
    public int unfocusedColor;
    public int focusedColor;
    public View focusView;
    /**
     * Holds the last state passed to applyFocusState; isFocusing returns it.
     */
    public boolean focusing;
    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();

    public void setColors(int unfocusedColor, int focusedColor) {
        this.focusedColor = focusedColor;
        this.unfocusedColor = unfocusedColor;
        onActionClick();
    }

    @Override
    public boolean isFocused() {
        // With no data provider, the user is treated as not followed.
        if (dataProvider != null) {
            return UserFocusCache.getInstance().isFocused((GuestInfo) dataProvider);
        }
        return false;
    }

    public boolean isFocusing() {
        return focusing;
    }

    public boolean isMyFans() {
        if (dataProvider == null) return false;
        // Only the exact string "1" counts as a fan; null or any other value gives false.
        return "1".equals(((GuestInfo) dataProvider).getIsMyFans());
    }

    @Override
    public void onFocusStart() {
        // onFocusResult(false) is reported before the base class's start handling runs.
        onFocusResult(false);
        super.onFocusStart();
    }

    @Override
    public String getTriggerFrom() {
        return "focus_user";
    }

    @Override
    public String getFocusType() {
        return "om";
    }

    @Override
    public void applyFocusState(boolean isFocusing, boolean triggerByUser) {
        // The background is set even when focusView is not a CustomFocusBtn, and focusing is
        // recorded in every case.
        SkinHelper.setViewBackgroundRes(focusView, isFocusing ? focusedColor : unfocusedColor);
        if (focusView instanceof CustomFocusBtn) {
            ((CustomFocusBtn) focusView).setIsFocus(isFocusing, "", "");
        }
        focusing = isFocusing;
    }

    @Override
    public boolean getLoginPolicyFlag() {
        return true;
    }

    public void refreshGuestCache(GuestInfo targetGuest) {
        // Both cache writes pass the sub count as a string, so 12 becomes "12". refreshGuestCache
        // passes false (unfollowed) and cacheGuest passes true (followed).
        UserFocusCache.getInstance().changeFocus(targetGuest, false, String.valueOf(targetGuest.getSubCount()));
    }

    public void cacheGuest(GuestInfo targetGuest) {
        UserFocusCache.getInstance().changeFocus(targetGuest, true, String.valueOf(targetGuest.getSubCount()));
    }

    public boolean hasFocusUserId(GuestInfo params) {
        // A guest counts as usable focus data only when its user focus id is non-empty.
        return params != null && !StringUtil.isEmpty((params).getUserFocusId());
    }

    @Override
    public void applyUnfocus(IContextInfoProvider params) {
        refreshGuestCache((GuestInfo) params);
    }

    @Override
    public void bindFocusData(IContextInfoProvider params) {
        cacheGuest((GuestInfo) params);
    }

    @Override
    public boolean checkFocusData(IContextInfoProvider params) {
        return hasFocusUserId((GuestInfo) params);
    }

    public void registerFocusListener() {
        subscriptionHelper.subscribeIfAbsent(TagHolder.class, new Action1() {
            @Override
            public void call(Object val) {
                handleTag((TagHolder) val);
            }

            public void handleTag(TagHolder tagHolder) {
                // A match needs the tag and the guest's chlid to be non-empty and equal. The
                // follow is then applied, and the sticky event is removed so it is not handled a
                // second time.
                if (StringUtil.isEqualNonEmpty(tagHolder.getTag(), ((GuestInfo) dataProvider).chlid)) {
                    handleFocusChange(true, dataProvider);
                    RxBus.getDefault().removeStickyEventIfMatch(tagHolder);
                }
            }
        });
    }

    public void unregisterFocusListener() {
        // Drops the subscription made by registerFocusListener.
        subscriptionHelper.clearSubscription();
    }

    public CpFocusBtnHandler(Context context, GuestInfo dataProvider, View focusView) {
        super(context, dataProvider, focusView);
        // Both colours start at the same id, and unfocusedColor is replaced unless grey mode is
        // on. So only in grey mode do both states share one background.
        unfocusedColor = NewsListLayouts.LAYOUT_50;
        focusedColor = NewsListLayouts.LAYOUT_50;
        if (!GreyModeHelper.isGreyModeEnabled()){
            unfocusedColor = ResIdsPrimary.resId2130903109;
        }
        this.focusView = focusView;
        // focusView is stored before onActionClick is called, so the call runs with this field
        // already set.
        onActionClick();
    }
}
