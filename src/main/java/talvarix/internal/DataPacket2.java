/*
 * Carries a record that is read from and written to a Jce tagged stream, with its fields stored
 * under tags 0 to 6. readFrom fills each field by tag and passes the static one-element samples as
 * type templates for the list and map fields. writeTo emits the fields under the same tags, so a
 * written packet reads back into the same fields. newInit, readFrom and writeTo each hand the call
 * to a registered redirector first when one exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DataPacket2 extends JceStruct
{
  /**
   * Built once in the static block and passed to readObject only as templates for the element
   * types of names, extras and tags.
   */
  public static ArrayList<String> defaultList;
  public static Map<String, String> defaultMap;
  public static ArrayList<String> defaultNames;
  public int code = 0;
  public ArrayList<String> names = null;
  public int count = 0;
  public boolean enabled = false;
  public int level = 0;
  public Map<String, String> extras = null;
  public ArrayList<String> tags = null;

  static
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39205, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5);
    } else {
      defaultList = new ArrayList();
      defaultList.add("");
      defaultMap = new HashMap();
      defaultMap.put("", "");
      defaultNames = new ArrayList();
      defaultNames.add("");
    }
  }

  public DataPacket2()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39205, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  @Override
  public final JceStruct newInit()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39205, (short) 2);
    if (redirector != null) {
      return (JceStruct) redirector.redirect((short) 2, this);
    }
    return new DataPacket2();
  }

  @Override
  public final void readFrom(JceInputStream paramJceInputStream)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39205, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, paramJceInputStream);
      return;
    }
    // The true flag marks tags 0 to 2 as required. For the optional tags 4 to 6, the current field
    // value or template is passed in as the fallback, and tag 3 is read with false as its second
    // argument.
    this.code = paramJceInputStream.readInt(this.code, 0, true);
    this.names = ((ArrayList)paramJceInputStream.readObject(defaultList, 1, true));
    this.count = paramJceInputStream.readInt(this.count, 2, true);
    this.enabled = paramJceInputStream.readBoolean(3, false);
    this.level = paramJceInputStream.readInt(this.level, 4, false);
    this.extras = ((Map)paramJceInputStream.readObject(defaultMap, 5, false));
    this.tags = ((ArrayList)paramJceInputStream.readObject(defaultNames, 6, false));
  }

  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39205, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this, paramJceOutputStream);
      return;
    }
    paramJceOutputStream.writeInt(this.code, 0);
    // names and the three ints are always written, while extras and tags are written only when
    // non-null. This matches readFrom, where tag 1 is required and tags 5 and 6 are optional.
    paramJceOutputStream.writeList(this.names, 1);
    paramJceOutputStream.writeInt(this.count, 2);
    paramJceOutputStream.writeBoolean(this.enabled, 3);
    paramJceOutputStream.writeInt(this.level, 4);
    if (this.extras != null) {
      paramJceOutputStream.writeMap(this.extras, 5);
    }
    if (this.tags != null) {
      paramJceOutputStream.writeList(this.tags, 6);
    }
  }
}
