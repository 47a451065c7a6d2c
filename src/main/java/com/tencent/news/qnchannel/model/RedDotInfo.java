/*
 * Serializable data holder for a red dot: a start and end time, a showing span, a repeat count, a
 * dot type, an optional icon, a word and a number. Getters return fields directly, except
 * getDotWord, which turns null into "".
 */
package com.tencent.news.qnchannel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.qnchannel.api.IRedDotInfo;

import java.io.Serializable;

class RedDotInfo implements Serializable, IRedDotInfo {

    /**
     * Fixed so earlier serialized instances remain readable.
     */
    private static final long serialVersionUID = 6187301425443553467L;

    public long start;
    public long end;
    public int span;
    public int repeat_times;
    /**
     * 角标类型
     */
    public int dot_type;
    public IconStyle dot_icon;
    public String dot_word;
    public String dot_no;

    @Override
    public long getStartTime() {
        return start;
    }

    @Override
    public long getEndTime() {
        return end;
    }

    @Override
    public int getShowingSpan() {
        return span;
    }

    @Override
    public int getRepeatTimes() {
        return repeat_times;
    }

    @Override
    public int getDotType() {
        return dot_type;
    }

    @Override
    public String getDotWord() {
        // Null becomes "", so callers can use the word without a null check.
        return ChannelUtils.nullToEmpty(dot_word);
    }

    @Override
    public IIconStyle getDotIcon() {
        // May be null when no icon was set.
        return dot_icon;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the time window, span and repeat count; type, icon, word and number are left
        // out.
        return "{" + start + "-" + end + ", span=" + span + ", repeat=" + repeat_times + "}";
    }

    @Override
    @Nullable
    public String getDotNumber() {
        // Unlike getDotWord, this returns the raw value, so null is possible.
        return dot_no;
    }
}
