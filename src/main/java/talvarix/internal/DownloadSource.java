/*
 * Interface with two accessors, one returning a ThreadExecutor2 and one a ByteCipher.
 */
package talvarix.internal;

public interface DownloadSource
{

    ThreadExecutor2 getRequest();

    ByteCipher getResponse();

}
