/*
 * Builds the APM tracking service for the live service factory. build returns an anonymous
 * ApmTracker, and each of its tracking and lifecycle methods only asks PatchRedirectCenter for a
 * redirector and forwards the call when one exists. With no redirector, none of these methods does
 * anything, so events passed to track are dropped. The builder and the tracker use separate
 * redirector ids, 13214 and 13213, and each method has its own index under its id.
 */
package com.tencent.news.live.common.customservice.apm;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.apm.ApmEvent;
import com.tencent.falco.base.libapi.apm.ApmTracker;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LiveApmServiceBuilder implements ServiceBuilder {
    public LiveApmServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13214, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13214, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        return new ApmTracker() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13213, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LiveApmServiceBuilder.this);
                }
            }

            @Override
            public void track(ApmEvent apmEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13213, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, apmEvent);
                }
            }

            @Override
            public void start() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13213, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                }
            }

            @Override
            public void onCreate(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13213, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, context);
                }
            }

            @Override
            public void onDestroy() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13213, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this);
                }
            }

            @Override
            public void clearEventOutput() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13213, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this);
                }
            }
        };
    }
}
