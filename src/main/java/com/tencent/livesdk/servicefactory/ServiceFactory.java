package com.tencent.livesdk.servicefactory;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 服务工厂: 持有安装的注册表, 按注册的构造器创建服务
 */
public class ServiceFactory {

    private static volatile ServiceRegistry registry = new ServiceRegistry();

    public static void install(ServiceRegistry serviceRegistry) {
        registry = serviceRegistry != null ? serviceRegistry : new ServiceRegistry();
    }

    public static ServiceRegistry getRegistry() {
        return registry;
    }

    /**
     * 用注册的构造器创建服务并调用onCreate; 没有构造器或构造器没有产出时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T extends Component2> T createService(Context context, Class<T> clazz, ServiceProvider provider) {
        ServiceBuilder builder = registry.getBuilder(clazz);
        if (builder == null) {
            return null;
        }
        Component2 service = builder.build(provider);
        if (service == null) {
            return null;
        }
        service.onCreate(context);
        return (T) service;
    }

    /**
     * The interface under which the service asked for by clazz is registered: clazz itself, else a
     * registered sub-interface of it (e.g. LoginService as LoginServiceInterface, NetworkApi as
     * NetworkInterface), the first by name; null when there is none.
     */
    public static Class<? extends Component2> getRegisteredClass(Class<? extends Component2> clazz) {
        if (registry.getScope(clazz) != null) {
            return clazz;
        }
        Class<? extends Component2> found = null;
        for (Class<? extends Component2> registered : registry.getScopes().keySet()) {
            if (clazz.isAssignableFrom(registered) && (found == null || registered.getName().compareTo(found.getName()) < 0)) {
                found = registered;
            }
        }
        return found;
    }

    /**
     * 注册在该作用域的所有服务接口
     */
    public static List<Class<? extends Component2>> getServicesByScope(ServiceScope scope) {
        List<Class<? extends Component2>> result = new ArrayList<>();
        for (Map.Entry<Class<? extends Component2>, ServiceScope> entry : registry.getScopes().entrySet()) {
            if (entry.getValue() == scope) {
                result.add(entry.getKey());
            }
        }
        return result;
    }
}
