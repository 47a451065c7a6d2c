/*
 * Static predicates that classify an Item by comparing its module item type with layout and
 * resource id constants. Each check first asks PatchRedirectCenter for a redirector under one
 * shared id and its own slot. If a redirector is returned, its Boolean answer is passed back
 * unchanged; otherwise the local comparison runs. In every local branch a null item yields false.
 * The checks keep no state, so they can be called in any order and from any caller.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.vip.VipResIdsC;

/**
 * Item类型判断工具类，判断条件为：Item.getModuleItemType与特定数据字段相等
 */
public class ItemModuleTypeChecker {

    /**
     * Matches one detail-layout constant. Redirect slots are not assigned in method order; this
     * method uses slot 7.
     */
    public static boolean isModuleType01(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)7, item);
        } else {
            return item != null && DetailLayoutIds.detailLayoutId41 == item.getModuleItemType();
        }
    }

    /**
     * The null guard short-circuits, so a null item returns false without getModuleItemType being
     * called.
     */
    public static boolean isModuleType02(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)12, item);
        } else {
            return item != null && ResourceIdBlockA.resIdD001 == item.getModuleItemType();
        }
    }

    /**
     * Matches only resIdF026 from ResourceIdBlockA, through redirect slot 16.
     */
    public static boolean isModuleType03(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)16, item);
        } else {
            return item != null && ResourceIdBlockA.resIdF026 == item.getModuleItemType();
        }
    }

    /**
     * Matches only resIdF011, through redirect slot 4.
     */
    public static boolean isModuleType04(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)4, item);
        } else {
            return item != null && ResourceIdBlockA.resIdF011 == item.getModuleItemType();
        }

    }

    /**
     * The only check that accepts several values: any one of four VipResIdsC constants makes it
     * true. getModuleItemType is read again for each comparison, up to four times, and evaluation
     * stops at the first match.
     */
    public static boolean isModuleType05(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)19, item);
        } else {
            return item != null && (VipResIdsC.vipResIdC_11 == item.getModuleItemType() ||
                    VipResIdsC.vipResIdC_13 == item.getModuleItemType() ||
                    VipResIdsC.vipResIdC_19 == item.getModuleItemType() ||
                    VipResIdsC.vipResIdC_8 == item.getModuleItemType());
        }

    }

    /**
     * Matches only resIdF006, through redirect slot 15.
     */
    public static boolean isModuleType06(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)15, item);
        } else {
            return item != null && ResourceIdBlockA.resIdF006 == item.getModuleItemType();
        }

    }

    /**
     * The only check keyed to a NewsListResourceIds constant; ItemListModel takes its view type
     * from the same constant class.
     */
    public static boolean isModuleType07(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)9, item);
        } else {
            return item != null && NewsListResourceIds.resId029 == item.getModuleItemType();
        }

    }

    /**
     * A second detail-layout check, against detailLayoutId52 rather than the detailLayoutId41 used
     * by isModuleType01.
     */
    public static boolean isModuleType08(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)18, item);
        } else {
            return item != null && DetailLayoutIds.detailLayoutId52 == item.getModuleItemType();
        }

    }

    /**
     * Matches only resIdB003, through redirect slot 3.
     */
    public static boolean isModuleType09(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)3, item);
        } else {
            return item != null && ResourceIdBlockA.resIdB003 == item.getModuleItemType();
        }

    }

    /**
     * Matches only resIdC001, through redirect slot 6.
     */
    public static boolean isModuleType10(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)6, item);
        } else {
            return item != null && ResourceIdBlockA.resIdC001 == item.getModuleItemType();
        }

    }

    /**
     * Matches only resIdD011, through redirect slot 14.
     */
    public static boolean isModuleType11(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)14, item);
        } else {
            return item != null && ResourceIdBlockA.resIdD011 == item.getModuleItemType();
        }

    }

    /**
     * Matches only resIdA007, through redirect slot 17.
     */
    public static boolean isModuleType12(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)17, item);
        } else {
            return item != null && ResourceIdBlockA.resIdA007 == item.getModuleItemType();
        }

    }

    /**
     * Matches only resIdD013, through redirect slot 13.
     */
    public static boolean isModuleType13(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)13, item);
        } else {
            return item != null && ResourceIdBlockA.resIdD013 == item.getModuleItemType();
        }

    }

    /**
     * Matches only resIdA022, through redirect slot 5.
     */
    public static boolean isModuleType14(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)5, item);
        } else {
            return item != null && ResourceIdBlockA.resIdA022 == item.getModuleItemType();
        }

    }

    /**
     * Matches only resIdD015, through redirect slot 11.
     */
    public static boolean isModuleType15(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)11, item);
        } else {
            return item != null && ResourceIdBlockA.resIdD015 == item.getModuleItemType();
        }

    }

    /**
     * Matches only resIdD007, through redirect slot 10.
     */
    public static boolean isModuleType16(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)10, item);
        } else {
            return item != null && ResourceIdBlockA.resIdD007 == item.getModuleItemType();
        }

    }

    /**
     * Matches only resIdA023, through redirect slot 8.
     */
    public static boolean isModuleType17(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)8, item);
        } else {
            return item != null && ResourceIdBlockA.resIdA023 == item.getModuleItemType();
        }

    }

    /**
     * Matches only resIdE008, through redirect slot 2.
     */
    public static boolean isModuleType18(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15354, (short)2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short)2, item);
        } else {
            return item != null && ResourceIdBlockA.resIdE008 == item.getModuleItemType();
        }

    }

}
