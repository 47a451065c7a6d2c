/*
 * Shows a full-screen prompt over the home page content that asks the user to turn on personalized
 * recommendations. Callers invoke the static tryShow on each list refresh. It checks the switch
 * state, the channel, a saved dismissal flag, a process-wide refresh counter and a 24-hour
 * timestamp, then either reveals an attached prompt or adds a new one as a child of the page. Each
 * new instance inflates its layout and wires two buttons: close removes the prompt and records the
 * dismissal; confirm removes it, requests a refresh of the stored channel and asks the
 * recommendation controller to enable the switch.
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

import com.tencent.news.biz.user.api.ActionCallback;
import com.tencent.news.news.list.api.ListRefreshRequest;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.privacy.PrivacyRecommendController;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 首页刷新时展示的开启个性化推荐的弹窗
 */
public class PersonalizedSwitchOpenView extends FrameLayout {

    /**
     * Counts the tryShow calls that pass the first checks, across all pages in the process. It is
     * not saved and is only ever incremented, so once it reaches the remote threshold every later
     * call passes that check.
     */
    private static int refreshCount;

    /**
     * Channel passed to tryShow, set right after construction. The confirm button uses it to
     * target the list refresh request.
     */
    private String mChannelKey;
    private Context mContext;

    private View mCloseBtn;
    private View mConfirmBtn;

    public PersonalizedSwitchOpenView(@NonNull Context context) {
        this(context, null);
    }

    public PersonalizedSwitchOpenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalizedSwitchOpenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        initView();
        initListener();
    }

    private void initView() {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below can find them.
        LayoutInflater.from(mContext).inflate(PrivacyDrawableRes.personalizedSwitchOpenView, this, true);
        mCloseBtn = findViewById(ResIds.closeBtn);
        mConfirmBtn = findViewById(ResIds.confirmBtn);
    }

    private void initListener() {
        ViewUtils.setClickListenerSafe(mCloseBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Removing first hides the prompt at once. The saved closed flag then makes
                // tryShow remove any attached prompt and return on every later call.
                ViewUtils.removeViewSafely(PersonalizedSwitchOpenView.this);
                PrefsHelper.savePersonalizedOpenViewClosed();
                new ReportBuilder("boss_user_center_action")
                        .withSubType("tuijianToastClick3")
                        .withMap(CollectionUtils.mapOf("isOpen", "0"))
                        .report();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        ViewUtils.setClickListenerSafe(mConfirmBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                ViewUtils.removeViewSafely(PersonalizedSwitchOpenView.this);

                // Resets the channel refresh bookkeeping and publishes a refresh for mChannelKey
                // before the switch request, so the list reloads whether or not enabling later
                // succeeds.
                ChannelRefreshHelper.clearRefreshTimes();
                RxBus.getDefault().publish(new ListRefreshRequest(mChannelKey, 9));

                // Enabling is asynchronous: the toast and the isOpen=1 report happen only in
                // onSuccess, and nothing is shown when onFail is called.
                PrivacyRecommendController.INSTANCE.applyPersonalizedSwitch(true, new ActionCallback() {
                    @Override
                    public void onSuccess() {
                        ToastHelper2.getInstance().showIfEnabled("\u5df2\u5f00\u542f\u4e2a\u6027\u5316\u63a8\u8350");
                        new ReportBuilder("boss_user_center_action")
                                .withSubType("tuijianToastClick3")
                                .withMap(CollectionUtils.mapOf("isOpen", "1"))
                                .report();
                    }

                    @Override
                    public void onFail(@Nullable String msg) {

                    }
                });
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 展示弹窗
     *
     * @param mainPageContent mainPageContent
     * @param channelId       channelId
     */
    public static void tryShow(View mainPageContent, String channelId) {
        if (!(mainPageContent instanceof ViewGroup)) {
            return;
        }
        // Looked up before any check so that the early exits below can remove a prompt left from
        // an earlier call. It is null when none is attached.
        final FrameLayout array = findOpenView((ViewGroup) mainPageContent);

        // The prompt applies only to the news_news_top channel, while personalization is off and
        // the user has not dismissed it.
        if (PersonalizedSwitchManager.isPersonalizedSwitchOpen() || !"news_news_top".equals(channelId) || PrefsHelper.isPersonalizedOpenViewClosed()) {
            ViewUtils.removeViewSafely(array);
            return;
        }
        // Example: with a remote threshold of 3, the first two qualifying refreshes remove any
        // prompt and return, and the third goes on to the daily check.
        refreshCount++;
        if (refreshCount < RemoteConfigValues.getPersonalizedRefreshTime()) {
            ViewUtils.removeViewSafely(array);
            return;
        }

        long lastShowTime = PrefsHelper.getPersonalizedOpenDialogShowTime();
        long now = System.currentTimeMillis();

        // 一天内最多展示一次
        if (now - lastShowTime < 86400000L) {
            // Within 24 hours of the last recorded show nothing changes, so a prompt that is
            // already attached stays as it is.
            return;
        }

        // An attached prompt is made visible again instead of adding a second one. The show time
        // is not updated on this path.
        if (ViewUtils.isSameOrDescendant(array, mainPageContent)) {
            ViewUtils.setVisibleOrGone(array, true);
            return;
        }

        Context context = mainPageContent.getContext();
        PersonalizedSwitchOpenView view = new PersonalizedSwitchOpenView(context);
        view.mChannelKey = channelId;
        // The timestamp is saved only when a new prompt is created, which starts the 24-hour
        // window checked above.
        PrefsHelper.savePersonalizedOpenDialogShowTime(now);
        ViewUtils.addViewWithParams(((ViewGroup) mainPageContent), view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Exposure is reported once for each newly added prompt, not when an existing one is made
        // visible again.
        new ReportBuilder("boss_user_center_action")
                .withSubType("tuijianToastExp3")
                .report();
    }

    /** The popup already shown as a direct child of the page content, or null. */
    private static PersonalizedSwitchOpenView findOpenView(ViewGroup mainPageContent) {
        for (int i = 0; i < mainPageContent.getChildCount(); i++) {
            View child = mainPageContent.getChildAt(i);
            if (child instanceof PersonalizedSwitchOpenView) {
                return (PersonalizedSwitchOpenView) child;
            }
        }
        return null;
    }
}
