package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the memory-mapped key-value store library. Each store is named by its id and kept in memory,
 * and written to a file under the root directory given to {@link #initialize} after every change, so values
 * last across restarts. It is its own editor: every put takes effect at once.
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    public static final int MULTI_PROCESS_MODE = 2;

    /** Loads the native library; kept for the callers that pass one, nothing native is loaded here. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static volatile String rootDir;
    private static final Map<String, MMKV> INSTANCES = new ConcurrentHashMap<>();

    private final File file;
    private final HashMap<String, Object> values;
    private final CopyOnWriteArrayList<OnSharedPreferenceChangeListener> listeners = new CopyOnWriteArrayList<>();

    private MMKV(File file) {
        this.file = file;
        this.values = load(file);
    }

    public static String initialize(Context context) {
        return initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", null);
    }

    public static String initialize(String root, LibLoader loader) {
        new File(root).mkdirs();
        rootDir = root;
        return root;
    }

    public static void setLogLevel(MMKVLogLevel level) {
    }

    public static MMKV mmkvWithID(String id) {
        return mmkvWithID(id, 1);
    }

    public static MMKV mmkvWithID(String id, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return INSTANCES.computeIfAbsent(id, key -> new MMKV(new File(rootDir, key)));
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> load(File file) {
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (HashMap<String, Object>) in.readObject();
            } catch (Exception ignored) {
                // An unreadable file starts the store empty.
            }
        }
        return new HashMap<>();
    }

    private synchronized void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (Exception ignored) {
            // The values stay in memory when the file cannot be written.
        }
    }

    private MMKV set(String key, Object value) {
        synchronized (this) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
            save();
        }
        for (OnSharedPreferenceChangeListener listener : listeners) {
            listener.onSharedPreferenceChanged(this, key);
        }
        return this;
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    public boolean encode(String key, String value) {
        set(key, value);
        return true;
    }

    public String decodeString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public boolean encode(String key, boolean value) {
        set(key, value);
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public boolean encode(String key, int value) {
        set(key, value);
        return true;
    }

    public int decodeInt(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    @Override
    public String getString(String key, String defValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defValues) {
        Object value = get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        Object value = get(key);
        return value instanceof Float ? (Float) value : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    /** Whether the store holds a value under the key (the library's own name for it). */
    public synchronized boolean ʼ(String key) {
        return values.containsKey(key);
    }

    /** Closes this store: it is written out and dropped, the next mmkvWithID opens it anew. */
    public void close() {
        save();
        INSTANCES.values().remove(this);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Editor putString(String key, String value) {
        return set(key, value);
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        return set(key, values == null ? null : new HashSet<>(values));
    }

    @Override
    public Editor putInt(String key, int value) {
        return set(key, value);
    }

    @Override
    public Editor putLong(String key, long value) {
        return set(key, value);
    }

    @Override
    public Editor putFloat(String key, float value) {
        return set(key, value);
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        return set(key, value);
    }

    @Override
    public Editor remove(String key) {
        return set(key, null);
    }

    @Override
    public synchronized Editor clear() {
        values.clear();
        save();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }
}
