package com.tencent.cosupload.bean;

/**
 * Kind of file being uploaded; its type name is sent as the storage module.
 */
public enum FileType {
    ATTACHMENT("attachment");

    private final String typeName;

    FileType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
