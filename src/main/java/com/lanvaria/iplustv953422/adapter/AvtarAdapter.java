/*
 * Binds a list of avatars to image rows. setList swaps in a new list and redraws every row. Each
 * bind loads the avatar's image with Glide and wires the row's tap to the AvtarClick listener.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.liteners.AvtarClick;
import com.lanvaria.iplustv953422.model.avtar.Avtar;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of avatar pictures. A tap passes the avatar and its position to the listener.
 */
public class AvtarAdapter extends RecyclerView.Adapter<AvtarAdapter.AvtarViewHolder> {

    private final Context context;
    private final AvtarClick avtarClick;
    /**
     * Starts empty, so getItemCount is 0 before the first setList; setList keeps the caller's list
     * itself as the backing list.
     */
    private List<Avtar> list = new ArrayList<>();

    public AvtarAdapter(Context context, AvtarClick avtarClick) {
        this.context = context;
        this.avtarClick = avtarClick;
    }

    public void setList(List<Avtar> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AvtarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avtar, parent, false);
        return new AvtarViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AvtarViewHolder holder, int position) {
        final Avtar avtar = list.get(position);
        // The user icon shows while the image loads and also when loading fails.
        Glide.with(context).load(avtar.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.ic_user).error(R.drawable.ic_user))
                .into(holder.ivAvtar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at tap time, so it reflects moves since binding; the avatar
                // passed is the one captured at bind.
                avtarClick.onAvtarClick(holder.getAdapterPosition(), avtar);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class AvtarViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvtar;

        AvtarViewHolder(View itemView) {
            super(itemView);
            ivAvtar = itemView.findViewById(R.id.iv_avtar);
        }
    }
}
