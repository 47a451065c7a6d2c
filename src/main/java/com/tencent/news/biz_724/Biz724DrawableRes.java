/*
 * Gathers int handles for drawables in two parts. The first is a block of literal values named
 * drawable_01 to drawable_25. The second is copies of generated R.drawable fields, grouped by the
 * screen that uses them. One entry, iconPlaceholder, copies an R.color field rather than an
 * R.drawable one, so treat it as a colour resource.
 */
package com.tencent.news.biz_724;

public final class Biz724DrawableRes {
   /**
    * Literal values are compiled into every class that reads them, so a changed value reaches
    * those classes only after they are recompiled. Names do not follow value order: drawable_02 is
    * 2130906484, above drawable_03 at 2130906163.
    */
   public static final int drawable_01 = 2130905991;
   public static final int drawable_02 = 2130906484;
   public static final int drawable_03 = 2130906163;
   public static final int drawable_04 = 2130906486;
   public static final int drawable_05 = 2130906183;
   public static final int drawable_06 = 2130906485;
   public static final int drawable_07 = 2130906184;
   public static final int drawable_08 = 2130905849;
   public static final int drawable_09 = 2130906185;
   public static final int drawable_10 = 2130906489;
   public static final int drawable_11 = 2130906186;
   public static final int drawable_12 = 2130906188;
   public static final int drawable_13 = 2130906191;
   public static final int drawable_14 = 2130906192;
   public static final int drawable_15 = 2130906193;
   public static final int drawable_16 = 2130906194;
   public static final int drawable_17 = 2130906195;
   public static final int drawable_18 = 2130906196;
   public static final int drawable_19 = 2130903501;
   public static final int drawable_20 = 2130903502;
   public static final int drawable_21 = 2130905850;
   public static final int drawable_22 = 2130906477;
   public static final int drawable_23 = 2130906478;
   public static final int drawable_24 = 2130906482;
   public static final int drawable_25 = 2130906483;
   /**
    * Unlike the literals above, this entry and those after it are read from the generated R class.
    * They follow whatever id the build assigns, and deleting the named resource becomes a compile
    * error here.
    */
   public static final int containerBackground = com.tencent.news.R.drawable.receive_flower_dialog_bg;
    // user: biz/morningpost/view/pendant/RedFlowerDialogFragment: the main button (not light) and the sheet background.
    public static final int positiveBtnBg = com.tencent.news.R.drawable.red_flower_positive_btn_bg;
    public static final int sheetBg = com.tencent.news.R.drawable.red_flower_sheet_bg;
    // user: biz/oppofold/view/channel/FmTagViewHolder: the icon placeholder, the indicator (selected / not) and the
    // selected cell's background.
    public static final int iconPlaceholder = com.tencent.news.R.color.imagePlaceholder;
    public static final int indicatorSelected = com.tencent.news.R.drawable.fm_tag_indicator_selected;
    public static final int indicatorNormal = com.tencent.news.R.drawable.fm_tag_indicator_normal;
    public static final int selectedBackground = com.tencent.news.R.drawable.fm_tag_selected_bg;
    // biz-user-share: Tag724DateView's select button, selected / not selected.
    public static final int icon724_filter_selected = com.tencent.news.R.drawable.icon724_filter_selected;
    public static final int icon724_filter_unselected = com.tencent.news.R.drawable.icon724_filter_unselected;

   // user: biz/oppofold/view/controller/MorningFoldHoverAudioBar: the play/pause icon and the speed icons.
   public static final int PAUSE_ICON = com.tencent.news.R.drawable.fold_audio_pause;
   public static final int PLAY_ICON = com.tencent.news.R.drawable.fold_audio_play;
   /**
    * The digits in each SPEED_ name match its resource name: SPEED_07 is fold_speed_0_7 and
    * SPEED_20 is fold_speed_2_0, five icons in all. A new speed needs both its own drawable and
    * its own constant.
    */
   public static final int SPEED_07 = com.tencent.news.R.drawable.fold_speed_0_7;
   public static final int SPEED_10 = com.tencent.news.R.drawable.fold_speed_1_0;
   public static final int SPEED_12 = com.tencent.news.R.drawable.fold_speed_1_2;
   public static final int SPEED_15 = com.tencent.news.R.drawable.fold_speed_1_5;
   public static final int SPEED_20 = com.tencent.news.R.drawable.fold_speed_2_0;

   // user: biz/oppofold/MorningPostFoldHoverFragment: the background placeholder and the channel icons.
   public static final int bg_morning_post_hover_placeholder = com.tencent.news.R.drawable.bg_morning_post_hover_placeholder;
   /**
    * These two constants carry the same names as their R drawables, so renaming either resource
    * needs the same rename here for the class to compile.
    */
   public static final int icon_channel_morning_post = com.tencent.news.R.drawable.icon_channel_morning_post;
   public static final int icon_channel_default = com.tencent.news.R.drawable.icon_channel_default;
}
