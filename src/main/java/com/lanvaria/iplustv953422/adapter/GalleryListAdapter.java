/*
 * Shows a grid of gallery thumbnails, each loaded by Glide from its Gallery entry's URL. Tapping a
 * cell reports that entry and its position to the GalleryItemClickListener. setList replaces the
 * list and rebinds every cell, and a null list shows an empty grid.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.liteners.GalleryItemClickListener;
import com.lanvaria.iplustv953422.model.Gallery;

import java.util.ArrayList;

public class GalleryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private AQuery aQuery;

    private boolean isLoading;

    private ArrayList<Gallery> categoryList;

    private final Context context;
    private GalleryItemClickListener  galleryItemClickListener;

    /**
     * The list is kept by reference; it may be null until setList supplies one.
     */
    public GalleryListAdapter(ArrayList<Gallery> categoryList, Context context, GalleryItemClickListener galleryItemClickListener) {
        this.categoryList = categoryList;
        this.context = context;
        this.galleryItemClickListener=galleryItemClickListener;


    }

    public void setList(ArrayList<Gallery> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_row, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder userViewHolder = (MyViewHolder) holder;
            // Every holder comes from onCreateViewHolder as a MyViewHolder, so the cast holds.
            final Gallery item = categoryList.get(position);


        // Glide ties the load to the context's lifecycle and fills the view when the image
        // arrives.
        Glide.with(context).load(item.getUrl()).into(userViewHolder.ivGallery);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value at bind time; setList rebinds every cell, so it stays
                // current after a list swap.
                galleryItemClickListener.onGalleryItemClick(item,position);
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list yields no cells rather than an exception.
        if (categoryList == null) {
            return 0;
        }
        Log.e("list Size", categoryList.size() + "==");
        return categoryList.size();


    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
         ImageView ivGallery;
        public TextView tvWinnerTotalTime, tvAnswers, tvCity, tvName;

        public MyViewHolder(View view) {
            super(view);


            // Only the image view is looked up; it is the one field that onBindViewHolder fills.
            ivGallery = (ImageView) view.findViewById(R.id.iv_product);


        }
    }

}
