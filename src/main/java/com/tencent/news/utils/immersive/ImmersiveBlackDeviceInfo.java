/*
 * Serializable manufacturer and model pair that describes one device in the immersive blacklist.
 * ImmersiveHelper.isInImmersiveBlackList compares the manufacturer ignoring case and the model
 * after normalizeModel.
 */
package com.tencent.news.utils.immersive;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ImmersiveBlackDeviceInfo implements Serializable {

  private static final long serialVersionUID = -8613691693790509404L;

  /**
   * 厂商名称
   */
  public String manufacturer;

  public String model;

  public ImmersiveBlackDeviceInfo() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36929, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
      return;
    }
    manufacturer = "";
    model = "";
  }
}
