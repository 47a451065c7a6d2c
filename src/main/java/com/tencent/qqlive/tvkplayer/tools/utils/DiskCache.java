package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps serializable values on disk by key, one file a key in a folder of the app's cache named
 * after the owner, so that they survive the process.
 */
public class DiskCache {

    private final File dir;

    public DiskCache(Context context, String name) {
        dir = new File(context.getCacheDir(), name);
    }

    public synchronized void save(String key, Serializable value) {
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            new File(dir, key).delete();
        }
    }

    public synchronized void remove(String key) {
        new File(dir, key).delete();
    }

    /** Every value kept; a file that can't be read is dropped. */
    public synchronized ArrayList<Object> loadAll() {
        ArrayList<Object> values = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return values;
        }
        for (File file : files) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values.add(in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                file.delete();
            }
        }
        return values;
    }
}
