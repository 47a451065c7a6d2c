/*
 * Serves cross-process requests through ContentProvider.call: the method name selects a
 * CroProcessor from CroProcessorPool, and that processor builds the result Bundle. The query,
 * insert, update, delete and getType overrides do no work, so call is the only path that carries
 * data.
 */
package com.tencent.qqlive.module.videoreport.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.Log;
import com.tencent.qqlive.module.videoreport.provider.processor.CroProcessor;
import com.tencent.qqlive.module.videoreport.provider.processor.CroProcessorPool;

/**
 * 外部进程调用主进程的ContentProvider
 */
public class DTMainProcessContentProvider extends ContentProvider {
    private static final String Tag = DTMainProcessContentProvider.class.getSimpleName();

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start; nothing is prepared here because processors
        // are looked up on each call.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    /**
     * 处理
     *
     * @param authority provider authority
     * @param processor 处理者
     * @param arg 参数
     * @param extras 多参数
     * @return 返回值
     */
    @Override
    public Bundle call(@NonNull String authority, @NonNull String processor, @Nullable String arg, @Nullable Bundle extras) {
        // The pool creates and registers the WebView processor on its first request, so null here
        // means no processor is registered under that name and the pool could not create one.
        CroProcessor croProcessor = CroProcessorPool.processor(processor);
        if (croProcessor != null) {
            return croProcessor.process(arg, extras);
        }

        Log.d(Tag, "processor not register");
        // The caller in the other process receives null in this case.
        return null;
    }
}
