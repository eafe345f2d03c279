/*
 * RecyclerView adapter that shows a list of picture addresses plus, while there is room, one
 * trailing add cell, using one row layout for both. getItemCount decides whether the add cell
 * exists, and onBindViewHolder tells it apart by position. Every click goes to one listener with a
 * picture index or the add marker.
 */
package com.tellalin.titaniumdioxide.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.titaniumdioxide.R;

import java.util.List;

/**
 * Picture grid of the publish and edit forms: the chosen pictures, then an add cell while fewer
 * than the limit are chosen. A tap reports the picture's position, or -1 for the add cell.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    /**
     * Position value sent for the add cell; picture positions are 0 or more, so it cannot clash
     * with them.
     */
    private static final int IMAGE_ITEM_ADD = -1;
    private final Activity mActivity;
    private final int maxImgCount;
    /**
     * Holds the caller's list; setImages swaps it and redraws every row.
     */
    private List<String> mImageList;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Activity activity, List<String> data, int maxImgCount) {
        this.mActivity = activity;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setImages(List<String> data) {
        mImageList = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With a limit of 9, three pictures give 4 items, the last being the add cell, and nine
        // pictures give 9 with no add cell.
        return mImageList.size() < maxImgCount ? mImageList.size() + 1 : mImageList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int clickPosition;
        // Positions past the last picture can only be the add cell.
        if (position < mImageList.size()) {
            ImageLoaderManager.loadImage(mActivity, mImageList.get(position), holder.mImageView);
            clickPosition = position;
        } else {
            holder.mImageView.setImageResource(R.drawable.selector_image_add);
            clickPosition = IMAGE_ITEM_ADD;
        }
        // The listener field is read at click time, not at bind time, so it must be set before the
        // first tap.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, clickPosition));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
