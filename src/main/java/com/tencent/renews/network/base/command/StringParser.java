/*
 * Turns a string into a T; parsing may throw any exception.
 */
package com.tencent.renews.network.base.command;

public interface StringParser<T> {
    T parse(String cacheParseResult) throws Exception;
}
