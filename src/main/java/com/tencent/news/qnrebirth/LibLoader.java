/*
 * Pluggable hook that loads a native library by name and reports success.
 */
package com.tencent.news.qnrebirth;

public interface LibLoader {
    boolean loadLib(String libName);
}
