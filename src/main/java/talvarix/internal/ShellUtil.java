package talvarix.internal;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs one shell command and returns what it printed, or null when it could not be run.
 */
public final class ShellUtil {
    public static String execCommand(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            StringBuilder output = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                }
            }
            process.waitFor();
            return output.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
