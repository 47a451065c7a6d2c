/*
 * Records the car feature's route keys with DefaultRouterComponent and its service module classes
 * with ServiceMap, all under the group "L5_car". The steps run in a fixed order: first the
 * redirector check, then five route registrations, then four service registrations.
 */
package com.tencent.news.qnrouter.module;

import car.api.CarDetailServiceModule;
import car.api.model.CarModelServiceModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class CarModule {
    public static final void register() {
        // A non-null redirector for this class and index 2 receives the call instead, and the
        // return that follows skips every registration below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29785, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }

        DefaultRouterComponent.getInstance().registerModule("2206", "L5_car");

        DefaultRouterComponent.getInstance().registerModule("2207", "L5_car");

        DefaultRouterComponent.getInstance().registerModule("car/horizontal", "L5_car");

        DefaultRouterComponent.getInstance().registerModule("car/play/detail", "L5_car");

        DefaultRouterComponent.getInstance().registerModule("car/play/list", "L5_car");

        ServiceMap.autoRegisterModule(car.api.CarApiServiceModule.class, "L5_car");

        ServiceMap.autoRegisterModule(car.api.CarPlayServiceModule.class, "L5_car");

        ServiceMap.autoRegisterModule(CarDetailServiceModule.class, "L5_car");

        ServiceMap.autoRegisterModule(CarModelServiceModule.class, "L5_car");

    }
}
