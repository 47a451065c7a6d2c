/*
 * Supplies the two data managers that AbsDetailContent asks for. Each is built from the inherited
 * detailParams, this content object and the RxBus passed in, so both report to the same bus.
 */
package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.webdetails.webpage.datamanager.AbsWebPageCache;
import com.tencent.news.module.webdetails.webpage.datamanager.PageDataLoader;
import com.tencent.news.module.webdetails.webpage.datamanager.PushDetailPageCache;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.rx.RxBus;

public class WebPageContentFactory extends AbsDetailContent{
  public WebPageContentFactory(WebDetailParams params, RxBus rxBus){
    super(params, rxBus);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8283, (short) 1);
    if(redirector != null){
      redirector.redirect((short) 1, this, params, rxBus);

    }

  }

  @Override
  public AbsWebPageCache createDataManager(RxBus rxBus){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8283, (short) 2);
    if(redirector != null){
      return (AbsWebPageCache) redirector.redirect((short) 2, this, rxBus);
    }

    // The eager data manager is a PushDetailPageCache.
    return new PushDetailPageCache(detailParams, this, rxBus);
  }

  @Override
  public AbsWebPageCache createLazyDataManager(RxBus rxBus){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8283, (short) 3);
    if(redirector != null){
      return (AbsWebPageCache) redirector.redirect((short) 3, this, rxBus);
    }

    // The lazy data manager is a PageDataLoader, built from the same parameters and bus as the
    // eager one.
    return new PageDataLoader(detailParams, this, rxBus);
  }
}
