package com.bravotix.loveemijigifsticker;

/**
 * These are animation resource ids; values must match the resource table they were built with.
 */
public final class R$anim {
  public static int rotating=2130772000;
  public static int tongzhi_in=2130772001;
  public static int tongzhi_out=2130772002;
}
