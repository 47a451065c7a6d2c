/*
 * Builds the barrage component: build() creates a BarrageComponentImpl and attaches a
 * BarrageLogHost whose three getters fetch services on demand, namely an image loader, a logger
 * and the "danmu_config" JSON from the live config service. Each constructor and method first
 * checks PatchRedirectCenter for a redirector under its id and index and, if one exists, returns
 * through it instead of running its own body.
 */
package com.tencent.ilive.components.barragecomponent;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.barragecomponent.BarrageComponentImpl;
import com.tencent.ilive.barragecomponent_interface.BarrageComponent;
import com.tencent.ilive.barragecomponent_interface.BarrageLogHost;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONObject;

public class BarrageComponentFactory extends BaseComponentBuilder {
    public BarrageComponentFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13738, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13738, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        BarrageComponent comp = new BarrageComponentImpl();
        // The host keeps no state; every getter repeats its service lookup on each call, so it
        // uses whatever getFirstService() yields at that moment.
        BarrageLogHost logHost = new BarrageLogHost() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13737, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BarrageComponentFactory.this);
                }
            }

            @Override
            public ImageLoader getImageLoader() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13737, (short) 3);
                if (redirector != null) {
                    return (ImageLoader) redirector.redirect((short) 3, this);
                }
                return getFirstService().getService(ImageLoader.class);
            }

            @Override
            public LogInterface getLogger() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13737, (short) 2);
                if (redirector != null) {
                    return (LogInterface) redirector.redirect((short) 2, this);
                }
                return getFirstService().getService(LogInterface.class);
            }

            @Override
            public JSONObject getDanmuConfig() {
                // Redirect indexes follow the method, not the declaration order: this getter uses
                // 4, while getLogger uses 2 and getImageLoader uses 3.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13737, (short) 4);
                if (redirector != null) {
                    return (JSONObject) redirector.redirect((short) 4, this);
                }
                // The key lookup runs at call time, not at build time.
                return getFirstService().getService(LiveConfigServiceInterface.class).getJson("danmu_config");
            }
        };
        // Without this host, the component would receive none of these three services from this
        // factory.
        comp.setLogHost(logHost);
        return comp;
    }
}
