/*
 * Generic subscription-sync response: a list of items of type T, two key lists named for
 * successful subscribe and cancel, and a version number. None of its methods assign these fields,
 * and its getters return them as stored. Each list may therefore be null, and version stays 0
 * until something outside the class fills them. Methods consult PatchRedirectCenter under class
 * number 26229 before running locally.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class SyncSubResponseData<T> implements Serializable {
    private static final long serialVersionUID = -1365597731067247444L;
    private List<T> subList;
    private List<String> subSuccessKeyList;
    private List<String> cancelSuccessKeyList;
    private long version;

    public SyncSubResponseData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26229, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<String> getCancelSuccessKeyList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26229, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        return cancelSuccessKeyList;
    }

    public List<T> getSubList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26229, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        return subList;
    }

    public List<String> getSubSuccessKeyList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26229, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        return subSuccessKeyList;
    }

    /**
     * The redirector returns an Object, so its result is cast to Long and unboxed; a null result
     * there would throw NullPointerException.
     */
    public long getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26229, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, this);
        }
        return version;
    }

    /**
     * Labels the lists subTopicList, subSuccessTpidList and cancelSuccessTpidList rather than by
     * their field names, and omits version, so searching logs by field name will not match.
     */
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26229, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return "SyncSubResponseData{" +
                "subTopicList=" + subList +
                ", subSuccessTpidList=" + subSuccessKeyList +
                ", cancelSuccessTpidList=" + cancelSuccessKeyList +
                '}';
    }
}
