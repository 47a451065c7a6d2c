/*
 * Routes log messages to one swappable sink held in static fields. setDebug installs a KcLogger
 * sink when debugging is turned on and a LogSink otherwise. setSink can install a custom sink only
 * while debugging is on, so it must follow setDebug, and a later setDebug replaces that custom
 * sink. The log methods turn their payload into text with toText, which expands a Throwable
 * through stackTraceToString, and pass it with a numeric level to the sink's onLog, doing nothing
 * while the sink is null. Each method, and the static initializer, first asks PatchRedirectCenter
 * for a redirector and, when one is returned, hands the call to it instead of running its own
 * body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class AppLog
{
    public static boolean debugEnabled;
    /**
     * Public and mutable. When it is null, each log method drops its message; that happens after
     * setSink(null) while debugging, after direct assignment, or when the static initializer was
     * redirected.
     */
    public static BaseLogger sink;

    public static boolean isDebug()
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short) 1);
        if (localIPatchRedirector != null) {
            return ((Boolean)localIPatchRedirector.redirect((short) 1)).booleanValue();
        }
        return debugEnabled;
    }

    public static void setDebug(boolean paramBoolean)
    {
        IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short) 2);
        if (localIPatchRedirector != null)
        {
            localIPatchRedirector.redirect((short) 2, new Object[] { Boolean.valueOf(paramBoolean) });
            return;
        }
        debugEnabled = paramBoolean;
        // Any change of the flag replaces the sink, discarding one installed earlier through
        // setSink.
        if (paramBoolean)
        {
            sink = new KcLogger();
            return;
        }
        sink = new LogSink();
    }

    public static void setSink(BaseLogger logger){
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short)3);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)3,logger);
           return;
       }
        // Only honored while debugging is on; otherwise the current sink stays.
        if(!debugEnabled)
            return;
        else
            sink = logger;
    }

    public static BaseLogger getSink(){
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short)4);
        if (localIPatchRedirector != null)
       {
           return (BaseLogger)localIPatchRedirector.redirect((short)4);
       }
        return sink;
    }

    public static void logError(String s, Object obj){
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short)5);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)5,s,obj);
           return;
       }
        // Errors use level 6 here and in logErrorWithTrace; logWarn passes 5 and logDebug passes
        // 4.
        if(sink == null)
            return;
        else
            sink.onLog(6, s, toText(obj));
    }

    public static void logErrorWithTrace(String s, Object obj, Throwable throwable){
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short)6);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)6,s,obj,throwable);
           return;
       }
        // A null obj becomes the text "null" through concatenation, and a null throwable becomes
        // the placeholder from stackTraceToString.
        if(sink == null)
            return;
        else
            sink.onLog(6, s, toText(obj) + "\n" + stackTraceToString(throwable));
    }

    public static void logDebug(String tag, Object data){
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short)7);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)7,tag,data);
           return;
       }
        if(sink == null)
            return;
        else
            sink.onLog(4, tag, toText(data));
    }

    public static void logWarn(String tag, Object data){
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short)8);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)8,tag,data);
           return;
       }
        if(sink == null)
            return;
        else
            sink.onLog(5, tag, toText(data));
    }

    public static void flush(){
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short)9);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)9);
           return;
       }
    }

    public static String toText(Object obj){
    	
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short)10);
        if (localIPatchRedirector != null)
       {
           return (String)localIPatchRedirector.redirect((short)10,obj);
       }
        // Null stays null, so the sink can receive a null message.
        if(obj == null)
            return null;
        if(obj instanceof String)
            return (String)obj;
        
        if(obj instanceof Throwable)
            return stackTraceToString((Throwable)obj);
        else
            return obj.toString();
    }

    public static String stackTraceToString(Throwable t){
    
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short)11);
        if (localIPatchRedirector != null)
       {
           return (String)localIPatchRedirector.redirect((short)11,t);
       }
        if(t == null)
            return "(Null stack trace)";
        // If printing the trace throws, the empty catch lets this empty string be returned;
        // flushing first makes sure buffered output has reached the StringWriter.
        String s = "";
        try{
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            t.printStackTrace(printWriter);
            printWriter.flush();
            s = stringWriter.toString();
            printWriter.close();
        }catch(Throwable throwable) { }
        return s;
    }

    static 
    {
    	// Without a redirector the class starts with debugging off and a LogSink, so logging works
    	// before setDebug is ever called.
    	IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(38961, (short)12);
        if (localIPatchRedirector != null)
       {
           localIPatchRedirector.redirect((short)12);
       }
        else
        {
            debugEnabled = false;
            sink = new LogSink();
        }
    }
}
