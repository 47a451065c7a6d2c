package com.lanvenex.projection.common.entity.urlmessage;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The play URLs of a url cast: lists of videos, of which the first video of the first list is the one played.
 */
@Keep
public class UrlListVideo {
    public List<List<SingleUrlVideo>> lists = new ArrayList<>();

    public UrlListVideo() {
    }

    public UrlListVideo(SingleUrlVideo video) {
        List<SingleUrlVideo> list = new ArrayList<>();
        list.add(video);
        lists.add(list);
    }

    public boolean isEmpty() {
        return getSingleUrlVideo() == null;
    }

    /** The first video of the first list, or null when there is none. */
    public SingleUrlVideo getSingleUrlVideo() {
        if (lists == null || lists.isEmpty() || lists.get(0) == null || lists.get(0).isEmpty()) {
            return null;
        }
        return lists.get(0).get(0);
    }

    /** Encrypts every url in place with the key. */
    public void encrypt(String key) {
        if (lists == null) {
            return;
        }
        for (List<SingleUrlVideo> list : lists) {
            if (list == null) {
                continue;
            }
            for (SingleUrlVideo video : list) {
                if (video != null) {
                    video.encrypt(key);
                }
            }
        }
    }
}
