package com.bravotix.loveemijigifsticker;

/**
 * These are XML resource ids; the XML files themselves live in resources.
 */
public final class R$xml {
  public static int network_security_config=2131886082;
  public static int zhzuyipaths=2131886088;
}
