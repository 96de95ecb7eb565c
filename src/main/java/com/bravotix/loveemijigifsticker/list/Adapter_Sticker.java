/*
 * Shows a pack's stickers as square image cells whose size and padding the caller chooses. Each
 * cell is sized once when its holder is created. On bind, the cell first gets the error drawable
 * and then the sticker's image URI. Images are resolved from the pack's packId plus each sticker's
 * file name.
 */
package com.bravotix.loveemijigifsticker.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotix.loveemijigifsticker.R;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackInfo;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;

public class Adapter_Sticker extends RecyclerView.Adapter<Adapter_Sticker.StickerViewHolder> {
    private final int cellSize;
    private final int cellPadding;
    /**
     * Set to 0 in the constructor and final, so getItemCount returns the full sticker count.
     */
    private final int cellLimit;
    private final int errorResource;
    private boolean isGif;
    @NonNull
    private final StickerPackInfo stickerPack;
    private final LayoutInflater layoutInflater;

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sticker_img);
        }
    }

    public Adapter_Sticker(@NonNull LayoutInflater layoutInflater, int errorResource, int cellSize, int cellPadding, @NonNull StickerPackInfo stickerPack) {
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.cellLimit = 0;
        this.layoutInflater = layoutInflater;
        this.errorResource = errorResource;
        this.stickerPack = stickerPack;
    }
    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        final View itemView = layoutInflater.inflate(R.layout.sticker_item, parent, false);
        StickerViewHolder viewHolder = new StickerViewHolder(itemView);
        final ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
        // Width and height both take cellSize in pixels, which makes every cell square. Padding
        // then shrinks the drawn image: a cellSize of 200 with padding 10 leaves 180 by 180 for
        // the picture.
        layoutParams.width = layoutParams.height = cellSize;
        viewHolder.image.setLayoutParams(layoutParams);
        viewHolder.image.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, final int position) {
        // Reset on each bind, so a recycled cell starts from the error drawable before the new URI
        // is applied.
        holder.image.setImageResource(errorResource);
        // Unlike Adapter_Gif, the folder comes from the pack's packId, not from each sticker's
        // identifier.
        holder.image.setImageURI(StickerPackRepository.getImageUri(stickerPack.packId, stickerPack.getStickers().get(position).imageFileName));
    }

    @Override
    public int getItemCount() {
        if (cellLimit > 0) {
            return Math.min(stickerPack.getStickers().size(), cellLimit);
        }
        return stickerPack.getStickers().size();
    }
}
