/*
 * Extends GuestUserDataBar with a layout that adds visit-count views. getLayoutId supplies the
 * UserResIdsC.guestUserDataBarNew layout, and initView runs the parent binding first, then looks
 * up and styles the visit views. Both count entry points hand the GuestInfo to the parent's
 * initCount before keeping it in mGuestInfo. Each method first asks PatchRedirectCenter for a
 * redirector under class id 4482 and its own short index. When one comes back the call is passed
 * to it, and in methods that return after the redirect the local body does not run.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;

/**
 * 用户数据区域view，新样式，含访问统计
 */
public class GuestUserDataBarNew extends GuestUserDataBar {

    private static final int MAX_SHOW_VISIT_NUM = 99;
    private static final int TRY_GET_TEXT_MARGIN_BY_SPACE = 4;

    private View mVisitContainer;
    private View mNewVisitContainer;
    private TextView mNewVisitTxt;
    private TextView mAllVisitTxt;
    private TextView mTvVisit; // 访问文案

    /**
     * Holds the last GuestInfo passed to initCount or initCountForUCCard, stored only after the
     * parent has processed it.
     */
    private GuestInfo mGuestInfo;

    public GuestUserDataBarNew(@NonNull Context context) {
        super(context);
        // No return follows the redirect here, but the super constructor has already finished, so
        // a redirector can only add to the parent's setup and cannot replace it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4482, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public GuestUserDataBarNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4482, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public GuestUserDataBarNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4482, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4482, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return UserResIdsC.guestUserDataBarNew;
    }

    @Override
    public void initCount(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4482, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, guestInfo);
            return;
        }
        // The parent runs first, so if it throws, mGuestInfo keeps its previous value instead of
        // pointing at data the parent never applied.
        super.initCount(guestInfo);
        mGuestInfo = guestInfo;
    }

    /**
     * Same steps as initCount but under redirector index 7, and it calls super.initCount directly.
     * Any override of initCount in this class or a subclass is bypassed, and so is the index-6
     * redirect.
     */
    public void initCountForUCCard(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4482, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, guestInfo);
            return;
        }
        super.initCount(guestInfo);
        mGuestInfo = guestInfo;
    }

    public void setPublishAreaVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4482, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, visibility);
            return;
        }
        ViewUtils.setVisibilityValue(mPublishWrapper,visibility);
    }


    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4482, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.initView();
        mVisitContainer = findViewById(UserResIdsB.visitContainer);
        mNewVisitContainer = findViewById(UserResIdsB.newVisitContainer);
        mAllVisitTxt = (TextView) findViewById(UserResIdsB.allVisitTxt);
        mTvVisit = (TextView) findViewById(UserResIdsB.tvVisit);
        mNewVisitTxt = (TextView) findViewById(UserResIdsB.newVisitTxt);
        // instanceof also rejects a null lookup result, so a layout that lacks this id or uses
        // another container type just keeps square corners instead of failing.
        if (mNewVisitContainer instanceof RoundedRelativeLayout) {
            ((RoundedRelativeLayout) mNewVisitContainer).setCornerRadius(DimenUtils.getDimenPx(ResourceIds.cornerRadius));
        }
        ViewUtils.setBoldFont(mAllVisitTxt);
        // 勋章数
        ViewUtils.setBoldFont(mMedalCountText);
    }
}
