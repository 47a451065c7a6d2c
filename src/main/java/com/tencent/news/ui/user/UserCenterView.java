/*
 * Concrete user-center page built on BaseUserCenterView. It supplies the layout, the bottom
 * padding view and the message entry, and its initView wires the function-button layout, the
 * header background and an outline-clipped header container. Page data comes from the
 * UCPageDataSource service and user info from GuestInfoFetcher; both are fed back into base-class
 * members such as onPageDataResponse, mHeaderView and mUcFloatLayer. onResume reapplies the header
 * background and shows the phone-bind guide every time. Most methods skip their body when a
 * PatchRedirectCenter redirector is returned; the constructors only consult it after the chained
 * constructor has run.
 */
package com.tencent.news.ui.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.GuestInfoFetcher;
import com.tencent.news.oauth.model.GuestUserInfo;
import com.tencent.news.oauth.phone.bind.PhoneBindGuide;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.ui.my.topcontainer.UCPageDataSource;
import com.tencent.news.ui.view.functionbutton.UcFloatLayer;
import com.tencent.news.ui.view.functionbutton.UcFunctionLayout;
import com.tencent.news.ui.view.functionbutton.MyMessageCallback;
import com.tencent.news.usercenter.UserCenterIds;
import com.tencent.news.usercenter.UserCenterLayouts;

public class UserCenterView extends BaseUserCenterView {

    /**
     * Header container whose drawing is clipped to the outline of its background; set in initView.
     */
    private View mCornerHeaderView;
    /**
     * Set in initView; getMyMessage delegates to it, so calling getMyMessage before initView would
     * dereference null.
     */
    private UcFunctionLayout mFuncButtonLayout;

    /**
     * Chains to the two-argument constructor with null attributes, which in turn chains to the
     * three-argument one with defStyleAttr 0; the redirector here is consulted only after that
     * whole chain has finished.
     */
    public UserCenterView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public UserCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public UserCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public View getBottomPaddingView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, this);
        }
        return findViewById(UserCenterIds.viewId21);
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return UserCenterLayouts.layoutId5;
    }

    @Override
    public MyMessageCallback getMyMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 7);
        if (redirector != null) {
            return (MyMessageCallback) redirector.redirect((short) 7, this);
        }
        return mFuncButtonLayout.getMyMessage();
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // super.initView runs before the lookups below, and mBackgroundView, a base-class field,
        // is used right after it returns.
        super.initView();
        mFuncButtonLayout = findViewById(UserCenterIds.viewId28);
        // Replaces the default image that UCBackgroundView loaded during its own construction with
        // the UserCenterTopBg day and night images.
        mBackgroundView.setBackgroundForV2();

        mCornerHeaderView = findViewById(UserCenterIds.viewId18);
        // With the BACKGROUND provider the outline is taken from the background drawable, and
        // setClipToOutline makes the view and its children draw only inside that shape.
        mCornerHeaderView.setClipToOutline(true);
        mCornerHeaderView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);

    }

    @Override
    public void loadPageData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        Services.instance();
        // If the service lookup returns null, the failure is only logged and no page data is
        // delivered.
        UCPageDataSource service = com.tencent.news.qnrouter.service.Services.get(UCPageDataSource.class);
        if (null != service) {
            // Cached page data is cleared first, and whatever getPageData then returns goes to
            // onPageDataResponse with false, whereas UCEntryService passes true for data it
            // received.
            service.clearPageData();
            onPageDataResponse(service.getPageData(), false);
        } else {
            LogFacade.error("UserCenterView#loadPageData", "service获取出错");
        }
    }

    @Override
    public void loadUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // On success the callback updates the header and the float layer; onError does nothing
        // beyond its redirector check, so a failed fetch leaves the current header on screen.
        GuestInfoFetcher.getInstance().refreshInternal(false, new GuestInfoFetcher.FetchCallback() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(7073, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, UserCenterView.this);
                }
            }

            @Override
            public void onSuccess(GuestUserInfo fetchInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7073, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, fetchInfo);
                    return;
                }
                mHeaderView.onUserInfoUpdate();
                UcFloatLayer mUcFloatLayer = UserCenterView.this.mUcFloatLayer;
                if (mUcFloatLayer != null) {
                    // The float layer is hidden exactly when the fetched user reports isOM(); the
                    // layer may be absent, hence the null check.
                    mUcFloatLayer.setHidden(fetchInfo.getUserinfo().isOM());
                }
            }

            @Override
            public void onError(String type, String msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7073, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, type, msg);
                }
            }
        }, true, "3");
    }

    @Override
    public void onLoadUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onLoadUserInfo();
        // A logged-out user always gets the float layer shown; for a logged-in user its state is
        // left to the loadUserInfo callback.
        if (!isLogined()) {
            UcFloatLayer mUcFloatLayer = this.mUcFloatLayer;
            if (mUcFloatLayer != null) {
                mUcFloatLayer.setHidden(false);
            }
        }
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7074, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onResume();
        // Reapplied on every resume, so changes to the UserCenterTopBg images show up when the
        // page comes back.
        mBackgroundView.setBackgroundForV2();
        PhoneBindGuide.INSTANCE.showPhoneBindGuide(getContext());
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }
}
