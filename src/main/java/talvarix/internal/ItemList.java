/*
 * Pairs an int count with a list of ListItem entries as a Jce struct, and both tags are read as
 * required. readFrom uses the static defaultItems list as the template for decoding the list. The
 * static block builds that list unless a redirector under class id 38585 handles it, just as each
 * member defers for its own index.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class ItemList extends JceStruct
{

	/**
	 * A shared one-element list whose single ListItem shows readObject what the elements of tag 1
	 * are. Every readFrom call passes this same list.
	 */
	public static ArrayList<ListItem> defaultItems;

	public int count = 0;
	public ArrayList<ListItem> items = null;

	public ItemList()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38585, (short) 1);
		if (redirector != null)
		{
			redirector.redirect((short) 1, this);
			return;
		}
	}

	/**
	 * Stores both arguments as given and keeps the list by reference. Nothing here checks count
	 * against arraylist.size().
	 */
	public ItemList(int i, ArrayList<ListItem> arraylist)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38585, (short) 2);
		if (redirector != null)
		{
			redirector.redirect((short) 2, this, i, arraylist);
			return;
		}
		count = 0;
		items = null;
		count = i;
		items = arraylist;
	}

	@Override
	public final JceStruct newInit()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38585, (short) 3);
		if (redirector != null)
			return (JceStruct) redirector.redirect((short) 3, this);
		return new ItemList();
	}

	@Override
	public final void readFrom(JceInputStream jceinputstream)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38585, (short) 5);
		if (redirector != null)
		{
			redirector.redirect((short) 5, this, jceinputstream);
			return;
		}
		count = jceinputstream.readInt(count, 0, true);
		// The decoded list replaces items entirely; the raw cast does not check element types.
		items = (ArrayList) jceinputstream.readObject(defaultItems, 1, true);
	}

	@Override
	public final void writeTo(JceOutputStream jceoutputstream)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38585, (short) 4);
		if (redirector != null)
		{
			redirector.redirect((short) 4, this, jceoutputstream);
			return;
		}
		// Both tags are always written to match the required reads. items goes to writeList
		// without a null check.
		jceoutputstream.writeInt(count, 0);
		jceoutputstream.writeList(items, 1);
	}

	static 
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38585, (short) 6);
		if (redirector != null)
		{
			redirector.redirect((short) 6);
		} else
		{
			defaultItems = new ArrayList<ListItem>();
			ListItem defaultItem = new ListItem();
			defaultItems.add(defaultItem);
		}
	}
}
