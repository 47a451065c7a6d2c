/*
 * Binds a java.util.Properties map to one file: typed getters and setters work on the in-memory
 * map, loadProps reads the file into it, and saveProps writes the map back. When withLock is set,
 * both load and save first take a lock on a sibling file named with ".lock" appended. That lock is
 * released in finally together with the stream. Edits stay in memory until saveProps is called.
 */
package com.tencent.rfix.loader.entity;

import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.FileLockHelper;
import com.tencent.rfix.loader.utils.PatchFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Properties处理
 */
public abstract class AbsProperties {

    private static final String TAG = "RFix.AbsProperties";

    private final Properties props;
    private final File file;
    /**
     * When true, each load and save holds the ".lock" sibling lock for the whole file access.
     */
    private final boolean withLock;

    public AbsProperties(File propFile) {
        this.file = propFile;
        this.withLock = false;
        this.props = new Properties();
    }

    public AbsProperties(File propFile, boolean withLock) {
        this.file = propFile;
        this.withLock = withLock;
        this.props = new Properties();
    }

    public boolean containsKey(String key) {
        return props.containsKey(key);
    }

    /**
     * Only a missing key returns defValue; a present value other than "true" (any case), such as
     * "yes", yields false.
     */
    public boolean getBoolean(String key, boolean defValue) {
        if (containsKey(key)) {
            return Boolean.parseBoolean(props.getProperty(key));
        } else {
            return defValue;
        }
    }

    /**
     * A present but non-numeric value such as "abc" throws NumberFormatException here instead of
     * falling back to defValue.
     */
    public int getInt(String key, int defValue) {
        if (containsKey(key)) {
            return Integer.parseInt(props.getProperty(key));
        } else {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        if (containsKey(key)) {
            return Long.parseLong(props.getProperty(key));
        } else {
            return defValue;
        }
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return props.getProperty(key);
    }

    /**
     * A missing file returns false without logging, while other failures are logged. Loaded
     * entries are added over the current map without clearing keys set earlier.
     */
    public boolean loadProps() {
        FileLockHelper lock = null;
        FileInputStream fin = null;
        try {
            if (withLock) {
                File lockFile = new File(file.getAbsolutePath() + ".lock");
                lock = FileLockHelper.getFileLock(lockFile);
            }
            fin = new FileInputStream(file);
            props.load(fin);
            return true;
        } catch (FileNotFoundException e) {
            return false;
        } catch (Exception e) {
            RFixLog.e(TAG, "loadProps fail!", e);
            return false;
        } finally {
            PatchFileUtils.closeQuietly(lock);
            PatchFileUtils.closeQuietly(fin);
        }
    }

    public void removeProperty(String key) {
        props.remove(key);
    }

    public boolean saveProps() {
        return saveProps(null);
    }

    public void setBooleanProperty(String key, boolean val) {
        props.setProperty(key, String.valueOf(val));
    }

    public void setIntProperty(String key, int val) {
        props.setProperty(key, String.valueOf(val));
    }

    public void setLongProperty(String key, long val) {
        props.setProperty(key, String.valueOf(val));
    }

    /**
     * Properties rejects null values, so null is stored as "" and getString later returns ""
     * rather than null.
     */
    public void setProperty(String key, String val) {
        props.setProperty(key, val == null ? "" : val);
    }

    /**
     * Rewrites the whole file from the current map, with comments written as the header line if
     * not null.
     */
    public boolean saveProps(String comments) {
        FileLockHelper lock = null;
        FileOutputStream fos = null;
        try {
            if (withLock) {
                File lockFile = new File(file.getAbsolutePath() + ".lock");
                lock = FileLockHelper.getFileLock(lockFile);
            }
            File parent = file.getParentFile();
            // FileOutputStream cannot create missing directories, so the parent path is made
            // first.
            if (!parent.exists()) {
                parent.mkdirs();
            }
            fos = new FileOutputStream(file);
            props.store(fos, comments);
            return true;
        } catch (Exception e) {
            RFixLog.e(TAG, "saveProps fail!", e);
        } finally {
            PatchFileUtils.closeQuietly(lock);
            PatchFileUtils.closeQuietly(fos);
        }
        return false;
    }
}
