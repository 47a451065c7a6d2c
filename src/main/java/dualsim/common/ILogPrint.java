package dualsim.common;

/**
 * Where the host wants the SDK's log lines: each line comes as one ready-made text.
 */
public interface ILogPrint {
    void print(String text);
}
