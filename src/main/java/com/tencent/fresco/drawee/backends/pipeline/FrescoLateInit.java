/*
 * Holds three deferred setup tasks (pipeline, drawee, SharpP) that lateInit builds and the ensure
 * methods run on first need. Each task checks its flag again under a lock, so its work happens at
 * most once no matter how many threads call. The drawee task runs the pipeline task first.
 * lateInit must have run before any ensure method, since until then the task fields are null.
 */
package com.tencent.fresco.drawee.backends.pipeline;

import android.content.Context;

import com.tencent.fresco.imagepipeline.core.ImagePipelineFactory;
import com.tencent.sharpP.SharpPsoDownloadHelper;

public class FrescoLateInit {

    /**
     * Null until lateInit assigns them.
     */
    private static volatile Runnable initDrawee;
    private static volatile Runnable initPipeline;
    private static volatile Runnable initSharpP;
    /**
     * Volatile because the ensure methods read them without a lock as a fast path.
     */
    private static volatile boolean isDraweeInit;
    private static volatile boolean isPipelineInit;
    private static volatile boolean isSharpPInit;

    public static void ensureDraweeLoad() {
        if (!isDraweeInit) {
            initDrawee.run();
        }
    }

    public static void ensurePipelineLoad() {
        if (!isPipelineInit) {
            initPipeline.run();
        }
    }

    public static void ensureSharpPLoad() {
        if (!isSharpPInit) {
            initSharpP.run();
        }
    }

    /**
     * 注册 {@link ImagePipelineFactory#initialize}、{@link Fresco#initializeDrawee} 及 SharpP 的延迟初始化任务，
     * 在首次使用时执行
     */
    public static void lateInit(Context context, Fresco.IConfig iConfig) {
        initPipeline = new Runnable() {
            @Override
            public void run() {
                // Shares the Fresco.class lock with Fresco.initialize and the drawee task, so
                // pipeline and drawee setup never overlap.
                synchronized (Fresco.class) {
                    if (!isPipelineInit) {
                        ImagePipelineFactory.initialize(context, iConfig);
                        isPipelineInit = true;
                    }
                }
            }
        };

        initDrawee = new Runnable() {
            @Override
            public void run() {
                // Builds the pipeline factory before the drawee supplier; the pipeline task has
                // its own locked check, so this outer check only saves a lock.
                if (!isPipelineInit) {
                    initPipeline.run();
                }

                synchronized (Fresco.class) {
                    if (!isDraweeInit) {
                        Fresco.initializeDrawee(context);
                        isDraweeInit = true;
                    }
                }
            }
        };

        initSharpP = new Runnable() {
            @Override
            public void run() {
                // A separate lock, so SharpP loading never waits on Fresco.class.
                synchronized (SharpPsoDownloadHelper.class) {
                    if (!isSharpPInit) {
                        if (iConfig != null && iConfig.isSupportSharpP()) {
                            SharpPsoDownloadHelper.tryLoadSo();
                        }
                        // Set even when SharpP is unsupported or the config is null, so the check
                        // is not repeated.
                        isSharpPInit = true;
                    }
                }
            }
        };
    }

    /**
     * 在线程里，预先加载 Pipeline、Drawee、SharpP
     */
    public static void tryLoadInThread() {
        // Pipeline first, then drawee, then SharpP; the drawee step finds the pipeline flag
        // already set.
        ensurePipelineLoad();
        ensureDraweeLoad();
        ensureSharpPLoad();
    }

}
