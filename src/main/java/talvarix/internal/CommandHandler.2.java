package talvarix.internal;

import android.os.Bundle;

public abstract interface CommandHandler
{
  public abstract int handleCommand(int paramInt, Bundle paramBundle1, Bundle paramBundle2);
}
