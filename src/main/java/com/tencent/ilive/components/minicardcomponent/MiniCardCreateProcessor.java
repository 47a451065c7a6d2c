/*
 * Builds the mini-card component and the UI models it shows. build() caches the needed services
 * from the three service tiers in public fields. It then creates the component and hands it an
 * adapter that points back at this processor. The card-info callback later calls the static
 * helpers. These build either a full model from a user card or a visitor model, both stamped with
 * the anchor's and the current user's ids and a style type.
 */
package com.tencent.ilive.components.minicardcomponent;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardComponentImpl;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardAdapter;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardComponent;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUIModel;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.usercard.UserCardResp;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardServiceApi;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.ilivesdk.usercardservice_interface.UserCardService;
import com.tencent.ilivesdk.userfollowservice_interface.UserFollowService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MiniCardCreateProcessor extends BaseComponentBuilder {
    /**
     * All these fields stay null until build() runs; the adapter, the callbacks and the model
     * builders read them directly.
     */
    public MiniCardServiceApi minicardService;
    public UserCardService userCardService;
    public UserFollowService userFollowService;
    public RoomService roomService;
    public LoginService loginService;
    public ToastService toastUtil;
    public SupervisionModule supervisionService;
    public LogInterface logger;

    public MiniCardCreateProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14273, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static entry points used by MiniCardInfoCallback; they only forward to the instance builders
     * on the given processor.
     */
    public static MiniCardUIModel createMiniCardModel(MiniCardCreateProcessor processor, UserCardResp.UserCard card) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14273, (short) 6);
        if (redirector != null) {
            return (MiniCardUIModel) redirector.redirect((short) 6, processor, card);
        }
        return processor.buildUserCardModel(card);
    }

    public static MiniCardUIModel createVisitorModel(MiniCardCreateProcessor processor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14273, (short) 7);
        if (redirector != null) {
            return (MiniCardUIModel) redirector.redirect((short) 7, processor);
        }
        return processor.buildVisitorModel();
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14273, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        minicardService = getSecondService().getService(MiniCardServiceApi.class);
        userCardService = getThirdService().getService(UserCardService.class);
        userFollowService = getThirdService().getService(UserFollowService.class);
        roomService = getSecondService().getService(RoomService.class);
        loginService = getThirdService().getService(LoginService.class);
        toastUtil = getFirstService().getService(ToastService.class);
        supervisionService = getSecondService().getService(SupervisionModule.class);
        // The fields are filled before the adapter is created and init is called, so anything the
        // component does through the adapter during init already sees them.
        logger = getFirstService().getService(LogInterface.class);

        // 创建真正的组件
        MiniCardComponent component = new MiniCardComponentImpl();
        MiniCardAdapter adapter = new MiniCardAdapterImpl(this);
        component.init(adapter);
        return component;
    }

    /**
     * Needs build() to have run and the room service to hold live info with an anchor;
     * getLiveInfo() and getLoginInfo() are each called twice, once per id field.
     */
    public final MiniCardUIModel buildUserCardModel(UserCardResp.UserCard card) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14273, (short) 3);
        if (redirector != null) {
            return (MiniCardUIModel) redirector.redirect((short) 3, this, card);
        }
        MiniCardUIModel model = new MiniCardUIModel();
        // 组装主播和我的信息
        model.anchorUid = new MiniCardUidInfo(roomService.getLiveInfo().anchorInfo.uid, roomService.getLiveInfo().anchorInfo.businessUid);
        model.myUid = new MiniCardUidInfo(loginService.getLoginInfo().uid, loginService.getLoginInfo().businessUid);


        model.logoUrl = card.getHead_url();
        model.userNick = card.getNick();
        model.totalFans = card.getFans_num();
        model.totalFollows = card.getFollow_num();
        model.userDesc = card.getUser_desc();

        // The viewed user's own ids come from the card, with suid stored as businessUid, which is
        // the value computeStyleType compares against.
        model.coral_uid = card.getCoral_uid();
        model.coral_uin = card.getCoral_uin();
        model.media_id = card.getMedia_id();
        model.uid = card.getUid();
        model.businessUid = card.getSuid();

        // computed
        model.styleType = computeStyleType(model);
        return model;
    }

    public final MiniCardUIModel buildVisitorModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14273, (short) 4);
        if (redirector != null) {
            return (MiniCardUIModel) redirector.redirect((short) 4, this);
        }
        MiniCardUIModel model = new MiniCardUIModel();
        model.anchorUid = new MiniCardUidInfo(roomService.getLiveInfo().anchorInfo.uid, roomService.getLiveInfo().anchorInfo.businessUid);
        model.myUid = new MiniCardUidInfo(loginService.getLoginInfo().uid, loginService.getLoginInfo().businessUid);
        // Visitor models carry no card data, only the two id pairs, and they bypass
        // computeStyleType.
        model.styleType = MiniCardUIModel.VISITOR_PLAT_STYLE;
        return model;
    }

    /**
     * Returns SAME_PLAT_STYLE when the current user's uid matches the anchor's uid, or when the
     * current user's businessUid equals the card's suid; otherwise it returns DIFF_PLAT_STYLE. For
     * example, a card whose suid equals myUid.businessUid gives SAME_PLAT_STYLE even when the uids
     * differ.
     */
    public final int computeStyleType(MiniCardUIModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14273, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, model);
        }
        MiniCardUidInfo myUid = model.myUid;
        // uid is compared with == and businessUid with equals, so myUid.businessUid must be
        // non-null, while the card's suid may be null.
        if (myUid.uid == model.anchorUid.uid || myUid.businessUid.equals(model.businessUid)) {
            // 同平台
            return MiniCardUIModel.SAME_PLAT_STYLE;
        } else {
            // 跨平台
            return MiniCardUIModel.DIFF_PLAT_STYLE;
        }
    }
}
