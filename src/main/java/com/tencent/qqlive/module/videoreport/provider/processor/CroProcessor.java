package com.tencent.qqlive.module.videoreport.provider.processor;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Handles one kind of cross-process report call (by its name): the call's argument says what to
 * do, the bundle carries the data both ways.
 */
public interface CroProcessor {

    String name();

    Bundle process(@Nullable String arg, @Nullable Bundle bundle);
}
