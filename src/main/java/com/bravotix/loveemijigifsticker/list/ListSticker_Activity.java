/*
 * Screen for the one sticker pack passed in its intent. It fills in the pack's name, total size
 * and tray image, lays the stickers out in a four-column grid, and on each resume shows either the
 * add button or the already-added note.
 */
package com.bravotix.loveemijigifsticker.list;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotix.loveemijigifsticker.R;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackInfo;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;

/**
 * One sticker pack: name, size, tray image, the grid of its stickers and Add to WhatsApp.
 */
public class ListSticker_Activity extends Base_Activits {
    private StickerPackInfo stickerPack;
    private View addButton;
    private View alreadyAddedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_sticker_activity);
        // The starting intent must carry a StickerPackInfo under "sticker_pack"; without it this
        // is null and the next line throws.
        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        ((TextView) findViewById(R.id.detail_name)).setText(stickerPack.packName);
        ((TextView) findViewById(R.id.details_size)).setText(Formatter.formatShortFileSize(this, stickerPack.getTotalSize()));
        ((ImageView) findViewById(R.id.details_image)).setImageURI(StickerPackRepository.getImageUri(stickerPack.packId, stickerPack.trayIcon));
        RecyclerView list = findViewById(R.id.sticker_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter gets the inflater, the icon_sticker drawable, two pixel sizes from dimension
        // resources and the pack whose stickers it lists.
        list.setAdapter(new Adapter_Sticker(getLayoutInflater(), R.drawable.icon_sticker,
                getResources().getDimensionPixelSize(R.dimen.lofunsticks_img_items_size),
                getResources().getDimensionPixelSize(R.dimen.lofuntick_line_items), stickerPack));
        addButton = findViewById(R.id.add_to_whatsapp_button);
        alreadyAddedText = findViewById(R.id.already_added_text);
        addButton.setOnClickListener(v -> addStickerPackToWhatsApp(stickerPack.packId, stickerPack.packName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, not once in onCreate, so coming back after the pack was
        // added to WhatsApp hides the add button at once.
        boolean added = WhatsAppChecker.isPackInWhatsApp(this, stickerPack.packId);
        addButton.setVisibility(added ? View.GONE : View.VISIBLE);
        alreadyAddedText.setVisibility(added ? View.VISIBLE : View.GONE);
    }
}
