/*
 * Holds one payment record as four string fields: id, date, description and amount. It is
 * Serializable so a record can be passed or stored as a whole. Each constructor and accessor first
 * asks PatchRedirectCenter for a redirector under its own index; when one is returned, the call is
 * handed to it and the body below is skipped. Otherwise getters read the field through StringUtil
 * helpers, and setters store the raw value.
 */
package com.tencent.news.ui.my.wallet.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * 支付记录实体
 */

public class PayRecord implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = -336416475879122885L;


    /**
     * 支付记录Id
     */
    private String id;

    /**
     * 消费日期
     */
    private String date;

    /**
     * 消费描述
     */
    private String event;

    /**
     * 消费金额
     */
    private String consume;

    /**
     * In the plain path all four fields stay null until a setter runs, so each getter depends on
     * its StringUtil fallback.
     */
    public PayRecord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29084, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }


    /**
     * 获取消费金额
     */
    public String getConsume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29084, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Unlike the other getters, the amount goes through defaultIfEmpty with "0" as the
        // fallback, not nullToEmpty.
        return StringUtil.defaultIfEmpty(consume, "0");
    }

    /**
     * 获取消费日期
     */
    public String getDate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29084, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // The index scheme is fixed: 1 is the constructor, 2 to 5 are setId, setDate, setEvent and
        // setConsume, and 6 to 9 are getDate, getEvent, getConsume and getId.
        return StringUtil.nullToEmpty(date);
    }


    /**
     * 获取消费描述
     */
    public String getEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29084, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(event);
    }


    /**
     * 获取消费记录Id
     */
    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29084, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.nullToEmpty(id);
    }

    /**
     * 设置消费金额
     */
    public void setConsume(String consume) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29084, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, consume);
            return;
        }
        // Setters store the value unchecked, null included; any substitution happens only on read.
        this.consume = consume;
    }

    /**
     * 设置消费日期
     */
    public void setDate(String date) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29084, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, date);
            return;
        }
        this.date = date;
    }


    /**
     * 设置消费描述
     */
    public void setEvent(String event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29084, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, event);
            return;
        }
        this.event = event;
    }

    /**
     * 设置消费记录Id
     */
    public void setId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29084, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, id);
            return;
        }
        this.id = id;
    }
}
