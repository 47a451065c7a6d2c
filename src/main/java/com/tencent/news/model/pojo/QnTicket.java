/*
 * Holds a link URL, a qnbid, a tag list and an element id in public serializable fields. The URL
 * and qnbid getters go through StringUtil.nullToEmpty. getTag creates and stores an empty list
 * when none exists. elementid has a setter only. Each method first asks PatchRedirectCenter for a
 * redirector and uses its result when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class QnTicket implements Serializable {
	private static final long serialVersionUID = 7710751101024718224L;
    public String linkurl;
    public String qnbid;
    public ArrayList<String> tag;
    public String elementid;
    
    public QnTicket(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35813, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    
    public String getLinkurl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35813, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.linkurl);
    }
    
    public String getQnbid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35813, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.qnbid);
    }
    
    public ArrayList<String> getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35813, (short) 4);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 4, this);
        }
        // The new list is stored in the field, so items a caller adds to the returned list stay on
        // this ticket and are serialized with it.
        if (this.tag == null){
            this.tag = new ArrayList<>();
        }
        return this.tag;
    }

    public void setElementid(String elementid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35813, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, elementid);
            return;
        }
        this.elementid = elementid;
    }
	
}
