/*
 * Shows a vertical list of other participants' quiz entries handed over by the calling screen:
 * onCreate sets up the toolbar, reads the list from the intent, and initRecyclerView binds it to a
 * RecyclerView through DailyQuizAdapter.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.DailyQuizAdapter;
import com.lanvaria.iplustv953422.model.DailyQuiz;

import java.util.ArrayList;

public class OtherParticipateActivity extends BaseActivity {
    RecyclerView recyclerView;
    DailyQuizAdapter dailyQuizAdapter;
    ArrayList<DailyQuiz> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_participate);

        callToolbar("OTHER PARTICIPANTS RANK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list arrives as a parcelable extra under the key "arrayList". It must be read before
        // initRecyclerView, which passes it straight to the adapter.
        arrayList = getIntent().getParcelableArrayListExtra("arrayList");
        initRecyclerView();

    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_others);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the data, this activity as its context, and the RecyclerView itself.
        dailyQuizAdapter = new DailyQuizAdapter(arrayList,OtherParticipateActivity.this,recyclerView);
        recyclerView.setAdapter(dailyQuizAdapter);
    }

}
