/*
 * Registers a single PreloadableFeature binding for the cell module, CellDynamicFeature under the
 * key "L5_cell" with false as the APIMeta flag, unless a patch redirector takes over init().
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cell.CellDynamicFeature;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;

public final class ServiceMapGenL5cell {

  public static final void init() {
    // A hotfix patch may take over this method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(318, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      // A patched init() returns before the only registration, so this method leaves the cell
      // feature unbound.
      return;
    }
    ServiceMap.autoRegister(PreloadableFeature.class, "L5_cell", new APIMeta(PreloadableFeature.class, CellDynamicFeature.class, false));
  }

  public ServiceMapGenL5cell() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(318, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }
}
