/*
 * Turns a Reader's content into a T; parsing may throw any exception.
 */
package com.tencent.renews.network.base.command;

import java.io.Reader;

public interface ReaderParser<T> {
    T parse(Reader cacheParseResult) throws Exception;
}
