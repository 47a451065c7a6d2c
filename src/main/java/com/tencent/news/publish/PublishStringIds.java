/*
 * Holds resource ids for the publish screens: twenty-four string slots set to fixed literals in
 * the static initializer, plus layout ids copied from R.layout. Class initialization runs the
 * field initializers and the static block in textual order, so publishProgressTipLayout is set
 * before the slots and the later layout fields after them. None of them reads another, so that
 * order has no effect on any value.
 */
package com.tencent.news.publish;

/**
 * It is final and holds only static fields, so instances carry no state and callers read the
 * constants through the class name.
 */
public final class PublishStringIds
{
  /**
   * These are blank finals rather than constant variables: with no initializer, javac cannot
   * inline them into callers and they cannot be used as switch case labels.
   */
  public static final int stringIdSlot01;
  public static final int stringIdSlot02;
  public static final int stringIdSlot03;
  public static final int stringIdSlot04;
  public static final int stringIdSlot05;
  public static final int stringIdSlot06;
  public static final int stringIdSlot07;
  public static final int stringIdSlot08;
  public static final int stringIdSlot09;
  public static final int stringIdSlot10;
  public static final int stringIdSlot11;
  public static final int stringIdSlot12;
  public static final int stringIdSlot13;
  public static final int stringIdSlot14;
  public static final int stringIdSlot15;
  public static final int stringIdSlot16;
  public static final int stringIdSlot17;
  public static final int stringIdSlot18;
  public static final int stringIdSlot19;
  public static final int stringIdSlot20;
  public static final int stringIdSlot21;
  public static final int stringIdSlot22;
  public static final int stringIdSlot23;
  public static final int stringIdSlot24;
  
  /**
   * The layout of the global publish progress tip (GlobalPublishProgressTipFragment).
   */
  public static final int publishProgressTipLayout = R.layout.global_publish_progress_tip;

  /**
   * Each slot must be assigned exactly once here; leaving one out or assigning it twice is a
   * compile error.
   */
  static
  {
    stringIdSlot01 = 2131492950;
    stringIdSlot02 = 2131493722;
    stringIdSlot03 = 2131495334;
    stringIdSlot04 = 2131496379;
    stringIdSlot05 = 2131495563;
    stringIdSlot06 = 2131496273;
    stringIdSlot07 = 2131495564;
    stringIdSlot08 = 2131496422;
    stringIdSlot09 = 2131495575;
    stringIdSlot10 = 2131495066;
    stringIdSlot11 = 2131493336;
    stringIdSlot12 = 2131495585;
    stringIdSlot13 = 2131495586;
    stringIdSlot14 = 2131495587;
    stringIdSlot15 = 2131493351;
    stringIdSlot16 = 2131495588;
    stringIdSlot17 = 2131493355;
    stringIdSlot18 = 2131493446;
    stringIdSlot19 = 2131493447;
    stringIdSlot20 = 2131493448;
    stringIdSlot21 = 2131493453;
    stringIdSlot22 = 2131493454;
    stringIdSlot23 = 2131493547;
    stringIdSlot24 = 2131493581;
  }
  /** tag-topic: topic/pubweibo/tips/PubEntranceViewHelper's layout of the wrapped publish entrance. */
  public static final int wrappedEntranceLayout = R.layout.wrapped_pub_entrance;
  /** video-player: pubvideo's cover choice dialog (ChooseCoverDialogFragment). */
  public static final int chooseCoverLayout = R.layout.choose_cover_dialog;
  /** topic/pubweibo/tips/PublishTaskListDialogFragment: the pending publish jobs dialog. */
  public static final int publishTaskListLayout = R.layout.publish_task_list_layout;
  /** pubvideo/PubLongVideoFragment: the long-video publish page (title, tags, progress, publish). */
  public static final int pubLongVideoLayout = R.layout.pub_long_video_layout;
  /** ui/view/OmDeclarationPopDialogFragment: the declaration sheet (cancel, confirming title, list). */
  public static final int contentLayoutId = R.layout.om_declaration_pop_dialog;
}
