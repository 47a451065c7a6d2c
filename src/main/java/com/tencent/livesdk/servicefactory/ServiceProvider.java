package com.tencent.livesdk.servicefactory;

import com.tencent.falco.base.libapi.Component2;

/**
 * 服务提供者: 按服务接口取得服务实例
 */
public interface ServiceProvider {

    <T extends Component2> T getService(Class<T> clazz);
}
