/*
 * Result envelope passed to loader callbacks, which the Hippy promise path turns into JSON with
 * Gson. A new instance means success (errNo 0, "success", isEnd 0); failures set errNo to -1 and a
 * message.
 */
package com.tencent.news.hippy.data;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class ResponseData implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2667518709729585339L;

    public int errNo;
    public String errMsg;
    public boolean isEmpty;
    public int isEnd;
    public List data;

    public ResponseData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30233, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.errNo = 0;
        this.errMsg = "success";
        isEnd = 0;
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30233, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Prints only the size of data, and 0 when data is null.
        return "ResponseData" + '\n' +
                "errNo:" + errNo + '\n' +
                "errMsg:" + errMsg + '\n' +
                "isEnd:" + isEnd + '\n' +
                "isEmpty:" + isEmpty + '\n' +
                "data:" + (null == data ? 0 : data.size());
    }
}
