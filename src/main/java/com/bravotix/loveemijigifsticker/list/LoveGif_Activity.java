/*
 * Screen that shows the GIFs passed in under "gifdata" in a three-column grid. Tapping one opens
 * DetialLoveActivity with the whole list under "datas" and the tapped index under "posit". The
 * back view finishes the screen.
 */
package com.bravotix.loveemijigifsticker.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotix.loveemijigifsticker.R;
import com.bravotix.loveemijigifsticker.bean.GifSharePage;
import com.bravotix.loveemijigifsticker.detial.DetialLoveActivity;

import java.io.Serializable;
import java.util.List;

/**
 * The GIFs shared so far, in a grid; a tap opens one in DetialLoveActivity.
 */
public class LoveGif_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lovelilst_layout);
        // The caller must put a List of GifSharePage here. The cast is unchecked, so a wrong
        // element type is not caught at this line.
        List<GifSharePage> gifs = (List<GifSharePage>) getIntent().getSerializableExtra("gifdata");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list_root_view);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        Adapter_ShareGif adapter = new Adapter_ShareGif(this, gifs);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, DetialLoveActivity.class);
            intent.putExtra("datas", (Serializable) gifs);
            intent.putExtra("posit", position);
            startActivity(intent);
        });
    }
}
