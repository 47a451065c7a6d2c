/*
 * Holds one process-wide Parser2 in a volatile static field; RequestExecutor routes string results
 * through it when it is set.
 */
package com.tencent.renews.network.base.command;

public class ParserRegistry {

    public static volatile Parser2 parser;

    public static Parser2 getParser() {
        return parser;
    }

    public static void setParser(Parser2 parser2) {
        parser = parser2;
    }

    public interface Parser2 {
        Object parse(CacheHttpRequest request, String cacheParseResult) throws Exception;
    }
}
