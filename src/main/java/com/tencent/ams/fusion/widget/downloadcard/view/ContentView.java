/*
 * Builds, in code, a vertical download-card body: a top column with icon, name, version, age
 * rating, tips, download button and cancel text, then a lower column with author, developer, ICP
 * text and a row of three links split by separators. The constructor runs initView, which calls
 * the overridable factories createPermissionAndAgreement, createFeatureStyleTv and createSplitView
 * and stores each built child in a public field. The getters, the hit test, setThemeColor and
 * updateDownloadButtonStatus later read those fields. getTouchViewType maps a touch point to an
 * integer code, and updateDownloadButtonStatus turns a status into a button label, a progress
 * value and cancel-text visibility.
 */
package com.tencent.ams.fusion.widget.downloadcard.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ams.fusion.widget.base.CustomImageView;
import com.tencent.ams.fusion.widget.downloadcard.DownloadButton;
import com.tencent.ams.fusion.widget.downloadcard.DownloadInfo;
import com.tencent.ams.fusion.widget.downloadcard.DownloadStatus2;
import com.tencent.ams.fusion.widget.downloadcard.DownloadCardUtils;
import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * 下载卡片中的内容视图，包含应用信息、下载按钮及权限和协议入口
 */
public class ContentView extends LinearLayout {

    private static final String TAG = "ContentView";

    /**
     * ARGB text colors; the _DARK ones are picked when DownloadCardUtils.isDarkMode() is true at
     * the moment the views are created, and nothing here recolors them afterwards.
     */
    public static final int COLOR_APP_NAME = 0xff111111;
    public static final int COLOR_APP_NAME_DARK = 0xffF2F2F2;
    public static final int COLOR_APP_VERSION = 0xff999999;
    public static final int COLOR_APP_VERSION_DARK = 0xff8a8a8a;

    /**
     * Fixed labels for the three entries of the link row, applied in createPermissionAndAgreement.
     */
    public static final String FEATURE_LIST = "功能介绍";
    public static final String PERMISSION = "应用权限";
    public static final String AGREEMENT = "隐私协议";

    // 应用图标
    public CustomImageView mAppIconView;
    // 应用名称
    public TextView mAppNameView;
    // 应用版本
    public TextView mAppVersionView;
    // 应用作者
    public TextView mAuthorNameView;
    // 提示文本
    public TextView mTipsView;
    // 取消文本
    public TextView mCancelTextView;
    // 下载按钮
    public DownloadButton mDownloadButton;
    // ICP备案等信息
    public TextView mICPView;
    // 年龄分级
    public TextView mAgeAppropriateView;
    // 开发者
    public TextView mDeveloperNameView;
    // 权限和协议容器
    public View mPermissionAndAgreementContainer;
    // 功能介绍
    public TextView mFeatureListView;
    // 分隔物（功能介绍，应用权限，隐私协议中间的分隔竖线）
    public View mFeatureListSplitView;
    // 应用权限
    public TextView mPermissionView;
    // 隐私协议
    public TextView mAgreementView;

    /**
     * initView is called from here, so a subclass override of it runs before the subclass
     * constructor body and before any subclass field initializers.
     */
    public ContentView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Factory for each of the three link labels; 13dp is converted to pixels and applied with
     * COMPLEX_UNIT_PX, and no color is set, so the color comes from setThemeColor or the TextView
     * default. createPermissionAndAgreement calls it, so overriding it restyles the whole row.
     */
    public TextView createFeatureStyleTv(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(13));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Builds the sequence label, separator, label, separator, label and stores the row and each
     * label in fields that getTouchViewType and setThemeColor read. Only the first separator is
     * kept in mFeatureListSplitView; the second is reachable only as a child of the row. The row
     * is 20dp tall and wrap-content wide, and the caller attaches it.
     */
    public LinearLayout createPermissionAndAgreement(Context context) {
        // 权限和协议
        LinearLayout permissionAndAgreeLayout = new LinearLayout(context);
        permissionAndAgreeLayout.setOrientation(LinearLayout.HORIZONTAL);
        permissionAndAgreeLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, (int) ViewUtils.dp(20));
        permissionAndAgreeLayout.setLayoutParams(rl);
        mPermissionAndAgreementContainer = permissionAndAgreeLayout;
        // 功能介绍
        TextView featureListTv = createFeatureStyleTv(context);
        featureListTv.setText(FEATURE_LIST);
        permissionAndAgreeLayout.addView(featureListTv);
        mFeatureListView = featureListTv;

        // 添加分隔符
        permissionAndAgreeLayout.addView(mFeatureListSplitView = createSplitView(context));

        // 应用权限
        TextView permissionTv = createFeatureStyleTv(context);
        permissionTv.setText(PERMISSION);
        permissionAndAgreeLayout.addView(permissionTv);
        mPermissionView = permissionTv;

        // 添加分割符
        permissionAndAgreeLayout.addView(createSplitView(context));

        // 隐私协议
        TextView agreementTv = createFeatureStyleTv(context);
        agreementTv.setText(AGREEMENT);
        permissionAndAgreeLayout.addView(agreementTv);
        mAgreementView = agreementTv;

        return permissionAndAgreeLayout;
    }

    /**
     * Builds a 1dp by 12dp vertical line with 12dp on each side and a 1dp top margin; in light
     * mode its color is translucent black (0x22000000).
     */
    public View createSplitView(Context context) {
        // 分割符
        View splitLineView = new View(context);
        splitLineView.setBackgroundColor(DownloadCardUtils.isDarkMode()
                ? COLOR_APP_VERSION_DARK : 0x22000000);
        LinearLayout.LayoutParams splitLineLp = new LinearLayout.LayoutParams(
                (int) ViewUtils.dp(1), (int) ViewUtils.dp(12));
        splitLineLp.leftMargin = splitLineLp.rightMargin = (int) ViewUtils.dp(12);
        splitLineLp.topMargin = (int) ViewUtils.dp(1);
        splitLineView.setLayoutParams(splitLineLp);
        return splitLineView;
    }

    /**
     * Each getter returns the current value of the matching public field, so it reflects any
     * reassignment of that field.
     */
    public TextView getAgeAppropriateView() {
        return mAgeAppropriateView;
    }

    public TextView getAgreementView() {
        return mAgreementView;
    }

    public CustomImageView getAppIconView() {
        return mAppIconView;
    }

    public TextView getAppNameView() {
        return mAppNameView;
    }

    public TextView getAppVersionView() {
        return mAppVersionView;
    }

    public TextView getAuthorNameView() {
        return mAuthorNameView;
    }

    public TextView getCancelTextView() {
        return mCancelTextView;
    }

    public TextView getDeveloperNameView() {
        return mDeveloperNameView;
    }

    public DownloadButton getDownloadButton() {
        return mDownloadButton;
    }

    public View getFeatureListSplitView() {
        return mFeatureListSplitView;
    }

    public TextView getFeatureListView() {
        return mFeatureListView;
    }

    public TextView getICPView() {
        return mICPView;
    }

    public View getPermissionAndAgreementContainer() {
        return mPermissionAndAgreementContainer;
    }

    public TextView getPermissionView() {
        return mPermissionView;
    }

    public TextView getTipsView() {
        return mTipsView;
    }

    /**
     * 获取触摸点所处View的类型。
     *
     * @param x 触摸点x坐标
     * @param y 触摸点y坐标
     * @param v 手势操作区域所属的root view
     * @return 0表示未落在任何区域内，其他值表示触摸所在区域的类型
     */
    public int getTouchViewType(float x, float y, View v) {
        // Checks run in a fixed order and the first hit wins, so overlapping views resolve to the
        // earlier code: icon 1, name 2, version 3, author 4.
        if (isTouchInView(mAppIconView, x, y, v)) {
            return 1;
        }

        if (isTouchInView(mAppNameView, x, y, v)) {
            return 2;
        }

        if (isTouchInView(mAppVersionView, x, y, v)) {
            return 3;
        }

        if (isTouchInView(mAuthorNameView, x, y, v)) {
            return 4;
        }

        // 权限和协议的区域较小，增加点击热区
        if (DownloadCardUtils.isTouchInViewExpanded(mPermissionAndAgreementContainer,
                x, y, 0F, 20F, v)) {
            // Inside the row region, the feature list gives 9, permission 5 and agreement 6, each
            // tested with the same 0F and 20F arguments as the row. A hit on the row that misses
            // all three, such as on a separator, falls through to 0 without testing the button,
            // cancel, age or developer views.
            if (DownloadCardUtils.isTouchInViewExpanded(mFeatureListView,
                    x, y, 0F, 20F, v)) {
                return 9;
            }
            if (DownloadCardUtils.isTouchInViewExpanded(mPermissionView,
                    x, y, 0F, 20F, v)) {
                return 5;
            }
            if (DownloadCardUtils.isTouchInViewExpanded(mAgreementView,
                    x, y, 0F, 20F, v)) {
                return 6;
            }
        } else {
            // 下载按钮
            if (isTouchInView(mDownloadButton, x, y, v)) {
                return 8;
            }

            // 取消文本
            if (isTouchInView(mCancelTextView, x, y, v)) {
                return 10;
            }

            // 年龄分级
            if (isTouchInView(mAgeAppropriateView, x, y, v)) {
                return 11;
            }

            // 开发者
            if (isTouchInView(mDeveloperNameView, x, y, v)) {
                return 12;
            }
        }

        // The tips and ICP views have no code here, so touches on them return 0, as do touches
        // outside every checked view.
        return 0;
    }

    public void initView(Context context) {
        // Full-size FrameLayout params are set on this view for its parent; inside it sit a
        // wrap-height top column and the info column below.
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Top column from icon to cancel text; full width, so CENTER_HORIZONTAL gravity centers
        // each child.
        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams llp =
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        addView(containerLayout, llp);
        // app icon
        CustomImageView iconView = new CustomImageView(context);
        iconView.setRadius(ViewUtils.dp(10));
        iconView.setTag(1);
        int iconSize = (int) ViewUtils.dp(70.0f);
        LinearLayout.LayoutParams iconViewParams =
                new LinearLayout.LayoutParams(iconSize, iconSize);
        iconViewParams.topMargin = (int) ViewUtils.dp(36.0f);
        containerLayout.addView(iconView, iconViewParams);
        mAppIconView = iconView;

        // app name
        TextView appNameTv = new TextView(context);
        // Sizes come from ViewUtils.dp as pixel values, which is why setTextSize uses
        // COMPLEX_UNIT_PX rather than SP.
        appNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(18));
        appNameTv.setTextColor(DownloadCardUtils.isDarkMode()
                ? COLOR_APP_NAME_DARK : COLOR_APP_NAME);
        appNameTv.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams appNameTvParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        (int) ViewUtils.dp(24));
        appNameTvParams.topMargin = (int) ViewUtils.dp(10);
        containerLayout.addView(appNameTv, appNameTvParams);
        mAppNameView = appNameTv;

        // app version
        TextView appVersionTv = new TextView(context);
        appVersionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(13));
        appVersionTv.setTextColor(DownloadCardUtils.isDarkMode()
                ? COLOR_APP_VERSION_DARK : COLOR_APP_VERSION);
        LinearLayout.LayoutParams appVersionTvParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        appVersionTvParams.topMargin = (int) ViewUtils.dp(4);
        containerLayout.addView(appVersionTv, appVersionTvParams);
        mAppVersionView = appVersionTv;

        // 年龄分级
        TextView ageAppropriateTv = new TextView(context);
        ageAppropriateTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(13));
        ageAppropriateTv.setTextColor(DownloadCardUtils.isDarkMode()
                ? COLOR_APP_VERSION_DARK : COLOR_APP_VERSION);
        LinearLayout.LayoutParams ageAppropriateTvParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        ageAppropriateTvParams.topMargin = (int) ViewUtils.dp(4);
        containerLayout.addView(ageAppropriateTv, ageAppropriateTvParams);
        mAgeAppropriateView = ageAppropriateTv;

        // tips
        TextView tipsTv = new TextView(context);
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(12));
        tipsTv.setTextColor(DownloadCardUtils.isDarkMode() ? 0xFFFF7612 : 0xFFFF650F);
        tipsTv.setSingleLine(true);
        tipsTv.setVisibility(VISIBLE);
        LinearLayout.LayoutParams tipsTvParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipsTvParams.topMargin = (int) ViewUtils.dp(8);
        containerLayout.addView(tipsTv, tipsTvParams);
        mTipsView = tipsTv;

        // download button
        DownloadButton downloadButton = new DownloadButton(context);
        // The button starts at progress 100 before any status arrives; updateDownloadButtonStatus
        // later replaces it with the status progress.
        downloadButton.setProgress(100);
        FrameLayout.LayoutParams extDlBtnParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) ViewUtils.dp(48));
        extDlBtnParams.rightMargin = extDlBtnParams.leftMargin = (int) ViewUtils.dp(24);
        extDlBtnParams.topMargin = (int) ViewUtils.dp(8);
        containerLayout.addView(downloadButton, extDlBtnParams);
        mDownloadButton = downloadButton;

        // cancel
        TextView cancelTv = new TextView(context);
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(14));
        cancelTv.setTextColor(0xff999999);
        cancelTv.setSingleLine(true);
        cancelTv.getPaint().setFakeBoldText(true);
        // Starts INVISIBLE rather than GONE, so its space is reserved and the layout does not
        // shift when it is shown; the early return in setCancelTextViewVisible also treats
        // INVISIBLE as the hidden state.
        cancelTv.setVisibility(INVISIBLE);
        mCancelTextView = cancelTv;
        LinearLayout.LayoutParams editCancel = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        editCancel.topMargin = (int) ViewUtils.dp(14);
        containerLayout.addView(cancelTv, editCancel);

        // 外部info信息Layout
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams infoLayoutParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        infoLayoutParams.topMargin = (int) ViewUtils.dp(10);
        addView(infoLayout, infoLayoutParams);

        // author
        TextView authorTv = new TextView(context);
        authorTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(13));
        authorTv.setTextColor(DownloadCardUtils.isDarkMode()
                ? COLOR_APP_VERSION_DARK : COLOR_APP_VERSION);
        LinearLayout.LayoutParams authorTvParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        (int) ViewUtils.dp(20));
        authorTvParams.bottomMargin = (int) ViewUtils.dp(2);
        infoLayout.addView(authorTv, authorTvParams);
        mAuthorNameView = authorTv;

        // 开发者
        TextView developTv = new TextView(context);
        developTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(13));
        developTv.setTextColor(DownloadCardUtils.isDarkMode()
                ? COLOR_APP_VERSION_DARK : COLOR_APP_VERSION);
        LinearLayout.LayoutParams developTvParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        (int) ViewUtils.dp(20));
        developTvParams.bottomMargin = (int) ViewUtils.dp(2);
        infoLayout.addView(developTv, developTvParams);
        mDeveloperNameView = developTv;

        // ICP备案等信息
        TextView icpInfoTv = new TextView(context);
        icpInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp(13));
        icpInfoTv.setTextColor(DownloadCardUtils.isDarkMode()
                ? COLOR_APP_VERSION_DARK : COLOR_APP_VERSION);
        LinearLayout.LayoutParams icpParams =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        (int) ViewUtils.dp(20));
        icpParams.bottomMargin = (int) ViewUtils.dp(2);
        infoLayout.addView(icpInfoTv, icpParams);
        mICPView = icpInfoTv;

        // 权限和协议
        infoLayout.addView(createPermissionAndAgreement(context));
    }

    /**
     * Single route for all plain hit tests, including the subclass's check of its app info view;
     * the link row uses DownloadCardUtils.isTouchInViewExpanded directly instead.
     */
    public boolean isTouchInView(View view, float x, float y, View root) {
        return DownloadCardUtils.isTouchInView(view, x, y, root);
    }

    /**
     * 设置取消文本的显示与隐藏
     *
     * @param visible 是否可见
     * @param text    要显示的文本
     */
    public void setCancelTextViewVisible(final boolean visible, final String text) {
        // Hidden means INVISIBLE here: asking to hide an already hidden view, or to show the text
        // already visible, returns without posting. For example, calling (true, "取消任务") while the
        // view is VISIBLE with that text returns at once.
        if (mCancelTextView == null) {
            return;
        }
        // 未在显示中直接不刷新
        if (!visible && mCancelTextView.getVisibility() == INVISIBLE) {
            return;
        }
        // 已经显示了同样的文本不用刷新
        if (visible && mCancelTextView.getVisibility() == VISIBLE && text != null
                && text.contentEquals(mCancelTextView.getText())) {
            return;
        }
        // The change is applied through post, so it runs later on the view's message queue, and
        // the checks above see the state from before any still-pending post, so quick repeated
        // calls can each post. Inside, visibility is set first, and the text is replaced only when
        // it is non-null and different, so hiding with null keeps the old text.
        mCancelTextView.post(new Runnable() {
            @Override
            public void run() {
                mCancelTextView.setVisibility(visible ? VISIBLE : INVISIBLE);
                if (text == null ||
                        text.contentEquals(mCancelTextView.getText())) {
                    return;
                }
                mCancelTextView.setText(text);
            }
        });
    }

    /**
     * 基类只记录日志，子类可覆写
     *
     * @param downloadInfo 下载数据
     */
    public void setDownloadInfo(DownloadInfo downloadInfo) {
        // The base only writes a log line and ignores downloadInfo entirely.
        Logger.log(TAG, "downloadInfo must be not null!");
    }

    /**
     * 设置UI的主题色，包含功能介绍、应用权限、隐私协议文本及下载按钮的主题色
     *
     * @param themeColor 主题色
     */
    public void setThemeColor(int themeColor) {
        // The link texts get the color passed through ViewUtils.withAlpha with 0.8, while the
        // button gets the unmodified color; each field is null-checked before use.
        float alpha = 0.8F;
        int newThemeColor = ViewUtils.withAlpha(alpha, themeColor);
        if (mFeatureListView != null) {
            mFeatureListView.setTextColor(newThemeColor);
        }
        if (mPermissionView != null) {
            mPermissionView.setTextColor(newThemeColor);
        }
        if (mAgreementView != null) {
            mAgreementView.setTextColor(newThemeColor);
        }

        if (mDownloadButton != null) {
            mDownloadButton.setThemeColor(themeColor);
        }
    }

    // 根据状态更新下载按钮
    public void updateDownloadButtonStatus(DownloadStatus2 status) {
        if (status == null) {
            return;
        }
        if (mDownloadButton == null) {
            return;
        }

        // This default label remains for status 0, for 7 and for any value not listed below, such
        // as 4; for the unlisted values the cancel text is also left as it is.
        String title = "立即下载";
        if (status.getStatus() == 0) {
            setCancelTextViewVisible(false, null);
        } else if (status.getStatus() == 1) {
            // Progress is rounded to a whole number and capped at 100: a progress of 42.6 gives
            // "43%", and 100.4 gives "100%".
            title = Math.min(100, Math.round(status.getProgress())) + "%";

        } else if (status.getStatus() == 2) {
            // Only status 2 shows the cancel text; the other listed statuses hide it, and status 1
            // leaves it unchanged.
            setCancelTextViewVisible(true, "取消任务");
            title = "继续下载";

        } else if (status.getStatus() == 3
                || status.getStatus() == 6) {
            setCancelTextViewVisible(false, null);
            title = "立即安装";
        } else if (status.getStatus() == 5) {
            setCancelTextViewVisible(false, null);
            title = "打开应用";
        } else if (status.getStatus() == 7) {
            setCancelTextViewVisible(false, null);
        }

        mDownloadButton.setText(title);
        // Progress is applied for every non-null status, including those that only change the
        // label.
        mDownloadButton.setProgress(status.getProgress());
    }
}
