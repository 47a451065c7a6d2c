/*
 * Control surface of the follow-guide UI: show a mini-card for a card info and report outcomes to
 * a listener, hide it, or set a reporter.
 */
package com.tencent.ilive.userfollowguidecomponent_interface;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.ilive.uicomponent.UIOuter;

import org.jetbrains.annotations.Nullable;

public interface UserFollowGuideOuter extends UIOuter {
    void hide();

    void setNewsReporter(@Nullable AutoReportProxy newsReporter);

    void showMiniCard(UserFollowCardInfo param, UserFollowListener listener);
}
