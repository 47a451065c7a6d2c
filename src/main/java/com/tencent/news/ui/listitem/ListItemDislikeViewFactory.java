/*
 * Picks the dislike view for a list item from the options its DislikeEntity carries, preferring
 * the V2 option list. When the default-option switch is on and V2 is empty, it first adds one
 * default menu with a single option to the entity itself, so later calls on the same entity see a
 * non-empty list. The first matching rule wins, and a null entity gets the plain button view.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.DislikeOption;
import com.tencent.news.model.pojo.NewDislikeOption;
import com.tencent.news.ui.listitem.common.BaseFullScreenDislikeView;
import com.tencent.news.ui.listitem.common.ListItemDislikeBtnView;
import com.tencent.news.ui.listitem.common.ListItemDislikeReasonView;
import com.tencent.news.ui.listitem.common.NewListItemDislikeReasonView;
import com.tencent.news.ui.listitem.common.labels.dislike.NegativeFeedbackDialogView;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.widget.dislike.domain.model.DislikeEntity;

import java.util.ArrayList;

public class ListItemDislikeViewFactory {
    /**
     * Gates both the injected default option and the NewListItemDislikeReasonView branch.
     */
    public static boolean sDefaultOptionEnabled;

    @NonNull
    public static BaseFullScreenDislikeView createDislikeView(DislikeEntity dislikeEntity, Context context) {
        if (dislikeEntity == null) {
            return new ListItemDislikeBtnView(context);
        }

        // Mutates the caller's entity. With the switch on, V2 is never empty after this, so the
        // legacy and button branches below are no longer reachable for non-null entities.
        if (dislikeEntity.getDislikeOptionsV2().isEmpty() && sDefaultOptionEnabled) {
            NewDislikeOption dislikeOption = new NewDislikeOption();
            dislikeOption.menuName = "不感兴趣";
            DislikeOption option = new DislikeOption();
            option.name = "减少类似内容推荐";
            dislikeOption.menuItems = new ArrayList<>();
            dislikeOption.menuItems.add(option);
            dislikeOption.menuID = 0;
            dislikeEntity.getDislikeOptionsV2().add(dislikeOption);
        }

        // Branch order: the remote flag with V2 options gives the dialog view. Otherwise the
        // switch with V2 options gives the new reason view. Otherwise, for example with V2 empty,
        // the switch off and 2 legacy options, the old reason view is used, and failing all of
        // these the button view.
        if (dislikeEntity.getDislikeOptionsV2().size() > 0 && RemoteValues.isEnabledByDefault()) {
            return new NegativeFeedbackDialogView(context);
        }

        if (dislikeEntity.getDislikeOptionsV2().size() > 0 && sDefaultOptionEnabled) {
            return new NewListItemDislikeReasonView(context);
        }

        if (dislikeEntity.getDislikeOptions().size() > 0) {
            return new ListItemDislikeReasonView(context);
        }

        return new ListItemDislikeBtnView(context);
    }
}
