/*
 * Listens for the result of a balance query started by GiftPanelComponentAdapter.queryAllGift and
 * routes it to the panel's QueryAllGiftCallback or, for one error code, to the login service. Each
 * method first asks PatchRedirectCenter for a redirector keyed by this class's id and the method's
 * index. When one is returned, the call is handed over and the local body is skipped.
 */
package com.tencent.ilive.components.giftpanelcomponent;

import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.ilive.giftpanelcomponent_interface.callback.QueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.RoomKey;
import com.tencent.ilivesdk.balanceservice_interface.BalanceResponse;
import com.tencent.ilivesdk.balanceservice_interface.BalanceService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BalanceCallback implements BalanceService.BalanceListener {
    public final QueryAllGiftCallback callback;
    public final GiftPanelComponentAdapter adapter;

    /**
     * Both fields are set before the redirector check, so a redirected constructor sees them, and
     * because the constructor does not return early the assignments stand either way.
     */
    public BalanceCallback(GiftPanelComponentAdapter adapter, QueryAllGiftCallback queryAllGiftCallback) {
        this.adapter = adapter;
        this.callback = queryAllGiftCallback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13747, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adapter, queryAllGiftCallback);
        }
    }

    @Override
    public void onSuccess(BalanceResponse balanceResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13747, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, balanceResponse);
            return;
        }
        // The callback may be null here because queryAllGift passes it through unchecked; in that
        // case the result is dropped.
        if (callback != null) {
            RoomKey roomKey = new RoomKey();
            roomKey.roomId = balanceResponse.balance;
            callback.onFailure(roomKey);
        }
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13747, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, errCode, errMsg);
            return;
        }
        // error code 17: the login ticket has expired
        if (errCode == 17) {
            // This reads the third service source, the same one initServices uses for
            // UserInfoService, and a missing LoginService there would throw. Any other error code
            // is dropped without telling the callback.
            LoginService loginManager = adapter.builder.getThirdService().getService(LoginService.class);
            loginManager.notifyNoLogin(NoLoginObserver.NoLoginReason.TICKET_EXPIRED);
        }
    }
}
