package com.tencent.mmkv;

/** Stands in for the key-value store library's log levels; only the level callers set. */
public enum MMKVLogLevel {
    LevelError
}
