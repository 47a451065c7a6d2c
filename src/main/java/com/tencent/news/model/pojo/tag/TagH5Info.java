/*
 * Holds a url, a height kept as a string and a project_id, with a fixed serialVersionUID for
 * serialization; the constructor only checks for a redirector.
 */
package com.tencent.news.model.pojo.tag;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class TagH5Info implements Serializable {

	private static final long serialVersionUID = 4440617533353791098L;
	public String url;		// url
	public String height; 	// 高度
	public String project_id;

   public TagH5Info() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36055, (short) 1);
      if (redirector != null) {
         redirector.redirect((short) 1, (Object) this);
      }
   }

}
