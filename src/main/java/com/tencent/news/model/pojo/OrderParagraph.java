/*
 * Serializable holder for a list of paragraphs, each carrying a single desc text. Its constructors
 * only consult PatchRedirectCenter and leave every field at its default.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class OrderParagraph implements Serializable {
    private static final long serialVersionUID = -1154496731908275423L;
    /**
     * Null until assigned from outside; nothing in this class creates the list.
     */
    public List<Paragraph> paragraphs;

    public OrderParagraph() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35779, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static nested type, so a Paragraph can be created and serialized without an enclosing
     * OrderParagraph.
     */
    public static class Paragraph implements Serializable {
        private static final long serialVersionUID = 8971145523976811821L;
        public String desc;

        public Paragraph() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35778, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
