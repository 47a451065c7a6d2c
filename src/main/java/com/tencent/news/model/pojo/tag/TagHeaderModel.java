/*
 * Models a tag page header payload: a code, a message, a grey-mode flag and a nested TagHeaderData
 * holding the header item, basic and vertical tag info, and lists of custom tags, related teams,
 * events and tags. It implements GreyModeConfig by reading color_gray. Each constructor and method
 * first checks PatchRedirectCenter and defers to a redirector when one is returned.
 */
package com.tencent.news.model.pojo.tag;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.page.api.GreyModeConfig;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.TNBaseModel;

import java.io.Serializable;
import java.util.List;

public class TagHeaderModel extends TNBaseModel implements GreyModeConfig {
    private static final long serialVersionUID = -72024228242793114L;

    public static class TagHeaderData implements Serializable {

        private static final long serialVersionUID = 5097842851364263588L;

        /**
         * Gson maps the JSON key header_info onto this field, whose Java name differs from it.
         */
        @SerializedName("header_info")
        public Item headerItem;

        public TagInfoItem basic;
        public TagVerticalInfo vertical;
        public List<TagInfoItemFull> custom_taginfos;

        public List<TagInfoItemFull> relate_sportteams; // 相关球队
        public List<RelateEventInfo> relate_eventinfos; // 相关赛事
        public List<RelateTagInfo> relate_taginfos; // 相关标签

      public TagHeaderData() {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36056, (short) 1);
         if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
         }
      }

   }


    public int code;
    public String msg;
    public int color_gray = 0;
    public TagHeaderData data;

  public TagHeaderModel() {
     IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36057, (short) 1);
     if (redirector != null) {
        redirector.redirect((short) 1, (Object) this);
     }
  }

   /**
    * Grey mode is on only when color_gray is 1; the default 0, or any other value such as 2,
    * yields false.
    */
   @Override
   public boolean enableGreyMode() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36057, (short) 2);
      if (redirector != null) {
         return ((Boolean) redirector.redirect((short) 2, (Object) this)).booleanValue();
      }
      return this.color_gray == 1;
   }
}
