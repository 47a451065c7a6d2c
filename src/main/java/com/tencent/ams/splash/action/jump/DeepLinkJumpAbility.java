/*
 * Chooses how to follow a deep link: the data's type picks an app-opening action or a quick-app
 * action. The action is built fresh on each call from this ability's stored fields, then run by
 * BaseJumpAbility.jump.
 */
package com.tencent.ams.splash.action.jump;

import android.content.Context;

import com.tencent.ams.splash.action.jump.actions.OpenAppJumpAction;
import com.tencent.ams.splash.action.jump.actions.QuickAppJumpAction;
import com.tencent.ams.splash.data.DeepLinkData;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.view.PageServiceHandler;

public class DeepLinkJumpAbility extends BaseJumpAbility<DeepLinkData> {

    public DeepLinkJumpAbility(Context context, TadOrder order, String pageId, int index,
            @TadParam.TriggerMethod int method, PageServiceHandler splashView) {
        super(context, order, pageId, index, method, splashView);
    }

    @Override
    public String getLogTag() {
        return "DeepLinkJumpAbility";
    }

    @Override
    public JumpAction2<DeepLinkData> getJumpAction(DeepLinkData jumpData) {
        if (jumpData == null) {
            return null;
        }
        JumpAction2<DeepLinkData> jumpAction = null;
        // Type 1 opens an app and type 3 a quick app. Any other type leaves null, as does null
        // data, and BaseJumpAbility turns that into a failed result.
        switch (jumpData.getType()) {
            case 1:
                jumpAction = new OpenAppJumpAction(context, order, pageId, index, triggerMethod, splashView);
                break;
            case 3:
                jumpAction = new QuickAppJumpAction(context, order, pageId, index, triggerMethod, splashView);
                break;
        }
        return jumpAction;
    }
}
