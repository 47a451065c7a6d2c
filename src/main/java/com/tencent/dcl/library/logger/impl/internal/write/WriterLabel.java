package com.tencent.dcl.library.logger.impl.internal.write;

/**
 * Names the log a writer writes: the module (its folder) and the label (its file name).
 */
public class WriterLabel {

    public final String moduleId;
    public final String label;

    public WriterLabel(String moduleId, String label) {
        this.moduleId = moduleId;
        this.label = label;
    }
}
