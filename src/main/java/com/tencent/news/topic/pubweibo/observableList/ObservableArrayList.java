package com.tencent.news.topic.pubweibo.observableList;

import java.util.ArrayList;

/**
 * The list a local media folder keeps its pictures and videos in while the picker shows it (a
 * folder read back from a parcel holds a plain ArrayList instead).
 */
public class ObservableArrayList<T> extends ArrayList<T> {

    public ObservableArrayList() {
        super();
    }
}
