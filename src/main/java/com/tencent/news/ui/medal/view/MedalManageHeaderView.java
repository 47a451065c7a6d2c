/*
 * Header for the medal wall that shows one of two areas: a rules area with the gained summary and
 * a rules link, or a preview area with the current user's avatar, nickname and one medal. Each
 * show method makes one area visible and hides the other, then sets this view's bottom margin and
 * background for that area. The data model stored by showRulesArea is read later by the rules
 * click listener.
 */
package com.tencent.news.ui.medal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.DrawableIds;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.medal.data.MedalDataModel;
import com.tencent.news.ui.medal.view.dialog.MedalRuleDialog;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

/**
 * 勋章墙顶部规则区，或个人页预览区
 */

public class MedalManageHeaderView extends FrameLayout {

    private TextView mMedalGained;
    private TextView mRule;
    private View mMedalPreviewArea;
    private TextView mTips;
    private RoundedAsyncImageView mUserIcon;
    private TextView mUserName;
    private OneMedalView mOneMedalView;
    private View mRulesArea;
    /**
     * Set only by showRulesArea. The click handler reads it at tap time, so the dialog uses
     * whatever response the model holds then.
     */
    private MedalDataModel mMedalDataProcessor;
    public ThemeSettingsHelper mHelper;

    public MedalManageHeaderView(@NonNull Context context) {
        super(context);
        mHelper = ThemeSettingsHelper.getInstance();
        init();
    }

    public MedalManageHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mHelper = ThemeSettingsHelper.getInstance();
        init();
    }

    public MedalManageHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHelper = ThemeSettingsHelper.getInstance();
        init();
    }

    private void init() {
        FrameLayout.inflate(getContext(), UserResIdsC.layoutMedalManageHeader, this);
        // The views must be looked up first, because initListener attaches its click handler to
        // mRule.
        initView();
        initListener();
    }

    private void initListener() {
        mRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until showRulesArea receives a non-null model, tapping the rules link does
                // nothing. The response's rule_desc is passed to the dialog as its URL.
                if (mMedalDataProcessor != null) {
                    new MedalRuleDialog().setUrl(mMedalDataProcessor.getResponse().rule_desc).show(getContext());
                }
            }
        });
    }

    private void initView() {
        mRulesArea = findViewById(UserResIdsB.rulesArea);
        mMedalGained = findViewById(UserResIdsB.medalGained);
        mRule = findViewById(ResIds.rule);
        mMedalPreviewArea = findViewById(UserResIdsB.medalPreviewArea);
        mUserIcon = findViewById(ResIds.userIcon);
        mUserName = findViewById(ResIds.userName);
        mTips = findViewById(ResIds.tips);
        mOneMedalView = findViewById(ResIds.oneMedalView);
    }

    /**
     * 设置预览区
     */
    public void showPreviewArea(String url) {
        mMedalPreviewArea.setVisibility(VISIBLE);
        mRulesArea.setVisibility(GONE);
        // User info is read once per call, so a later change to the avatar or nickname appears
        // only after this method is called again.
        UserInfoManager.LoginInfo2 loginInfo = UserInfoManager.getCurrentUserInfo();
        mUserIcon.setUrl(loginInfo.avatarUrl, ImageType.SMALL_IMAGE, DrawableIds.defaultUserIcon);
        mUserName.setText(loginInfo.nick);
        mOneMedalView.setMedalImageUrl(url);
        // Each area uses its own bottom margin and background, so switching areas always resets
        // both.
        layout(ResourceIds.previewAreaBottomMargin);
        SkinHelper.setViewBackgroundRes(this, AttrRes2.previewAreaBg);
    }

    /**
     * 设置规则说明区
     */
    public void showRulesArea(MedalDataModel medalDataProcessor) {
        mMedalDataProcessor = medalDataProcessor;
        mRulesArea.setVisibility(VISIBLE);
        mMedalPreviewArea.setVisibility(GONE);
        // With a null model, the gained text keeps its previous value while the rules area still
        // becomes visible.
        if (mMedalDataProcessor != null) {
            mMedalGained.setText(medalDataProcessor.getGainedDescription());
        }
        layout(ResourceIds.rulesAreaBottomMargin);
        SkinHelper.setViewBackgroundRes(this, AttrRes2.rulesAreaBg);
    }

    /**
     * 设置底部间距
     */
    public void layout(@DimenRes int value) {
        // Requires this view to already have MarginLayoutParams, which means it must be attached
        // under a parent that uses them. Otherwise the cast fails or getLayoutParams returns null.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The dimension is converted to whole pixels with getDimensionPixelOffset, which truncates
        // any fraction.
        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(value);
        setLayoutParams(layoutParams);
    }
}
