/*
 * Single-method contract that yields an H5Dialog for a context, or null when none is available.
 */
package com.tencent.news.ui.newuser.h5dialog.scene.nonblock;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.news.ui.newuser.h5dialog.view.H5Dialog;

public interface SceneCreator {
    @Nullable
    H5Dialog createDialog(Context context);
}
