/*
 * Base for ranked rules that compare a TV's SsidTag with a phone's; each subclass supplies a
 * numeric level and a match test.
 */
package com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel;

import androidx.annotation.NonNull;

import com.lanvenex.projection.manager.qqlivetv.wan.SsidTag;

public abstract class WanTypeLevel {

    public abstract int getLevel();

    public abstract boolean matches(@NonNull SsidTag tv, @NonNull SsidTag phone); //判断是否符合
}
