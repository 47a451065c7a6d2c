package com.tencent.livesdk.servicefactory.builder;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * 服务构造器: 为一个服务接口构造实例, 依赖的其它服务从provider获取
 */
public interface ServiceBuilder {

    Component2 build(ServiceProvider provider);
}
