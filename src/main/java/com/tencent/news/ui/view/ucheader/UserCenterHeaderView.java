/*
 * Builds the user-center header as a container that inflates one layout holding a logged-in
 * sub-header, a logged-out sub-header and an animated mask. It then forwards lifecycle, refresh,
 * listener and skin calls to whichever of those children were found. initView must run before the
 * other methods: it inflates the layout, looks up the children, and only then applies the skin,
 * because applySkin uses the mask view without a null check. Skin binding follows window
 * attachment, and detaching also closes the logged-in header's bitmap. Each method first asks
 * PatchRedirectCenter for a redirector; if one exists, the call goes to it and the method's own
 * body is skipped.
 */
package com.tencent.news.ui.view.ucheader;


import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.my.UserCenterCallback;
import com.tencent.news.usercenter.UserCenterIds;
import com.tencent.news.usercenter.UserCenterLayouts;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * The child references stay null until initView runs, which is why each forwarding method
 * null-checks the two sub-headers before calling them.
 */
public class UserCenterHeaderView extends BaseUCHeaderView implements Skinnable {
    private UserCenterHeaderViewLoggedIn mHeaderViewLoggedIn;
    private UserCenterHeaderViewUnLogin mHeaderViewUnLogin;
    private AnimMaskView mMaskView;
    /**
     * Holds the result of inflating with attachToRoot true, which LayoutInflater returns as this
     * view itself. Lookups through mRoot and through this view's own findViewById therefore search
     * the same tree.
     */
    private View mRoot;

    public UserCenterHeaderView(Context context) {
        super(context);
        // When a redirector exists for this constructor, it receives the context after the
        // superclass has been built. Otherwise the constructor adds nothing of its own.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Re-themes only the logged-out header. It is called at the end of applySkin, so every
     * applySkin pass also reaches that header.
     */
    private void applyOEMLoginTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        BaseUCHeaderViewUnLogin baseUCHeaderViewUnLogin = this.mHeaderViewUnLogin;
        if (baseUCHeaderViewUnLogin != null) {
            baseUCHeaderViewUnLogin.applyOEMLoginTheme();
        }
    }

    private void immersiveStatusBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Size the placeholder view to the status bar height
        View statusBarView = this.mRoot.findViewById(ResIds.statusBar);
        // The height is read from the current context, so the placeholder at the top of the header
        // matches the device's status bar.
        ViewUtils.setHeightValueLp(statusBarView, ScreenUtils.getStatusBarHeight(getContext()));
    }

    private void initLoginView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The cast expects the view with this id to be a UserCenterHeaderViewLoggedIn. If the id
        // is absent, findViewById gives null, and the forwarding methods skip that child.
        this.mHeaderViewLoggedIn = (UserCenterHeaderViewLoggedIn) this.mRoot.findViewById(UserCenterIds.loggedInHeader);
    }

    private void initMaskView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // applySkin calls setColor on this field without a null check, so the inflated layout must
        // contain a view with this id.
        this.mMaskView = (AnimMaskView) findViewById(ResIds.maskView);
    }

    private void initUnLoginView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.mHeaderViewUnLogin = (UserCenterHeaderViewUnLogin) this.mRoot.findViewById(UserCenterIds.unLoginHeader);
    }

    /**
     * Visibility of the logged-in header is decided by the child itself from its login state.
     */
    private void refreshLoginUI() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        UserCenterHeaderViewLoggedIn userCenterHeaderViewLoggedIn = this.mHeaderViewLoggedIn;
        if (userCenterHeaderViewLoggedIn != null) {
            userCenterHeaderViewLoggedIn.refreshLoginUI();
        }
    }

    /**
     * Forwards to the logged-out header so it can redraw its own state; nothing happens if that
     * header was not found.
     */
    private void refreshUnLoginView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        BaseUCHeaderViewUnLogin baseUCHeaderViewUnLogin = this.mHeaderViewUnLogin;
        if (baseUCHeaderViewUnLogin != null) {
            baseUCHeaderViewUnLogin.refreshUnLoginView();
        }
    }

    /**
     * Forwards the data refresh to the logged-in header, which returns early when the user is not
     * logged in.
     */
    private void updateUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        UserCenterHeaderViewLoggedIn userCenterHeaderViewLoggedIn = this.mHeaderViewLoggedIn;
        if (userCenterHeaderViewLoggedIn != null) {
            userCenterHeaderViewLoggedIn.updateUserInfo();
        }
    }

    /**
     * First refreshes medal info on the logged-in header. It then picks the default or dark mask
     * color from SkinHelper.isDefaultTheme and finally re-themes the logged-out header. It runs
     * once at the end of initView.
     */
    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        BaseUserCenterHeaderViewLoggedIn baseUserCenterHeaderViewLoggedIn = this.mHeaderViewLoggedIn;
        if (baseUserCenterHeaderViewLoggedIn != null) {
            baseUserCenterHeaderViewLoggedIn.setMedalInfo();
        }
        this.mMaskView.setColor(SkinHelper.isDefaultTheme() ? getResources().getColor(ResColors.maskColorDefault) : getResources().getColor(ResColors.maskColorDark));
        applyOEMLoginTheme();
    }

    /**
     * Returns the child found during initView, or null before initView or when the layout lacks
     * it.
     */
    public UserCenterHeaderViewLoggedIn getUserCenterHeaderViewLoggedInV2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 23);
        if (redirector != null) {
            return (UserCenterHeaderViewLoggedIn) redirector.redirect((short) 23, this);
        }
        return this.mHeaderViewLoggedIn;
    }

    /**
     * Same contract as the logged-in getter: null until initView has found the logged-out header.
     */
    public UserCenterHeaderViewUnLogin getUserCenterHeaderViewUnLoginV2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 22);
        if (redirector != null) {
            return (UserCenterHeaderViewUnLogin) redirector.redirect((short) 22, this);
        }
        return this.mHeaderViewUnLogin;
    }

    @Override
    public void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // With attachToRoot true, the header layout becomes children of this view, and the call
        // returns this view.
        this.mRoot = LayoutInflater.from(context).inflate(UserCenterLayouts.userCenterHeader, this, true);
        // Steps run in order: status bar sizing and child lookups first, then the skin. applySkin
        // needs mMaskView from initMaskView, so moving it earlier would throw on setColor.
        immersiveStatusBar();
        initLoginView();
        initUnLoginView();
        initMaskView();
        applySkin();
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onAttachedToWindow();
        // The skin is bound on every attach and unbound in onDetachedFromWindow, so a view that is
        // detached and re-attached binds again.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Destroys the logged-in header, then clears the red-dot views kept under key 10 by the
        // shared RedDotManager instance, then destroys the logged-out header.
        BaseUserCenterHeaderViewLoggedIn baseUserCenterHeaderViewLoggedIn = this.mHeaderViewLoggedIn;
        if (baseUserCenterHeaderViewLoggedIn != null) {
            baseUserCenterHeaderViewLoggedIn.onDestroyed();
        }
        RedDotManager.getInstance().clearViews(10);
        BaseUCHeaderViewUnLogin baseUCHeaderViewUnLogin = this.mHeaderViewUnLogin;
        if (baseUCHeaderViewUnLogin != null) {
            baseUCHeaderViewUnLogin.onDestroyed();
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Detaching unbinds the skin and closes the logged-in header's bitmap. The sub-headers
        // themselves are destroyed only through onDestroy.
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
        BaseUserCenterHeaderViewLoggedIn baseUserCenterHeaderViewLoggedIn = this.mHeaderViewLoggedIn;
        if (baseUserCenterHeaderViewLoggedIn != null) {
            baseUserCenterHeaderViewLoggedIn.closeBitMap();
        }
    }

    @Override
    public void onRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // The logged-out view is refreshed first, then the logged-in header's visibility, then its
        // data. When logged out, the last step returns early inside the child.
        refreshUnLoginView();
        refreshLoginUI();
        updateUserInfo();
    }

    @Override
    public void onUserInfoUpdate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // Only the logged-in header reacts to user-info updates; the logged-out header is not
        // told.
        BaseUserCenterHeaderViewLoggedIn baseUserCenterHeaderViewLoggedIn = this.mHeaderViewLoggedIn;
        if (baseUserCenterHeaderViewLoggedIn != null) {
            baseUserCenterHeaderViewLoggedIn.onUserInfoUpdate();
        }
    }

    @Override
    public void refreshUserInfoFromGuestInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // Rewrites only the count texts from the cached guest info. Unlike onRefresh, it leaves
        // visibility, name and portrait alone.
        UserCenterHeaderViewLoggedIn userCenterHeaderViewLoggedIn = this.mHeaderViewLoggedIn;
        if (userCenterHeaderViewLoggedIn != null) {
            userCenterHeaderViewLoggedIn.setUserInfoFromGuestInfo();
        }
    }

    @Override
    public void setActivity(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, activity);
            return;
        }
        // Only the logged-out header receives the activity. If that header was not found, the
        // activity is dropped.
        BaseUCHeaderViewUnLogin baseUCHeaderViewUnLogin = this.mHeaderViewUnLogin;
        if (baseUCHeaderViewUnLogin != null) {
            baseUCHeaderViewUnLogin.setActivity(activity);
        }
    }

    @Override
    public void setOnLoginSuccessListener(UserCenterCallback userCenterCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, userCenterCallback);
            return;
        }
        // Both sub-headers get the same callback, each only if it was found.
        BaseUCHeaderViewUnLogin baseUCHeaderViewUnLogin = this.mHeaderViewUnLogin;
        if (baseUCHeaderViewUnLogin != null) {
            baseUCHeaderViewUnLogin.setOnLoginSuccessListener(userCenterCallback);
        }
        BaseUserCenterHeaderViewLoggedIn baseUserCenterHeaderViewLoggedIn = this.mHeaderViewLoggedIn;
        if (baseUserCenterHeaderViewLoggedIn != null) {
            baseUserCenterHeaderViewLoggedIn.setOnLoginSuccessListener(userCenterCallback);
        }
    }

    public UserCenterHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Same pattern as the one-argument constructor, with the attribute set also passed to the
        // redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public UserCenterHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7121, (short) 3);
        if (redirector != null) {
            // With more than two arguments, the redirector takes them packed in an Object array,
            // with defStyleAttr boxed as an Integer.
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }
}
