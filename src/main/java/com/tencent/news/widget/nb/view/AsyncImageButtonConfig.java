/*
 * Serializable value object for one image button: title, image, jump scheme, config id, label text
 * and colours, and index. equals and hashCode use the same eight fields, so equal configs hash
 * alike and can serve as set members or map keys.
 */
package com.tencent.news.widget.nb.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.utils.lang.ObjectUtils;

import java.io.Serializable;

public class AsyncImageButtonConfig implements Serializable {

    /**
     * A fixed serialVersionUID lets stored instances still be read after the class changes, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 7522369476383115140L;

    public String title;
    public Image image;
    public String jumpScheme;
    public String configId;
    public String label;
    public String labelBgColor;
    public String labelTextColor;
    public int index;

    public AsyncImageButtonConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28369, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean equals(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28369, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, o);
        }
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AsyncImageButtonConfig that = (AsyncImageButtonConfig) o;
        return ObjectUtils.objectsEqual(title, that.title)
                && ObjectUtils.objectsEqual(image, that.image)
                && ObjectUtils.objectsEqual(jumpScheme, that.jumpScheme)
                && ObjectUtils.objectsEqual(configId, that.configId)
                && ObjectUtils.objectsEqual(label, that.label)
                && ObjectUtils.objectsEqual(labelBgColor, that.labelBgColor)
                && ObjectUtils.objectsEqual(labelTextColor, that.labelTextColor)
                && index == that.index;
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28369, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // The field list must match the one in equals; a field added to one must be added to the
        // other.
        return ObjectUtils.hashValues(title, image, jumpScheme, configId, label, labelBgColor, labelTextColor, index);
    }
}
