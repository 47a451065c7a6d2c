package com.tencent.livesdk.servicefactory;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务注册表: 记录每个服务接口的构造器和作用域
 */
public class ServiceRegistry {

    public Map<Class<? extends Component2>, ServiceBuilder> builders = new HashMap<>();
    public Map<Class<? extends Component2>, ServiceScope> scopes = new HashMap<>();

    /**
     * 再次注册同一接口时, 后注册的构造器和作用域替换先前的
     */
    public void register(Class<? extends Component2> serviceClass, ServiceBuilder builder, ServiceScope scope) {
        builders.put(serviceClass, builder);
        scopes.put(serviceClass, scope);
    }

    public ServiceBuilder getBuilder(Class<? extends Component2> serviceClass) {
        return builders.get(serviceClass);
    }

    public ServiceScope getScope(Class<? extends Component2> serviceClass) {
        return scopes.get(serviceClass);
    }

    public Map<Class<? extends Component2>, ServiceBuilder> getBuilders() {
        return builders;
    }

    public Map<Class<? extends Component2>, ServiceScope> getScopes() {
        return scopes;
    }

    /**
     * 合并另一个注册表, 同一接口以other中的为准
     */
    public void merge(ServiceRegistry other) {
        if (other == null) {
            return;
        }
        this.builders.putAll(other.getBuilders());
        this.scopes.putAll(other.getScopes());
    }
}
