package com.tencent.ilive.programcalendarcomponent;

/**
 * Resource ids of the program calendar dialog.
 */
public final class ProgramCalendarDrawableIds {

    /**
     * Despite the class name this holds dialog layout ids, kept as raw resource numbers.
     */
    public static final int DIALOG_LAYOUT = 2131496455;

    public static final int DIALOG_ITEM_LAYOUT = 2131496456;

}
