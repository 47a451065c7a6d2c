package com.tencent.monet.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.api.module.ModuleContract;
import com.tencent.monet.module.operator.common.MonetOperator;
import com.tencent.monet.process.core.MonetProcessParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Several modules run one after another as one module: its operators are those of each module in
 * order, and parameters and settings go to each of them.
 */
@MonetModuleInner.ModuleAnnotation("MonetModuleChain")
public class MonetModuleChain implements ModuleContract {

    private final List<ModuleContract> modules = new CopyOnWriteArrayList<>();

    public void addSingleModule(@NonNull ModuleContract module) {
        if (!modules.contains(module)) {
            modules.add(module);
        }
    }

    public void removeSingleModule(@NonNull ModuleContract module) {
        if (modules.remove(module)) {
            module.moduleWillRemove();
        }
    }

    public List<ModuleContract> getModules() {
        return new ArrayList<>(modules);
    }

    @Override
    public String getModuleType() {
        return "MonetModuleChain";
    }

    @NonNull
    @Override
    public ArrayList<MonetOperator> build() {
        ArrayList<MonetOperator> operators = new ArrayList<>();
        for (ModuleContract module : modules) {
            operators.addAll(module.build());
        }
        return operators;
    }

    @Override
    public ArrayList<MonetProcessParams> getModuleProcessParams() {
        ArrayList<MonetProcessParams> params = new ArrayList<>();
        for (ModuleContract module : modules) {
            params.addAll(module.getModuleProcessParams());
        }
        return params;
    }

    @Override
    public ArrayList<MonetProcessParams> parseParameters(@Nullable Map<String, String> packetParams) {
        ArrayList<MonetProcessParams> params = new ArrayList<>();
        for (ModuleContract module : modules) {
            params.addAll(module.parseParameters(packetParams));
        }
        return params;
    }

    @Override
    public void setCommonParameters(@NonNull String key, String value) {
        for (ModuleContract module : modules) {
            module.setCommonParameters(key, value);
        }
    }

    @Override
    public void moduleWillRemove() {
        for (ModuleContract module : modules) {
            module.moduleWillRemove();
        }
    }
}
