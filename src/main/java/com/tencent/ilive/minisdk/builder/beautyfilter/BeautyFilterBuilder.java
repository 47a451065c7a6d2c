/*
 * Creates the beauty filter service, attaches a listener that overrides nothing, and returns the
 * service to the factory as a Component2.
 */
package com.tencent.ilive.minisdk.builder.beautyfilter;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.beautyfilterservice.BeautyFilterService;
import com.tencent.ilivesdk.beautyfilterservice_interface.BeautyFilterListener;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * 美颜滤镜
 *
 */

public class BeautyFilterBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider provider) {
        com.tencent.ilivesdk.beautyfilterservice_interface.BeautyFilterService beautyFilter = new BeautyFilterService();
        // Because the anonymous listener is empty, any event passed to it is handled only by its
        // type's own methods.
        beautyFilter.setListener(new BeautyFilterListener() {
        });
        return beautyFilter;
    }
}
