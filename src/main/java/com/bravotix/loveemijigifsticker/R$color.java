package com.bravotix.loveemijigifsticker;

/**
 * These are color resource ids; the colors themselves live in resources, not here.
 */
public final class R$color {
  public static int colorAccent=2131034162;
  public static int colorPrimary=2131034163;
  public static int colorPrimaryDark=2131034164;
  public static int home=2131034241;
  public static int hui=2131034242;
  public static int listnative=2131034243;
  public static int white=2131034351;
}
