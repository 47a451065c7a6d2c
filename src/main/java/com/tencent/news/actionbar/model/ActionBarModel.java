/*
 * Carries what an action bar works on: the news item, subject, scene, title, channel, URL, news
 * detail and extra data. As a DataHolder, getData hands back this same object, so every reader of
 * the holder sees later setter changes. The constructor fills title, item, subject and scene;
 * channelId, url, newsDetail and extra stay null until their setters run.
 */
package com.tencent.news.actionbar.model;

import com.tencent.news.actionbar.ActionBarScenes;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;

public class ActionBarModel implements DataHolder {
    @ActionBarScenes
    public String scene;

    public Item item;
    public String subject;
    public String channelId;

    public String title;
    public String url;

    public SimpleNewsDetail newsDetail;
    public ActionBarExtra extra;

    /**
     * The topic argument becomes the title field.
     */
    public ActionBarModel(String topic, Item item, String subject, @ActionBarScenes String scene) {
        this.title = topic;
        this.item = item;
        this.subject = subject;
        this.scene = scene;
    }

    @Override
    public Object getData() {
        // Returns the live instance through self(), not a copy.
        return self();
    }

    public ActionBarExtra getExtra() {
        return extra;
    }

    public String getSubject() {
        return subject;
    }

    public SimpleNewsDetail getNewsDetail() {
        return newsDetail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Item getItem() {
        return item;
    }

    @ActionBarScenes
    public String getScene() {
        return scene;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setExtra(ActionBarExtra extra) {
        this.extra = extra;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setNewsDetail(SimpleNewsDetail newsDetail) {
        this.newsDetail = newsDetail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public ActionBarModel self() {
        return this;
    }
}
