/*
 * Registers, through the @Service annotation, a singleton implementation of TagApiMarker that has
 * no members of its own; its constructor only hands itself to a redirector when one exists.
 */
package com.tencent.news.tag.serviceImpl;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.tag.api.TagApiMarker;

@Service(
        service = TagApiMarker.class,
        singleton = true
)
public class TagServiceImpl implements TagApiMarker {
    public TagServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21201, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
