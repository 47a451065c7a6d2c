/*
 * Turns a byte array into a value of type T; parsing may throw any exception.
 */
package com.tencent.renews.network.base.command;

public interface ByteArrayParser<T> {
    T parse(byte[] cacheParseResult) throws Exception;
}
