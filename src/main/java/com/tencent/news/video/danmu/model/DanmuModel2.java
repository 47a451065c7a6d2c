/*
 * Mutable data holder for one danmu: the source item and comment, plus line, width, start time
 * point, duration, type, speed ratio and slot. Fields are public and also reachable through
 * getters and setters, except that line and width have only setters.
 */
package com.tencent.news.video.danmu.model;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.video.danmu.api.DanmuType;

public class DanmuModel2 {
    /**
     * 数据实体 Item
     */
    public Item item;

    /**
     * 评论
     */
    public Comment comment;

    /**
     * 弹幕行标识
     */
    public int line;

    /**
     * 弹幕宽度
     */
    public int width;

    /**
     * 弹幕开始播放时间点
     */
    public int timePoint;

    /**
     * 弹幕时长
     */
    public long duration;

    /**
     * 弹幕的类型
     */
    public DanmuType type;


    /**
     * 弹幕速度比例
     */
    public float speedRatio;

    /**
     * 弹幕所在的 slot
     */
    public int slot;

    /**
     * Prints only the comment and the line, width, time point and duration; item, type, speed
     * ratio and slot are left out.
     */
    @Override
    public String toString() {
        return "Danmu{" +
            "comment=" + comment +
            ", line=" + line +
            ", width=" + width +
            ", timePoint=" + timePoint +
            ", duration=" + duration +
            '}';
    }

    /**
     * Read by the views for the reply content shown, the reply id matched on write-back, and the
     * agree count that gets replaced.
     */
    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public DanmuType getType() {
        return type;
    }

    public void setType(DanmuType type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public float getSpeedRatio() {
        return speedRatio;
    }

    public void setSpeedRatio(float speedRatio) {
        this.speedRatio = speedRatio;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 标签不做保存
     */
    public void setLabel(String label) {
    }
}
