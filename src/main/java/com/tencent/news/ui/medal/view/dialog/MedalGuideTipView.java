/*
 * Shows a tappable guide bubble that opens the current guest's medal list. setTextContentStr
 * builds a rounded tip inside the inflated root and attaches the click handler to that root, so it
 * must run before setArrowPos, which uses mTips. show makes the root visible and, when animation
 * is requested, schedules hide after three seconds. A tap opens the medal list, calls the optional
 * extra listener and then hides the whole view. Each method first asks PatchRedirectCenter for a
 * redirector under its own id and, if one exists, hands the call to it and skips its own body.
 */
package com.tencent.news.ui.medal.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class MedalGuideTipView extends FrameLayout {
    private static final String TAG = "MedalGuideTipView";

    private ViewGroup mRoot;
    private CustomTipView mTips;
    /**
     * Created once on the first animated show and reused, so every later show(true) posts the same
     * runnable.
     */
    private Runnable mHideRun;
    private Context mContext;
    /**
     * Extra callback run only after the medal list has been opened, so it is skipped when no guest
     * info is available.
     */
    private View.OnClickListener mClickListener;

    public MedalGuideTipView(@NonNull Context context) {
        this(context, null);
        // The three-argument constructor has already run by this point, so a redirector found here
        // receives the call in addition to that work rather than in place of it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4565, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MedalGuideTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4565, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public MedalGuideTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4565, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            // Returning here skips setting mContext and initView, so mRoot stays null for this
            // instance.
            return;
        }
        this.mContext = context;
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4565, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Inflating with attachToRoot true makes the layout's views children of this frame, which
        // is why mRoot can be looked up on the next line.
        LayoutInflater.from(mContext).inflate(UserResIdsC.userResIdD14, this, true);
        mRoot = findViewById(UserResIdsB.userIdC09);
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4565, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The visibility check makes repeated hides harmless, for example the delayed runnable
        // firing after a tap has already hidden the view.
        if (!ViewUtils.isVisible(this)) {
            return;
        }

        ViewUtils.setVisibilityValue(this, GONE);
    }

    public void setArrowPos(float pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4565, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Float.valueOf(pos)});
            return;
        }
        // mTips exists only after setTextContentStr has run.
        mTips.setArrowPosition(pos);
    }

    public void setOnTipsClickListener(View.OnClickListener listener){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4565, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listener);
            return;
        }
        mClickListener = listener;
    }

    public void setTextContentStr(String textContent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4565, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, textContent);
            return;
        }
        int color = AttrRes2.attrGroup4Sub11;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // Each call builds a fresh tip and inserts it at index 0, so it is drawn beneath mRoot's
        // other children.
        mTips = new CustomTipView
                .CustomTipViewBuilder()
                .setContext(mContext)
                .setTipText(textContent)
                .setBgColor(color)        // 背景颜色
                .setCornerRadius(65)    // 圆角大小
                .build();

        mRoot.addView(mTips, 0, params);
        // The bottom gravity is applied through ViewUtils after the tip has been attached to
        // mRoot.
        ViewUtils.setLayoutGravity(mTips, Gravity.BOTTOM);

        mRoot.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4563, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MedalGuideTipView.this);
                }
            }

            @Override
            public void onClick(final View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4563, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // Reporting is bracketed: onViewClickedBefore runs first, and onViewClicked runs
                // only after the handling below, including hide.
                EventCollector.getInstance().onViewClickedBefore(v);
                GuestInfo guestInfo = UserInfoManager.getGuestInfo();
                // Without guest info, only an error is logged; neither the medal list nor
                // mClickListener runs, but the bubble still hides.
                if (guestInfo != null) {
                    Services.call(MedalApi.class).openMedalList(guestInfo, getContext());
                    if (mClickListener != null){
                        mClickListener.onClick(v);
                    }
                } else {
                    LogFacade.error(TAG, "获取GuestInfo出错，请判断是否在未登录态还显示了气泡");
                }

                hide();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void show(boolean withAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4565, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, withAnim);
            return;
        }
        // Only mRoot is made visible here, while hide changes this view's own visibility.
        ViewUtils.setVisibilityValue(mRoot, VISIBLE);

        if (withAnim) {
            if (mHideRun == null) {
                mHideRun = new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4564, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, MedalGuideTipView.this);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4564, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this);
                            return;
                        }
                        hide();
                    }
                };
            }

            // Earlier posts are not removed, so each hide fires at its own deadline: show(true) at
            // 0 ms and again at 2000 ms hides at 3000 ms, and the 5000 ms run then returns early
            // because the view is no longer visible.
            postDelayed(mHideRun, 3000);
        }
    }
}
