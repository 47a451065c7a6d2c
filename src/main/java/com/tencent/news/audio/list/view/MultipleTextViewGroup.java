package com.tencent.news.audio.list.view;

/**
 * A group of text labels (the sub categories of an audio tab); each label shows the text of one
 * item.
 */
public class MultipleTextViewGroup {

    /**
     * An item the group shows as a label.
     */
    public interface TextItem {
        String getText();
    }
}
