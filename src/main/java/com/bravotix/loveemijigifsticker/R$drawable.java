package com.bravotix.loveemijigifsticker;

/**
 * Drawable resource ids, looked up by name; the values must match the resource table they were
 * built with. The fields are static but not final, so uses are not inlined as constants and the
 * values must not be edited by hand.
 */
public final class R$drawable {
  public static int ap5=2131165271;
  public static int back=2131165274;
  public static int banner=2131165275;
  public static int bg_checkbox_large=2131165276;
  public static int chbanner=2131165285;
  public static int chshan=2131165286;
  public static int detail_bg=2131165335;
  public static int dialog_bg=2131165336;
  public static int dialog_close=2131165337;
  public static int dialog_yes=2131165338;
  public static int home_shap=2131165341;
  public static int ic_facebook=2131165342;
  public static int ic_message=2131165343;
  public static int ic_whatsapp=2131165348;
  public static int icon7=2131165349;
  public static int icon_back=2131165350;
  public static int icon_share=2131165351;
  public static int icon_sticker=2131165352;
  public static int instagram=2131165353;
  public static int large_kong=2131165354;
  public static int large_off=2131165355;
  public static int large_on=2131165356;
  public static int liebiao8=2131165357;
  public static int loading_dialog_shap=2131165358;
  public static int main_birthday=2131165359;
  public static int main_emoji=2131165360;
  public static int main_heart=2131165361;
  public static int main_kiss=2131165362;
  public static int main_love=2131165363;
  public static int main_rose=2131165364;
  public static int main_shendanlaoren1=2131165365;
  public static int main_stickerii=2131165366;
  public static int mohu30=2131165383;
  public static int more=2131165384;
  public static int most_popular_title=2131165385;
  public static int muqin1=2131165395;
  public static int muqin2=2131165396;
  public static int native_shap=2131165397;
  public static int netgif=2131165399;
  public static int scrollbar_vertical_thumb=2131165412;
  public static int scrollbar_vertical_track=2131165413;
  public static int selector_tab_text=2131165414;
  public static int splash=2131165417;
  public static int suo=2131165418;
  public static int tk_btn_selector=2131165420;
  public static int tk_un_shap=2131165421;
  public static int xin3=2131165424;
  public static int xinnian5=2131165425;
  public static int yingsi=2131165426;
}
