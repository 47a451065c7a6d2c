/*
 * Installs the app's ExposureChecker into ExposureCheckerHolder, backed by the tag, topic and user
 * focus caches. isExposed answers true only for a TagInfoItem or TopicItem whose non-empty id is
 * subscribed in the matching cache. shouldExposeGuest follows UserFocusCache, and isEnabled
 * follows AudioUtils.isReady.
 */
package com.tencent.news.injection;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.framework.ExposureChecker;
import com.tencent.news.framework.ExposureCheckerHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.tag.cache.TagFocusCache;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.utils.AudioUtils;

public class ExposureFilterRegistrar {

    static {
        // The static block only consults the redirector and sets no state otherwise.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14790, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        }
    }

    public static void registerExposureFilters() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14790, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }

        // Each call builds a new anonymous checker and passes it to setChecker.
        ExposureCheckerHolder.setChecker(new ExposureChecker() {

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14789, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public boolean isExposed(BaseFocusKmmModel model) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14789, (short) 3);
                if (redirector1 != null) {
                    return (Boolean) redirector1.redirect((short) 3, (Object) this, (Object) model);
                }

                // The tag id is checked first. An empty tag id falls through to the topic check,
                // and a model that is neither type, or has only empty ids, is reported as not
                // exposed. E.g. a TopicItem with tpid "t1" returns whatever TopicFocusCache says
                // for "t1".
                if (model instanceof TagInfoItem) {
                    String tagId = ((TagInfoItem) model).getTagId();
                    if (!TextUtils.isEmpty(tagId)) {
                        return TagFocusCache.getInstance().isSubscribedId(tagId);
                    }
                }

                if (model instanceof TopicItem) {
                    String tpid = ((TopicItem) model).getTpid();
                    if (!TextUtils.isEmpty(tpid)) {
                        return TopicFocusCache.getInstance().isSubscribedId(tpid);
                    }
                }
                return false;
            }

            @Override
            public boolean shouldExposeGuest(GuestInfo model) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14789, (short) 2);
                if (redirector1 != null) {
                    return (Boolean) redirector1.redirect((short) 2, (Object) this, (Object) model);
                }

                // Guest exposure depends only on whether UserFocusCache reports the guest as
                // focused.
                return UserFocusCache.getInstance().isFocused(model);
            }

            @Override
            public boolean isEnabled() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14789, (short) 5);
                if (redirector1 != null) {
                    return (Boolean) redirector1.redirect((short) 5, (Object) this);
                }

                // Enablement is tied to AudioUtils.isReady rather than to any focus cache.
                return AudioUtils.isReady();
            }
        });
    }
}
