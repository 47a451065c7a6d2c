/*
 * Overlay that asks the user to turn personalized recommendation on. tryShow is the entry point:
 * for a container and channel key it adds a new prompt, reuses an existing child prompt, or
 * removes it, depending on the key and PersonalizedSwitchManager. Each construction inflates the
 * layout, finds the buttons, sends page and button exposure reports, and attaches the listeners.
 * Cancel removes the overlay and reports. Confirm goes through ConfirmClickListener, which turns
 * the setting on and removes the overlay. The channel key stored by setChannel is read back
 * through access$000 when the success callback builds its list refresh request.
 */
package com.tencent.news.ui.personalizedswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.ResIds;
import com.tencent.news.startup.StartupReporter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class PersonalizedSwitchOpenEnsureView extends FrameLayout {
    private View mCancelBtn;
    /**
     * Package-private and set only by setChannel, which tryShow calls after adding a new prompt.
     * It stays null if setChannel is never called.
     */
    String mChannelKey;
    private View mConfirmBtn;
    /**
     * Kept so initView can inflate the layout with the context the view was constructed with.
     */
    private Context mContext;

    public PersonalizedSwitchOpenEnsureView(@NonNull Context context) {
        // Chains to the three-argument constructor, which does all the setup. This constructor's
        // redirector is checked only after that setup has run.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12000, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Static accessor used by ConfirmResultCallback to read the channel key.
     */
    public static String access$000(PersonalizedSwitchOpenEnsureView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12000, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, view);
        }
        return view.mChannelKey;
    }

    /**
     * Scans only the direct children, in index order, and returns the first prompt found, or null.
     * For children [list, prompt, prompt] it returns the one at index 1, and a prompt nested
     * deeper is not found.
     */
    private static PersonalizedSwitchOpenEnsureView getEnsureView(ViewGroup mainContent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12000, (short) 8);
        if (redirector != null) {
            return (PersonalizedSwitchOpenEnsureView) redirector.redirect((short) 8, mainContent);
        }
        int childCount = mainContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mainContent.getChildAt(i);
            if (child instanceof PersonalizedSwitchOpenEnsureView) {
                return (PersonalizedSwitchOpenEnsureView) child;
            }
        }
        return null;
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12000, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        ViewUtils.setClickListenerSafe(this.mCancelBtn, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11997, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PersonalizedSwitchOpenEnsureView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11997, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // The overlay is removed before the report is sent. The setting is left unchanged.
                ViewUtils.removeViewSafely(PersonalizedSwitchOpenEnsureView.this);
                new ReportBuilder("boss_user_center_action").withSubType("tuijianToastClick2").withMap(CollectionUtils.mapOf("isOpen", "1")).report();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The listener keeps this view as its owner, which lets it remove the view and lets its
        // callback read the channel key.
        ViewUtils.setClickListenerSafe(this.mConfirmBtn, new ConfirmClickListener(this));
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12000, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Because attachToRoot is true, the inflated children are added under this FrameLayout, so
        // the findViewById calls below search them.
        LayoutInflater.from(this.mContext).inflate(PrivacyDrawableRes.view_personalized_switch_open_ensure, this, true);
        this.mCancelBtn = findViewById(ResIds.cancelButtonId);
        this.mConfirmBtn = findViewById(ResIds.confirmButtonId);
        ElementReporter.setLogicParent(this, null);
        // This runs inside the constructor, so the page exposure is reported every time a new
        // prompt is built. Reusing a prompt in tryShow does not report it again.
        new PageReport.PageReportBuilder().setPage(this, "pg_personal_rec").reportNow();
        StartupReporter.reportWindowButton(this.mCancelBtn, "no");
        StartupReporter.reportWindowButton(this.mConfirmBtn, "yes");
    }

    public static void tryShow(View mainContent, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12000, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, mainContent, channelKey);
            return;
        }
        // A container that is not a ViewGroup cannot hold children, so the call does nothing.
        if (!(mainContent instanceof ViewGroup)) {
            return;
        }
        FrameLayout cachedView = getEnsureView((ViewGroup) mainContent);
        // The prompt is kept only when the channel key is not "news_news_top" and the setting is
        // closed. In any other case, for example when the key is "news_news_top", any existing
        // prompt is removed at the end.
        if (!"news_news_top".equals(channelKey) && !PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            // Only when no prompt is found under the container is a new one added, so repeated
            // calls do not stack prompts.
            if (!ViewUtils.isSameOrDescendant(cachedView, mainContent)) {
                PersonalizedSwitchOpenEnsureView view = new PersonalizedSwitchOpenEnsureView(mainContent.getContext());
                ViewUtils.addViewWithParams((ViewGroup) mainContent, view, new ViewGroup.LayoutParams(-1, -1));
                // The key is stored after the view is added. This path also sends the exposure
                // report for the new prompt.
                view.setChannel(channelKey);
                new ReportBuilder("boss_user_center_action").withSubType("tuijianToastExp2").report();
                return;
            }
            // A reused prompt is shown again and brought to the front. Its channel key is not
            // updated, so it keeps the key from when it was first added.
            ViewUtils.setVisibleOrGone(cachedView, true);
            cachedView.bringToFront();
            return;
        }
        ViewUtils.removeViewSafely(cachedView);
    }

    public void setChannel(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12000, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, channel);
            return;
        }
        this.mChannelKey = channel;
    }

    public PersonalizedSwitchOpenEnsureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12000, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public PersonalizedSwitchOpenEnsureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // This constructor does the real setup. mContext has to be set before initView inflates
        // the layout with it, and initListener comes after because it wires the buttons that
        // initView looks up.
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12000, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.mContext = context;
        initView();
        initListener();
    }
}
