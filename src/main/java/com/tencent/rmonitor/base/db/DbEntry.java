/*
 * Plain record of seven string fields, each defaulting to the empty string, with value equality
 * over every field so entries can be compared or stored in hash-based collections.
 */
package com.tencent.rmonitor.base.db;

import android.text.TextUtils;

import java.util.Objects;

public class DbEntry {
    public String processName = "";
    public String versionName = "";
    public String uin = "";
    public String scene = "";
    public String timestamp = "";
    public String extra = "";
    public String type = "";

    @Override
    public boolean equals(Object obj) {
        // Identical reference short-circuits to true; the instanceof check also rejects null, so
        // equals(null) returns false.
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DbEntry)) {
            return false;
        }

        // Fields are compared with TextUtils.equals, which treats two nulls as equal, so a field
        // set to null matches null but not the default empty string.
        DbEntry dbEntry = (DbEntry) obj;

        // 进程名不一样
        if (!TextUtils.equals(this.processName, dbEntry.processName)) {
            return false;
        }
        if (!TextUtils.equals(this.versionName, dbEntry.versionName)) {
            return false;
        }
        if (!TextUtils.equals(this.uin, dbEntry.uin)) {
            return false;
        }

        if (!TextUtils.equals(this.scene, dbEntry.scene)) {
            return false;
        }

        if (!TextUtils.equals(this.timestamp, dbEntry.timestamp)) {
            return false;
        }

        if (!TextUtils.equals(this.extra, dbEntry.extra)) {
            return false;
        }
        if (!TextUtils.equals(this.type, dbEntry.type)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the seven fields that equals compares, so equal entries get equal hash
        // codes; Objects.hash accepts null fields.
        return Objects.hash(processName, versionName, uin, scene, timestamp, extra, type);
    }
}
