/*
 * Runs account cancellation over a channel service: setResultCallback sends a SendSmsCode request
 * and unregister sends a Close request, both tagged with the logged-in uid. setServices must run
 * first to supply login info and the channel. Reply bytes reach onData, pass through a static
 * relay into a handle method that parses the nano protobuf and logs, then a notify method is
 * posted through HandlerUtils. An onResult call instead goes straight to onFailure. Code 0 is the
 * only success value.
 */
package com.tencent.ilivesdk.unregisteraccountservice;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.unregisteraccountserviceinterface.AccountServiceProvider;
import com.tencent.ilivesdk.unregisteraccountserviceinterface.UnregisterAccountService;
import com.tencent.ilivesdk.unregisteraccountserviceinterface.UnregisterCallback;
import com.tencent.ilivesdk.unregisteraccountserviceinterface.UnregisterResultCallback;
import com.tencent.trpcprotocol.ilive.account_cancellation.account_cancellation.nano.CloseReq;
import com.tencent.trpcprotocol.ilive.account_cancellation.account_cancellation.nano.CommReply;
import com.tencent.trpcprotocol.ilive.account_cancellation.account_cancellation.nano.SendSmsCodeReq;
import com.tencent.trpcprotocol.ilive.account_cancellation.account_cancellation.nano.SendSmsCodeRsp;

public class UnregisterAccountServiceImpl implements UnregisterAccountService {

    /**
     * Both request methods dereference this without a null check.
     */
    public AccountServiceProvider services;

    public void setServices(AccountServiceProvider services) {
        this.services = services;
    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Despite its name, this sends the SMS-code request rather than storing callback. The callback
     * is only captured by the channel handlers below and may be null, in which case replies are
     * logged but not delivered.
     */
    @Override
    public void setResultCallback(UnregisterResultCallback callback) {
        final SendSmsCodeReq req = new SendSmsCodeReq();
        req.uid = services.getLoginService().getLoginInfo().uid;
        Logger2.getInstance().i("请求注销验证码", "UnregisterAccountService", "req send sms code, " + "uid = " + req.uid);
        services.getChannel().sendToChannel("ilive-account_cancellation-AccountCancellation",
                "SendSmsCode",
                MessageNano.toByteArray(req),
                new ChannelCallback() {
                    @Override
                    public void onData(byte[] data) {
                        // Reply bytes go through the static relay into handleSendSmsCodeResponse,
                        // which parses them and switches threads.
                        onSendSmsCodeResponse(UnregisterAccountServiceImpl.this, callback, req.uid, data);
                    }

                    @Override
                    public void onResult(boolean isSuccessful, int resultCode, String resultStr) {
                        Logger2.getInstance().e("请求注销验证码失败", "UnregisterAccountService",
                                "send sms code req fail, " + "uid = " + req.uid + ", code = " + resultCode + ", msg = " + resultStr);
                        // As on the Close path, this failure is posted through HandlerUtils.post.
                        if (callback != null) {
                            HandlerUtils.post(() -> callback.onFailure(resultCode, resultStr));
                        }
                    }
                });
    }

    /**
     * Sends Close with the uid plus token and smsCode exactly as passed, which may be null,
     * without checking them.
     */
    @Override
    public void unregister(@Nullable String token, @Nullable String smsCode, UnregisterCallback callback) {
        final CloseReq req = new CloseReq();
        req.uid = services.getLoginService().getLoginInfo().uid;
        req.token = token;
        req.smsCode = smsCode;
        Logger2.getInstance().i("账号注销请求", "UnregisterAccountService",
                "unregister account, uid = " + req.uid);
        services.getChannel().sendToChannel("ilive-account_cancellation-AccountCancellation",
                "Close",
                MessageNano.toByteArray(req),
                new ChannelCallback() {
                    @Override
                    public void onData(byte[] data) {
                        // The literal "Close" serves only as the action label in
                        // handleCommResponse's log line.
                        onCloseResponse(UnregisterAccountServiceImpl.this, callback, "Close", req.uid, data);
                    }

                    @Override
                    public void onResult(boolean isSuccessful, int resultCode, String resultStr) {
                        Logger2.getInstance().e("账号注销请求失败", "UnregisterAccountService", "unregister account fail, "
                                + "uid = " + req.uid + " code = " + resultCode + ", msg = " + resultStr);
                        if (callback != null) {
                            HandlerUtils.post(() -> callback.onFailure(resultCode, resultStr));
                        }
                    }
                });
    }

    public final void handleSendSmsCodeResponse(UnregisterResultCallback callback, long uid, byte[] data) {
        // One-element arrays act as holders the posted lambda can capture while the try block
        // still fills them. The defaults represent a failed parse: code -1, a generic retry
        // message and an empty token.
        final int[] rspCode = {-1};
        final String[] rspMsg = {"请求失败，请稍后重试"};
        final String[] rspToken = {""};
        try {
            // A good parse overwrites all three holders. For example, code 0 with token "t1" later
            // yields onSuccess("t1"), and code 5 yields onFailure(5, rsp.msg).
            SendSmsCodeRsp rsp = SendSmsCodeRsp.parseFrom(data);
            rspCode[0] = rsp.code;
            rspMsg[0] = rsp.msg;
            rspToken[0] = rsp.token;
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }

        Logger2.getInstance().i("请求注销验证码成功", "UnregisterAccountService", "handleReqSendSmsCode, "
                + "uid = " + uid + ", code = " + rspCode[0] + ", msg = " + rspMsg[0]);

        // 切换线程
        if (callback == null) {
            return;
        }

        HandlerUtils.post(() -> notifySendSmsCodeResult(rspCode, callback, rspToken, rspMsg));
    }


    /**
     * Follows the same flow as the SMS-code handler, but for a CommReply, which carries only a
     * code and message.
     */
    public final void handleCommResponse(UnregisterCallback callback, String actionName, long uid, byte[] data) {
        final int[] rspCode = {-1};
        final String[] rspMsg = {"请求失败，请稍后重试"};
        try {
            CommReply rsp = CommReply.parseFrom(data);
            rspCode[0] = rsp.code;
            rspMsg[0] = rsp.msg;
        } catch (Exception e) {
            Logger2.printException("UnregisterAccountService", e);
        }

        Logger2.getInstance().i("账号注销相关请求成功", "UnregisterAccountService", actionName + ", "
                + "uid=" + uid + ", rspCode:" + rspCode[0] + ", rspMsg:" + rspMsg[0]);

        // 切换线程
        if (callback == null) {
            return;
        }

        HandlerUtils.post(() -> notifyCloseResult(rspCode, callback, rspMsg));
    }

    /**
     * Static relays that let the anonymous channel callbacks reach the instance handlers; each one
     * only forwards its arguments.
     */
    public static void onSendSmsCodeResponse(UnregisterAccountServiceImpl instance, UnregisterResultCallback callback, long uid, byte[] data) {
        instance.handleSendSmsCodeResponse(callback, uid, data);
    }

    public static void onCloseResponse(UnregisterAccountServiceImpl instance, UnregisterCallback callback, String actionName, long uid, byte[] data) {
        instance.handleCommResponse(callback, actionName, uid, data);
    }

    /**
     * callback is non-null here because the handlers return early on null.
     */
    public static void notifySendSmsCodeResult(int[] rspCode, UnregisterResultCallback callback, String[] rspToken, String[] rspMsg) {
        if (rspCode[0] == 0) {
            callback.onSuccess(rspToken[0]);
        } else {
            callback.onFailure(rspCode[0], rspMsg[0]);
        }
    }

    public static void notifyCloseResult(int[] rspCode, UnregisterCallback callback, String[] rspMsg) {
        if (rspCode[0] == 0) {
            callback.onSuccess();
        } else {
            callback.onFailure(rspCode[0], rspMsg[0]);
        }
    }

}
