package talvarix.internal;

/**
 * Handler for the commands that the SDK service pushes on channel 1: it keeps CommandHandler's own
 * handling, which gives command 1 to the active session's dispatcher.
 */
public final class SdkTimerTask implements CommandHandler {
}
