/*
 * Declares the allowed int values 0, 1 and 2 for annotated render-type ints.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CLASS retention keeps the annotation in class files for lint checks but not at runtime.
 */
@IntDef({
        RenderType.NATIVE,
        RenderType.HIPPY,
        RenderType.HIPPY_DETAIL,
})
@Retention(RetentionPolicy.CLASS)
public @interface RenderType {
    int NATIVE = 0;
    int HIPPY = 1;
    int HIPPY_DETAIL = 2;
}
