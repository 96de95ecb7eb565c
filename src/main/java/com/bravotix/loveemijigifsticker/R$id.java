package com.bravotix.loveemijigifsticker;

/**
 * View ids, looked up by name; the values must match the resource table they were built with. The
 * fields are not final, so none of them can serve as a case label in a switch; compare with if and
 * else instead.
 */
public final class R$id {
  public static int ad_advertiser=2131230796;
  public static int ad_app_icon=2131230797;
  public static int ad_body=2131230798;
  public static int ad_call_to_action=2131230799;
  public static int ad_headline=2131230800;
  public static int ad_media=2131230801;
  public static int ad_price=2131230802;
  public static int ad_stars=2131230803;
  public static int ad_store=2131230804;
  public static int add_to_whatsapp_button=2131230806;
  public static int already_added_text=2131230813;
  public static int back=2131230826;
  public static int banner3=2131230827;
  public static int banner_top=2131230828;
  public static int bengdi_view=2131230833;
  public static int center_banner=2131230854;
  public static int constraintLayout=2131230886;
  public static int detail_name=2131230910;
  public static int details_image=2131230911;
  public static int details_size=2131230912;
  public static int dialog_anim_ima2=2131230913;
  public static int divider=2131230922;
  public static int flower_send=2131230953;
  public static int flower_view=2131230954;
  public static int frist_brithday=2131230957;
  public static int frist_emoji=2131230958;
  public static int frist_heart=2131230959;
  public static int frist_love=2131230960;
  public static int frist_rose=2131230961;
  public static int frist_sticker=2131230962;
  public static int fun_titles=2131230964;
  public static int gif_views=2131230967;
  public static int gifimg_frag=2131230968;
  public static int gifimg_scroview=2131230969;
  public static int guide_video=2131230977;
  public static int home_banner_ad=2131230981;
  public static int home_banner_lin=2131230982;
  public static int iv_close=2131230999;
  public static int iv_comin=2131231000;
  public static int liebiao8=2131231009;
  public static int list_banner_ad=2131231015;
  public static int list_root_view=2131231017;
  public static int net_back=2131231056;
  public static int policy=2131231087;
  public static int posit_num=2131231088;
  public static int post_view=2131231091;
  public static int sticker_banner_ad=2131231161;
  public static int sticker_img=2131231162;
  public static int sticker_list=2131231163;
  public static int tab_image=2131231170;
  public static int tab_lable=2131231171;
  public static int tab_layout=2131231172;
  public static int view_facebook=2131231227;
  public static int view_messager=2131231228;
  public static int view_more=2131231229;
  public static int view_whatsapp=2131231235;
  public static int viewpager=2131231236;
}
