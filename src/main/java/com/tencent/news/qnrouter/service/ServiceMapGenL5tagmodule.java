/*
 * Registers the tag module's service bindings in ServiceMap: init pairs each interface with an
 * implementing class, wrapped in an APIMeta, under a string key. The constructor and init both
 * first ask PatchRedirectCenter for a redirector under the same numeric id, with index 1 for the
 * constructor and 2 for init. When init finds a redirector, it hands the call over and registers
 * nothing.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.tag.TagModule;
import com.tencent.news.tag.api.TagBubbleFactory;
import com.tencent.news.tag.api.TagDialogService;
import com.tencent.news.tag.api.TagPosterProvider;
import com.tencent.news.tag.biz.column.helper.ColumnDetailJumper;
import com.tencent.news.tag.biz.thing.view.MiaoDongCardProvider;
import com.tencent.news.tag.view.BubbleViewFactory;

public final class ServiceMapGenL5tagmodule {
    public ServiceMapGenL5tagmodule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1388, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1388, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The only entry with its own key and false as the third APIMeta argument; the other three
        // share "_default_impl_" and true.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_tag_module", new APIMeta(PreloadableFeature.class, TagModule.class, false));
        ServiceMap.autoRegister(TagDialogService.class, "_default_impl_", new APIMeta(TagDialogService.class, ColumnDetailJumper.class, true));
        ServiceMap.autoRegister(TagBubbleFactory.class, "_default_impl_", new APIMeta(TagBubbleFactory.class, BubbleViewFactory.class, true));
        ServiceMap.autoRegister(TagPosterProvider.class, "_default_impl_", new APIMeta(TagPosterProvider.class, MiaoDongCardProvider.class, true));
    }
}
