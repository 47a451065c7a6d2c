/*
 * Response model that carries a single string id, read through getId; redirector checks use class
 * id 9000.
 */
package com.tencent.news.topic.topic.select.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;

public class ResponseFakeTopicId extends TNBaseModel {

    /**
     * Pins the serialization version id of this class.
     */
    private static final long serialVersionUID = -4350352873431581291L;

    public String id;

    /**
     * The redirector is only notified here, with no early return, so construction always finishes.
     */
    public ResponseFakeTopicId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9000, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9000, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Returns null when no id has been set.
        return id;
    }
}
