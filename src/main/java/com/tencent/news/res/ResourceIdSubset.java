package com.tencent.news.res;

/**
 * Follows the same name-equals-value rule as ResourceIdTable. All of its values are above
 * 2131820544.
 */
public final class ResourceIdSubset {
    public static final int resId2131820545 = 2131820545;
    public static final int resId2131820746 = 2131820746;
    public static final int resId2131820808 = 2131820808;
    public static final int resId2131820809 = 2131820809;
    /**
     * This one, 2131821417, is out of numeric order among its neighbours.
     */
    public static final int resId2131821417 = 2131821417;
    public static final int resId2131820812 = 2131820812;
    public static final int resId2131820813 = 2131820813;
}
