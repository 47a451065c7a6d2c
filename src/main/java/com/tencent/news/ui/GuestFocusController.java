/*
 * Connects BaseFocusBtnHandler's follow hooks to a guest. A guest is valid when its user focus id
 * is non-empty; bindFocusData adds it to the shared UserFocusCache, applyUnfocus removes it, and
 * isFocused reads the cache back. applyFocusState draws the result on whichever button type the
 * view is. registerFocusEvent subscribes to UserFocusEvent and marks the button focused, without
 * animation, when an event's user id matches the guest's coral_uid; unregisterFocusEvent drops the
 * subscription. Every method first hands the call to a registered redirector, if there is one, and
 * then skips its own body.
 */
package com.tencent.news.ui;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.UserFocusEvent;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.focus.view.GuestFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utilshelper.SubscriptionHelper;

import java.util.Map;

import rx.functions.Action1;

/**
 * Focus-button controller for a guest profile; focus state lives in UserFocusCache, and the view is a
 * GuestFocusBtn or CustomFocusBtn.
 */
public class GuestFocusController extends BaseFocusBtnHandler {
    /**
     * Holds the UserFocusEvent subscription between registerFocusEvent and unregisterFocusEvent;
     * it is created only when the constructor runs its local path.
     */
    public SubscriptionHelper subscriptionHelper;

    /**
     * Assigned after onActionClick, so it is null during that call; only getExtraReportParams
     * reads it, while the other methods use the superclass's dataProvider.
     */
    public GuestInfo guestInfo;

    /**
     * Assigned before onActionClick so that code reached from that call finds the view;
     * applyFocusState updates it only when it is a GuestFocusBtn or CustomFocusBtn.
     */
    public View focusBtnView;

    public GuestFocusController(Context context, GuestInfo guestInfo, View view) {
        super(context, guestInfo, view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, guestInfo, view);
            return;
        }
        ThemeSettingsHelper.getInstance();
        this.subscriptionHelper = new SubscriptionHelper();
        this.focusBtnView = view;
        onActionClick();
        this.guestInfo = guestInfo;
    }

    // Used by the focus event listener.
    public static IContextInfoProvider getInfoProvider(GuestFocusController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 18);
        if (redirector != null) {
            return (IContextInfoProvider) redirector.redirect((short) 18, controller);
        }
        // onTagReceived casts the returned provider to GuestInfo to read coral_uid, so the
        // provider must be a GuestInfo when events arrive.
        return controller.dataProvider;
    }

    // Used by the focus event listener.
    public static void notifyFocusStateChanged(GuestFocusController controller, boolean focused) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, controller, focused);
            return;
        }
        // Always applied without animation, so in FadeOutGuestFocusController a matching event
        // hides the button at once rather than fading it.
        controller.applyFocusState(focused, false);
    }

    @Override
    public String getFocusType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        IContextInfoProvider provider = this.dataProvider;
        // Casts dataProvider to GuestInfo; an OM guest gives "om", and any other guest or no
        // provider gives "user".
        if (provider != null && ((GuestInfo) provider).isOM()) {
            return "om";
        }
        return "user";
    }

    @Override
    public void applyUnfocus(IContextInfoProvider provider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, provider);
            return;
        }
        // Focus removal only updates the local cache.
        removeFocusFromCache((GuestInfo) provider);
    }

    @Override
    public void applyFocusState(boolean isFocus, boolean withAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Boolean.valueOf(isFocus), Boolean.valueOf(withAnim)});
            return;
        }
        // A focused guest for whom isMyFans is true gets status 2, any other focused guest gets 1,
        // and unfocus gets 0; a CustomFocusBtn takes the boolean as is, and any other view type is
        // left unchanged.
        View view = this.focusBtnView;
        if (view instanceof GuestFocusBtn) {
            if (isFocus) {
                if (isMyFans()) {
                    ((GuestFocusBtn) this.focusBtnView).setFocusStatus(2);
                } else {
                    ((GuestFocusBtn) this.focusBtnView).setFocusStatus(1);
                }
            } else {
                ((GuestFocusBtn) view).setFocusStatus(0);
            }
        } else if (view instanceof CustomFocusBtn) {
            ((CustomFocusBtn) view).setIsFocus(isFocus);
        }
    }

    @Override
    public void onFocusStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        IContextInfoProvider provider = this.dataProvider;
        // Only OM guests reach the superclass's focus start, with focus tips turned off first;
        // with no provider or a non-OM guest the call does nothing.
        if (provider == null || !((GuestInfo) provider).isOM()) {
            return;
        }
        setShowFocusTips(false);
        super.onFocusStart();
    }

    @Override
    public boolean checkFocusData(IContextInfoProvider provider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 17);
        if (redirector != null) {
            // The result is unboxed from Boolean, so the redirector must return a non-null
            // Boolean; the same holds for the other boolean methods here.
            return (Boolean) redirector.redirect((short) 17, this, provider);
        }
        return isGuestValid((GuestInfo) provider);
    }

    public void addFocusToCache(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, guestInfo);
            return;
        }
        UserFocusCache.getInstance().addFocus(guestInfo);
    }

    public boolean isMyFans() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // A string comparison with "1": null or any other value counts as not a fan, as does
        // having no provider.
        return this.dataProvider != null && "1".equals(((GuestInfo) this.dataProvider).getIsMyFans());
    }

    public void registerFocusEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Each event is cast to UserFocusEvent; a matching id only ever sets focused, so no event
        // received here can clear the button, and non-matching ids are ignored.
        this.subscriptionHelper.subscribe(UserFocusEvent.class, new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26713, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, GuestFocusController.this);
                }
            }

            @Override
            public void call(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26713, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                } else {
                    onTagReceived((UserFocusEvent) obj);
                }
            }

            public void onTagReceived(UserFocusEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26713, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                } else if (StringUtil.isEqual(event.getUserId(), ((GuestInfo) GuestFocusController.getInfoProvider(GuestFocusController.this)).coral_uid)) {
                    GuestFocusController.notifyFocusStateChanged(GuestFocusController.this, true);
                }
            }
        });
    }

    public void removeFocusFromCache(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, guestInfo);
            return;
        }
        UserFocusCache.getInstance().removeFocus(guestInfo);
    }

    public void refresh(int from, int to) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(from), Integer.valueOf(to)});
            return;
        }
        // Re-runs onActionClick, the same step the constructor performs.
        onActionClick();
    }

    public void unregisterFocusEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Drops the helper's subscriptions, which include the one made by registerFocusEvent.
        this.subscriptionHelper.unsubscribeAll();
    }

    public boolean isGuestValid(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, guestInfo);
        }
        // False for a null guest or for a user focus id that StringUtil.isEmpty judges empty; true
        // otherwise.
        return (guestInfo == null || StringUtil.isEmpty(guestInfo.getUserFocusId())) ? false : true;
    }

    @Override
    public void bindFocusData(IContextInfoProvider provider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, provider);
            return;
        }
        // Binding marks the guest focused in the shared cache, which isFocused then reads back for
        // the same guest.
        addFocusToCache((GuestInfo) provider);
    }

    @Override
    public boolean isFocused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // No provider means not focused; otherwise UserFocusCache decides, so changes made
        // elsewhere through the shared cache show up here.
        return this.dataProvider != null && UserFocusCache.getInstance().isFocused((GuestInfo) this.dataProvider);
    }

    @Override
    public Map<String, Object> getExtraReportParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 2);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 2, this);
        }
        // Reads the guestInfo field, not dataProvider, and returns null when that field is unset.
        GuestInfo guestInfo = this.guestInfo;
        if (guestInfo != null) {
            return guestInfo.getAutoReportData();
        }
        return null;
    }

    public String getFocusReportKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26714, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // Fixed report key, the same for OM and ordinary guests.
        return "focus_user";
    }
}
