/*
 * Declares CanvasAdConfig, a public class with no fields or methods.
 */
package com.tencent.ads.canvasad;

public class CanvasAdConfig {
}
