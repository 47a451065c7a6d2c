/*
 * Formats report records as semicolon-separated text and hands each one to
 * ActDataCache.recordString under the caller's id. report writes a record starting with 0 that
 * carries the value j. reportSimple writes one starting with 1 with an empty second field, and
 * both then append the item's primary key and task id. Exceptions while building or recording are
 * swallowed.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ReportSender
{
    public static void report(int i, int j, GourdItem gourditem)
    {
    	 IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38733, (short) 2);
    	 if (localIPatchRedirector!=null) {
             localIPatchRedirector.redirect((short)2, new Object[] {i,j,gourditem});
             return;
         }
         // Any exception, such as one from a null gourditem, ends in the empty catch, and nothing
         // is recorded.
         try
        {
            // Example: j = 3, primary key "k1" and task id 7 give "0;3;k1;7".
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("0");
            stringbuilder.append(";");
            stringbuilder.append(j);
            stringbuilder.append(";");
            stringbuilder.append(gourditem.getPrimaryKey());
            stringbuilder.append(";");
            stringbuilder.append(gourditem.mTaskId);
            ServiceLocator2.get(ActDataCache.class).recordString(i, stringbuilder.toString());
        }
        catch(Throwable throwable) { }
    }

    public static void reportSimple(int i, GourdItem gourditem)
    {
    	 IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38733, (short) 1);
    	 if (localIPatchRedirector!=null) {
             localIPatchRedirector.redirect((short)1, new Object[] {i,gourditem});
             return;
         }
         try
        {
            // The empty second field keeps the four-field layout of report, for example "1;;k1;7".
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("1");
            stringbuilder.append(";");
            stringbuilder.append("");
            stringbuilder.append(";");
            stringbuilder.append(gourditem.getPrimaryKey());
            stringbuilder.append(";");
            stringbuilder.append(gourditem.mTaskId);
            ServiceLocator2.get(ActDataCache.class).recordString(i, stringbuilder.toString());
        }
        catch(Throwable throwable) { }
    }
    
    public ReportSender(){}
    
}
