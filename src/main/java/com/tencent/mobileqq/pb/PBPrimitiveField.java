package com.tencent.mobileqq.pb;

/**
 * A field holding one scalar value, with a flag telling whether it was set (or read).
 */
public abstract class PBPrimitiveField<T>
  extends PBField<T>
{
  private boolean hasFlag = false;
  
  public boolean has()
  {
    return this.hasFlag;
  }
  
  public void setHasFlag(boolean hasFlag)
  {
    this.hasFlag = hasFlag;
  }
}
