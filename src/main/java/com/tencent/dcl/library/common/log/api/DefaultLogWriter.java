/*
 * Default ILogWriter used by L. Each level call skips an empty tag or content and echoes to Logcat
 * while AttachmentMatch.logcatEnabled is set. It then hands the entry to LogManager.INSTANCE
 * together with AttachmentMatch.match(tag). init runs LogInitializer and turns the Logcat echo on.
 * addLogTagFilter merges tag sets for each business into LogManager's shared map.
 */
package com.tencent.dcl.library.common.log.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.dcl.library.common.log.impl.access.AttachmentMatch;
import com.tencent.dcl.library.common.log.impl.internal.LogInitializer;
import com.tencent.dcl.library.common.log.impl.internal.err.LogInitException;
import com.tencent.dcl.library.common.log.impl.internal.write.LogManager;
import com.tencent.dcl.library.common.log.impl.utils.StringUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class DefaultLogWriter implements ILogWriter {

    public DefaultLogWriter init(
            Context context,
            String appId,
            String appVersion,
            String appName,
            File fileDir) {

        // Initialisation runs under LogInitializer.LOCK. A LogInitException is not rethrown; its
        // code is stored in nextErrorCode, and init still returns this writer with the Logcat echo
        // on.
        synchronized (LogInitializer.LOCK){
            try {
                LogInitializer.init(context, appId, appVersion, fileDir);
            }catch (LogInitException e) {
                LogInitializer.nextErrorCode.set(e.code);
            }
        }

        AttachmentMatch.logcatEnabled = true;
        return this;
    }

    @Override
    public void addLogTagFilter(String businessName, String[] filterTags) {
        // The business name must be non-empty and match BUSINESS_NAME_PATTERN; otherwise a
        // RuntimeException is thrown.
        if (TextUtils.isEmpty(businessName) || StringUtils.notMatches(businessName, AttachmentMatch.BUSINESS_NAME_PATTERN)) {
            throw new RuntimeException("addLogTagFilter: business 只能包含大小写字母以及数字!");
        }
        if (filterTags == null || filterTags.length == 0) {
            return;
        }
        LogManager logManager = LogManager.INSTANCE;
        Objects.requireNonNull(logManager);
        if (TextUtils.isEmpty(businessName) || filterTags.length <= 0) {
            return;
        }
        // Merges rather than replaces: a call with {"a"} followed by one with {"b"} leaves
        // {"a","b"} under the business name. Holding the lock on tagSets makes the read, merge and
        // put one step for every caller that also locks tagSets.
        synchronized (logManager.tagSets) {
            Set<String> newTagSet = new HashSet<>(Arrays.asList(filterTags));
            Set<String> oldTagSet = logManager.tagSets.get(businessName);
            if (oldTagSet != null && oldTagSet.size() > 0) {
                newTagSet.addAll(oldTagSet);
            }
            logManager.tagSets.put(businessName, newTagSet);
        }
    }

    @Override
    public void d(String tag, String content, String businessName) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tag)){
            return;
        }
        if (AttachmentMatch.logcatEnabled){
            Log.d(tag,content);
        }
        // The third argument differs by level in this class: 2 here, 3 for i, 4 for w and 5 for e.
        LogManager.INSTANCE.log(5, AttachmentMatch.match(tag), 2, tag, content, businessName);
    }

    @Override
    public void e(String tag, String content, String businessName) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tag)){
            return;
        }
        if (AttachmentMatch.logcatEnabled){
            Log.e(tag,content);
        }
        LogManager.INSTANCE.log(5, AttachmentMatch.match(tag), 5, tag, content, businessName);
    }

    @Override
    public void i(String tag, String content, String businessName) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tag)){
            return;
        }
        if (AttachmentMatch.logcatEnabled){
            Log.i(tag,content);
        }
        LogManager.INSTANCE.log(5, AttachmentMatch.match(tag), 3, tag, content, businessName);
    }

    @Override
    public void v(String tag, String content, String businessName) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tag)){
            return;
        }
        if (AttachmentMatch.logcatEnabled){
            Log.v(tag,content);
        }
    }

    @Override
    public void w(String tag, String content, String businessName) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tag)){
            return;
        }
        if (AttachmentMatch.logcatEnabled){
            Log.w(tag,content);
        }
        LogManager.INSTANCE.log(5,AttachmentMatch.match(tag),4,tag,content,businessName);
    }

    @Override
    public void e(String tag, String content, Throwable throwable, String businessName) {
        // Unlike the other levels, this echo happens before any check, even when the throwable is
        // null; in that case only the LogManager write is skipped.
        if (AttachmentMatch.logcatEnabled){
            Log.e(tag,content,throwable);
        }
        if (throwable==null){
            return;
        }
        String message = null;
        // Frame 0 of a fresh Throwable is this method, so frame 1 is its caller. That caller's
        // class and line prefix the stored text.
        StackTraceElement[] elements = new Throwable().getStackTrace();
        if (elements.length>1) {
            message = "class : " + elements[1].getClassName() + "; line : " + elements[1].getLineNumber();
        }
        // Stays "unknown stack trace" if formatting the throwable fails.
        String stackTrace = "unknown stack trace";
        try {
            stackTrace = Log.getStackTraceString(throwable);
        }catch (Throwable ignored){

        }
        // The stored text is the caller location, then the content, a newline and the full stack
        // trace, at the same level code as plain e.
        LogManager.INSTANCE.log(5,AttachmentMatch.match(tag),5,tag,message+content+ "\n" + stackTrace,businessName);
    }

}
