/*
 * Registers the interest module's two bindings in init(), unless a patch redirector takes over
 * first. InterestFeatureImpl becomes the PreloadableFeature under "L5_interest", and
 * InterestSelectionServiceImpl becomes the InterestKeywordsApi default; both pass true as the
 * flag.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.interest.impl.InterestFeatureImpl;
import com.tencent.news.interest.list.cell.interestselection.InterestSelectionServiceImpl;
import com.tencent.news.interest.api.InterestKeywordsApi;

public final class ServiceMapGenL5interest {

  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12497, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      return;
    }
    // This feature entry passes true as the flag, like the debug one, while the cell, focus, hippy
    // and hot feature entries pass false.
    ServiceMap.autoRegister(PreloadableFeature.class, "L5_interest", new APIMeta(PreloadableFeature.class, InterestFeatureImpl.class, true));
    ServiceMap.autoRegister(InterestKeywordsApi.class, "_default_impl_", new APIMeta(InterestKeywordsApi.class, InterestSelectionServiceImpl.class, true));
  }

  public ServiceMapGenL5interest() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12497, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
