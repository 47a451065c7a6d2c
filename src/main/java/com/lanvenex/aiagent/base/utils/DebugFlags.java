package com.lanvenex.aiagent.base.utils;

/**
 * Debug switches of the SDK. Off unless the host turns them on before the SDK's classes are first used.
 */
public class DebugFlags {

    public static boolean debugEnabled = false;
}
