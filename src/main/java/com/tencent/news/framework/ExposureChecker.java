package com.tencent.news.framework;

import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.model.pojo.GuestInfo;

/**
 * Decides whether a followed model counts as exposed for the reports, installed by the app in
 * {@link ExposureCheckerHolder}.
 */
public interface ExposureChecker {

    /** Whether {@code model} (a tag, topic ...) counts as exposed, that is, the user follows it. */
    boolean isExposed(BaseFocusKmmModel model);

    /** Whether the guest (a user or media account) counts as exposed. */
    boolean shouldExposeGuest(GuestInfo model);

    /** Whether the checks are on. */
    boolean isEnabled();
}
