package com.tencent.far.highorder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 此注解表示为注册表成员
 */
@Target(ElementType.FIELD)
public @interface RegisterTable {
}
