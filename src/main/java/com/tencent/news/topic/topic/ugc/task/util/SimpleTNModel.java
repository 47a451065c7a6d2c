/*
 * A generic response model that carries one serializable payload, data, alongside the fields
 * inherited from TNBaseModel, so that a JSON body can be read into the base fields plus one typed
 * object.
 */
package com.tencent.news.topic.topic.ugc.task.util;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;

import java.io.Serializable;

/**
 * Simple model.
 */
public class SimpleTNModel<T extends Serializable> extends TNBaseModel {
    private static final long serialVersionUID = -4478130121897316461L;
    public T data;

    public SimpleTNModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34988, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public T getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34988, (short) 2);
        if (redirector != null) {
            // When PatchRedirectCenter returns a redirector for this id, the call is handed to it
            // and its result is returned instead of the field.
            return (T) redirector.redirect((short) 2, this);
        }
        return data;
    }
}
