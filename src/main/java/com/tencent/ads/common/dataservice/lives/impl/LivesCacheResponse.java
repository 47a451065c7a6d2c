/*
 * Extends BlobCacheResponse with two extra objects: a bean fixed at construction and a converted
 * response that can be attached afterwards. The first four constructor arguments pass to the
 * parent unchanged. Each method defers to a redirector under class id 22064 when one is returned.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import com.tencent.ads.common.dataservice.cache.impl.BlobCacheResponse;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LivesCacheResponse extends BlobCacheResponse {

    private Object bean;
    private Object convertResponse;

    public LivesCacheResponse(long remainder, byte[] content, String error, Object message,
            Object bean) {
        super(remainder, content, error, message);
        // The redirector check runs after super(...), so the parent's fields are set even when the
        // bean assignment is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22064, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Long.valueOf(remainder), content, error, message, bean);
            return;
        }
        this.bean = bean;
    }

    public Object getBean() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22064, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        // bean is set only in the constructor, and this returns that same reference.
        return bean;
    }

    public void setConvertResponse(Object convertResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22064, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, convertResponse);
            return;
        }
        // Starts null; getConvertResponse() returns whatever was last set here, held by reference.
        this.convertResponse = convertResponse;
    }

    public Object getConvertResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22064, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this);
        }
        return convertResponse;
    }
}
