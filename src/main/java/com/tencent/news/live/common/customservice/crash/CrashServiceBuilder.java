/*
 * Builds the crash reporting service for the service factory. build returns an anonymous
 * CrashReporter whose methods only ask PatchRedirectCenter for a redirector and forward the call
 * to it. With no redirector, none of them does anything, so the uid is not stored and start begins
 * nothing. The builder uses redirector id 13221 and the reporter uses 13220, with a separate index
 * for each method.
 */
package com.tencent.news.live.common.customservice.crash;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.crash.CrashReporter;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CrashServiceBuilder implements ServiceBuilder {
    public CrashServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13221, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13221, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        return new CrashReporter() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13220, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, CrashServiceBuilder.this);
                }
            }

            @Override
            public void setUid(long j) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13220, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, j);
                }
            }

            @Override
            public void start() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13220, (short) 7);
                if (redirector != null) {
                    redirector.redirect((short) 7, this);
                }
            }

            @Override
            public void onCreate(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13220, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, context);
                }
            }

            @Override
            public void onDestroy() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13220, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                }
            }

            @Override
            public void clearEventOutput() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13220, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this);
                }
            }
        };
    }
}
