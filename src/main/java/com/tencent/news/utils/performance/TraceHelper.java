package com.tencent.news.utils.performance;

import android.os.Trace;

import androidx.annotation.NonNull;

import com.tencent.news.utils.AppEnv;

/**
 * 使用 Trace 跟踪代码执行效率
 * 可使用 Android Profiler 和 systrace 工具查看
 * 仅在 debug 标志开启时生效
 */
public class TraceHelper {

    /**
     * 方法栈入口，标签名应与 endSection 对应
     */
    public static void beginSection(@NonNull String tag) {
        // Begin and end are gated by the same flag, so a flag that changes between a paired begin
        // and end leaves an unmatched section.
        if (AppEnv.isDebugFlagOn()) {
            Trace.beginSection(tag);
        }
    }

    /**
     * 方法栈出口，标签名应与 beginSection 对应
     */
    public static void endSection() {
        if (AppEnv.isDebugFlagOn()) {
            Trace.endSection();
        }
    }
}
