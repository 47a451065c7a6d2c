/*
 * Declares what the mini card needs from its host: getters for reporting, logging, toast, app
 * info, login, room, UI customization and supervision services, plus three asynchronous
 * operations. Each operation returns void and reports its outcome only through the callback passed
 * in. Callers must therefore act inside that callback, not on the line after the call.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UIOnFollowUserCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UIOnQueryFollowCallback;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.ilivesdk.uicustomservice_interface.UICustomServiceInterface;

public interface MiniCardAdapter {
    DataReporter getDataReporter();

    LogInterface getLogger();

    ToastService getToastUtil();

    GeneralInfo getAppInfo();

    LoginServiceInterface getLoginService();

    RoomService getRoomService();

    UICustomServiceInterface getCustomUIConfigService();

    /**
     * On failure the callback still receives a MiniCardUIModel along with the error message.
     */
    void queryMiniCardInfo(MiniCardQueryInfo miniCardQueryInfo, UIOnQueryMiniCardInfoCallback callback);

    SupervisionModule getSupervisionService();

    void queryFollowStatus(MiniCardUidInfo firstUidInfo, MiniCardUidInfo secondUidInfo, UIOnQueryFollowCallback callback);

    void performFollowUser(boolean isFollow, MiniCardUidInfo uidInfo, UIOnFollowUserCallback callback);
}
