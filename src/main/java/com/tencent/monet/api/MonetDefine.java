/*
 * Groups int constants under a source-retained annotation, so the compiled code keeps only the
 * plain int values.
 */
package com.tencent.monet.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MonetDefine {
    /**
     * Monet Input/Output Stream Type
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
        int TYPE_SURFACE = 0x01;
        int TYPE_PACKET = 0x02;
    }
}
