package com.tencent.ilive.userfollowguidecomponent_interface;

import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.ilive.uicomponent.UIOuter;

/**
 * The follow guide: a dialog that asks the viewer to follow the anchor.
 */
public interface UserFollowGuideComponent extends UIOuter {

    void setNewsReporter(@Nullable AutoReportProxy newsReporter);

    void show(FollowGuideParams params, FollowGuideCallback callback);

    void dismiss();
}
