/*
 * Contract that decides, for a given Context, whether authority is granted.
 */
package com.tencent.news.dlplugin;

import android.content.Context;

public interface ICustomConfig {
    boolean hasAuthority(Context context);
}
