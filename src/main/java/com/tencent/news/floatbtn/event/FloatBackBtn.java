/*
 * Shows a floating back button that returns the user to the cooperating app that opened this one,
 * styled from a CooperatorAppConfigInfo. setData must run first: it reads the label and back URL
 * from FloatBackBtnManager, stores the launch intent and page kind, applies colours and installs
 * the click listener. A click opens a confirm dialog, and confirming hides the button, routes to
 * the back URL and backgrounds the task. Clicks and confirms are reported as beacon events.
 */
package com.tencent.news.floatbtn.event;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.biz.user.growth.GrowthDrawableIds;
import com.tencent.news.biz.user.growth.GrowthViewIds;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.floatbtn.controller.FloatBackBtnManager;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.api.IntentRedirectResolver;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.report.beaconreport.BeaconEventCode;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.usergrowth.api.model.CooperatorAppConfigInfo;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;

public class FloatBackBtn extends RelativeLayout {
    private TextView mCorAppName;
    private RoundedRelativeLayout mClickArea;
    /**
     * Stays empty until setData copies the manager's back URL; doExitAction skips routing while it
     * is blank.
     */
    private String mBackUrl = "";
    private Context mContext;
    private boolean mIsTimeline;
    private Intent mJumpIntent;

    public FloatBackBtn(Context context) {
        super(context);
        init(context);
    }

    public FloatBackBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatBackBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this. It inflates the layout into this view itself, so the ids
     * below are found among its children. Only the two middle corner arguments get the radius.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(GrowthDrawableIds.floatBackBtnLayout, this, true);
        mClickArea = findViewById(ResIds.floatBackClickArea);
        mCorAppName = findViewById(GrowthViewIds.corAppName);
        mClickArea.setCornerRadius(0f, DimenUtils.getDimenPx(ResourceIds.floatBackCornerRadius), DimenUtils.getDimenPx(ResourceIds.floatBackCornerRadius), 0f);
        mContext = context;
    }

    public static final String ALERT_DIALOG_MSG = "示例应用想要打开";

    /**
     * With no label from the manager, the button is hidden and the method returns early, so the
     * earlier back URL, intent, page kind and listener are kept.
     */
    public void setData(@NonNull final CooperatorAppConfigInfo data, Intent intent, boolean isTimeline) {
        final String btnName = FloatBackBtnManager.getBtnName();
        if (StringUtil.isEmpty(btnName)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        ViewUtils.setTextValue(mCorAppName, btnName);
        mBackUrl = FloatBackBtnManager.getBackUrl();
        mJumpIntent = intent;
        mIsTimeline = isTimeline;
        String bgColorStr = data.getBg_color();
        String bgNightColorStr = data.getBg_color_night();
        // Custom colours apply only when both the day and night values are present and both parse.
        // A value Color.parseColor rejects, such as "ff0000" without '#', falls back to the
        // default background resource.
        if (!StringUtil.isEmpty(bgColorStr) && !StringUtil.isEmpty(bgNightColorStr)) {
            try {
                int bgColor = Color.parseColor(bgColorStr);
                int bgNightColor = Color.parseColor(bgNightColorStr);
                SkinHelper.setViewBackgroundColors(mClickArea, bgColor, bgNightColor);
            } catch (Exception e) {
                LogFacade.warnMessage("FloatBackBtn", "float back btn parse bg color exception");
                SkinHelper.setViewBackgroundRes(mClickArea, AttrRes2.floatBackDefaultBg);
            }
        } else {
            SkinHelper.setViewBackgroundRes(mClickArea, AttrRes2.floatBackDefaultBg);
        }

        // The listener keeps the label read here, so the dialog text matches the shown label even
        // if the manager's label changes later.
        ViewUtils.setClickListenerSafe(mClickArea, new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryShowExitAlertDialog(mContext, btnName);
                doReport("float_back_btn_click");
            }
        });
    }

    /**
     * The negative button carries the confirm text and runs the exit and a confirm report. The
     * positive button carries the cancel text and only dismisses.
     */
    private void tryShowExitAlertDialog(Context context, String btnName) {
        DialogBuilder.createDialogBuilder(context)
                .setMessage(ALERT_DIALOG_MSG + btnName).setNegativeButton(ResourceIdTable.floatBackConfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doExitAction(dialog);
                doReport("float_back_btn_click_confirm");
            }
        }).setPositiveButton(mContext.getResources().getString(ResourceIdTable.floatBackCancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doDismissAction(dialog);
            }
        }).show();
    }

    /**
     * Both dialog outcomes end here, so the floating button is hidden whether the user confirms or
     * cancels.
     */
    private void doDismissAction(DialogInterface dialog) {
        dialog.dismiss();
        FloatBackBtnManager.hide();
    }

    /**
     * If a back URL is set, it is routed to asynchronously, and a failure shows a toast. Moving
     * the task to the background happens either way.
     */
    private void doExitAction(DialogInterface dialog) {
        doDismissAction(dialog);
        if (!StringUtil.isBlank(mBackUrl)) {
            //跳转返回地址
            RouterFacade.requestFromString(mContext, mBackUrl)
                    .withCallback(new ChainCallback() {
                        @Override
                        public void onError(Throwable throwable) {
                            ToastHelper2.getInstance().showWithDuration("返回失败，请通过手机主界面操作", 0);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            onIntentReady((Intent) result);
                        }

                        public void onIntentReady(Intent intent) {
                        }
                    }).start();
        }
        //退到后台
        try {
            ((Activity) mContext).moveTaskToBack(true);
        } catch (Exception e) {
            // Reached when the context is not an Activity, so the cast throws, or when the move
            // fails.
            ActivityMonitor.finishAll();
        }
    }

    /**
     * One fixed current-URL value is sent as a fixed tag. Any other value is sent unchanged.
     */
    private void doReport(@BeaconEventCode String name) {
        String subUrl = "";
        if ("VIVO".equals(FloatBackBtnManager.getCurrentUrl())) {
            subUrl = "vivobox";
        } else {
            subUrl = FloatBackBtnManager.getCurrentUrl();
        }

        String newsId = "";
        String url = "";
        IntentRedirectResolver interApi = Services.get(IntentRedirectResolver.class);
        // news_id and url stay empty without a stored intent or a registered resolver service.
        if (mJumpIntent != null && interApi != null) {
            newsId = interApi.getRedirectUrl(mJumpIntent);
            url = interApi.getRedirectUrlForUri(mJumpIntent, mJumpIntent.getData());
        }
        new BeaconEventBuilder(name).put2("uaParam", subUrl).put2("news_id", newsId).put2("url", url).put2("page_type", mIsTimeline ? "timeline" : "detail").report();
    }
}
