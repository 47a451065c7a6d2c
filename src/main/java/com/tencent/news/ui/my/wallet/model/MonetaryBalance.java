/*
 * Serializable model of a wallet balance response: diamond count, product count, a PayProduct
 * list, a list of wallet service entries, a status code and message, and help strings. Counts are
 * stored as text and the int getters parse them on each read, so the stored text stays as
 * received. Most string getters route through StringUtil.safeString, while getOfferid, getProducts
 * and the inner getDayLink return the raw field. Every constructor and accessor first asks
 * PatchRedirectCenter for a redirector and, when one is returned, delegates to it and skips its
 * own body.
 */
package com.tencent.news.ui.my.wallet.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MonetaryBalance implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 7561443724538597496L;
    private String code;
    private String diamond;
    private String msg;
    private String offerid;
    private String product_num;
    /**
     * Returned as stored, so it may be null; unlike services it is never filled in lazily.
     */
    private List<PayProduct> products;
    private String service_name;
    /**
     * Replaced by a new empty list in getServices when CollectionUtils.isEmpty reports it empty.
     */
    private List<WalletMyService> services;
    /**
     * Public, with no accessor; read and written directly.
     */
    public List<String> walletHelp;

    /**
     * One service entry in the wallet, with day and night links, an H5 link and a native flag. As
     * a non-static inner class each instance holds a reference to its enclosing MonetaryBalance,
     * which Java serialization writes along with it.
     */
    public class WalletMyService implements Serializable {
        private static final long serialVersionUID = 2977942054748681924L;
        private String day_link;
        private String h5_link;
        private String id;
        /**
         * Public, so it can be set without setIsNative; isNative treats only the exact string 1 as
         * true.
         */
        public String is_native;
        private String name;
        private String night_link;

        public WalletMyService() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, MonetaryBalance.this);
            }
        }

        /**
         * Returns the raw field, possibly null, whereas getNightLink passes through
         * StringUtil.safeString.
         */
        public String getDayLink() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, this);
            }
            return this.day_link;
        }

        public String getH5Link() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 11);
            if (redirector != null) {
                return (String) redirector.redirect((short) 11, this);
            }
            return StringUtil.safeString(this.h5_link);
        }

        public String getId() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return StringUtil.safeString(this.id);
        }

        /**
         * Returns the flag text itself; isNative gives the boolean reading.
         */
        public String getIsNative() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 13);
            if (redirector != null) {
                return (String) redirector.redirect((short) 13, this);
            }
            return StringUtil.safeString(this.is_native);
        }

        public String getName() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, this);
            }
            return StringUtil.safeString(this.name);
        }

        public String getNightLink() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 9);
            if (redirector != null) {
                return (String) redirector.redirect((short) 9, this);
            }
            return StringUtil.safeString(this.night_link);
        }

        /**
         * Comparing from the constant side means a null field yields false instead of throwing;
         * values such as 0, true or an empty string also yield false.
         */
        public boolean isNative() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 14);
            if (redirector != null) {
                return ((Boolean) redirector.redirect((short) 14, this)).booleanValue();
            }
            return "1".equals(this.is_native);
        }

        public void setDayLink(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, str);
            } else {
                this.day_link = str;
            }
        }

        public void setH5Link(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this, str);
            } else {
                this.h5_link = str;
            }
        }

        public void setId(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, str);
            } else {
                this.id = str;
            }
        }

        public void setIsNative(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 12);
            if (redirector != null) {
                redirector.redirect((short) 12, this, str);
            } else {
                this.is_native = str;
            }
        }

        public void setName(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, str);
            } else {
                this.name = str;
            }
        }

        public void setNightLink(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29080, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, str);
            } else {
                this.night_link = str;
            }
        }
    }

    /**
     * Fields stay null after construction; the getters apply StringUtil conversions or create
     * lists when read.
     */
    public MonetaryBalance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.safeString(this.code);
    }

    /**
     * Parses diamond on each call with StringUtil.parseIntSafe and 0 as the default argument;
     * setDiamond stores the text form.
     */
    public int getDiamondInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 12);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 12, this)).intValue();
        }
        return StringUtil.parseIntSafe(this.diamond, 0);
    }

    public String getMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.safeString(this.msg);
    }

    /**
     * Unlike the other string getters this returns the raw field, which stays null until
     * setOfferid is called.
     */
    public String getOfferid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return this.offerid;
    }

    /**
     * Parses product_num on each call with default argument 0; it is stored separately from
     * products, so it need not equal getProducts().size().
     */
    public int getProductNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 14);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 14, this)).intValue();
        }
        return StringUtil.parseIntSafe(this.product_num, 0);
    }

    public List<PayProduct> getProducts() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, this);
        }
        return this.products;
    }

    public String getServiceName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.safeString(this.service_name);
    }

    /**
     * When CollectionUtils.isEmpty judges the stored list empty, it is replaced with a new
     * ArrayList that is kept, so in that case the caller gets a list it can add to. As a result,
     * an empty list passed to setServices is discarded and the instance returned here differs from
     * it.
     */
    public List<WalletMyService> getServices() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        if (CollectionUtils.isEmpty(this.services)) {
            this.services = new ArrayList();
        }
        return this.services;
    }

    public void setCode(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
        } else {
            this.code = str;
        }
    }

    public void setDiamond(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
        } else {
            this.diamond = str;
        }
    }

    public void setMsg(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str);
        } else {
            this.msg = str;
        }
    }

    public void setOfferid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
        } else {
            this.offerid = str;
        }
    }

    /**
     * Named after the field rather than the getProductNum getter; it takes the text that
     * getProductNum parses.
     */
    public void setProduct_num(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
        } else {
            this.product_num = str;
        }
    }

    public void setProducts(List<PayProduct> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, list);
        } else {
            this.products = list;
        }
    }

    public void setServiceName(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str);
        } else {
            this.service_name = str;
        }
    }

    /**
     * Stores the reference given; getServices replaces it if it is empty.
     */
    public void setServices(List<WalletMyService> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29081, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, list);
        } else {
            this.services = list;
        }
    }
}
