/*
 * Stands in for the QQ camera kit's event observer: the kit notifies registered observers of
 * camera events; no camera runs here, so none is sent.
 */
package com.tencent.qqcamerakit.common;

public interface Observer {
}
