package com.tencent.news.msg.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.msg.manager.AtMsgDeleter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.ui.my.switch_.MySwitchManager;
import com.tencent.news.ui.my.switch_.MySwitchSp;

/**
 * Registered with the router as the implementation of MsgSwitchApi.
 */
@Service(service = MsgSwitchApi.class)
public class MsgSwitchApiImpl implements MsgSwitchApi {
    public MsgSwitchApiImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(132, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void openDebugSwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(132, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Getting the instance subscribes to login events; the fetch then loads the current switch.
        MySwitchManager.getInstance().fetchSwitchData();
    }

    @Override
    public String getSwitchValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(132, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Reads the stored value from MySwitchSp.
        return MySwitchSp.getLetterStatus();
    }

    @Override
    public void setSwitchValue(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(132, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str);
            return;
        }
        // Despite the setter name, this passes the value on to be deleted as an at-message id and
        // writes nothing to MySwitchSp.
        AtMsgDeleter.getInstance().deleteAtMsg(str);
    }
}
