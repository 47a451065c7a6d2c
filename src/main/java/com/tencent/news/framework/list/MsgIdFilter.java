/*
 * Func1 predicate that matches list Items whose "msg_data" extra holds a Msg with the stored
 * message id. call casts its argument to Item and returns matchesMsgId's result, and each method
 * first yields to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.framework.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.my.msg.atme.Msg;
import com.tencent.news.utils.text.StringUtil;

import rx.functions.Func1;

public class MsgIdFilter implements Func1 {
    public String msgId;

    public MsgIdFilter(String msgId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25905, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, msgId);
            return;
        }
        this.msgId = msgId;
    }

    @Override
    public Object call(Object uiData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25905, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this, uiData);
        }
        return matchesMsgId((Item) uiData);
    }

    public Boolean matchesMsgId(Item uiData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25905, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, uiData);
        }
        // If the item has no such extra, or the extra is of another type, id stays the empty
        // string, and that empty id is what gets compared with msgId.
        Object objData = uiData.getExtraData("msg_data");
        String id = "";
        if (objData instanceof Msg) {
            Msg msg = (Msg) objData;
            id = msg.msg_id;
        }

        return StringUtil.isEqualNonEmpty(msgId, id);
    }
}
