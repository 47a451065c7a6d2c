package com.tencent.newuserinfo;

/**
 * Marks the Builder constructors that the messages of this package reach from their dynamicMethod
 * (called there with null); it is never instantiated.
 */
public final class BuilderMarker {
    private BuilderMarker() {
    }
}
