/*
 * Implements the adapter that the mini-card UI component uses to reach platform services and to
 * start requests. The getters take services from the processor's three service tiers, or from its
 * cached fields. The follow, follow-status and card-info operations forward to the processor's
 * user follow and user card services. Each of those wraps the UI callback in a callback object
 * that turns the service result into UI calls. Every method first looks up a redirector under id
 * 14272 and its own index; when one exists, each method other than the constructor hands the call
 * to it and returns.
 */
package com.tencent.ilive.components.minicardcomponent;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardAdapter;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardQueryInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.UIOnQueryMiniCardInfoCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UIOnFollowUserCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UIOnQueryFollowCallback;
import com.tencent.ilivesdk.minicardservice_interface.model.MiniCardQueryRequest;
import com.tencent.ilivesdk.minicardservice_interface.model.QueryUidInfo;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.ilivesdk.uicustomservice_interface.UICustomServiceInterface;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 *  小卡组件的service接口实现类
 */
public class MiniCardAdapterImpl implements MiniCardAdapter {
    /**
     * Shared with every callback this adapter creates: they read its logger and build UI models
     * through it, and they rely on the fields that build() fills before it creates this adapter.
     */
    public final MiniCardCreateProcessor processor;

    public MiniCardAdapterImpl(MiniCardCreateProcessor processor) {
        this.processor = processor;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, processor);
        }
    }

    @Override
    public LogInterface getLogger() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 2);
        if (redirector != null) {
            return (LogInterface) redirector.redirect((short) 2, this);
        }
        // The service is looked up again on each call rather than cached; build() fetches the
        // processor's logger field the same way once.
        return processor.getFirstService().getService(LogInterface.class);
    }

    @Override
    public DataReporter getDataReporter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 3);
        if (redirector != null) {
            return (DataReporter) redirector.redirect((short) 3, this);
        }
        return processor.getFirstService().getService(DataReporter.class);
    }

    @Override
    public ToastService getToastUtil() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 7);
        if (redirector != null) {
            return (ToastService) redirector.redirect((short) 7, this);
        }
        // Unlike the other getters, this one returns the field cached in build(), which would
        // still be null on a processor whose build() has not run.
        return processor.toastUtil;
    }

    @Override
    public RoomService getRoomService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 5);
        if (redirector != null) {
            return (RoomService) redirector.redirect((short) 5, this);
        }
        // As in build(), room and supervision services come from the second tier, login from the
        // third, and the rest from the first.
        return processor.getSecondService().getService(RoomService.class);
    }

    @Override
    public LoginServiceInterface getLoginService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 4);
        if (redirector != null) {
            return (LoginServiceInterface) redirector.redirect((short) 4, this);
        }
        // Returns the LoginServiceInterface view, while performFollowUser uses the processor's
        // LoginService field for its guest check.
        return processor.getThirdService().getService(LoginServiceInterface.class);
    }

    @Override
    public SupervisionModule getSupervisionService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 6);
        if (redirector != null) {
            return (SupervisionModule) redirector.redirect((short) 6, this);
        }
        return processor.getSecondService().getService(SupervisionModule.class);
    }


    @Override
    public UICustomServiceInterface getCustomUIConfigService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 9);
        if (redirector != null) {
            return (UICustomServiceInterface) redirector.redirect((short) 9, this);
        }
        return processor.getFirstService().getService(UICustomServiceInterface.class);
    }

    @Override
    public GeneralInfo getAppInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 8);
        if (redirector != null) {
            return (GeneralInfo) redirector.redirect((short) 8, this);
        }
        return processor.getFirstService().getService(GeneralInfo.class);
    }

    @Override
    public void performFollowUser(boolean newFollowStatus, MiniCardUidInfo uid, UIOnFollowUserCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Boolean.valueOf(newFollowStatus), uid, callback});
            return;
        }
        // 判断登录状态，游客身份则通知未登录并返回失败
        if (processor.loginService.isGuest()) {
            processor.loginService.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
            callback.onFollowUserFail("need login");
            return;
        }
        // The requested state travels in params.selected, and the same value is kept in
        // FollowUserCallback as isFollow so that the result log shows which direction was asked
        // for.
        FollowClickParams params = new FollowClickParams();
        params.selected = newFollowStatus;
        params.uidInfo = uid;
        // The result arrives in FollowUserCallback.onFollowResult, where retCode 0 becomes
        // onFollowUserSuccess and anything else becomes onFollowUserFail.
        processor.userFollowService.queryFollowStatus(params, new FollowUserCallback(this, uid, newFollowStatus, callback));
    }

    @Override
    public void queryFollowStatus(MiniCardUidInfo senderInfo, MiniCardUidInfo targetInfo, UIOnQueryFollowCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, senderInfo, targetInfo, callback);
            return;
        }
        // 查询关注状态
        processor.userFollowService.queryMiniCardFollowStatus(senderInfo, new QueryFollowCallback(this, callback));
    }

    @Override
    public void queryMiniCardInfo(MiniCardQueryInfo queryInfo, UIOnQueryMiniCardInfoCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14272, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, queryInfo, callback);
            return;
        }
        // The request object only holds the target ids, and only request.target.businessUid is
        // sent to the card service.
        MiniCardQueryRequest request = new MiniCardQueryRequest();
        new QueryUidInfo(queryInfo.senderUidInfo.uid, queryInfo.senderUidInfo.businessUid);
        request.target = new QueryUidInfo(queryInfo.targetUidInfo.uid, queryInfo.targetUidInfo.businessUid);

        // MiniCardInfoCallback turns a success into a full card model and a failure into a visitor
        // model, so the UI gets a model on both paths.
        processor.userCardService.queryUserCardInfo(request.target.businessUid, new MiniCardInfoCallback(this, callback));

    }
}
