package com.tencent.monet.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.api.module.ModuleContract;
import com.tencent.monet.module.operator.common.MonetOperatorData;
import com.tencent.monet.process.core.MonetProcessParams;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared part of Monet's modules: the module's name and its input data, and the common
 * settings (surface size) it was given; a module takes no per-frame parameters unless it says
 * otherwise. The annotation gives the name a module is created by.
 */
public abstract class MonetModuleInner implements ModuleContract {

    /** The name that MonetFactory.createModule creates the module by. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ModuleAnnotation {
        String value();
    }

    protected final String mModuleName;
    protected final MonetOperatorData mInputData;
    protected final Map<String, String> mModuleCommonParams = new ConcurrentHashMap<>();
    private volatile boolean mBypassEnabled;

    public MonetModuleInner(String moduleName, MonetOperatorData inputData) {
        mModuleName = moduleName;
        mInputData = inputData;
    }

    public String getModuleName() {
        return mModuleName;
    }

    public MonetOperatorData getInputData() {
        return mInputData;
    }

    /** A bypassed module lets the picture through unchanged. */
    public void setBypassEnabled(boolean bypassEnabled) {
        mBypassEnabled = bypassEnabled;
    }

    public boolean isBypassEnabled() {
        return mBypassEnabled;
    }

    @Override
    public ArrayList<MonetProcessParams> getModuleProcessParams() {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<MonetProcessParams> parseParameters(@Nullable Map<String, String> params) {
        return new ArrayList<>();
    }

    @Override
    public void setCommonParameters(@NonNull String key, String value) {
        if (value == null) {
            mModuleCommonParams.remove(key);
        } else {
            mModuleCommonParams.put(key, value);
        }
    }

    @Override
    public void moduleWillRemove() {
    }
}
