/*
 * Shows the list of previously shared GIFs, each held as a GifSharePage record, in one fixed cell
 * layout. On bind, the record's identifier and file name become an image URI through
 * StickerPackRepository, and Glide loads it into the cell. Clicks report the position, which
 * indexes the same list the caller passed in, so the caller can look up the record.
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
import com.bravotix.loveemijigifsticker.bean.GifSharePage;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;

import java.util.List;

import com.bumptech.glide.Glide;

public class Adapter_ShareGif extends RecyclerView.Adapter<Adapter_ShareGif.ViewHolde> {
    private Context context;
    /**
     * Held by reference as passed to the constructor; the caller must notify the adapter before
     * changes to this list show up.
     */
    private List<GifSharePage> chDownListBeans;
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unlike Adapter_Gif, the layout does not depend on a column count; three_list_item is
        // used for every row.
        View view = LayoutInflater.from(context).inflate(R.layout.three_list_item, parent, false);
        return new ViewHolde(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolde holder, int position) {
        GifSharePage gif = chDownListBeans.get(position);
        Glide.with(context).load(StickerPackRepository.getImageUri(gif.getIdentifier(), gif.getImageFileName())).into(holder.gifimgview);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound index into chDownListBeans; a click before
                // setOnItemClickListener throws on the null listener.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cells at all.
        return chDownListBeans.size();
    }

    public Adapter_ShareGif(Context context, List<GifSharePage> chDownListBeans) {
        this.context = context;
        this.chDownListBeans = chDownListBeans;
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
