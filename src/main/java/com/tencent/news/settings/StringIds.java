/*
 * Holds five literal integer ids as constants, with no R references and no logic.
 */
package com.tencent.news.settings;

public final class StringIds {
    public static final int STRING_1 = 2131299327;
    public static final int STRING_2 = 2131301889;
    public static final int STRING_3 = 2131302414;
    public static final int STRING_4 = 2131302445;
    public static final int STRING_5 = 2131302679;
}
