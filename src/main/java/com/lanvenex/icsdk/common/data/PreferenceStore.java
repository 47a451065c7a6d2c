/*
 * Wraps one SharedPreferences file, named projection_aphone, behind a single lazily created
 * instance. Reads and writes reopen the file when the handle is null and skip the work if it is
 * still null. Writes use apply, so changes are committed in the background. putObject stores an
 * object as Base64 text of its Java serialization, which serialize produces.
 */
package com.lanvenex.icsdk.common.data;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.utils.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class PreferenceStore {

    private final String preferenceName;
    private SharedPreferences preferences;

    private static final class InstanceHolder {
        public static final PreferenceStore instance = new PreferenceStore("projection_aphone");

        private static PreferenceStore getInstance() {
            return instance;
        }
    }

    public static PreferenceStore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 构造函数并打开首选项
     */
    private PreferenceStore(String preferenceName) {
        this.preferenceName = preferenceName;
        openPreferences(preferenceName);
    }

    /**
     * 从首选项中根据键获取字符串
     * @param key 键
     * @return 键值
     */
    public String getString(String key) {
        // Returns null when the key is absent or the file cannot be opened; CommonConfig2 treats
        // both cases as no saved config.
        if ((this.preferences == null) && (!TextUtils.isEmpty(this.preferenceName))) {
            openPreferences(this.preferenceName);
        }
        return (this.preferences == null) ? null : this.preferences.getString(key, null);
    }

    /**
     * 打开首选项
     * @param preferenceName 首选项名称
     */
    private void openPreferences(String preferenceName) {
        // Opens the file with the application context taken from AppContextHolder; mode 0 is
        // Context.MODE_PRIVATE.
        this.preferences = AppContextHolder.getAppContext().getSharedPreferences(preferenceName, 0);
    }

    /**
     * 序列化对象成字符串
     * @param object 数据
     * @return 字符串
     */
    private String serialize(@NonNull Object object) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The object must be Serializable; otherwise writeObject throws NotSerializableException,
        // an IOException that putObject catches.
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        String result = new String(Base64.encode(byteArrayOutputStream.toByteArray(),
                Base64.DEFAULT));
        byteArrayOutputStream.close();
        return result;
    }

    /**
     * 存储字符串
     * @param key 键
     * @param value 值
     */
    public void putString(String key, String value) {
        // An empty or null key is ignored, while a null value is passed to the editor, which under
        // SharedPreferences rules removes the key.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if ((this.preferences == null) && (!TextUtils.isEmpty(this.preferenceName))) {
            openPreferences(this.preferenceName);
        }
        if (this.preferences != null) {
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }


    /**
     * 序列化并存储对象
     * @param key 键
     * @param obj 值
     */
    public void putObject(String key, Object obj) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (obj == null) {
            return;
        }
        if ((this.preferences == null) && (!TextUtils.isEmpty(this.preferenceName))) {
            openPreferences(this.preferenceName);
        }
        if (this.preferences != null) {
            SharedPreferences.Editor editor = this.preferences.edit();
            try {
                // If serialization fails, the stack trace is printed and the apply below commits
                // an editor with no change, so any earlier value for the key stays.
                editor.putString(key, serialize(obj));
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.apply();
        }
    }
}
