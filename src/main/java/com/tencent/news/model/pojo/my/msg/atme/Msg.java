/*
 * Holds one message record with a timestamp, id, type and optional MsgExt, and renders it as one
 * line of text. The constructor and toString first ask PatchRedirectCenter for a redirector under
 * class id 35997. When toString gets one, it returns the redirector's result instead of building
 * the text.
 */
package com.tencent.news.model.pojo.my.msg.atme;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class Msg implements Serializable {
    private static final long serialVersionUID = 729908894409726761L;

    public long timestamp;
    public String msg_id;
    public int msg_type;
    public MsgExt ext;

    public Msg() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35997, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    @NonNull
    public String toString() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35997, (short) 2);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 2, this);
        }
        StringBuilder sb = new StringBuilder(50);
        sb.append("msg_id:").append(msg_id);
        sb.append(" timestamp:").append(timestamp);
        sb.append(" msg_type:").append(msg_type);
        // A null ext leaves out key and wid: msg_id "a", timestamp 5 and type 1 give "msg_id:a
        // timestamp:5 msg_type:1", and a null msg_id appends the text null.
        if (ext != null) {
            sb.append(" key:").append(ext.key);
            sb.append(" wid:").append(ext.wid);
        }
        return sb.toString();
    }
}
