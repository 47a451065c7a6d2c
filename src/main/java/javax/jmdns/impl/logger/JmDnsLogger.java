/*
 * Declares the logging calls that JmDNS code makes through one shared logger: methods named after
 * levels that take one or two fixed arguments or a variable argument list, three (severe, error,
 * exception) that take a Throwable, and the checks isDebugEnabled and isTraceEnabled so callers
 * can test a level before building a message.
 */
package javax.jmdns.impl.logger;

/**
 * JmDNS 内部使用的日志接口。
 */
public interface JmDnsLogger {
    public abstract void warn(String paramString);

    public abstract void debug(String paramString, Object paramObject1, Object paramObject2);

    public abstract void info(String paramString, Object... paramVarArgs);

    /**
     * Lets a caller avoid assembling debug arguments when this returns false.
     */
    public abstract boolean isDebugEnabled();

    public abstract void verbose(String paramString, Object... paramVarArgs);

    public abstract void fine(String paramString, Object paramObject);

    public abstract void finer(String paramString, Object paramObject1, Object paramObject2);

    public abstract void trace(String paramString, Object paramObject1, Object paramObject2);

    public abstract void severe(String paramString, Throwable paramThrowable);

    public abstract void error(String paramString, Throwable paramThrowable);

    public abstract void config(String paramString, Object paramObject);

    public abstract void finest(String paramString, Object paramObject);

    public abstract void exception(String paramString, Throwable paramThrowable);

    public abstract boolean isTraceEnabled();

    public abstract void notice(String paramString, Object... paramVarArgs);

    public abstract void log(String paramString);
}
