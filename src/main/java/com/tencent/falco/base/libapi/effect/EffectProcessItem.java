/*
 * Mutable model of one beauty or effect item in a picker list, holding its identity, selection,
 * slider progress, download state and cell size in public fields read and written directly.
 * compareTo orders items by sortOrder descending, so sorting a list puts larger values first.
 * initProgress sets both the default and current progress, while setCurProgress changes only the
 * current one, so the two can later differ.
 */
package com.tencent.falco.base.libapi.effect;

/**
 * 美颜item基类
 */

public class EffectProcessItem implements Comparable<EffectProcessItem> {

    /**
     * Higher values sort earlier; see compareTo.
     */
    public long sortOrder;
    public int defProgress;
    public int curProgress;
    public String itemName;
    public boolean selected;
    public EffectType type;
    public Object tag;
    public String itemId; // 唯一ID
    public String downloadUrl;
    /**
     * Starts at 0 and is tracked apart from downloadStatus, which starts out as downloaded.
     */
    public int downloadProgress = 0; // 下载进度
    public String resourcePath;
    public int retryCount = 0; // 下载重试次数
    // 默认已下载
    public EffectDownloadStatus downloadStatus = EffectDownloadStatus.EFFECT_DOWNLOAD_STATUS_DOWNLOADED;
    public int index;
    public int subType;
    // The item cell's size in px; 0 keeps the cell's own layout size (EffectItemAdapter).
    public int itemWidth;
    public int itemHeight;
    // The item's progress range; 101 marks an item that may always be picked while others are
    // held back (MagicEffectFragment.isLockedForUser).
    public int progressMax;

    /**
     * 美颜类型
     */
    public static enum EffectType {
        ITEM_TYPE_FILTER,
        ITEM_TYPE_BEAUTY,
        ITEM_TYPE_BODY,
        ITEM_TYPE_COSMETIC,
        ITEM_TYPE_MAGIC,
        ITEM_TYPE_AI_BEAUTY,
    }

    /**
     * Each constant carries a fixed id string in its public value field.
     */
    public static enum ItemId {
        ITEM_ID_NONE("none_id"),
        ITEM_ID_RESET("reset_id");

        ItemId(String value) {
            this.value = value;
        }

        public String value;
    }

    /**
     *  美颜下载状态
     */
    public static enum EffectDownloadStatus {
        EFFECT_DOWNLOAD_STATUS_INIT,        // 未下载
        EFFECT_DOWNLOAD_STATUS_DOWNLOADING, // 正在下载
        EFFECT_DOWNLOAD_STATUS_DOWNLOADED,  // 已下载
        EFFECT_DOWNLOAD_STATUS_FAILED // 下载失败
    }

    /**
     * 下载事件
     */
    public static enum EffectDownloadEvent {
        EFFECT_DOWNLOAD_EVENT_START,     // 开始通知
        EFFECT_DOWNLOAD_EVENT_COMPLETE,  // 下载完成通知
        EFFECT_DOWNLOAD_EVENT_PROGRESS,  // 下载进度通知
    }

    @Override
    public String toString() {
        return "itemName:" + itemName + ",isSelected:" + selected
                + ",itemId:" + itemId + ",defProgress:" + defProgress + ",curProgress:" + curProgress;
    }

    @Override
    public int compareTo(EffectProcessItem compare) {
        // Negating Long.compare reverses the order, so sortOrder 5 sorts before 3; Long.compare
        // returns only -1, 0 or 1, so the negation cannot overflow.
        return -Long.compare(this.sortOrder, compare.sortOrder);
    }

    // 业务进度缓存
    public int getCurProgress() {
        return curProgress;
    }

    public String getProgressText() {
        // Formats the value as a percentage with no clamping, so curProgress 40 gives 40%.
        return curProgress +"%";
    }

    public void setCurProgress(int progress) {
        this.curProgress = progress;
    }

    public void initProgress(int progress) {
        this.defProgress = progress;
        this.curProgress = progress;
    }

    public <T> T setTag(T object) {
        // Returns the object it stores, typed as the caller's T, so one call can both store and
        // assign it.
        this.tag = object;
        return object;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
