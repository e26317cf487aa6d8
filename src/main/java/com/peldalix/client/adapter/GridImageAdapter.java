/*
 * Wraps a list of LocalMedia picked elsewhere; while the list is below selectMax, the count adds
 * one add cell at the end, and getItemViewType recognises it by its position being equal to the
 * list size. Both kinds of cell use the same layout and holder: a picture cell loads its file with
 * Glide and shows the delete mark, while the add cell shows a fixed icon and hides the mark.
 * Deleting removes the picture from the list in place and redraws every cell, so the add cell
 * comes back once the count drops below selectMax.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldalix.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures. Each picture shows its thumbnail and a delete mark; while fewer than
 * selectMax are picked, a last cell opens the picker through OnAddPhotoClickListener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private LayoutInflater inflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9 and is read each time getItemCount runs, so a new value applies from the next
     * count onward.
     */
    private int selectMax = 9;
    private OnAddPhotoClickListener addPhotoClickListener;
    private OnItemClickListener itemClickListener;

    public interface OnAddPhotoClickListener {
        /** A tap on the add cell. UserFeedbackFragment implements it as onAddPhotoClick. */
        default void onAddPicClick() {
            onAddPhotoClick();
        }

        default void onAddPhotoClick() {
            onAddPicClick();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, OnAddPhotoClickListener addPhotoClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPhotoClickListener = addPhotoClickListener;
    }

    /** The adapter shows this list itself, so removing a picture here removes it from the caller's list. */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and selectMax 9 there are 4 cells, with the add cell at position 3; with
        // 9 pictures there are 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra cell can sit at position list.size(), because picture positions run from
        // 0 to size - 1.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.ic_add_image);
            // INVISIBLE rather than GONE, so the hidden delete mark keeps its space in the cell
            // layout.
            holder.delete.setVisibility(View.INVISIBLE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter always calls onAddPicClick; a listener that overrides only
                    // onAddPhotoClick is reached through the default method.
                    addPhotoClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file when there is one, otherwise the original.
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, so after
                // earlier deletions it still names this picture; the checks skip a holder no
                // longer in the adapter or a position beyond the list.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyDataSetChanged();
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_image);
            delete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }
}
