/*
 * Writes a follow summary into a TextView: the episode number passed in, a spaced bar, then the
 * follower count read from the item's card.
 */
package com.tencent.news.ui.listitem.behavior;

import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;

public class FollowCountBehavior implements BehaviorMarker {

  public FollowCountBehavior() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27091, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  public void bindFollowText(TextView followText, Item cookie, int followId) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27091, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, new Object[]{this, followText, cookie, Integer.valueOf(followId)});
      return;
    }

    // The count stays 0 when the item or its card is null, and otherwise comes from the card's sub
    // count through StringUtil.parseIntOrZero.
    int count = 0;
    if (cookie != null && cookie.getCard() != null) {
      count = StringUtil.parseIntOrZero(cookie.getCard().getSubCount());
    }

    CharSequence text = String.valueOf(count);

    // For example, followId 12 with a sub count of "305" shows "12期节目  |  305人关注".
    followText.setText(followId + "期节目" + "  " + "|" + "  " + text + "人关注");
  }
}
