/*
 * Wraps a single Integer-to-String map that is serialized as field 0 of a Jce struct. Each method
 * first checks a patch redirector for class id 38586 and defers to it when present. Otherwise
 * readFrom decodes the map using defaultMap as the type template, and writeTo writes it back under
 * the same number.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

public final class ListItem
  extends JceStruct
{
  // Prototype map that tells the reader which key and value types to decode
  public static Map<Integer, String> defaultMap;
  /**
   * The no-argument constructor leaves map null until readFrom or a caller fills it.
   */
  public Map<Integer, String> map = null;
  
  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38586, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6);
    } else {
      defaultMap = new HashMap();
      // Key 0 with an empty string gives the template one Integer key and one String value.
      Integer localInteger = Integer.valueOf(0);
      defaultMap.put(localInteger, "");
    }
  }
  
  public ListItem()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38586, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
      return;
    }
  }
  
  public ListItem(Map<Integer, String> paramMap)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38586, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, paramMap);
      return;
    }
    this.map = paramMap;
  }
  
  @Override
  public JceStruct newInit()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38586, (short) 3);
    if (redirector != null) {
      return (JceStruct) redirector.redirect((short) 3, this);
    }
    // Returns a blank ListItem whose map is null, not a copy of this one.
    return new ListItem();
  }
  
  @Override
  public void readFrom(JceInputStream paramJceInputStream)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38586, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, paramJceInputStream);
      return;
    }
    this.map = ((Map)paramJceInputStream.readObject(defaultMap, 0, true));
  }
  
  @Override
  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38586, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, paramJceOutputStream);
      return;
    }
    paramJceOutputStream.writeMap(this.map, 0);
  }
}
