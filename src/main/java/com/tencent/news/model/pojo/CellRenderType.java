/*
 * Class-retained annotation whose two int constants choose how a cell renders: 0 for native, 1 for
 * Hippy.
 */
package com.tencent.news.model.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface CellRenderType {
    int NATIVE = 0; //使用Native渲染
    int HIPPY = 1;  //使用Hippy渲染
}
