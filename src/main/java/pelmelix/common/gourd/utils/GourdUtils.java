/*
 * Builds storage paths and file names for the host app, taking its Context from
 * GourdEnv.getInstance(). privDir and primaryKey order their three int arguments the same way,
 * third first, so a directory and a file name built from the same triple line up. Each method
 * first asks PatchRedirectCenter for a redirector under class id 39225 and its own index, and
 * returns that redirector's result instead when one is registered.
 */
package pelmelix.common.gourd.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;

import pelmelix.common.gourd.GourdEnv;

public class GourdUtils {
    public GourdUtils() {
        // Hot-patch hook: a registered redirector replaces the original body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39225, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static String dexOutDir() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39225, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        // getDir with mode 0 (private to the app) creates the directory if it is absent and
        // returns it; the directory name is built from the byte array.
        return GourdEnv.getInstance().getHostContext().getDir(new String(new byte[]{100, 101, 120}), 0).getAbsolutePath();
    }

    public static String privDir(int i, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39225, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
        }
        // The segments run i3, then i, then i2, not in argument order. Example: (1, 2, 3) gives
        // <filesDir>/talvarix/3/1/2.
        return GourdEnv.getInstance().getHostContext().getFilesDir().getAbsolutePath() + File.separator + "talvarix" + File.separator + i3 + File.separator + i + File.separator + i2;
    }

    public static String primaryKey(int i, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39225, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
        }
        // Same order as privDir. Example: (1, 2, 3) gives "3_1_2.dat".
        return String.format("%1$s_%2$s_%3$s.dat", Integer.valueOf(i3), Integer.valueOf(i), Integer.valueOf(i2));
    }
}
