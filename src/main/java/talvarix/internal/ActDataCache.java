/*
 * Declares the operations an implementing class must provide. Report and clear calls are keyed by
 * an int id. Record, add and remove calls pair an id with a string. An int config state has a
 * getter and a setter. Config arrives as a map of ids to strings or as a list of strings. Two
 * getters return lists of QueryRequest. The effect of each call, and any order the calls need, is
 * fixed by the implementing class.
 */
package talvarix.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract interface ActDataCache
{
  public abstract int getConfigState();

  public abstract void reportActionWithValue(int paramInt1, int paramInt2);

  public abstract void reportAction(int paramInt);

  public abstract void flushActionStats();

  public abstract void flushStringStats();

  public abstract void setConfigState(int paramInt);

  public abstract void recordString(int paramInt, String paramString);

  public abstract void removeString(int paramInt, String paramString);

  public abstract void addString(int paramInt, String paramString);

  public abstract void recordStringOnce(int paramInt);

  public abstract void removeStringOnce(int paramInt);

  public abstract void clearAction(int paramInt);

  public abstract void saveConfig(Map<Integer, String> paramMap);

  public abstract void clearString(int paramInt);

  public abstract void updateConfig(List<String> paramList);

  public abstract ArrayList<QueryRequest> getEntries();

  public abstract ArrayList<QueryRequest> getStringEntries();
}
