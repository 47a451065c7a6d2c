package com.tencent.news.album;

/**
 * string 资源 ID
 */
public final class AlbumStringIds {
    /**
     * Fixed string ids. They must agree with the resource table of the build they run in.
     */
    public static final int STRING_1 = 2131755388;
    public static final int STRING_2 = 2131755664;
    public static final int STRING_3 = 2131755755;
}
