/*
 * Takes a List of GifSharePage and a start index from the launching Intent. It shows that GIF
 * enlarged above a three-column grid of the whole list and lets the user share the current one. A
 * grid tap stores the index in posit, shows a loading dialog for 1.5 seconds, then scrolls and
 * loads that GIF into the large view. The send button opens a bottom sheet of three app rows. Each
 * row sets childst and filenm from posit, and only if storage write permission is already granted
 * gets a File from AssetCopier and calls shareGif. shareGif records the share through
 * StickerDbHelper and launches an ACTION_SEND chooser.
 */
package com.bravotix.loveemijigifsticker.detial;

import android.Manifest;
import android.app.Dialog;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotix.loveemijigifsticker.R;
import com.bravotix.loveemijigifsticker.bean.GifSharePage;
import com.bravotix.loveemijigifsticker.list.Adapter_ShareGif;
import com.bravotix.loveemijigifsticker.onestyle.LoadingDialog;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class DetialLoveActivity extends AppCompatActivity {

    private RecyclerView flower_view;
    /**
     * Items from the "datas" extra. posit must stay a valid index into this list.
     */
    private List<GifSharePage> gifs;
    private ImageView back;
    private ImageView policy;
    private int posit;
    /**
     * filenm and childst hold the file and folder name of the GIF being shared. The row handlers
     * set them before shareGif, which passes them to the database insert.
     */
    private String filenm;
    private String childst;
    private ScrollView gifimg_scroview;
    /**
     * Created on the main thread with the activity, so the delayed Runnable runs on the UI thread.
     */
    private Handler handler = new Handler();
    private LinearLayout whats;
    private LinearLayout messager;
    private LinearLayout facebooks;

    StringBuilder str;

    private void bindViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetialLoveActivity.this.finish();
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
               showWindow();
            }
        });

    }

    /**
     * Loads the GIF at position into the large view and builds the grid. position must be within
     * gifs, or get throws.
     */
    private void initdata(int position) {
        ImageView gifImage = findViewById(R.id.gifimg_frag);
        Glide.with(DetialLoveActivity.this).asGif()
                .load(StickerPackRepository.getAssetPath(gifs.get(position).getIdentifier(),
                        gifs.get(position).getImageFileName()))
                .into(gifImage);

        // The column count is fixed at 3, and the grid never scrolls vertically itself. For
        // example, 7 GIFs lay out as 3 rows, the last with one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(DetialLoveActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        flower_view.setLayoutManager(gridLayoutManager);
        Adapter_ShareGif daImageAdapter = new Adapter_ShareGif(DetialLoveActivity.this, gifs);
        flower_view.setAdapter(daImageAdapter);
        daImageAdapter.setOnItemClickListener(new Adapter_ShareGif.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The Runnable reads posit when it runs, not when the tap happens. Two taps within
                // 1.5 seconds therefore both load the later GIF.
                posit = position;
                LoadingDialog.show(DetialLoveActivity.this);
                // After 1500 ms the Runnable closes the dialog, scrolls gifimg_scroview to y = 20
                // pixels, and loads the GIF at posit.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        gifimg_scroview.smoothScrollTo(0, 20);
                        Glide.with(DetialLoveActivity.this).asGif()
                                .load(StickerPackRepository.getAssetPath(gifs.get(posit).getIdentifier(),
                                        gifs.get(posit).getImageFileName()))
                                .into(gifImage);
                    }
                }, 1500);



            }
        });
    }


    /**
     * Returns true only if WRITE_EXTERNAL_STORAGE is already granted. Otherwise it requests it
     * with code 100 and returns false immediately, and the calling row handler then skips the
     * share for that tap.
     */
    private boolean quanxianGet() {
        if (ContextCompat.checkSelfPermission(DetialLoveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(DetialLoveActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return false;

        } else {
            return true;
        }

    }

    /**
     * Records the share through StickerDbHelper and starts a chooser for ACTION_SEND. It reads
     * childst and filenm, which the row handler sets before calling.
     */
    private void shareGif(File imageFile, String packageN) {
        // 插入数据
        SQLiteDatabase d = StickerDbHelper.getDatabase(this,false);
        StickerDbHelper.insertGif(d,System.currentTimeMillis() + "", childst, filenm);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // An empty packageN leaves the Intent untargeted; otherwise only that package can receive
        // it.
        if(!packageN.equals("")){
            shareIntent.setPackage(packageN);
        }


        str = new StringBuilder();
        // The text is only this app's store listing link, built from getPackageName().
        str.append("https://play.google.com/store/apps/details?id=");
        str.append(getPackageName());
        shareIntent.putExtra(Intent.EXTRA_TEXT,  str.toString());
        // The authority must match a FileProvider declared for the app, and imageFile must lie
        // under one of its paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(DetialLoveActivity.this,  "com.bravotix.loveemijigifsticker.fileprovider", imageFile);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "send..."));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_TRANSLUCENT_STATUS lets the layout draw behind a translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.detailflower_item);
        posit = getIntent().getIntExtra("posit", 0);
        // This is an unchecked cast: the extra must be a Serializable List of GifSharePage, such
        // as an ArrayList. If the extra is missing, gifs is null; if it is empty, initdata fails
        // on get(posit).
        gifs = (List<GifSharePage>) getIntent().getSerializableExtra("datas");

        flower_view = findViewById(R.id.flower_view);
        gifimg_scroview = findViewById(R.id.gifimg_scroview);
        back = findViewById(R.id.back);
        policy = findViewById(R.id.policy);
        bindViews();
        initdata(posit);
    }

    /**
     * Builds a new bottom sheet on every call with three rows. Their visibility comes only from
     * the inflated layout.
     */
    public void showWindow() {
        final Dialog dialog = new Dialog(DetialLoveActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = View.inflate(DetialLoveActivity.this, R.layout.tongzhi_layout, null);
        //初始化控件

        whats = inflate.findViewById(R.id.view_whatsapp);
        messager = inflate.findViewById(R.id.view_messager);
        facebooks = inflate.findViewById(R.id.view_facebook);

        whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // childst and filenm are set before the permission check. When the check passes,
                // the database insert names the same GIF that is copied.
                childst = gifs.get(posit).getIdentifier();
                filenm = gifs.get(posit).getImageFileName();
                if(quanxianGet()){
                    File imageFile = AssetCopier.copyAssetToFile(DetialLoveActivity.this,
                            gifs.get(posit).getIdentifier(),
                            gifs.get(posit).getImageFileName());
                    shareGif(imageFile,"com.whatsapp");


                }

            }
        });

        facebooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                childst = gifs.get(posit).getIdentifier();
                filenm = gifs.get(posit).getImageFileName();
                if(quanxianGet()){
                    File imageFile = AssetCopier.copyAssetToFile(DetialLoveActivity.this,
                            gifs.get(posit).getIdentifier(),
                            gifs.get(posit).getImageFileName());
                    shareGif(imageFile,"com.instagram.android");


                }

            }
        });

        messager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                childst = gifs.get(posit).getIdentifier();
                filenm = gifs.get(posit).getImageFileName();
                if(quanxianGet()){
                    File imageFile = AssetCopier.copyAssetToFile(DetialLoveActivity.this,
                            gifs.get(posit).getIdentifier(),
                            gifs.get(posit).getImageFileName());
                    shareGif(imageFile,"com.facebook.orca");


                }

            }
        });

        // Anchors the sheet to the bottom, full width. With BOTTOM gravity, y = 10 raises it 10
        // pixels above the bottom edge.
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 10;
        dialogWindow.setAttributes(params);
        dialog.show();

    }

}
