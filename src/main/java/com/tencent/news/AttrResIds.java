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
}
