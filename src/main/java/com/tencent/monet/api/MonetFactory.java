package com.tencent.monet.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.api.inputstream.MonetInputStream;
import com.tencent.monet.api.module.ModuleContract;
import com.tencent.monet.api.outputstream.MonetOutputStream;

/**
 * MonetFactory: creates pipelines, input streams, output streams and modules.
 */
public interface MonetFactory {
    /**
     * createPipeline
     *
     * @return Texture Pipeline
     */
    @NonNull
    Pipeline createPipeline();

    /**
     * CreateInputStream - create input stream
     *
     * @param context execution context
     * @return - input stream interface
     */
    @NonNull
    MonetInputStream createInputStream(@NonNull ExecutionContext context);

    /**
     * CreateOutputStream
     *
     * @param context execution context
     * @return -  output stream interface
     */
    @Nullable
    MonetOutputStream createOutputStream(@NonNull ExecutionContext context);

    /**
     * CreateModule
     *
     * @param context execution context
     * @param config Module config, used for factory to find which module to load.
     * @return -  module
     */
    @Nullable
    ModuleContract createModule(@NonNull ExecutionContext context, String config);
}
