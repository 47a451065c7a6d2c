/*
 * Receives the answer to the follow-status lookup that MiniCardActionCallback.onCreateView starts,
 * logs it, and pushes only the follow state to the card's UiUpdater as a FOLLOW update; a failed
 * lookup leaves the card unchanged.
 */
package com.tencent.ilive.uicomponent.minicardcomponent;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUIModel;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardUiType;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UIOnQueryFollowCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UiUpdater;

public class FollowQueryCallback implements UIOnQueryFollowCallback {
    public final MiniCardActionCallback actionCallback;
    public final UiUpdater updater;

    public FollowQueryCallback(MiniCardActionCallback actionCallback, UiUpdater updater) {
        this.actionCallback = actionCallback;
        this.updater = updater;
    }

    @Override
    public void onQueryFollowSuccess(boolean isFollow) {
        MiniCardComponentImpl.getAdapter(actionCallback.component).getLogger().i("minicard", "onQueryFollowSuccess: ");
        if (updater != null) {
            // The fresh model sets only isFollowed, and its other fields keep their defaults.
            MiniCardUIModel model = new MiniCardUIModel();
            model.isFollowed = isFollow;
            updater.updateUi(MiniCardUiType.FOLLOW, model);
        }
    }

    @Override
    public void onQueryFollowFail(String errMsg) {
    }
}
