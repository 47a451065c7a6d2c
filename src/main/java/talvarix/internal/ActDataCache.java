package talvarix.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract interface ActDataCache
{
  public abstract int count();

  public abstract void setRange(int paramInt1, int paramInt2);

  public abstract void removeAt(int paramInt);

  public abstract void clear();

  public abstract void reset();

  public abstract void setIndex(int paramInt);

  public abstract void putText(int paramInt, String paramString);

  public abstract void putLabel(int paramInt, String paramString);

  public abstract void setText(int paramInt, String paramString);

  public abstract void setStatus(int paramInt);

  public abstract void setMode(int paramInt);

  public abstract void setLevel(int paramInt);

  public abstract void setValues(Map<Integer, String> paramMap);

  public abstract void select(int paramInt);

  public abstract void setNames(List<String> paramList);

  public abstract ArrayList<QueryRequest> getSelected();

  public abstract ArrayList<QueryRequest> getItems();
}
