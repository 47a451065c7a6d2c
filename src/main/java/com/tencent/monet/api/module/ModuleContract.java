package com.tencent.monet.api.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.module.operator.common.MonetOperator;
import com.tencent.monet.process.core.MonetProcessParams;

import java.util.ArrayList;
import java.util.Map;

/**
 * What a module gives the pipeline: the operators it is built of, the parameters they need for
 * the next frame, the parameters that a frame's packet data turns into, and the common settings
 * (surface size) it takes; it is told before it is removed.
 */
public interface ModuleContract extends IMonetModule {

    @NonNull
    ArrayList<MonetOperator> build();

    ArrayList<MonetProcessParams> getModuleProcessParams();

    ArrayList<MonetProcessParams> parseParameters(@Nullable Map<String, String> params);

    void setCommonParameters(@NonNull String key, String value);

    void moduleWillRemove();
}
