package com.tencent.ams.adcore.gesture.bonus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.gesture.AdConfirmDialogListener;
import com.tencent.ams.adcore.gesture.AdDrawGestureManager;
import com.tencent.ams.adcore.gesture.BaseAdEasterEgg;
import com.tencent.ams.adcore.gesture.BaseAdEasterEggPageController;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;

/**
 * The page of an interactive ad's easter egg: reads its AdBonusPageParams from the intent
 * ("param_page_info"), shows the content view that the subclass creates with a skip view on top
 * (hidden until the subclass shows it) and, when the subclass wants, a tips line; tapping skip calls
 * onSkipClick, which closes the page. getDuration is how long the page has been open. The page
 * hears the host's confirm dialog through AdDrawGestureManager while it is open.
 */
public abstract class BaseAdEasterEggActivity extends Activity
        implements BaseAdEasterEgg, BaseAdEasterEggPageController, AdConfirmDialogListener {

    private static final String TAG = "BaseAdEasterEggActivity";

    private static final String SKIP_TEXT = "跳过";

    private static final String TIPS_TEXT = "已在Wi-Fi下预加载";

    protected AdBonusPageParams mParams;

    protected View skipView;

    protected TextView tipsTextView;

    private long mCreateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreateTime = SystemClock.elapsedRealtime();
        parseParams(getIntent());
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        View contentView = createContentView(this);
        if (contentView != null) {
            root.addView(contentView, createContentLayoutParams());
        }
        skipView = createSkipView(this, SKIP_TEXT);
        if (skipView != null) {
            skipView.setVisibility(View.GONE);
            skipView.setOnClickListener(v -> onSkipClick());
            FrameLayout skipContainer = mParams != null ? mParams.getSkipViewContainer(this) : new FrameLayout(this);
            skipContainer.addView(skipView);
            root.addView(skipContainer, createSkipLayoutParams());
        }
        if (shouldShowTips()) {
            tipsTextView = new TextView(this);
            tipsTextView.setText(TIPS_TEXT);
            tipsTextView.setTextColor(Color.WHITE);
            tipsTextView.setTextSize(12);
            FrameLayout.LayoutParams tipsParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.LEFT);
            tipsParams.setMargins(AdCoreUtils.dip2px(16), AdCoreUtils.dip2px(24), 0, 0);
            root.addView(tipsTextView, tipsParams);
        }
        setContentView(root);
        AdDrawGestureManager.getInstance().registerConfirmDialogListener(this);
    }

    @Override
    protected void onDestroy() {
        AdDrawGestureManager.getInstance().unRegisterConfirmDialogListener(this);
        super.onDestroy();
    }

    @Override
    public void parseParams(Intent intent) {
        if (intent != null) {
            Object params = intent.getSerializableExtra(AdBonusPageActivity.PARAM_PAGE_INFO);
            if (params instanceof AdBonusPageParams) {
                mParams = (AdBonusPageParams) params;
            }
        }
        SLog.i(TAG, "parseParams: " + mParams);
    }

    @Override
    public View createSkipView(Context context, String jumpText) {
        return createSkipTextView(context, jumpText);
    }

    /** A rounded translucent "skip" label. */
    public TextView createSkipTextView(Context context, String jumpText) {
        TextView textView = new TextView(context);
        textView.setText(jumpText);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        int padding = AdCoreUtils.dip2px(8);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setBackgroundColor(Color.parseColor("#66000000"));
        return textView;
    }

    @Override
    public ViewGroup.LayoutParams createSkipLayoutParams() {
        FrameLayout.LayoutParams layoutParams = mParams != null ? mParams.getSkipViewLayoutParams() : null;
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
            layoutParams.setMargins(0, AdCoreUtils.dip2px(24), AdCoreUtils.dip2px(16), 0);
        }
        return layoutParams;
    }

    @NonNull
    @Override
    public ViewGroup.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onSkipClick() {
        finish();
    }

    /** How long the page has been open, in milliseconds. */
    public long getDuration() {
        return SystemClock.elapsedRealtime() - mCreateTime;
    }

    @Override
    public void onShow() {
        SLog.i(TAG, "confirm dialog shown");
    }

    @Override
    public void onConfirm() {
        SLog.i(TAG, "confirm dialog confirmed");
    }

    @Override
    public void onCancel() {
        SLog.i(TAG, "confirm dialog cancelled");
    }
}
