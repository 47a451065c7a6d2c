/*
 * One query through which an implementer says whether it may intercept scrolling.
 */
package com.tencent.news.list.framework.logic;

public interface CanInterceptListener {
    boolean canInterceptScroll();
}
