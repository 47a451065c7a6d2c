package com.tencent.news;

/**
 * Strings that views of several modules show by this holder's names.
 */
public final class StringResIds {

    // qa-hot-focus: questions/view/NineGridItemView's corner tips (values/qa-hot-focus.xml)
    public static final int announcement_is_gif = R.string.announcement_is_gif;
    public static final int need_scan_long_pic = R.string.need_scan_long_pic;

    public static final int measure_sample_text = R.string.measure_sample_text;

    // ui-listitem: AbstractInfiniteHotSpotItem's default hot module title
    public static final int hot_module_default_title = R.string.hot_module_default_title;

    // tag-topic: TopicBottomBarHelper's toast when the item was already pushed to the hot list
    public static final int hotPushAlreadyDone = R.string.hot_push_already_done;
    // list-framework: DetailHotPushController's toast once the item is pushed
    public static final int hot_push_pushed_tip = R.string.hot_push_pushed_tip;
    // list-framework: NewsListHotEventView's title when the module names none
    public static final int hotEventDefaultTitle = R.string.hot_event_default_title;
    // ui-listitem: NewsListItemWeiboTopicEntryView's button text for a QA topic
    public static final int qaTopicButtonText = R.string.qa_topic_button_text;
    // media-audio: Gallery's storage dialog and its tip when nothing is picked
    public static final int mountDialogTitle = R.string.gallery_mount_dialog_title;
    public static final int mountDialogMessage = R.string.gallery_mount_dialog_message;
    public static final int emptySelectionTip = R.string.gallery_empty_selection_tip;
}
