/*
 * Handles clicks and lifecycle events from the mini card dialog on behalf of
 * MiniCardComponentImpl. A click is mapped to an action and a report index, forwarded to the
 * host's MiniCardCallback if one is set, may dismiss the card, and is then sent as a click event.
 * When the card's view is created, it asks the adapter for the current follow status and routes
 * the answer through FollowQueryCallback into the card's UiUpdater.
 */
package com.tencent.ilive.uicomponent.minicardcomponent;

import android.widget.Toast;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardUiType;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UiUpdater;

public class MiniCardActionCallback implements MiniCardCallback {
    public final MiniCardComponentImpl component;

    public MiniCardActionCallback(MiniCardComponentImpl component) {
        this.component = component;
    }

    @Override
    public void onClick(MiniCardUiType uiType, FollowClickParams clickInfo, UiUpdater updater) {
        // The report index is sent as zt_str1: 0 follow, 1 unfollow, 2 report, 3 manage, 4 home
        // page, 5 avatar; private letter and unknown types stay at -1.
        int reportIndex = -1;
        boolean needDismiss = false;
        if (uiType == MiniCardUiType.MANAGE) {
            reportIndex = 3;
            needDismiss = true;
        } else if (uiType == MiniCardUiType.REPORT) {
            // Opens the report reason dialog first; the mini card itself is dismissed only after
            // the host callback runs below.
            component.openReportReasonDialog();
            reportIndex = 2;
            needDismiss = true;
        } else if (uiType == MiniCardUiType.HOME_PAGE) {
            reportIndex = 4;
            needDismiss = true;
        } else if (uiType == MiniCardUiType.AVATAR) {
            reportIndex = 5;
            needDismiss = true;
        } else if (uiType == MiniCardUiType.PRIVATE_LETTER) {
            needDismiss = true;
            Toast.makeText(MiniCardComponentImpl.getContext(component), "点击私信", Toast.LENGTH_SHORT).show();
        } else if (uiType == MiniCardUiType.FOLLOW) {
            // isFollow tells whether the click asks to follow; unfollowing is confirmed first.
            boolean isFollow = clickInfo.selected;
            reportIndex = isFollow ? 0 : 1 ;
            // FOLLOW is the only type that leaves needDismiss false, so the card stays open while
            // the follow request or confirm dialog runs.
            if (isFollow) {
                MiniCardComponentImpl.callPerformFollow(component, true, clickInfo, updater);
            } else {
                MiniCardComponentImpl.callShowUnFollowConfirm(component, false, clickInfo, updater);
            }
        } else {
            needDismiss = true;
        }
        // The host callback sees every click, FOLLOW included, before the card is dismissed and
        // before the click event is sent.
        if (MiniCardComponentImpl.getMiniCardCallback(component) != null) {
            MiniCardComponentImpl.getMiniCardCallback(component).onClick(uiType, clickInfo, updater);
        }

        if (needDismiss) {
            component.dismissMiniCard();
        }

        MiniCardComponentImpl.getAdapter(component).getDataReporter()
                .createExtendedBuilder().setPage("room_page").setPageDesc("直播间")
                .setModule("minicard").setModuleDesc("资料卡").setActType("click")
                .setActTypeDesc("迷你资料卡点击一次")
                .addKeyValue("zt_str1", reportIndex)
                .send();
    }

    @Override
    public void onCreate() {
        if (MiniCardComponentImpl.getMiniCardCallback(component) != null) {
            MiniCardComponentImpl.getMiniCardCallback(component).onCreate();
        }
    }


    @Override
    public void onCreateView(UiUpdater updater) {
        // Reads uiModel, which fillMiniCardModel has already set before the dialog was shown.
        MiniCardComponentImpl.getAdapter(component).queryFollowStatus(
                MiniCardComponentImpl.getUiModel(component).clickedUid,
                MiniCardComponentImpl.getUiModel(component).myUid,
                new FollowQueryCallback(this, updater));
    }

}
