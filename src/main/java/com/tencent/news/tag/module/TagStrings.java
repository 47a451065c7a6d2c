package com.tencent.news.tag.module;

/**
 * String resources of the tag pages by the names their views use (values/tag-topic.xml).
 */
public final class TagStrings {
    /** DiscussEntranceView without messages: the call to join, and the prompt to start. */
    public static final int discussAction = R.string.tag_discuss_action;
    public static final int discussStart = R.string.tag_discuss_start;
    /** DiscussEntranceView with messages: the text after the rolling messages. */
    public static final int discussEnd = R.string.tag_discuss_end;
    /** DetailThingVerifierCardView: the number of questions in the verifier card's title. */
    public static final int thing_title_num = R.string.tag_thing_title_num;

    private TagStrings() {
    }
}
