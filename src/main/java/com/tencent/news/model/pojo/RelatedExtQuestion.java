package com.tencent.news.model.pojo;

import java.io.Serializable;

/**
 * A related question suggested beside an item (AI answers).
 */
public class RelatedExtQuestion implements Serializable {

    private static final long serialVersionUID = -3345016930196733212L;

    public String text;

    public String getText() {
        return text;
    }
}
