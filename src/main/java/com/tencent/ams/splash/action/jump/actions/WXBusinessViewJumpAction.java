/*
 * Opens a WeChat business view for an order through WxBusinessViewHandler, passing the canvas ext
 * from the link data as the request extension. The handler receives both the caller's listener and
 * this action's wxCallback, which reports WeChat's response to EventCenter.
 */
package com.tencent.ams.splash.action.jump.actions;

import android.content.Context;

import com.tencent.ams.adcore.miniprogram.WechatMiniProgramManager;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.action.BaseSplashActionHandler.ActionListener;
import com.tencent.ams.splash.action.WxBusinessViewHandler;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.WXLinkData;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.view.PageServiceHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;

public class WXBusinessViewJumpAction extends BaseJumpAction<WXLinkData> {
    /**
     * Only responses of type WXOpenBusinessView.Resp are forwarded, with fixed type 4, WeChat's
     * errCode and this action's index; other response types are ignored. It reads the order field,
     * not the order passed to jump.
     */
    public WechatMiniProgramManager.LaunchWechatCallback wxCallback =
            new WechatMiniProgramManager.LaunchWechatCallback() {
                @Override
                public void onResp(BaseResp result) {
                    if (result instanceof WXOpenBusinessView.Resp) {
                        EventCenter.getInstance().fireOpenBusinessViewCallback(order,
                                4, result.errCode, index);
                    }
                }
            };

    public WXBusinessViewJumpAction(Context context, TadOrder order, String pageId, int index,
            @TadParam.TriggerMethod int method, PageServiceHandler splashView) {
        super(context, order, pageId, index, method, splashView);
    }

    @Override
    public void jump(TadOrder order, WXLinkData wxLindData, ActionListener listener) {
        SLog.i("WXBusinessViewAbility", "jump: wxLindData: " + wxLindData);
        // Missing link data or ext info leaves the extension null, and the handler is still
        // called.
        String requestExt = null;
        WXLinkData.ExtInfo wxExtInfo = wxLindData == null ? null : wxLindData.getExtInfo();
        if (wxExtInfo != null) {
            requestExt = wxExtInfo.getCanvasExt();
        }
        WxBusinessViewHandler.jumpWXBusinessView(context, order, requestExt, pageId, index, wxCallback, listener);
    }
}
