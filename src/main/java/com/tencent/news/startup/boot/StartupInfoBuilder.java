package com.tencent.news.startup.boot;

/**
 * Argument of the patchable {@link StartupInfo} constructor; the singleton passes null and nothing
 * reads it unless a patch redirector takes over.
 */
public class StartupInfoBuilder {
}
