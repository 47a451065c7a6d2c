/*
 * Shows the user-center header background image. Each constructor inflates a layout into this
 * frame, finds its AsyncImageView and loads a default day/night image pair through SkinHelper.
 * setBackgroundForV2 can later swap in the day and night images from UserCenterTopBg, using the
 * same image view and the same attribute group. Every method first asks PatchRedirectCenter for a
 * redirector under this class's id and its own index; when one is returned, the call is handed to
 * it and the body is skipped.
 */
package com.tencent.news.ui.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.user.UserCenterTopBg;
import com.tencent.news.usercenter.UserCenterIds;
import com.tencent.news.usercenter.UserCenterLayouts;

/**
 * 个人中心-header-frame view
 */
public class UCBackgroundView extends FrameLayout {

    /**
     * Set only by initView, and both loadBackground and setBackgroundForV2 dereference it, so they
     * rely on initView having run its own body.
     */
    private AsyncImageView mUnLoginHeaderBg;
    /**
     * Default day source, used only by loadBackground during construction.
     */
    private String mDayBgUrl = "https://img.example/newsapp_ls/0/11093840937/0";
    /**
     * Night source, passed to SkinHelper together with the day source in the same call.
     */
    private String mNightBgUrl = "https://img.example/newsapp_ls/0/11093840937/0";

    public UCBackgroundView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7064, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initView(context);
    }

    public UCBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7064, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        initView(context);
    }

    public UCBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7064, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7064, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById call below can reach them.
        LayoutInflater.from(context).inflate(UserCenterLayouts.layoutId11, this, true);
        mUnLoginHeaderBg = (AsyncImageView) findViewById(UserCenterIds.viewId39);
        mUnLoginHeaderBg.setActualScaleType(ScalingUtils.ScaleType.FIT_X_CROP_Y);
        loadBackground();
    }

    private void loadBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7064, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        SkinHelper.loadImageWithDefault(mUnLoginHeaderBg, mDayBgUrl, mNightBgUrl, AttrRes2.attrGroup5);
    }

    public void setBackgroundForV2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7064, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // UserCenterView calls this from initView and onResume, so these sources replace the
        // defaults loaded in the constructor.
        SkinHelper.loadImageWithDefault(mUnLoginHeaderBg, UserCenterTopBg.getUserCenterTopBackground(),
                UserCenterTopBg.getNightUserCenterTopBackground(), AttrRes2.attrGroup5);
    }


}
