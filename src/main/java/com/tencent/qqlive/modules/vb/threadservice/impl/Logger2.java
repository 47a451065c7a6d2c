/*
 * Warning-only logging hook that can be swapped through ThreadLog's static logger field.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

public interface Logger2 {

    void w(String tag, String msg);
}
