/*
 * Fills a grid of GIF cells from one StickerPackInfo and loads each image through Glide. The image
 * URI comes from the repository, built from the sticker's identifier and file name. The column
 * count given to the constructor picks the cell layout. Taps are forwarded by position to a
 * listener that is set after construction. The item count follows the size of the pack's sticker
 * list.
 */
package com.bravotix.loveemijigifsticker.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotix.loveemijigifsticker.R;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackInfo;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;

import com.bumptech.glide.Glide;

public class Adapter_Gif extends RecyclerView.Adapter<Adapter_Gif.ViewHolde> {
    private Context context;
    private StickerPackInfo gifPack;
    private OnItemClickListener onItemClickListener;
    private int numShow;

    @NonNull
    @Override
    public ViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // 2 columns use one_list_item and 4 use two_list_item. Every other count, including the
        // default of 3, falls back to three_list_item.
        if (numShow == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.one_list_item, parent, false);
        } else if (numShow == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.two_list_item, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.three_list_item, parent, false);
        }
        return new ViewHolde(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolde holder, int position) {
        // Each sticker supplies its own identifier, so the folder can differ per sticker. Glide
        // ties the load to the lifecycle of context.
        Glide.with(context).load(StickerPackRepository.getImageUri(gifPack.stickers.get(position).identifier, gifPack.stickers.get(position).imageFileName)).into(holder.gifimgview);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index captured at bind time, which indexes gifPack.stickers. A click
                // before setOnItemClickListener throws on the null listener.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifPack.stickers.size();
    }

    public Adapter_Gif(Context context, StickerPackInfo gifPack,int numShow) {
        this.context = context;
        this.gifPack = gifPack;
        this.numShow = numShow;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolde extends RecyclerView.ViewHolder {


        private ImageView gifimgview;

        public ViewHolde(@NonNull View itemView) {
            super(itemView);
            gifimgview = itemView.findViewById(R.id.gif_views);
        }
    }
}
