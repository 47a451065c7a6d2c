package com.tencent.news;

/**
 * attr 资源 id 常量
 */
public final class AttrResIds {
  /**
   * Generated attr ids; a resource rebuild that renumbers attrs makes these point at other
   * attributes.
   */
  public static final int attrRes1 = 2130772043;
  public static final int attrRes2 = 2130772433;
  public static final int attrRes3 = 2130772434;

  /** ui-listitem: SlideBigImageViewBase's title and bottom info text colours. */
  public static final int attr_read_text_color = R.color.attr_read_text_color;
  public static final int attr_bottom_info_text_color = R.color.attr_bottom_info_text_color;
}
