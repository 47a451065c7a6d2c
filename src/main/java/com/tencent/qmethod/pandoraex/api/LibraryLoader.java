/*
 * Pluggable loader for libraries named by a string; Pandora keeps the one supplied by the builder.
 */
package com.tencent.qmethod.pandoraex.api;

public interface LibraryLoader {

    void loadLibrary(String s);
}
