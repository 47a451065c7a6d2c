/*
 * Picks the WeChat jump for a link: the data's type selects a mini program, mini game or business
 * view action. Each action is built from this ability's stored context, order, page, index,
 * trigger method and view, and BaseJumpAbility.jump then runs it.
 */
package com.tencent.ams.splash.action.jump;

import android.content.Context;

import com.tencent.ams.splash.action.jump.actions.WXBusinessViewJumpAction;
import com.tencent.ams.splash.action.jump.actions.WXMiniGameJumpAction;
import com.tencent.ams.splash.action.jump.actions.WXMiniProgramJumpAction;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.WXLinkData;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.view.PageServiceHandler;

public class WXJumpAbility extends BaseJumpAbility<WXLinkData> {
    public WXJumpAbility(Context context, TadOrder order, String pageId, int index,
            @TadParam.TriggerMethod int method, PageServiceHandler splashView) {
        super(context, order, pageId, index, method, splashView);
    }

    @Override
    public String getLogTag() {
        return "WXJumpAbility";
    }

    @Override
    public JumpAction2<WXLinkData> getJumpAction(WXLinkData jumpData) {
        if (jumpData == null) {
            return null;
        }
        JumpAction2<WXLinkData> jumpAction = null;
        // Types 1, 2 and 3 map to mini program, mini game and business view. Any other type, like
        // null data, returns null, so the base class reports failure with type 0.
        switch (jumpData.getType()) {
            case 1:
                jumpAction = new WXMiniProgramJumpAction(context, order, pageId, index,
                        triggerMethod, splashView);
                break;
            case 2:
                jumpAction = new WXMiniGameJumpAction(context, order, pageId, index,
                        triggerMethod, splashView);
                break;
            case 3:
                jumpAction = new WXBusinessViewJumpAction(context, order, pageId, index,
                        triggerMethod, splashView);
                break;
        }
        return jumpAction;
    }
}
