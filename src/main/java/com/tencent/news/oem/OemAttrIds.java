/*
 * Groups four int resource ids: two are fixed literals and two are copied from the generated R
 * color class.
 */
package com.tencent.news.oem;

public final class OemAttrIds {
    public static final int attrId1 = 2130772455;
    public static final int attrId2 = 2130772456;
    public static final int oem_permission_confirm_color = R.color.oem_permission_confirm_color;
    public static final int t_2 = R.color.t_2;
}
