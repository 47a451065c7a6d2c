/*
 * Environment passed to each step, exposing an Android Context.
 */
package com.tencent.news.chain;

import android.content.Context;

public interface ChainContext<T> {

    Context getContext();
}
