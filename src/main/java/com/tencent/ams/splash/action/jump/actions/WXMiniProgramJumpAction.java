/*
 * Opens a WeChat mini program for an order through WxMiniProgramActionHandler, after checking the
 * link data and that WeChat is installed. Failures reach the listener with type 3 from here, or
 * with the handler's own type afterwards. A toast is shown only when TadUtil.hasWebUrl finds no
 * web url for the order.
 */
package com.tencent.ams.splash.action.jump.actions;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.ams.splash.action.BaseSplashActionHandler.ActionListener;
import com.tencent.ams.splash.action.BaseSplashActionHandler.ActionListenerWrapper;
import com.tencent.ams.splash.action.WxMiniProgramActionHandler;
import com.tencent.ams.splash.data.JumpAbility;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.WXLinkData;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.PageServiceHandler;

public class WXMiniProgramJumpAction extends BaseJumpAction<WXLinkData> {

    public WXMiniProgramJumpAction(Context context, TadOrder order, String pageId, int index,
            @TadParam.TriggerMethod int method, PageServiceHandler splashView) {
        super(context, order, pageId, index, method, splashView);
    }

    @Override
    public void jump(TadOrder order, WXLinkData wxLindData,
            ActionListener listener) {
        // The start event is fired before validation, so it appears even for jumps that then fail.
        EventCenter.getInstance().fireOpenBusinessViewStart(order,
                1, index);
        SLog.i("WXMiniProgramAbility", "openMiniPorgrame.");
        String url = wxLindData == null ? null : wxLindData.getUrl();
        WXLinkData.ExtInfo wxExtInfo = wxLindData == null ? null : wxLindData.getExtInfo();
        if (TextUtils.isEmpty(url) || wxExtInfo == null) {
            notifyJumpResult(false, "mini program params empty.", 3,
                    listener);
            return;
        }
        boolean isWxInstalled = WechatManager.getInstance().isWeixinInstalled();
        // Without WeChat, the listener is told first; the install toast is skipped when the order
        // has a web url.
        if (!isWxInstalled) {
            notifyJumpResult(false, "wechat not installed.", 3,
                    listener);
            if (!TadUtil.hasWebUrl(order)) {
                Toast.makeText(this.context, "请您安装微信后体验", Toast.LENGTH_LONG).show();
            }
            return;
        }
        // The username, token and trace data come from the ext info checked above, so wxExtInfo is
        // non-null here.
        WxMiniProgramActionHandler.openWxMiniProgram(this.context, order,
                wxExtInfo.getUsername(), url, wxExtInfo.getToken(), wxExtInfo.getTraceData(),
                pageId, index, new ActionListenerWrapper(listener) {
                    @Override
                    public void onFinish(boolean success, String result,
                            @JumpAbility.ActionType int type) {
                        // Handler results are passed on unchanged. A failure without a web url
                        // also shows a long toast asking the user to update WeChat, since WeChat
                        // is known to be installed at this point.
                        WXMiniProgramJumpAction.this.notifyJumpResult(success,
                                result, type, listener);
                        if (!success && !TadUtil.hasWebUrl(order)) {
                            Toast.makeText(WXMiniProgramJumpAction.this.context, "请您更新微信后体验",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onDialogCanceled(Dialog dialog) {
                        super.onDialogCanceled(dialog);
                    }
                });
    }
}
