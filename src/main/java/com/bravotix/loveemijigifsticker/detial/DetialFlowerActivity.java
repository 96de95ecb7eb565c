/*
 * Reads a sticker pack and a start index from the launching Intent. It shows that sticker as an
 * animated GIF in a large ImageView and the whole pack in a grid of listnum columns. A grid tap
 * stores the index in posit and the greeting key in dianjiname, then after a one-second loading
 * dialog loads that sticker into the large view. The send button opens a bottom action sheet; each
 * row fills childst and filenm from posit, gets a File from AssetCopier, and calls shareGif.
 * shareGif records the share through StickerDbHelper and starts an ACTION_SEND chooser. shareGif
 * depends on those shared fields being set first.
 */
package com.bravotix.loveemijigifsticker.detial;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotix.loveemijigifsticker.R;
import com.bravotix.loveemijigifsticker.list.Adapter_Gif;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackInfo;
import com.bravotix.loveemijigifsticker.onestyle.LoadingDialog;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;

import ads.AdHelper;
import app.ads.GreetingMessages;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows one sticker of a pack enlarged above a grid of the whole pack. The share sheet
 * always sends the sticker at posit.
 */
public class DetialFlowerActivity extends AppCompatActivity {

    private RecyclerView flower_view;
    private StickerPackInfo stickerPack;
    private ImageView back;
    private TextView fun_titles;
    private ImageView policy;
    /**
     * Index into stickerPack.getStickers() of the sticker in the large view. Every share handler
     * reads it, so it must stay within that list.
     */
    private int posit;
    private String lovetext;
    /**
     * The selected sticker's identifier with its index appended: identifier "love" at position 4
     * gives "love4". shareGif uses it as the key for GreetingMessages.getEmojiMessage.
     */
    private String dianjiname;
    private String filenm;
    /**
     * childst and filenm hold the folder and file name of the sticker being shared. The sheet
     * handlers set them just before shareGif, which passes them to StickerDbHelper.insertGif.
     */
    private String childst;
    /**
     * Column count for both the GridLayoutManager and Adapter_Gif. It comes from the "listnum"
     * extra and falls back to 3.
     */
    private int listnum;
    private ScrollView gifimg_scroview;
    /**
     * Created when the activity is constructed on the main thread, so the delayed Runnable posted
     * in the grid click runs on the UI thread.
     */
    private Handler handler = new Handler();
    private LinearLayout whats;
    private LinearLayout messager;
    private LinearLayout facebooks;
    private LinearLayout icmore;

    /**
     * Rebuilt on every shareGif call; after a share it holds that share's EXTRA_TEXT.
     */
    StringBuilder str;

    /**
     * Sets the title from the pack and wires three buttons. Back finishes the activity, policy
     * opens the privacy page through an ACTION_VIEW Intent, and flower_send opens the share sheet.
     */
    private void bindViews() {
        fun_titles.setText(stickerPack.packName);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetialFlowerActivity.this.finish();
            }
        });
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent( "android.intent.action.VIEW",
                        Uri.parse( "https://policy.example/privacy" ) );

                startActivity( intent );
            }
        });
        findViewById(R.id.flower_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWindow(DetialFlowerActivity.this);

            }
        });

    }

    /**
     * Loads the sticker at position into the large view and builds the grid. position must be a
     * valid index, for example 0 to 11 for a pack of 12 stickers.
     */
    private void initdata(int position) {
        ImageView gifImage = findViewById(R.id.gifimg_frag);
        Glide.with(DetialFlowerActivity.this).asGif()
                .load(StickerPackRepository.getAssetPath(stickerPack.getStickers().get(position).identifier,
                        stickerPack.getStickers().get(position).imageFileName))
                .into(gifImage);
        // Seeds dianjiname for the start sticker, so a share made without tapping the grid still
        // has a greeting key.
        dianjiname = stickerPack.getStickers().get(position).identifier + position;
        // The grid never scrolls vertically by itself. With listnum 3, a pack of 10 stickers lays
        // out as 4 rows, the last with one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(DetialFlowerActivity.this, listnum) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        flower_view.setLayoutManager(gridLayoutManager);
        Adapter_Gif daImageAdapter = new Adapter_Gif(DetialFlowerActivity.this, stickerPack, listnum);
        flower_view.setAdapter(daImageAdapter);
        daImageAdapter.setOnItemClickListener(new Adapter_Gif.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // posit is written at tap time, but the Runnable reads the field only after the
                // delay. If two taps land within one second, both Runnables load the later
                // sticker.
                posit = position;
                dianjiname = stickerPack.getStickers().get(position).identifier + position;
                LoadingDialog.show(DetialFlowerActivity.this);
                // After 1000 ms the Runnable closes the loading dialog, scrolls gifimg_scroview to
                // y = 20 pixels, and loads the sticker now at posit.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        gifimg_scroview.smoothScrollTo(0, 20);
                        Glide.with(DetialFlowerActivity.this).asGif()
                                .load(StickerPackRepository.getAssetPath(stickerPack.getStickers().get(posit).identifier,
                                        stickerPack.getStickers().get(posit).imageFileName))
                                .into(gifImage);
                    }
                }, 1000);



            }
        });
    }


    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts a
     * permission request with code 100 and returns false at once, without waiting for the user's
     * answer.
     */
    private boolean quanxianGet() {
        if (ContextCompat.checkSelfPermission(DetialFlowerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(DetialFlowerActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return false;

        } else {
            return true;
        }

    }

    /**
     * Records the share and starts a chooser for an ACTION_SEND Intent carrying the image and a
     * text. It reads childst, filenm and dianjiname, so the caller must set them first.
     */
    private void shareGif(File imageFile, String packageN) {
        // 插入数据
        SQLiteDatabase d = StickerDbHelper.getDatabase(this,false);
        // The first value passed is the current time in milliseconds as a decimal string, followed
        // by the sticker's folder and file name.
        StickerDbHelper.insertGif(d,System.currentTimeMillis() + "", childst, filenm);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // An empty packageN leaves the Intent untargeted, so the chooser lists every app that
        // accepts it. A non-empty name limits resolution to that one package.
        if(!packageN.equals("")){
            shareIntent.setPackage(packageN);
        }


        str = new StringBuilder();
        // The text is the greeting for dianjiname, a newline, then this app's store listing link
        // built from getPackageName().
        str.append(GreetingMessages.getEmojiMessage(dianjiname) + "\n");
        str.append("https://play.google.com/store/apps/details?id=");
        str.append(getPackageName());
        shareIntent.putExtra(Intent.EXTRA_TEXT,  str.toString());
        // The authority string must match a FileProvider declared for this app, and imageFile must
        // lie under one of its configured paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(DetialFlowerActivity.this, "com.bravotix.loveemijigifsticker.fileprovider", imageFile);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "send..."));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailflower_item);
        // "datas" must hold a StickerPackInfo, and posit must index into its stickers, or initdata
        // throws.
        stickerPack = getIntent().getParcelableExtra("datas");
        posit = getIntent().getIntExtra("posit", 0);
        listnum = getIntent().getIntExtra("listnum", 3);
        lovetext = getIntent().getStringExtra("lovetext");
        flower_view = findViewById(R.id.flower_view);
        gifimg_scroview = findViewById(R.id.gifimg_scroview);
        fun_titles = findViewById(R.id.fun_titles);
        back = findViewById(R.id.back);
        policy = findViewById(R.id.policy);
        // bindViews reads stickerPack.packName, so the extras must be read before this call.
        bindViews();
        initdata(posit);
    }

    /**
     * Builds and shows a new bottom action sheet on every call. It inflates a fresh layout each
     * time and reassigns the four row fields to that layout's views.
     */
    public void showWindow(final Context context) {
        final Dialog dialog = new Dialog(DetialFlowerActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = View.inflate(DetialFlowerActivity.this, R.layout.tongzhi_layout, null);
        //初始化控件

        whats = inflate.findViewById(R.id.view_whatsapp);
        messager = inflate.findViewById(R.id.view_messager);
        facebooks = inflate.findViewById(R.id.view_facebook);
        icmore = inflate.findViewById(R.id.view_more);
        // Each of the three app rows is made visible only when its package is installed; otherwise
        // it keeps the visibility from the layout. The icmore row gets no check.
        if(GreetingMessages.isPackageInstalled("com.whatsapp",context.getPackageManager())){
            whats.setVisibility(View.VISIBLE);
        }
        if(GreetingMessages.isPackageInstalled("com.instagram.android",context.getPackageManager())){
            facebooks.setVisibility(View.VISIBLE);
        }
        if(GreetingMessages.isPackageInstalled("com.facebook.orca",context.getPackageManager())){
            messager.setVisibility(View.VISIBLE);
        }

        // Each row handler closes the sheet, logs its own event name, and sets childst and filenm
        // from the sticker at posit. It then gets a File from AssetCopier and shares it to a fixed
        // package.
        whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AdHelper.logEvent(DetialFlowerActivity.this,"newfenxiang_whatsapp");//分享whatsapp
                childst = stickerPack.getStickers().get(posit).identifier;
                filenm = stickerPack.getStickers().get(posit).imageFileName;
                File imageFile = AssetCopier.copyAssetToFile(DetialFlowerActivity.this,
                        childst,
                        filenm);
                shareGif(imageFile,"com.whatsapp");

            }
        });

        facebooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AdHelper.logEvent(DetialFlowerActivity.this,"newfenxiang_Instagram");//分享Instagram
                childst = stickerPack.getStickers().get(posit).identifier;
                filenm = stickerPack.getStickers().get(posit).imageFileName;
                File imageFile = AssetCopier.copyAssetToFile(DetialFlowerActivity.this,
                        childst,
                        filenm);
                shareGif(imageFile,"com.instagram.android");

            }
        });

        messager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AdHelper.logEvent(DetialFlowerActivity.this,"newfenxiang_messager");//分享messager
                childst = stickerPack.getStickers().get(posit).identifier;
                filenm = stickerPack.getStickers().get(posit).imageFileName;
                File imageFile = AssetCopier.copyAssetToFile(DetialFlowerActivity.this,
                        childst,
                        filenm);
                shareGif(imageFile,"com.facebook.orca");

            }
        });

        icmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AdHelper.logEvent(DetialFlowerActivity.this,"newfenxiang_icmore");//分享Icmore
                childst = stickerPack.getStickers().get(posit).identifier;
                filenm = stickerPack.getStickers().get(posit).imageFileName;
                File imageFile = AssetCopier.copyAssetToFile(DetialFlowerActivity.this,
                        childst,
                        filenm);

                shareGif(imageFile,"");

            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchors the sheet to the bottom, full width. With BOTTOM gravity, params.y = 10 lifts it
        // 10 pixels above the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 10;
        dialogWindow.setAttributes(params);
        dialog.show();

    }

}
