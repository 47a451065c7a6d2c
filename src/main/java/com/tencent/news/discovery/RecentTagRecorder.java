/*
 * Announces that a tag was recorded by publishing a RecentTagRecorder event on the default RxBus.
 */
package com.tencent.news.discovery;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.rx.RxBus;

public class RecentTagRecorder {

    public RecentTagRecorder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12581, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static void recordTag(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12581, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, tagInfoItem);
            return;
        }
        // Each call posts a fresh instance with no fields, so subscribers to this type learn only
        // that a recording happened, not which tag.
        RxBus.getDefault().publish(new RecentTagRecorder());
    }

}
