/*
 * View IDs used by the car module's layouts. album_name aliases the shared R.id entry, while the
 * rest are literal int constants that are inlined into any class reading them.
 */
package com.tencent.news.car;

/**
 * 汽车模块使用的资源ID
 */
public final class CarViewRes {
    /** The play detail page's album (channel) name. */
    public static final int album_name = com.tencent.news.res.R.id.album_name;

    public static final int viewCarContainer = 2131303387;
    public static final int viewCarImage = 2131303622;
    public static final int viewCarTitle = 2131303624;
    public static final int viewCarSubtitle = 2131303625;
    public static final int viewCarDesc = 2131303626;
    public static final int viewCarPrice = 2131303628;
    public static final int viewCarRating = 2131303634;
    public static final int viewCarTag = 2131303639;
    public static final int viewCarBadge = 2131303640;
    public static final int viewCarAction = 2131305824;
    
    public static final int viewCarHeader = 2131305987;
    public static final int viewCarFooter = 2131305988;
}
