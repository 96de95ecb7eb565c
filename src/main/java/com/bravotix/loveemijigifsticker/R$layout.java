package com.bravotix.loveemijigifsticker;

/**
 * Layout resource ids used for inflating views; the values must match the resource table they were
 * built with.
 */
public final class R$layout {
  public static int activity_gif__main=2131427356;
  public static int activity_net_gif=2131427357;
  public static int ad_native_sticker=2131427358;
  public static int adxnativ_layout=2131427360;
  public static int bengdi_layout=2131427361;
  public static int da_activity=2131427370;
  public static int detailflower_item=2131427386;
  public static int detial_layout=2131427387;
  public static int dialog_back=2131427388;
  public static int dialog_layout2=2131427389;
  public static int gtitem=2131427390;
  public static int lilst_layout=2131427391;
  public static int list_sticker_activity=2131427392;
  public static int listflower_item=2131427393;
  public static int lovelilst_layout=2131427394;
  public static int net_layout=2131427429;
  public static int one_list_item=2131427445;
  public static int recycler_post_item=2131427446;
  public static int sticker_item=2131427450;
  public static int tab_view=2131427452;
  public static int three_list_item=2131427467;
  public static int tongzhi_layout=2131427468;
  public static int two_list_item=2131427469;
}
