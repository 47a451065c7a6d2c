/*
 * Turns the room anchor's data into a follow-status query and publishes the outcome as FollowState
 * values through post. When the engine is ready, initServices fetches the mini-card, follow and
 * room services. A guest gets an invalid, failed state and a login prompt. Otherwise loadMiniCard
 * builds UserInfo from the room's anchor, and showMiniCard asks the follow service. Each path
 * posts one FollowState, either directly or from the query callback.
 */
package com.tencent.ilivesdk.domain.usecase;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilivesdk.domain.factory.BaseUseCase;
import com.tencent.ilivesdk.domain.model.UserInfo;
import com.tencent.ilivesdk.minicardservice_interface.FollowStatusCallback;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardServiceApi;
import com.tencent.ilivesdk.minicardservice_interface.model.FollowStatus;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.userfollowservice_interface.UserFollowService;
import com.tencent.livesdk.roomengine.RoomEngineLogic;

public class MiniCardCreateProcessor extends BaseUseCase {


    public MiniCardServiceApi miniCardService;
    public UserFollowService userFollowService;
    public RoomService roomService;
    public UserInfo userInfo;
    public LoginService loginService;

    public MiniCardCreateProcessor() {
        // The logger and login service come from the core and login engines, so they exist before
        // onEngineReady; the room-level services are only fetched later in initServices.
        logger = EngineManager.getInstance().getCoreEngine().getService(LogInterface.class);
        loginService = EngineManager.getInstance().getLoginEngine().getService(LoginService.class);
    }

    @Override
    public void onEngineReady(RoomEngineLogic engineLogic, Object param) {
        // The parameter is cast to Boolean and later unboxed by loadMiniCard, so a null or
        // non-Boolean param throws. True means there is no follow intent.
        initServices(engineLogic, (Boolean) param);
    }

    public void initServices(RoomEngineLogic engine, Boolean param) {
        miniCardService = engine.getService(MiniCardServiceApi.class);
        userFollowService = engine.getService(UserFollowService.class);
        roomService = engine.getService(RoomService.class);

        // Guests stop here. The posted state has failed set, followed cleared and valid forced to
        // false, unlike every other posted state, which stays valid. Then the login flow is
        // requested and no query is sent.
        boolean isGuest = loginService.isGuest();
        if (isGuest) { // 游客状态
            FollowState followState = new FollowState(true, false);
            followState.valid = false;
            post(followState);

            // 通知执行登录流程
            loginService.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
            return;
        }
        loadMiniCard(param);
    }

    /**
     * Returns null when the room info or its anchor info is missing. Otherwise it copies the
     * anchor's uin, uid type, room id, avatar URL and nick into a fresh UserInfo.
     */
    public final UserInfo buildUserInfo() {
        if (roomService.getRoomInfo() == null) {
            return null;
        }
        if (roomService.getRoomInfo().anchorInfo == null) {
            return null;
        }

        UserInfo userInfo = new UserInfo();
        userInfo.uin = roomService.getRoomInfo().anchorInfo.uin;
        userInfo.uidType = roomService.getRoomInfo().anchorInfo.uidType;
        userInfo.roomId = roomService.getRoomInfo().anchorInfo.roomId;
        userInfo.headUrl = roomService.getRoomInfo().anchorInfo.headUrl;
        userInfo.nick = roomService.getRoomInfo().anchorInfo.nick;

        return userInfo;
    }

    public void loadMiniCard(boolean noFollowIntent) {
        // The result is also kept in the userInfo field, so a null result replaces any earlier
        // value.
        userInfo = buildUserInfo();
        if (userInfo != null) {
            // The flag is inverted: loadMiniCard(false) queries with intentFollow true, and
            // loadMiniCard(true) queries with false.
            showMiniCard(!noFollowIntent, userInfo);
        } else { // userInfo没准备好
            post(new FollowState(true, false));
        }
    }

    /**
     * intentFollow only sets params.selected. info supplies the uid and display data and must be
     * non-null.
     */
    public void showMiniCard(final boolean intentFollow, final UserInfo info) {
        FollowClickParams params = new FollowClickParams();
        params.selected = intentFollow;
        MiniCardUidInfo miniCardUidInfo = new MiniCardUidInfo(info.uin, info.uidType);
        params.uidInfo = miniCardUidInfo;
        miniCardUidInfo.headUrl = info.headUrl;
        miniCardUidInfo.nick = info.nick;

        // The result arrives asynchronously in the callback and is posted from there.
        userFollowService.queryFollowStatus(params, new FollowStatusCallback() {
            @Override
            public void onFollowResult(final FollowStatus ret) {
                logger.i("MiniCardCreateProcessor", "onFollowUserSuccess uin:" + info.toString() + " ret:" + ret.retCode);

                // A non-zero retCode posts FollowState(failed=true, followed=false). Zero posts
                // failed=false with followed taken from the response; for example, retCode 0 with
                // followed true gives a valid, not-failed, followed state.
                if (ret.retCode != 0L) { //错误码非0，表示主播操作失败
                    logger.i("RequestFollowCase", "onQueryFollowSuccess--onFollowUserFail--errMsg=" + ret.errMsg);
                    post(new FollowState(true, false));
                } else { // 主播操作成功
                    logger.i("RequestFollowCase", "onQueryFollowSuccess--onFollowUserSuccess--intentFollow=" + intentFollow);
                    post(new FollowState(false, ret.followed));
                }
            }
        });
    }

    /**
     * Result carrier posted to observers. The constructor always marks it valid, and only the
     * guest path in initServices clears valid afterwards.
     */
    public final static class FollowState {
        public boolean valid;
        public boolean failed;
        public boolean followed;

        public FollowState(boolean failed, boolean followed) {
            this.valid = true;
            this.failed = failed;
            this.followed = followed;
        }
    }

}
