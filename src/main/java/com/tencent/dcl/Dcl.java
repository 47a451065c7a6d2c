package com.tencent.dcl;

import android.content.Context;

import com.tencent.dcl.component.base.AbsComponentInitializer;
import com.tencent.dcl.component.base.BaseComponentBinder;
import com.tencent.dcl.component.base.BaseConfig;
import com.tencent.dcl.initializer.DclComponentHelper;
import com.tencent.dcl.initializer.DclComponentInitializer;
import com.tencent.dcl.library.common.log.api.L;
import com.tencent.dcl.util.ProcessUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DCL entry: init registers every component's services and initializes the components set to
 * auto init in this process; getService hands out a registered service.
 */
public final class Dcl {

    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    private Dcl() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static synchronized void init(Context context, ProductInfo productInfo) {
        if (productInfo.isDclLoggable()) {
            L.init(context, DclComponentHelper.getAppId(), productInfo.getVersionName(),
                    context.getExternalFilesDir("dcl_log"));
        }
        String processName = ProcessUtils.getCurrentProcessName(context);
        Map<String, ComponentSetting> settingMap = DclComponentInitializer.getComponentSettingMap();
        for (BaseComponentBinder binder : DclComponentHelper.getComponentList()) {
            List<Class<?>> interfaces = binder.getServiceInterface();
            List<Object> implementations = binder.getServiceImplementation();
            for (int i = 0; i < interfaces.size() && i < implementations.size(); i++) {
                sServices.put(interfaces.get(i), implementations.get(i));
            }

            ComponentSetting setting = settingMap.get(binder.getId());
            if (setting == null || !setting.autoInit || !isEnabledIn(setting, processName)) {
                continue;
            }
            BaseConfig config = setting.initConfig;
            if (config == null || !binder.getConfigClass().isInstance(config)) {
                continue;
            }
            config.setAppID(DclComponentHelper.getAppId());
            config.setVersionName(productInfo.getVersionName());
            config.setBuildNo(String.valueOf(productInfo.getVersionCode()));
            config.setQimei(productInfo.getQimei());
            config.setDebug(productInfo.isDebug());

            AbsComponentInitializer initializer = binder.getInitializer();
            initializer.init(context, config);
            initializer.setUserId(productInfo.getUserId());
        }
    }

    private static boolean isEnabledIn(ComponentSetting setting, String processName) {
        if (setting.disableProcess != null && Arrays.asList(setting.disableProcess).contains(processName)) {
            return false;
        }
        return setting.enableProcess == null || setting.enableProcess.length == 0
                || Arrays.asList(setting.enableProcess).contains(processName);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> service) {
        return (T) sServices.get(service);
    }
}
