package com.bravotix.loveemijigifsticker;

/**
 * This is the launcher icon's resource id.
 */
public final class R$mipmap {
  public static int ic_launcher=2131492864;
}
