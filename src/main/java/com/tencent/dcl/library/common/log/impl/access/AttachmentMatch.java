package com.tencent.dcl.library.common.log.impl.access;

import com.tencent.dcl.library.common.log.impl.internal.write.LogManager;

import java.util.Map;
import java.util.Set;

/**
 * Finds the business whose tag filter holds a tag, so that its lines go to that business's own
 * writer; also holds whether lines are echoed to logcat.
 */
public class AttachmentMatch {

    /** A business name is letters and digits only. */
    public static final String BUSINESS_NAME_PATTERN = "[a-zA-Z0-9]+";

    public static volatile boolean logcatEnabled = false;

    /**
     * The business whose filter holds the tag, or null (all lines together) when none does.
     */
    public static String match(String tag) {
        LogManager logManager = LogManager.INSTANCE;
        synchronized (logManager.tagSets) {
            for (Map.Entry<String, Set<String>> entry : logManager.tagSets.entrySet()) {
                if (entry.getValue().contains(tag)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }
}
