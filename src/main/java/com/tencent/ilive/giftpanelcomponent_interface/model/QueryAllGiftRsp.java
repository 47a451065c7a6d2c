/*
 * Response to a full gift query, passed to QueryAllGiftCallback.onSuccess. It holds gift lists
 * under Integer keys and the tabs to show. The constructor sets neither field, so both stay null
 * until filled.
 */
package com.tencent.ilive.giftpanelcomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class QueryAllGiftRsp implements Serializable {

    public HashMap<Integer, List<PanelGiftInfo>> mGiftTypeMap;
    public List<TabInfo> mTabList;

    public QueryAllGiftRsp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33450, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
