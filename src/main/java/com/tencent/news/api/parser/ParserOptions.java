package com.tencent.news.api.parser;

/**
 * Options handed to {@link RemoteConfigParser2} when it is made. No option is read yet: the one
 * caller passes none.
 */
public final class ParserOptions {
}
