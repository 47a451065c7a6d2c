/*
 * Declares an empty callback type with no methods to implement.
 */
package com.lanvenex.remotedevicehelp.sdk.core;

public interface InstallCallBack {
}
