/*
 * Base for Monet-backed video effects: each subclass supplies its module name, and ensureModule
 * creates that module through the Monet SDK factory on first call and caches it in the shared
 * module field.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import androidx.annotation.NonNull;

import com.tencent.monet.api.ExecutionContext;
import com.tencent.monet.api.MonetSdk;
import com.tencent.monet.api.module.IMonetModule;

/**
 * Monet算法实现基类
 */
public abstract class BaseMonetFx {
    public IMonetModule module;

    /**
     * 获取monet算法名字
     *
     * @return 算法名字全称
     */
    abstract public String getModuleName();

    /**
     * 确保算法已经创建
     */
    public IMonetModule ensureModule(@NonNull ExecutionContext context) {
        if (module == null)
            module = MonetSdk.getFactory().createModule(context, getModuleName());

        return module;
    }
}
