/*
 * Holds view ids for the publish screens in two forms: 101 slot fields assigned fixed literals in
 * a static block, and named fields copied from R.id. Reading any field triggers class
 * initialization, which runs every field initializer and the static block once, in textual order.
 * No initializer reads another field of this class, so that order does not change any value.
 */
package com.tencent.news.publish;

/**
 * It is final and has no instance fields, so it serves only as a namespace for these int
 * constants.
 */
public final class PublishViewIds
{
  /**
   * The slot fields are blank finals: with no initializer they are not constant variables, so
   * other classes read them at run time instead of inlining them, and they cannot appear as switch
   * case labels.
   */
  public static final int viewIdSlot01;
  public static final int viewIdSlot02;
  public static final int viewIdSlot03;
  public static final int viewIdSlot04;
  public static final int viewIdSlot05;
  public static final int viewIdSlot06;
  public static final int viewIdSlot07;
  public static final int viewIdSlot08;
  public static final int viewIdSlot09;
  public static final int viewIdSlot10;
  /**
   * The slots are declared in string order of their names, which places slot100 and slot101
   * between slot10 and slot11. The static block assigns them in the same order, and that order
   * does not affect any value, so a new slot only needs one declaration and one assignment.
   */
  public static final int viewIdSlot100;
  public static final int viewIdSlot101;
  public static final int viewIdSlot11;
  public static final int viewIdSlot12;
  public static final int viewIdSlot13;
  public static final int viewIdSlot14;
  public static final int viewIdSlot15;
  public static final int viewIdSlot16;
  public static final int viewIdSlot17;
  public static final int viewIdSlot18;
  public static final int viewIdSlot19;
  public static final int viewIdSlot20;
  public static final int viewIdSlot21;
  public static final int viewIdSlot22;
  public static final int viewIdSlot23;
  public static final int viewIdSlot24;
  public static final int viewIdSlot25;
  public static final int viewIdSlot26;
  public static final int viewIdSlot27;
  public static final int viewIdSlot28;
  public static final int viewIdSlot29;
  public static final int viewIdSlot30;
  public static final int viewIdSlot31;
  public static final int viewIdSlot32;
  public static final int viewIdSlot33;
  public static final int viewIdSlot34;
  public static final int viewIdSlot35;
  public static final int viewIdSlot36;
  public static final int viewIdSlot37;
  public static final int viewIdSlot38;
  public static final int viewIdSlot39;
  public static final int viewIdSlot40;
  public static final int viewIdSlot41;
  public static final int viewIdSlot42;
  public static final int viewIdSlot43;
  public static final int viewIdSlot44;
  public static final int viewIdSlot45;
  public static final int viewIdSlot46;
  public static final int viewIdSlot47;
  public static final int viewIdSlot48;
  public static final int viewIdSlot49;
  public static final int viewIdSlot50;
  public static final int viewIdSlot51;
  public static final int viewIdSlot52;
  public static final int viewIdSlot53;
  public static final int viewIdSlot54;
  public static final int viewIdSlot55;
  public static final int viewIdSlot56;
  public static final int viewIdSlot57;
  public static final int viewIdSlot58;
  public static final int viewIdSlot59;
  public static final int viewIdSlot60;
  public static final int viewIdSlot61;
  public static final int viewIdSlot62;
  public static final int viewIdSlot63;
  public static final int viewIdSlot64;
  public static final int viewIdSlot65;
  public static final int viewIdSlot66;
  public static final int viewIdSlot67;
  public static final int viewIdSlot68;
  public static final int viewIdSlot69;
  public static final int viewIdSlot70;
  public static final int viewIdSlot71;
  public static final int viewIdSlot72;
  public static final int viewIdSlot73;
  public static final int viewIdSlot74;
  public static final int viewIdSlot75;
  public static final int viewIdSlot76;
  public static final int viewIdSlot77;
  public static final int viewIdSlot78;
  public static final int viewIdSlot79;
  public static final int viewIdSlot80;
  public static final int viewIdSlot81;
  public static final int viewIdSlot82;
  public static final int viewIdSlot83;
  public static final int viewIdSlot84;
  public static final int viewIdSlot85;
  public static final int viewIdSlot86;
  public static final int viewIdSlot87;
  public static final int viewIdSlot88;
  public static final int viewIdSlot89;
  public static final int viewIdSlot90;
  public static final int viewIdSlot91;
  public static final int viewIdSlot92;
  public static final int viewIdSlot93;
  public static final int viewIdSlot94;
  public static final int viewIdSlot95;
  public static final int viewIdSlot96;
  public static final int viewIdSlot97;
  public static final int viewIdSlot98;
  public static final int viewIdSlot99;
  /**
   * The container that holds the publish tips above the weibo list.
   */
  public static final int pubWeiboTipContainer = R.id.pubWeiboTipContainer;

  /**
   * The progress bar and the text of the global publish progress tip.
   */
  public static final int publishProgressBar = R.id.publish_progress_bar;
  /**
   * This is copied from R.id when its initializer runs, which in textual order comes before the
   * static block below assigns the slots.
   */
  public static final int publishProgressText = R.id.publish_progress_text;

  /**
   * The voice input panel's views: its toggle button, the input and keyboard panels it switches
   * between, and the bottom tool whose height offsets the panel.
   */
  public static final int voiceButton = R.id.voiceButton;
  /**
   * The named fields take their values from R.id, so if an id is renamed or removed in the
   * resources, these lines stop compiling and point at every stale reference in this class.
   */
  public static final int inputPanel = R.id.inputPanel;
  public static final int keyboardPanel = R.id.keyboardPanel;
  public static final int bottomTool = R.id.bottomTool;
  
  /**
   * This block must assign each of the 101 blank final slots exactly once; a missing or repeated
   * assignment is a compile error, so a new slot field needs a line here too.
   */
  static
  {
    // Each slot value is a fixed literal in source, unlike the named fields, which take whatever
    // R.id holds when this class initializes; the literals do not follow changes to R.
    viewIdSlot01 = 2131303356;
    viewIdSlot02 = 2131298052;
    viewIdSlot03 = 2131299262;
    viewIdSlot04 = 2131299264;
    viewIdSlot05 = 2131299339;
    viewIdSlot06 = 2131299347;
    viewIdSlot07 = 2131299355;
    viewIdSlot08 = 2131299358;
    viewIdSlot09 = 2131299368;
    viewIdSlot10 = 2131299656;
    viewIdSlot100 = 2131299206;
    viewIdSlot101 = 2131299261;
    viewIdSlot11 = 2131299751;
    viewIdSlot12 = 2131300248;
    viewIdSlot13 = 2131305240;
    viewIdSlot14 = 2131305241;
    viewIdSlot15 = 2131300317;
    viewIdSlot16 = 2131300318;
    viewIdSlot17 = 2131305291;
    viewIdSlot18 = 2131300375;
    viewIdSlot19 = 2131300376;
    viewIdSlot20 = 2131300519;
    viewIdSlot21 = 2131300520;
    viewIdSlot22 = 2131305356;
    viewIdSlot23 = 2131305357;
    viewIdSlot24 = 2131303357;
    viewIdSlot25 = 2131300658;
    viewIdSlot26 = 2131304256;
    viewIdSlot27 = 2131300659;
    viewIdSlot28 = 2131300661;
    viewIdSlot29 = 2131300673;
    viewIdSlot30 = 2131300674;
    viewIdSlot31 = 2131300675;
    viewIdSlot32 = 2131300676;
    viewIdSlot33 = 2131305465;
    viewIdSlot34 = 2131300678;
    viewIdSlot35 = 2131300682;
    viewIdSlot36 = 2131300683;
    viewIdSlot37 = 2131300684;
    viewIdSlot38 = 2131300685;
    viewIdSlot39 = 2131300688;
    viewIdSlot40 = 2131300999;
    viewIdSlot41 = 2131305895;
    viewIdSlot42 = 2131301302;
    viewIdSlot43 = 2131301303;
    viewIdSlot44 = 2131301600;
    viewIdSlot45 = 2131301648;
    viewIdSlot46 = 2131301649;
    viewIdSlot47 = 2131303359;
    viewIdSlot48 = 2131301652;
    viewIdSlot49 = 2131301653;
    viewIdSlot50 = 2131304179;
    viewIdSlot51 = 2131306112;
    viewIdSlot52 = 2131306113;
    viewIdSlot53 = 2131306114;
    viewIdSlot54 = 2131302208;
    viewIdSlot55 = 2131302217;
    viewIdSlot56 = 2131302218;
    viewIdSlot57 = 2131306374;
    viewIdSlot58 = 2131306375;
    viewIdSlot59 = 2131306376;
    viewIdSlot60 = 2131306377;
    viewIdSlot61 = 2131306378;
    viewIdSlot62 = 2131306379;
    viewIdSlot63 = 2131306380;
    viewIdSlot64 = 2131306381;
    viewIdSlot65 = 2131306382;
    viewIdSlot66 = 2131306383;
    viewIdSlot67 = 2131302921;
    viewIdSlot68 = 2131303072;
    viewIdSlot69 = 2131303073;
    viewIdSlot70 = 2131303360;
    viewIdSlot71 = 2131306556;
    viewIdSlot72 = 2131304258;
    viewIdSlot73 = 2131303361;
    viewIdSlot74 = 2131304257;
    viewIdSlot75 = 2131296516;
    viewIdSlot76 = 2131298395;
    viewIdSlot77 = 2131296518;
    viewIdSlot78 = 2131304399;
    viewIdSlot79 = 2131296519;
    viewIdSlot80 = 2131298398;
    viewIdSlot81 = 2131296661;
    viewIdSlot82 = 2131298897;
    viewIdSlot83 = 2131297039;
    viewIdSlot84 = 2131298841;
    viewIdSlot85 = 2131297361;
    viewIdSlot86 = 2131299048;
    viewIdSlot87 = 2131297379;
    viewIdSlot88 = 2131299044;
    viewIdSlot89 = 2131297445;
    viewIdSlot90 = 2131299203;
    viewIdSlot91 = 2131297490;
    viewIdSlot92 = 2131299252;
    viewIdSlot93 = 2131297491;
    viewIdSlot94 = 2131304259;
    viewIdSlot95 = 2131303959;
    viewIdSlot96 = 2131297718;
    viewIdSlot97 = 2131297719;
    viewIdSlot98 = 2131297928;
    // This is the last assignment of the block; the named fields declared after it are initialized
    // next, still within the same class initialization.
    viewIdSlot99 = 2131299260;
  }

  /** ui2: ui/view/TagView's views (layout view_tag). */
  public static final int tagLabel = R.id.tag_label;
  public static final int tagIcon = R.id.tag_icon;
  public static final int tagLabelRoot = R.id.tag_label_root;
  /** ui: ui/view/TagBarController's views (bound by bindViews). */
  public static final int tagScrollView = R.id.tag_scroll_view;
  public static final int tagContainer = R.id.tag_container;
  public static final int tagTitle = R.id.tag_title;
  public static final int leftArrow = R.id.left_arrow;
  public static final int rightArrow = R.id.right_arrow;
  // video-player: the content-sharing overlay and its close button (pubvideo/view/ContentSharePlatformView)
  public static final int contentSharePlatformViewId = R.id.content_share_platform_view_id;
  /**
   * closeBtnId uses the R.id name unchanged as its field name, while most fields here are
   * camelCase forms of snake_case R.id names, so search by the R.id name when tracing a layout.
   */
  public static final int closeBtnId = R.id.closeBtnId;

  // tag-topic: topic/pubweibo/view/PhotoAttachmentFragment's grid
  public static final int attachmentsGridView = R.id.attachments_grid_view;
  // tag-topic: topic/pubweibo/adapter/PreAddResDialogFragment's rows
  public static final int takePhoto = R.id.take_photo;
  public static final int recordVideo = R.id.record_video;
  public static final int recordVideoDivider = R.id.record_video_divider;
  public static final int localAlbum = R.id.local_album;
  // tag-topic: PubVideoWeiboScrollView's touch catcher view (values/tag-topic.xml).
  public static final int catchTouch = R.id.catch_touch;
  // tag-topic: IconFontWrapperView's LinearLayout that holds the icon and the text (layout/icon_font_wrapper_view.xml).
  public static final int wrapper = R.id.wrapper;
  /** video-player: pubvideo's cover choice dialog (layout choose_cover_dialog; ChooseCoverDialogFragment). */
  public static final int coverDialogRoot = R.id.cover_dialog_root;
  /**
   * These field names drop the cover_ prefix of their R.id names, so loadingText maps to
   * R.id.cover_loading_text and doneButton maps to R.id.cover_done_button.
   */
  public static final int loadingText = R.id.cover_loading_text;
  public static final int loadingProgress = R.id.cover_loading_progress;
  public static final int frameDrawButton = R.id.cover_frame_draw_button;
  public static final int doneButton = R.id.cover_done_button;
  // topic/pubweibo/tips/ViewHolder (layout publish_tips_item) and PublishTaskListDialogFragment (layout publish_task_list_layout)
  public static final int publishTipsCover = R.id.publish_tips_cover;
  public static final int publishTipsContent = R.id.publish_tips_content;
  public static final int publishTipsRetry = R.id.publish_tips_retry;
  public static final int publishTipsDetail = R.id.publish_tips_detail;
  public static final int publishTipsCancel = R.id.publish_tips_cancel;
  public static final int publishTipsCancelFailure = R.id.publish_tips_cancel_failure;
  public static final int publishTipsStatus = R.id.publish_tips_status;
  public static final int publishTipsProgress = R.id.publish_tips_progress;
  /**
   * taskListClose leaves out the publish_ prefix and the task_list wording of its R.id name,
   * publish_task_list_close.
   */
  public static final int taskListClose = R.id.publish_task_list_close;
}
