/*
 * Lists the messages held in the static Const.messageArrayList, which must be filled before this
 * screen opens. The adapter is an anonymous RecyclerView.Adapter with a bare ViewHolder. It keeps
 * no copy of the list and reads the shared one on every count and every bind.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.model.Message;
import com.lanvaria.iplustv953422.utility.Const;

/**
 * The messages of the SMS category tapped in categoryAdapter, which hands them over in
 * Const.messageArrayList: each row shows a message's title and text.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        callToolbar("MESSAGES", v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false so the parent's layout params apply to the row, while
                // RecyclerView attaches the row itself.
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
                // An empty anonymous subclass, because ViewHolder is abstract. It caches no child
                // views, so each bind looks them up by id again.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes the shared list directly. For example, the third
                // row shows element 2 of Const.messageArrayList.
                Message message = Const.messageArrayList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(message.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.tv_message)).setText(message.getMessage());
            }

            @Override
            public int getItemCount() {
                // The row count comes straight from the shared list at each call.
                return Const.messageArrayList.size();
            }
        });
    }
}
