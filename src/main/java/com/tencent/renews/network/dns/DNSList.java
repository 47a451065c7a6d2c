/*
 * Carries a DNS lookup reply: a list of DNSItem entries plus ret, errMsg and seq strings,
 * Serializable with a fixed serialVersionUID.
 */
package com.tencent.renews.network.dns;

import com.tencent.renews.network.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 域名解析集合数据
 */
public class DNSList implements Serializable {
    private static final long serialVersionUID =-189530178195378268L;

    private List<DNSItem> data;    //域名及ip列表
    private String        errMsg;

    private String        ret;  //返回码

    private String        seq;



    public List<DNSItem> getData() {
        // A missing list is replaced by a new empty one that is kept, so callers can iterate or
        // add without a null check.
        if (data == null) data = new ArrayList<>();
        return data;
    }

    public String getErrMsg() {
        return StringUtils.nullToEmpty(errMsg);
    }

    /**
     * ret is held as a String, so callers compare it as text rather than as a number.
     */
    public String getRet() {
        return StringUtils.nullToEmpty(ret);
    }

    public String getSeq() {
        return StringUtils.nullToEmpty(seq);
    }

    public void setData(List<DNSItem> data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
