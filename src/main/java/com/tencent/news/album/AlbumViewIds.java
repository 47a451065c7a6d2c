package com.tencent.news.album;

import com.tencent.news.res.R;

/**
 * id 资源 ID
 */
public final class AlbumViewIds {
    /**
     * Fixed view ids. They must agree with the resource table of the build they run in, or
     * findViewById returns null. Entries are not in numeric order, and both ID_01 and ID_24 sit in
     * the same numeric range as the ID_3x and ID_4x entries.
     */
    public static final int ID_01 = 2131303377;
    public static final int ID_02 = 2131297423;
    public static final int ID_03 = 2131300595;
    public static final int ID_04 = 2131300906;
    public static final int ID_05 = 2131300962;
    public static final int ID_06 = 2131301008;
    public static final int ID_07 = 2131305918;
    public static final int ID_08 = 2131301399;
    public static final int ID_09 = 2131301403;
    public static final int ID_10 = 2131301406;
    public static final int ID_11 = 2131301407;
    /**
     * ID_12, ID_13 and ID_14 are looked up by AlbumAdapter's item layout, LAYOUT_7. Changing them
     * breaks the thumbnail, check and duration views.
     */
    public static final int ID_12 = 2131301411;
    public static final int ID_13 = 2131301412;
    public static final int ID_14 = 2131301414;
    public static final int ID_15 = 2131305921;
    public static final int ID_16 = 2131305922;
    public static final int ID_17 = 2131305923;
    public static final int ID_18 = 2131301418;
    public static final int ID_19 = 2131301589;
    public static final int ID_20 = 2131301590;
    public static final int ID_21 = 2131301591;
    public static final int ID_22 = 2131301592;
    public static final int ID_23 = 2131301593;
    public static final int ID_24 = 2131303378;
    public static final int ID_25 = 2131301594;
    public static final int ID_26 = 2131297721;
    public static final int ID_27 = 2131306128;
    public static final int ID_28 = 2131302358;
    public static final int ID_29 = 2131302468;
    public static final int ID_30 = 2131302542;
    public static final int ID_31 = 2131302987;
    public static final int ID_32 = 2131303380;
    public static final int ID_33 = 2131297648;
    public static final int ID_34 = 2131303381;
    public static final int ID_35 = 2131299007;
    public static final int ID_36 = 2131303382;
    public static final int ID_37 = 2131298009;
    public static final int ID_38 = 2131296549;
    public static final int ID_39 = 2131299745;
    public static final int ID_40 = 2131303383;
    public static final int ID_41 = 2131299747;
    public static final int ID_42 = 2131303385;
    public static final int ID_43 = 2131299746;
    public static final int ID_44 = 2131303386;
    public static final int ID_45 = 2131299750;
    public static final int ID_46 = 2131296554;
    public static final int ID_47 = 2131299749;
    public static final int ID_48 = 2131296555;
    public static final int ID_49 = 2131305038;
    public static final int ID_50 = 2131296565;
    public static final int ID_51 = 2131299952;
    public static final int ID_52 = 2131296566;
    public static final int ID_53 = 2131305039;
    public static final int ID_54 = 2131296567;
    public static final int ID_55 = 2131300590;
    public static final int ID_56 = 2131296575;
    public static final int ID_57 = 2131299744;
    public static final int ID_58 = 2131296972;
    public static final int ID_59 = 2131296979;
    public static final int ID_60 = 2131297008;
    public static final int ID_61 = 2131297367;
    public static final int ID_62 = 2131300591;
    public static final int ID_63 = 2131305040;
    public static final int ID_64 = 2131300594;

    /** album/view/MediaSelectedView's next button, count label, tip, tip row and selected list. */
    public static final int next_btn = R.id.next_btn;
    public static final int selected_total_time = R.id.selected_total_time;
    public static final int selected_tips = R.id.selected_tips;
    public static final int selected_tip_layout = R.id.selected_tip_layout;
    public static final int select_list = R.id.select_list;
    /** album/view/MediaTypeView's name and selection indicator. */
    public static final int MEDIA_TYPE_NAME = R.id.media_type_name;
    public static final int MEDIA_TYPE_INDICATOR = R.id.media_type_indicator;
}
