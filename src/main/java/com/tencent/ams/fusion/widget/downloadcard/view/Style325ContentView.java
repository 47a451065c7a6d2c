/*
 * Lays every child directly in this vertical view instead of two inner columns: icon, name, tips,
 * download button, cancel text, an app info text and a left-aligned link row. Its initView
 * replaces the base one and does not create the version, age, author, developer or ICP views. The
 * link row is still built by the base method, but through the factories overridden here, so its
 * labels are small underlined gray text and its separators are "  |  " text. The hit test adds
 * code 13 for the app info text, and setThemeColor recolors only the download button.
 */
package com.tencent.ams.fusion.widget.downloadcard.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ams.fusion.widget.base.CustomImageView;
import com.tencent.ams.fusion.widget.downloadcard.DownloadButton;
import com.tencent.ams.fusion.widget.downloadcard.DownloadInfo;
import com.tencent.ams.fusion.widget.downloadcard.DownloadCardUtils;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * 325样式的下载卡片内容视图
 */
public class Style325ContentView extends ContentView {

    /**
     * Assigned in initView, which runs during the base constructor; the field must keep having no
     * initializer, because an initializer would run after super() returns and overwrite the view.
     */
    private TextView mAppInfoView;

    public Style325ContentView(Context context) {
        super(context);
    }

    @Override
    public TextView createFeatureStyleTv(Context context) {
        // 10dp gray text fixed at creation; setThemeColor in this class does not touch these
        // labels.
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(10));
        // setFlags replaces every paint flag with underline alone, so anti-aliasing is turned back
        // on right after.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
        textView.setTextColor(DownloadCardUtils.isDarkMode() ?
                COLOR_APP_VERSION_DARK : COLOR_APP_VERSION);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    public LinearLayout createPermissionAndAgreement(Context context) {
        // The base builds the row through the overrides in this class; this step then left-aligns
        // it and adds 16dp side margins, a 2dp top margin and a 10dp bottom margin. The cast holds
        // because the base gives the row LinearLayout params.
        LinearLayout permissionAndAgreeLayout = super.createPermissionAndAgreement(context);
        permissionAndAgreeLayout.setGravity(Gravity.LEFT);
        LayoutParams layoutParams = (LayoutParams) permissionAndAgreeLayout.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = (int) ViewUtils.dp(16);
        layoutParams.topMargin = (int)ViewUtils.dp(2);
        layoutParams.bottomMargin = (int)ViewUtils.dp(10);
        permissionAndAgreeLayout.setLayoutParams(layoutParams);
        mPermissionAndAgreementContainer = permissionAndAgreeLayout;
        return permissionAndAgreeLayout;
    }

    @Override
    public View createSplitView(Context context) {
        // A text separator instead of a drawn line; the base keeps the first one in
        // mFeatureListSplitView typed as View.
        final TextView splitLineView = new TextView(context);
        splitLineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(10));
        splitLineView.setTextColor(DownloadCardUtils.isDarkMode() ?
                COLOR_APP_VERSION_DARK : COLOR_APP_VERSION);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        splitLineView.setLayoutParams(params);
        splitLineView.setText("  |  ");
        return splitLineView;
    }

    @Override
    public int getTouchViewType(float x, float y, View v) {
        // Base codes take priority, and the app info view is tested only when the base returns 0.
        // For example, a touch on a link-row separator gets 0 from the base and then gets 13 only
        // if it also lies inside the app info view.
        int baseViewType = super.getTouchViewType(x, y, v);
        if (baseViewType == 0) {
            if (isTouchInView(mAppInfoView, x, y, v)) {
                return 13;
            }
        }
        return baseViewType;
    }

    @Override
    public void initView(Context context) {
        // The base initView is not called, so there is no inner column: children go straight into
        // this view, and each sets its own CENTER_HORIZONTAL gravity.
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        // app icon
        CustomImageView iconView = new CustomImageView(context);
        iconView.setRadius(ViewUtils.dp(10));
        iconView.setTag(1);
        int iconSize = (int) ViewUtils.dp(70.0f);
        LinearLayout.LayoutParams iconViewParams =
                new LinearLayout.LayoutParams(iconSize, iconSize);
        iconViewParams.topMargin = (int) ViewUtils.dp(24.0f);
        iconViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(iconView, iconViewParams);
        mAppIconView = iconView;

        // app name
        TextView appNameTv = new TextView(context);
        appNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(18));
        appNameTv.setTextColor(DownloadCardUtils.isDarkMode() ?
                COLOR_APP_NAME_DARK : COLOR_APP_NAME);
        appNameTv.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams appNameTvParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        (int) ViewUtils.dp(24));
        appNameTvParams.topMargin = (int) ViewUtils.dp(10);
        appNameTvParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(appNameTv, appNameTvParams);
        mAppNameView = appNameTv;

        // tips
        TextView tipsTv = new TextView(context);
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(12));
        tipsTv.setTextColor(DownloadCardUtils.isDarkMode() ? 0xFFFF7612 : 0xFFFF650F);
        tipsTv.setSingleLine(true);
        tipsTv.setVisibility(VISIBLE);
        LinearLayout.LayoutParams tipsTvParams =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipsTvParams.topMargin = (int) ViewUtils.dp(8);
        tipsTvParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(tipsTv, tipsTvParams);
        mTipsView = tipsTv;

        // download button
        DownloadButton downloadButton = new DownloadButton(context);
        downloadButton.setProgress(100);
        FrameLayout.LayoutParams extDlBtnParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) ViewUtils.dp(48));
        extDlBtnParams.rightMargin = extDlBtnParams.leftMargin = (int)ViewUtils.dp(24);
        extDlBtnParams.topMargin = (int) ViewUtils.dp(8);
        extDlBtnParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(downloadButton, extDlBtnParams);
        mDownloadButton = downloadButton;

        // cancel
        TextView cancelTv = new TextView(context);
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(14));
        cancelTv.setTextColor(0xff999999);
        cancelTv.setSingleLine(true);
        cancelTv.getPaint().setFakeBoldText(true);
        cancelTv.setVisibility(INVISIBLE);
        mCancelTextView = cancelTv;
        LinearLayout.LayoutParams editCancel =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        editCancel.topMargin = (int) ViewUtils.dp(14);
        editCancel.gravity = Gravity.CENTER_HORIZONTAL;
        addView(cancelTv, editCancel);

        // appInfoView
        TextView appInfoView = new TextView(context);
        appInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(10));
        // setLineHeight exists only from API 28 (P), so older devices keep the default line
        // spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            appInfoView.setLineHeight((int)ViewUtils.dp(14));
        }
        appInfoView.setTextColor(DownloadCardUtils.isDarkMode() ?
                COLOR_APP_VERSION_DARK : COLOR_APP_VERSION);
        // Full width minus 16dp on each side, so long text wraps inside the card.
        LinearLayout.LayoutParams tipsTvParamsInfo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipsTvParamsInfo.topMargin = (int) ViewUtils.dp(20);
        tipsTvParamsInfo.leftMargin = tipsTvParamsInfo.rightMargin = (int) ViewUtils.dp(16);
        addView(appInfoView, tipsTvParamsInfo);
        mAppInfoView = appInfoView;

        // 权限和协议
        addView(createPermissionAndAgreement(context));
    }

    @Override
    public void setDownloadInfo(DownloadInfo downloadInfo) {
        // Adds nothing; the base only logs.
        super.setDownloadInfo(downloadInfo);
    }

    /**
     * 设置下载按钮的主题色
     *
     * @param themeColor 主题色
     */
    @Override
    public void setThemeColor(int themeColor) {
        // Only the button is recolored; the link labels keep the gray set in createFeatureStyleTv.
        if (mDownloadButton != null) {
            mDownloadButton.setThemeColor(themeColor);
        }
    }
}
