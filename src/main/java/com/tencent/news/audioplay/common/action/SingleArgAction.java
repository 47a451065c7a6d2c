/*
 * Callback taking one argument of type T and returning nothing.
 */
package com.tencent.news.audioplay.common.action;

/**
 * 单一参数的操作
 *
 * @param <T>
 */
@FunctionalInterface
public interface SingleArgAction<T> {
    void call(T t);
}
