/*
 * A plain holder for an int code with a title and description.
 */
package com.tencent.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CodeItem {public CodeItem(){IPatchRedirector $pr=PatchRedirectCenter.getRedirector((int) 36827,(short) 1);if( $pr != null){$pr.redirect((short) 1, this);}else{}}

  public int code;
  public String title;
  public String desc;

  /**
   * Sets only code, leaving title and desc null unless a redirector for index 2 supplies the item.
   */
  public static CodeItem create(int code) {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 36827, (short) 2);
    if ($pr != null) {
      return (CodeItem) $pr.redirect((short) 2, new Object[]{Integer.valueOf(code)});
    }

    CodeItem codeItem = new CodeItem();
    codeItem.code = code;
    return codeItem;
  }
}
