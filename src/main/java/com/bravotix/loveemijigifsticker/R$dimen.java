package com.bravotix.loveemijigifsticker;

/**
 * These are dimension resource ids; the sizes live in resources, not here.
 */
public final class R$dimen {
  public static int banner_height=2131099731;
  public static int lofunimg_items_size=2131099822;
  public static int lofunsticks_img_items_size=2131099823;
  public static int lofuntick_line_items=2131099824;
}
