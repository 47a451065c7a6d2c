/*
 * Dagger members injector for HippyActivity. Its one static method writes the
 * hippyDownloadRepository field. When PatchRedirectCenter returns a redirector for class id 3789
 * and method index 4, the instance and repository are handed to that redirector and the field is
 * not written here.
 */
package com.tencent.news.hippy.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.HippyDownloadRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HippyActivityMembersInjector {
  @InjectedFieldSignature("com.tencent.news.hippy.ui.HippyActivity.hippyDownloadRepository")
  public static void injectHippyDownloadRepository(HippyActivity instance,
      HippyDownloadRepository hippyDownloadRepository) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3789, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, instance, hippyDownloadRepository);
      return;
    }
    instance.hippyDownloadRepository = hippyDownloadRepository;
  }
}
