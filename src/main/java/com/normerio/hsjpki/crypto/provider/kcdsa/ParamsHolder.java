/*
 * Holds one KcdsaParameters reference, set at construction or later; getParams returns null until
 * it is set.
 */
package com.normerio.hsjpki.crypto.provider.kcdsa;

public class ParamsHolder
{
  private KcdsaParameters params;

  public ParamsHolder()
  {
  }

  public ParamsHolder(KcdsaParameters params)
  {
    this.params = params;
  }

  public void setParams(KcdsaParameters params) {
    this.params = params;
  }

  public KcdsaParameters getParams() {
    return this.params;
  }
}
