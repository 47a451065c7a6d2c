package com.tencent.news.newsdetail;

/**
 * Constants copied into callers at compile time; change them only together with recompiling every
 * user.
 */
public final class DetailMiscIds {
   public static final int detailMiscId01 = 2130905719;
   public static final int detailMiscId02 = 2130903668;
   public static final int detailMiscId03 = 2130903852;
   // detail-web: render/content/nativ/image/ImageFloatCardView's text-mode placeholder.
   public static final int textModeImagePlaceholder = R.drawable.text_mode_image_placeholder;
   /** ui/view/DetailAudioInfoView: the listen row's pressed background. */
   public static final int clickAreaBackground = R.drawable.detail_audio_click_area_bg;
   /** TopHotChatView's default chip background. */
   public static final int hotChatItemBg = R.drawable.hot_chat_item_bg;
}
