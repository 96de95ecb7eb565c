package com.bravotix.loveemijigifsticker;

/**
 * Each field holds a string resource id; the text lives in resources, not in this class. Values
 * must match the resource table they were built with.
 */
public final class R$string {
  public static int ad_attribution=2131689499;
  public static int adx_banner=2131689500;
  public static int adx_banner2=2131689501;
  public static int adx_banner3=2131689502;
  public static int adx_banner4=2131689503;
  public static int adx_banner5=2131689504;
  public static int app_name=2131689506;
  public static int brithday=2131689509;
  public static int default_web_client_id=2131689557;
  public static int emoji=2131689558;
  public static int flower=2131689566;
  public static int gcm_defaultSenderId=2131689567;
  public static int google_api_key=2131689568;
  public static int google_app_id=2131689569;
  public static int google_crash_reporting_api_key=2131689570;
  public static int google_storage_bucket=2131689571;
  public static int heart=2131689572;
  public static int icon_desc=2131689575;
  public static int image_desc=2131689576;
  public static int love=2131689578;
  public static int msg_please_wait=2131689582;
  public static int newname=2131689621;
  public static int project_id=2131689637;
  public static int sponsored=2131689646;
}
