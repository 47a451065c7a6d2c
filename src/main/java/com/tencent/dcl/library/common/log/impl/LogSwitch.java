/*
 * Holds a single static flag copied from FalseConstant.value when the class loads.
 */
package com.tencent.dcl.library.common.log.impl;

import com.tencent.dcl.library.common.FalseConstant;

/**
 * 设置预定义全局变量。
 */
public class LogSwitch {

    public static final boolean logEnabled = FalseConstant.value;
}
