package com.bravotix.loveemijigifsticker;

/**
 * These are style and theme resource ids, applied by id.
 */
public final class R$style {
  public static int ActionSheetDialogAnimation=2131755008;
  public static int ActionSheetDialogStyle=2131755009;
  public static int AppTheme=2131755018;
  public static int AppTheme_AdAttribution=2131755019;
  public static int CustomDialog=2131755239;
}
