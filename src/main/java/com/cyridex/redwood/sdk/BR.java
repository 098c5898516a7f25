/*
 * Data-binding variable ids; each one must match its name in DataBinderMapperImpl's InnerBrLookup.
 */
package com.cyridex.redwood.sdk;

public class BR {
  public static final int _all = 0;

  public static final int headerVm = 1;

  public static final int nhisVm = 2;

  public static final int vm = 3;
}
