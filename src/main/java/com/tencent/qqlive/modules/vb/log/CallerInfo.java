/*
 * Declares an empty type that the caller-aware log methods accept as their caller argument.
 */
package com.tencent.qqlive.modules.vb.log;

public class CallerInfo {
}
