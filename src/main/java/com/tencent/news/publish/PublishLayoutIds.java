package com.tencent.news.publish;

/**
 * Layout resource ids assigned in the static block below, not inlined as compile-time constants.
 */
public final class PublishLayoutIds
{
  public static final int layoutIdSlot01;
  public static final int layoutIdSlot02;
  public static final int layoutIdSlot03;
  public static final int layoutIdSlot04;
  public static final int layoutIdSlot05;
  public static final int layoutIdSlot06;
  public static final int layoutIdSlot07;
  public static final int layoutIdSlot08;
  
  static
  {
    // Each value must match the current generated layout id; stale values inflate the wrong layout
    // or fail lookup.
    layoutIdSlot01 = 2130905563;
    layoutIdSlot02 = 2130906127;
    layoutIdSlot03 = 2130905727;
    layoutIdSlot04 = 2130903378;
    layoutIdSlot05 = 2130905756;
    layoutIdSlot06 = 2130905071;
    layoutIdSlot07 = 2130905861;
    layoutIdSlot08 = 2130904038;
  }

  /** ui2: ui/view/TagView's layout. */
  public static final int tagViewLayout = R.layout.view_tag;
  /** ui: ui/view/TagBarController's icons of event and activity tags. */
  public static final int eventIcon = R.drawable.tag_event_icon;
  public static final int activityIcon = R.drawable.tag_activity_icon;
  // video-player: the content-sharing overlay (pubvideo/view/ContentSharePlatformView)
  public static final int contentSharePlatformLayout = R.layout.content_share_platform_view;
  // tag-topic: topic/pubweibo/view/PhotoAttachmentFragment's grid of picked photos
  public static final int editor_photo_attachment_fragment = R.layout.editor_photo_attachment_fragment;
  // tag-topic: topic/pubweibo/adapter/PreAddResDialogFragment's sheet
  public static final int preAddResDialog = R.layout.pre_add_res_dialog;
  /** tag-topic: topic/pubweibo/tips/NewPubEntranceView's layout. */
  public static final int newPubEntrance = R.layout.new_pub_entrance;
  /** tag-topic: topic/pubweibo/tips/PubEntranceViewHelper's icon of the wrapped publish entrance. */
  public static final int pubEntranceIcon = R.drawable.pub_entrance_icon;
  /** tag-topic: topic/pubweibo/view/IconFontWrapperView's content. */
  public static final int iconFontWrapperView = R.layout.icon_font_wrapper_view;
  /** w1a: topic/pubweibo/view/PublishChoseItemView's right icon while the default text shows. */
  public static final int chooseIcon = R.drawable.publish_chose_item_choose_icon;
  /** topic/pubweibo/tips/PublishTipsAdapter: one pending publish job row. */
  public static final int publishTipsItem = R.layout.publish_tips_item;
}
