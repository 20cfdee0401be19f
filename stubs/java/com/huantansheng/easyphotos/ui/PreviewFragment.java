// Stand-in for EasyPhotos' PreviewFragment (com.huantansheng.easyphotos, not served by any registry):
// the strip of chosen photos under the preview. setSelectedPosition(int) marks one (-1 marks none);
// tapping a photo tells the activity (OnPreviewFragmentClickListener).
package com.huantansheng.easyphotos.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.picker.PhotoPickerConfig;
import photo.PhotoSelectionManager;

public class PreviewFragment extends Fragment {
    public interface OnPreviewFragmentClickListener {
        void onPreviewPhotoClick(int position);
    }

    private RecyclerView recyclerView;
    private final StripAdapter adapter = new StripAdapter();
    private int selectedPosition = -1;

    public PreviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_easy_photos, container, false);
        recyclerView = view.findViewById(R.id.rv_preview_selected_photos);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /** Marks the chosen photo at position (-1: none) and brings it into view. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (recyclerView != null && position >= 0) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    private class StripAdapter extends RecyclerView.Adapter<StripAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_selected_photos_easy_photos, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            Photo photo = PhotoSelectionManager.selectedPhotos.get(position);
            if (PhotoPickerConfig.callback != null) {
                PhotoPickerConfig.callback.loadPhoto(holder.itemView.getContext(), photo.uri, holder.ivPhoto);
            } else {
                holder.ivPhoto.setImageURI(photo.uri);
            }
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.TRANSPARENT);
            frame.setStroke((int) (2 * holder.itemView.getResources().getDisplayMetrics().density), 0xFF1EA3FF);
            holder.vSelector.setBackground(frame);
            holder.vSelector.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getBindingAdapterPosition();
                    if (p != RecyclerView.NO_POSITION && getActivity() instanceof OnPreviewFragmentClickListener) {
                        ((OnPreviewFragmentClickListener) getActivity()).onPreviewPhotoClick(p);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return PhotoSelectionManager.selectedPhotos.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivPhoto;
            final View vSelector;

            Holder(View itemView) {
                super(itemView);
                ivPhoto = itemView.findViewById(R.id.iv_photo);
                vSelector = itemView.findViewById(R.id.v_selector);
            }
        }
    }
}
