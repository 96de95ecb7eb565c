package com.bravotix.loveemijigifsticker;

/**
 * This is the id of a raw resource, opened by id rather than by file path.
 */
public final class R$raw {
  public static int video=2131623937;
}
