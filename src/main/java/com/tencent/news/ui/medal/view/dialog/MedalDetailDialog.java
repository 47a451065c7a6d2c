/*
 * Shows one medal's details in a dialog and, for the user's own medals, offers an action: sharing
 * a gained medal or following a link to finish an unfinished one. newInstance sets medalInfo,
 * guestInfo and isSelf, and initViews looks up the views and attaches ActionClickListener.
 * bindData then calls renderMedal, which fills the text and picks what the progress and action
 * areas show. renderMedal may also post a one-time tip bubble above the medal view after a short
 * delay; a static flag and MedalSpHelper keep it from showing again.
 */
package com.tencent.news.ui.medal.view.dialog;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.NewsStrings;
import com.tencent.news.biz.user.UserAttrIds;
import com.tencent.news.biz.user.UserLayoutIds;
import com.tencent.news.biz.user.UserViewIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.medal.data.sp.MedalSpHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;

public class MedalDetailDialog extends BaseDialog {
    /**
     * True when the medal belongs to the viewer; only then are the action area and progress shown,
     * and its inverse is passed to setBigSubMedalViewStyle.
     */
    public boolean isSelf;
    public SubMedalView medalView;
    public FrameLayout progressLayout;
    public TextView progressCounter;
    public TextView progressText;
    public ProgressBar progressBar;
    public TextView tipsText;
    public TextView actionText;
    public IconFontView gainedIcon;
    public LinearLayout actionContainer;

    /**
     * Static, so it is shared by every dialog in the process: once any dialog shows the tip, later
     * dialogs skip it even before the stored flag is checked.
     */
    public static boolean tipShown = false;
    public MedalTipView tipView;

    /**
     * Only stores its arguments; the views are not ready until initViews runs, so nothing is
     * rendered here.
     */
    public static MedalDetailDialog newInstance(MedalInfo medalInfo, GuestInfo guestInfo, boolean isSelf) {
        MedalDetailDialog dialog = new MedalDetailDialog();
        dialog.isSelf = isSelf;
        dialog.medalInfo = medalInfo;
        dialog.guestInfo = guestInfo;
        return dialog;
    }

    /** Gives the click listener and share task access to the dialog's context reference. */
    WeakReference getContextRef() {
        return contextRef;
    }

    @Override
    public String getNameTag() {
        return "MedalDetailDialog";
    }

    @Override
    public int getContentLayoutId() {
        return UserLayoutIds.medalDetailDialog;
    }

    @Override
    public void initViews() {
        super.initViews();
        medalView = rootView.findViewById(UserViewIds.subMedalView);
        medalView.setMedalContainer(this);
        progressLayout = rootView.findViewById(UserViewIds.progressLayout);
        progressCounter = rootView.findViewById(UserViewIds.progressCount);
        progressText = rootView.findViewById(UserViewIds.progressText);
        progressBar = rootView.findViewById(UserViewIds.progressBar);
        gainedIcon = rootView.findViewById(UserViewIds.gainedIcon);
        LottieAnimationView gainedEffiect = rootView.findViewById(UserViewIds.gainedEffect);
        tipsText = rootView.findViewById(ResIds.bottomTips);
        actionText = rootView.findViewById(ResIds.actionText);
        actionContainer = rootView.findViewById(UserViewIds.actionContainer);
        progressLayout = rootView.findViewById(UserViewIds.progressLayout);

        SkinUtil.setTextColors(gainedIcon, getResources().getColor(ResColors.actionIconColor), getResources().getColor(ResColors.actionIconColor));
        SkinUtil.setTextColors(actionText, getResources().getColor(ResColors.actionIconColor), getResources().getColor(ResColors.actionIconColor));
        // The listener keeps this dialog and reads medalInfo when tapped, so it acts on whatever
        // renderMedal last stored.
        actionContainer.setOnClickListener(new ActionClickListener(MedalDetailDialog.this));
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        SkinUtil.setTextColor(progressText, ResColors.progressTextColor);
        SkinUtil.setTextColor(tipsText, ResColors.tipsTextColor);
    }

    @Override
    public void bindData() {
        renderMedal(medalInfo, false);
    }

    public void renderMedal(MedalInfo medalInfo, boolean fromRefresh) {
        // A missing medal closes the dialog instead of showing empty fields.
        if (medalInfo == null) {
            dismiss();
            return;
        }
        // Stored so that ActionClickListener and later calls act on the medal now displayed.
        this.medalInfo = medalInfo;
        this.medalContainer.setBigSubMedalViewStyle(medalInfo, !isSelf);
        titleView.setText(medalInfo.medal_name);
        descView.setText(medalInfo.medal_desc);
        progressText.setText(medalInfo.medal_progress);
        ViewUtils.setVisibility(progressText, View.VISIBLE);
        medalView.bindData(medalInfo);
        ViewUtils.setText(tipsText, medalInfo.bottom_tips);

        // The owner sees one of three states: a gained medal shows the share action and hides
        // progress; an unfinished medal without a link hides both; an unfinished medal with a link
        // shows the progress bar and a go-finish action. Other viewers never see the action area.
        if (isSelf) {
            if (medalInfo.isGained()) {
                ViewUtils.setVisibility(gainedIcon, View.VISIBLE);
                ViewUtils.setVisibility(actionContainer, View.VISIBLE);
                ViewUtils.setVisibility(progressLayout, View.GONE);
                ViewUtils.setText(actionText, getResources().getString(NewsStrings.medalShare));
                SkinUtil.setBackgroundRes(actionContainer, UserAttrIds.gainedActionBg);
            } else if (TextUtils.isEmpty(medalInfo.schema_url)) {
                ViewUtils.setVisibility(progressLayout, View.GONE);
                ViewUtils.setVisibility(actionContainer, View.GONE);
            } else {
                updateProgress(medalInfo.progress_num, medalInfo.total_progress_num);
                // The plain progress text made visible above is hidden again here, since the bar
                // and counter take its place.
                ViewUtils.setVisibility(progressText, View.GONE);
                ViewUtils.setVisibility(progressLayout, View.VISIBLE);
                ViewUtils.setVisibility(gainedIcon, View.GONE);
                ViewUtils.setVisibility(actionContainer, View.VISIBLE);
                SkinUtil.setBackgroundRes(actionContainer, ResDrawables.actionButtonBg);
                ViewUtils.setText(actionText, getResources().getString(NewsStrings.medalGoFinish));
            }
        } else {
            ViewUtils.setVisibility(actionContainer, View.GONE);
        }

        // The static flag is checked first, so a tip already shown in this process skips the
        // stored lookup.
        if (!tipShown) {
            if (!MedalSpHelper.isMedalTipShowed()) {
                showTip("         点击可以查看级别哦  ");
            }
        }
    }

    public final void showTip(final String text) {
        // Posted with a 200 ms delay so the views can be laid out before their positions are read.
        // By then the activity may have finished or been destroyed, and in that case nothing is
        // shown.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Activity.isDestroyed exists only from API 17, so older devices rely on the
                // isFinishing check alone.
                if (Build.VERSION.SDK_INT >= 17 && getActivity().isDestroyed()) {
                    return;
                }
                tipView = new MedalTipView(getActivity());
                tipView.setTextContentStr(text);
                ((ViewGroup) rootView).addView(tipView);

                // The tip has just been added and not laid out yet, so it is measured here first.
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tipView.measure(unspecified, unspecified);
                int tipViewHeight = tipView.getMeasuredHeight();
                int tipViewWidth2 = tipView.getMeasuredWidth() / 2;
                int subMedalWidth2 = ViewUtils.getWidth(medalView) / 2;

                // Center the tip horizontally over the medal view and place it just above it
                int subMedalViewX = ViewUtils.getRelativeLeft(medalView, contentView) + ViewUtils.getRelativeLeft(contentView, rootView);
                int subMedalViewY = ViewUtils.getRelativeTop(medalView, rootView);
                // For example, a medal at x 100 with width 80 and a tip 120 wide gives tipX = 100
                // + 40 - 60 = 80, so both centers sit at x 140 before the extra offset.
                int tipX = subMedalViewX + subMedalWidth2 - tipViewWidth2;

                tipView.setArrowPos(tipViewWidth2);
                tipView.setX(tipX + DimenUtils.getDimen(ResDimens.tipOffsetX));
                // The tip's bottom edge is placed tipOffsetY above the medal's top edge.
                tipView.setY(subMedalViewY - tipViewHeight - DimenUtils.getDimen(ResDimens.tipOffsetY));
                tipView.show();
                // Both flags are set only after the tip is actually shown, so an early return
                // above leaves the tip eligible for a later render.
                tipShown = true;
                MedalSpHelper.markTipShowed();
            }
        }, 200);
    }


    public final void updateProgress(int progress, int maxProgress) {
        // Max is set before progress, so a value above the old max is not clamped by ProgressBar.
        // The counter reads e.g. "3/10".
        progressBar.setMax(maxProgress);
        progressBar.setProgress(progress);
        String text = progress + "/" + maxProgress;
        progressCounter.setText(text);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
