package com.tencent.ilive.programcalendarcomponent;

/**
 * Resource ids of the program calendar component.
 */
public final class ProgramCalendarLayoutIds {

    /**
     * Raw resource id; it must match the generated resource table of the build that uses it.
     */
    public static final int LIST_ITEM_LAYOUT = 2131305450;

    public static final int HEADER_LAYOUT = 2131305451;

    public static final int EMPTY_LAYOUT = 2131305452;

}
