package com.tencent.renews.network.base.command;

import java.util.HashMap;

/**
 * 标签接口，可陪装debug信息，如trace信息
 */
public interface ExtraTaggable {

    /**
     * 设置标签
     *
     * @param tag   标签标识
     * @param value 标签值
     */
    ExtraTaggable setExtraTag(String tag, Object value);

    /**
     * 获取tag
     *
     * @param tag          tag标识
     * @param defaultValue 默认值
     * @return tag
     */
    Object getExtraTag(String tag, Object defaultValue);

    /**
     * 查询是否包含 TAG
     *
     * @param tag   tag标识
     * @param value 校验值
     * @return 是否满足
     */
    boolean matchExtraTag(String tag, Object value);

    /**
     * Creates the map lazily, so an object that is never tagged allocates nothing.
     */
    class ExtraTagMap {
        public HashMap<String, Object> tags;

        public ExtraTagMap() {
        }

        public void putTag(String tagName, Object value) {
            if (null == tags) {
                tags = new HashMap<>();
            }
            tags.put(tagName, value);
        }

        public Object getTag(String tagName, Object defaultValue) {
            // containsKey lets a stored null value be returned rather than the default.
            if (null != tags && tags.containsKey(tagName)) {
                return tags.get(tagName);
            } else {
                return defaultValue;
            }
        }
    }
}
