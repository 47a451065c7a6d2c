/*
 * Builds the link-mic mask component for the live room: it creates a NewsLinkMicMaskComponent and
 * gives it a dependency that supplies a log and lottie views from the first service provider.
 */
package com.tencent.news.live.common.customservice.linkmic;

import android.content.Context;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.lottie.LottieAnimationViewInterface;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.linkmicmaskcomponent_interface.LinkMicMaskView;
import com.tencent.ilive.linkmicmaskcomponent_interface.MaskDependency;

public class LinkMicMaskComponentBuilder extends BaseComponentBuilder {

    @Override
    public Object build() {
        LinkMicMaskView linkMicMaskView = new NewsLinkMicMaskComponent();

        // Both methods resolve their services through getFirstService when they are called, not
        // when the dependency is built.
        MaskDependency maskDependency = new MaskDependency() {
            @Override
            public LogInterface getLog() {
                return getFirstService().getService(LogInterface.class);
            }

            @Override
            public LottieAnimationViewInterface createLottie(Context context) {
                // Each call asks the news lottie service to create a view for the given context.
                return getFirstService().getService(com.tencent.ilivesdk.newslottieservice_interface.NewsLottieService.class).createLottieView(context);
            }
        };
        linkMicMaskView.setDependency(maskDependency);

        return linkMicMaskView;
    }

}
