/*
 * Holds a list of selected strings and turns it into an org.json JSONArray in list order. Each
 * method first asks PatchRedirectCenter for a redirector; when one is returned, the call goes to
 * it and the method's own body is skipped.
 */
package com.tencent.news.topic.topic.choice.helper.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public class SubmitSubProjectData implements Serializable {
    /**
     * Public and mutable; convertToJsonArray iterates it directly, so a null assigned here makes
     * that call throw.
     */
    public ArrayList<String> selected;

    public SubmitSubProjectData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26675, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.selected = new ArrayList<>();
    }

    public JSONArray convertToJsonArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26675, (short) 2);
        if (redirector != null) {
            return (JSONArray) redirector.redirect((short) 2, this);
        }
        // Order and duplicates are kept, and an empty list gives an empty array.
        JSONArray jsonArray = new JSONArray();
        Iterator<String> it = this.selected.iterator();
        while (it.hasNext()) {
            jsonArray.put(it.next());
        }
        return jsonArray;
    }
}
