package com.tencent.news.ui.slidingout;

import java.lang.reflect.InvocationHandler;

/**
 * 侧滑，透明转换使用的InvocationHandler
 */
public abstract class SlidingInvocationHandler implements InvocationHandler {
}
