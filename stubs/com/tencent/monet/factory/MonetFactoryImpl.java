package com.tencent.monet.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.api.ExecutionContext;
import com.tencent.monet.api.MonetFactory;
import com.tencent.monet.api.Pipeline;
import com.tencent.monet.api.inputstream.InputStreamSource;
import com.tencent.monet.api.inputstream.MonetInputStream;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.ModuleContract;
import com.tencent.monet.api.outputstream.MonetOutputStream;
import com.tencent.monet.api.outputstream.OutputStreamSink;
import com.tencent.monet.module.MonetBlendSeparateAlphaModule;
import com.tencent.monet.module.MonetDolbyVisionColorManagementModule;
import com.tencent.monet.module.MonetGrayscaleModule;
import com.tencent.monet.module.MonetModuleChain;
import com.tencent.monet.module.MonetModuleInner;
import com.tencent.monet.module.MonetTVMSuperResolutionModule;
import com.tencent.monet.module.MonetVRCubeModule;

/**
 * Stand-in for Monet's engine factory (the GL pipeline engine is not in this build): modules are
 * made by the name in their annotation (or their class name), but a pipeline gets no execution
 * context and runs nothing, and no input or output stream is made (null).
 */
public final class MonetFactoryImpl implements MonetFactory {

    private static final MonetFactoryImpl INSTANCE = new MonetFactoryImpl();

    private static final Class<?>[] MODULES = {
            MonetModuleChain.class,
            MonetGrayscaleModule.class,
            MonetBlendSeparateAlphaModule.class,
            MonetDolbyVisionColorManagementModule.class,
            MonetVRCubeModule.class,
            MonetTVMSuperResolutionModule.class,
    };

    private MonetFactoryImpl() {
    }

    public static MonetFactory getFactory() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public Pipeline createPipeline() {
        return new IdlePipeline();
    }

    @NonNull
    @Override
    public MonetInputStream createInputStream(@NonNull ExecutionContext context) {
        throw new IllegalStateException("monet engine is not available");
    }

    @Nullable
    @Override
    public MonetOutputStream createOutputStream(@NonNull ExecutionContext context) {
        return null;
    }

    @Nullable
    @Override
    public ModuleContract createModule(@NonNull ExecutionContext context, String config) {
        for (Class<?> moduleClass : MODULES) {
            MonetModuleInner.ModuleAnnotation annotation =
                    moduleClass.getAnnotation(MonetModuleInner.ModuleAnnotation.class);
            String name = annotation != null ? annotation.value() : moduleClass.getSimpleName();
            if (name.equals(config) || moduleClass.getSimpleName().equals(config)) {
                try {
                    return (ModuleContract) moduleClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** A pipeline without an engine: no execution context; it keeps its module and listener. */
    private static final class IdlePipeline implements Pipeline {
        private IMonetModule module;
        private ErrorListener errorListener;

        @Override
        public void initialize(@Nullable ModuleContract module, @NonNull InputStreamSource input,
                @NonNull OutputStreamSink output) {
            this.module = module;
        }

        @Nullable
        @Override
        public ExecutionContext getExecutionContext() {
            return null;
        }

        @Override
        public void setModule(@Nullable IMonetModule module) {
            this.module = module;
        }

        @Override
        public void run() {
        }

        @Override
        public void destroy() {
            module = null;
            errorListener = null;
        }

        @Override
        public void setErrorListener(@Nullable ErrorListener errorListener) {
            this.errorListener = errorListener;
        }
    }
}
