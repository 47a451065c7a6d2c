/*
 * Reads typed values from the ad core's shared config service for a dynamic-widget engine that
 * asks by key and a numeric type code. getValue picks the typed getter that matches the code. It
 * turns the caller's untyped default into that type with the to* helpers, so a default of the
 * wrong boxed type becomes 0 or false instead of failing a cast.
 */
package com.tencent.ams.splash.mosaic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ams.adcore.common.configservice.ConfigService;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.dynamicwidget.OutConfigGetter;

/**
 * 配置Getter
 */
public class AdConfigGetter implements OutConfigGetter {

    @NonNull
    @Override
    public Object getValue(@NonNull String configKey, int valueType,
                           @Nullable Object defaultValue) {
        // The service is looked up on every call rather than cached, so each read goes through
        // whatever config service AdCoreConfig holds at that moment.
        ConfigService configService = AdCoreConfig.getInstance().getConfigService();
        // Codes 0 to 4 select string, int, long, double and boolean; any other code skips the
        // service and hands defaultValue back unchanged.
        switch (valueType) {
            case 0:
                // String.valueOf turns a null default into the text "null", which is then what an
                // unset key returns.
                return configService.getString(configKey, String.valueOf(defaultValue));
            case 1:
                // Only a boxed Integer survives as the default; for example a Long 5L or a String
                // "5" becomes 0.
                return configService.getInt(configKey, toInt(defaultValue));
            case 2:
                return configService.getLong(configKey, toLong(defaultValue));
            case 3:
                return configService.getDouble(configKey, toDouble(defaultValue));
            case 4:
                return configService.getBoolean(configKey, toBoolean(defaultValue));
            default:
                return defaultValue;
        }
    }

    /**
     * Each to* helper accepts only its exact boxed type and returns false or 0 for null or any
     * other type, with no numeric widening or parsing.
     */
    public final boolean toBoolean(Object object) {
        if (object != null && object instanceof Boolean) {
            return (boolean) object;
        }
        return false;
    }

    public final double toDouble(Object object) {
        if (object != null && object instanceof Double) {
            return (double) object;
        }
        return 0;
    }

    public final int toInt(Object object) {
        if (object != null && object instanceof Integer) {
            return (int) object;
        }
        return 0;
    }

    public final long toLong(Object object) {
        if (object != null && object instanceof Long) {
            return (long) object;
        }
        return 0;
    }
}
