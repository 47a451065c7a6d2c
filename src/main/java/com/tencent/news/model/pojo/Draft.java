package com.tencent.news.model.pojo;

import com.google.gson.Gson;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;

import java.io.Serializable;

/**
 * An unsent comment kept in the draft box: its text, attached photo or gif and topic, keyed by
 * the article (and reply) it answers. Stored as its JSON (toString) and read back with Gson.
 */
public class Draft implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String text;
    private String photoPath;
    private String srcPhotoPath;
    private String sendRequestID;
    public CommentGifItem gif;
    public TopicItem topic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getSrcPhotoPath() {
        return srcPhotoPath;
    }

    public void setSrcPhotoPath(String srcPhotoPath) {
        this.srcPhotoPath = srcPhotoPath;
    }

    public String getSendRequestID() {
        return sendRequestID;
    }

    public void setSendRequestID(String sendRequestID) {
        this.sendRequestID = sendRequestID;
    }

    /**
     * The draft as JSON, the form the draft box stores.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
