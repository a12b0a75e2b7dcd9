/*
 * Lays out picked image paths as a grid of square tiles followed by an add tile, with the add tile
 * hidden once there are nine images. getItemCount and getItemViewType together decide where the
 * add tile goes, onCreateViewHolder inflates the matching layout, and onBindViewHolder sizes each
 * tile and wires its clicks. Clicks on an image, its close button or the add tile go to the
 * OnImageClickListener, which handles any change to the path list; the adapter never edits the
 * list itself.
 */
package com.eltetor.module_card.module_card.functions.add.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.module_card.R;

import java.util.ArrayList;

public class AddImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Replaced by the caller's list in the constructor, so the caller and the adapter share one
     * list, and the caller must notify after changing it.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();

    private static final int TYPE_ADD = 0;
    private static final int TYPE_NORMAL = 1;

    private OnImageClickListener mOnImageClickListener;

    public AddImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.mContext = context;
        this.mImagePaths = imagePaths;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == TYPE_ADD) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_image_add, viewGroup, false);
            return new AddViewHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_image_image, viewGroup, false);
            return new ImageViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Three tiles share the screen width minus 40 dp; for example, a 1080 px screen at 3x
        // density gives (1080 - 120) / 3 = 320 px. The height equals the width, so tiles are
        // square.
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 40)) / 3;
        layoutParams.height = layoutParams.width;
        viewHolder.itemView.setLayoutParams(layoutParams);

        if (viewHolder instanceof ImageViewHolder) {
            final String imagePath = mImagePaths.get(position);
            int rounds = ScreenUtil.dip2px(mContext, 4);
            ImageLoader.loadRoundedCornersImage(imagePath, rounds, ((ImageViewHolder) viewHolder).mIvImage);

            ((ImageViewHolder) viewHolder).mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        // getAdapterPosition is read at click time, so the index is current even
                        // after earlier items were removed.
                        mOnImageClickListener.onCloseImage(v, imagePath, viewHolder.getAdapterPosition());
                    }
                }
            });

            viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onPreview(v, imagePath, viewHolder.getAdapterPosition());
                    }
                }
            });
        } else if (viewHolder instanceof AddViewHolder) {
            viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onAdd(v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Below nine images one extra slot holds the add tile, so 3 paths give 4 items; at nine or
        // more, only the images are shown.
        if (mImagePaths.size() < 9) {
            return mImagePaths.size() + 1;
        } else {
            return mImagePaths.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last image is the add tile. With nine or more images no position
        // reaches size, so every item is an image.
        if (position == mImagePaths.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    /**
     * onAdd asks for more images, while onCloseImage and onPreview report a close tap and an image
     * tap, each with the tapped path and its position at click time.
     */
    public interface OnImageClickListener {
        void onAdd(View v);

        void onCloseImage(View v, String imagePath, int adapterPosition);

        void onPreview(View v, String imagePath, int adapterPosition);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImage;
        ImageView mIvClose;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_image);
            mIvClose = itemView.findViewById(R.id.iv_close);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
