/*
 * Keeps the FollowButton, NumberTextView and MiniCardUIModel handed to bindViews, and applies
 * FOLLOW updates to them. On each update, the new follow state is copied into the stored model,
 * the button is redrawn, and the fan count is changed by one if the update asks for it. bindViews
 * must be called before updateUi; until then the stored references are null and the null guards
 * skip the redraw and the count change.
 */
package com.tencent.ilive.uicomponent.minicardcomponent.view;

import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardDrawables;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUIModel;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardUiType;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UiUpdater;
import com.tencent.livesdk.minisdkdepend.MiniSdkConstants;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MiniCardUpdater implements UiUpdater {
    /**
     * Holds the caller's own model object, so the follow state and fan count changed here are also
     * seen by whoever holds that model.
     */
    public MiniCardUIModel uiModel; //保存状态数据
    public FollowButton followButton;
    public NumberTextView numberTextView;

    public MiniCardUpdater() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33256, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void updateUi(MiniCardUiType uiType, UIViewModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33256, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, uiType, model);
            return;
        }
        // Update types other than FOLLOW are ignored.
        if (uiType == MiniCardUiType.FOLLOW) {
            // For FOLLOW the model is cast to MiniCardUIModel, so any other UIViewModel type
            // throws ClassCastException here.
            MiniCardUIModel miniCardUIModel = (MiniCardUIModel) model;
            if (uiModel != null) {
                // Only isFollowed is copied across; totalFans and the rest of the stored model are
                // kept, so the incoming model only needs to carry the change.
                uiModel.isFollowed = miniCardUIModel.isFollowed;
            }
            updateFollowButton(followButton, uiModel);
            // The flag is read from the incoming model, not from the stored one.
            if (miniCardUIModel.isUpdateFollowNum) {
                updateFollowNum(miniCardUIModel.isFollowed, uiModel);
            }
        }
    }

    public void bindViews(FollowButton followButton, NumberTextView numberTextView, MiniCardUIModel uiModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33256, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, followButton, numberTextView, uiModel);
            return;
        }
        this.followButton = followButton;
        this.numberTextView = numberTextView;
        this.uiModel = uiModel;
    }

    public void updateFollowButton(FollowButton followButton, MiniCardUIModel uiModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33256, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, followButton, uiModel);
            return;
        }
        if (followButton != null && uiModel != null) {
            // Followed passes icon 0, so the plus icon is hidden, with the text "已关注" on the
            // followed background; not followed shows the plus icon and "关注".
            if (uiModel.isFollowed) {
                followButton.setBackgroundResource(MiniSdkConstants.followedBackground);
                followButton.setFollowStatus(0, "已关注", 0xFF979797);
            } else {
                followButton.setBackgroundResource(MiniCardDrawables.followBackground);
                followButton.setFollowStatus(MiniSdkConstants.followPlusIcon, "关注", 0xFF0080FF);
            }
        }
    }

    public final void updateFollowNum(boolean isFollowed, MiniCardUIModel uiModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33256, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Boolean.valueOf(isFollowed), uiModel});
            return;
        }
        // The null check is on the uiModel parameter, but the count changed is the stored field;
        // the two are the same object when the call comes from updateUi.
        if (numberTextView != null && uiModel != null) {
            if (isFollowed) {
                // Nothing caps the count, so each FOLLOW update with the count flag adds one; for
                // example 9999 becomes 10000 and is then shown as "1.0万".
                this.uiModel.totalFans ++;
            } else {
                // Math.max keeps the count from going below zero: an unfollow at 0 stays at 0
                // instead of showing -1.
                this.uiModel.totalFans = Math.max(0, this.uiModel.totalFans - 1);
            }
            numberTextView.setNumValue(this.uiModel.totalFans);
        }
    }
}
