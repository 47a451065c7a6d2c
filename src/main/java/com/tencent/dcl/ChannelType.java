package com.tencent.dcl;

/**
 * The release channel of the app that uses DCL.
 */
public enum ChannelType {
    FINAL
}
