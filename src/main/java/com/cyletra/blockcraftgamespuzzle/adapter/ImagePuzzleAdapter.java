/*
 * Binds ImagePuzzle items to grid cells and loads each item's state from shared preferences, keyed
 * by its position: "level_<pos>" (default 1) and "lock_<pos>". Every bind overwrites the item's
 * level and lock from those keys, so the preferences decide what each cell shows. Locked cells
 * show a lock drawable and hide the level label. Clicks pass on the item together with the adapter
 * position current at click time.
 */
package com.cyletra.blockcraftgamespuzzle.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.balysv.materialripple.MaterialRippleLayout;
import com.cyletra.blockcraftgamespuzzle.R;
import com.cyletra.blockcraftgamespuzzle.model.ImagePuzzle;
import com.lid.lib.LabelImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImagePuzzleAdapter extends RecyclerView.Adapter<ImagePuzzleAdapter.ViewHolder> {
    private List<ImagePuzzle> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    private SharedPreferences pref;

    public interface OnItemClickListener {
        void onItemClick(View view, ImagePuzzle item, int position);
    }

    public ImagePuzzleAdapter(Context context, List<ImagePuzzle> items) {
        this.context = context;
	    this.items = items;
        // The file name must match the one Batu_02 writes to, or progress never reaches the grid.
        pref = context.getSharedPreferences(context.getPackageName() + "PREF_KEY", Context.MODE_PRIVATE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout imageLayout;
        public LabelImageView mainImage;
        public ViewHolder(View v) {
            super(v);
	    imageLayout = v.findViewById(R.id.image_layout);
        mainImage = v.findViewById(R.id.main_image);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.batu_06, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ImagePuzzle item = items.get(position);

        // The first item is stored as unlocked the first time it is bound while still locked, so a
        // fresh install can always start.
        if (position == 0 && item.isLocked()) {
            pref.edit().putBoolean("lock_" + position, false).commit();

        }
        item.setLevel(pref.getInt("level_" + position, 1));
        // With no stored key, the item keeps its own lock flag, so images never unlocked keep the
        // model's initial state.
        item.setLocked(pref.getBoolean("lock_" + position, item.isLocked()));

        holder.mainImage.setLabelText("Level " + item.getLevel());
        // The level label appears only on unlocked cells.
        holder.mainImage.setLabelVisual(!item.isLocked());
        if(item.isLocked()) {
            Picasso.with(context).load(R.drawable.locked).into(holder.mainImage);
        } else {
            Picasso.with(context).load(item.getFullPath()).into(holder.mainImage);
        }
        holder.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens rather than taken from the
                    // bind-time value, so it follows any moves made after binding.
                    onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    public ImagePuzzle getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

}
