package com.tencent.qqlive.module.videoreport.provider.processor;

import com.tencent.qqlive.module.videoreport.inject.webview.WebViewCroProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * 常量Processor池
 */
public class CroProcessorPool {

    /**
     * 处理WebView事件
     */
    public static final String PROCESSOR_NAME_WEB_VIEW = "WebViewProcessor";

    /**
     * Plain HashMap; lookups and registrations are guarded by the class lock against
     * concurrent calls.
     */
    private static final Map<String, CroProcessor> processors = new HashMap<>();

    /**
     * Only the WebView name is built on demand; any other name stays absent unless registered
     * earlier through register().
     */
    private static void configProcessor(String processor) {
        if (PROCESSOR_NAME_WEB_VIEW.equals(processor)) {
            register(new WebViewCroProcessor());
        }
    }

    /**
     * 根据Processor name 获取对应处理者
     *
     * @param processor processor name
     * @return processor
     */
    public static synchronized CroProcessor processor(String processor) {
        // Lazy creation: a processor is constructed on first lookup, and a later register() with
        // the same name replaces it.
        if (processors.get(processor) == null) {
            configProcessor(processor);
        }
        return processors.get(processor);
    }

    /**
     * 注册Processor
     *
     * @param processor processor
     */
    public static synchronized void register(CroProcessor processor) {
        // Keyed by the processor's own name(), so it must match the name callers pass to
        // processor().
        processors.put(processor.name(), processor);
    }
}
