/*
 * Loads statistics rows from the seller service, lists them vertically and offers a chart of them.
 * onCreate binds views, wires the back and chart buttons, starts one request and builds the
 * RecyclerView. A successful response appends its rows to datas and refreshes the adapter; a
 * response whose isSucc is false adds nothing, and a failure is only logged. The datas list is the
 * state shared by the request callback, the list adapter and the chart button.
 */
package bls.com.delivery_business.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.Constants;
import bls.com.delivery_business.model.Statistics;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.StatisticsGroup;
import bls.com.delivery_business.ui.adapter.StatisticsAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StatisticsActivity extends Activity {

    @InjectView(R.id.statistics_back)
    ImageView mIvBack;

    private RecyclerView recyclerView;

    private StatisticsAdapter adapter;
    private UserInfo mUser = UserInfo.getInstance();

    private List<Statistics> datas = new ArrayList<Statistics>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_statistics);
        // Must run before initViews and the listener below, since mIvBack stays null until
        // injection fills it.
        ButterKnife.inject(this);
        initViews();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // The request is asynchronous and its callback uses adapter, which setRecycleView assigns
        // next on this thread, before onCreate returns.
        parseStatistics();
        setRecycleView();
    }

    private void parseStatistics() {

        // Asks for page 0 with the default page size only; no later pages are fetched here.
        BService.getSellerService().getStatistics(mUser.getToken(), 0, Constants.DEFAULT_PAGE_SIZE,
            new Callback<StatisticsGroup>() {
                @Override
                public void success(StatisticsGroup statisticsGroup, Response response) {
                    if (statisticsGroup.isSucc()) {
                        datas.addAll(statisticsGroup.getData());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override public void failure(RetrofitError error) {
                    Log.e("123", error + "");
                }
            });
    }

    private void initViews() {
        findViewById(R.id.statistics_chart).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Hands the rows loaded so far, which may be none yet, to ChartActivity through
                // its static setter before starting it.
                ChartActivity.setDatas(datas);
                startActivity(new Intent(StatisticsActivity.this, ChartActivity.class));
            }
        });
    }

    private void setRecycleView() {
        recyclerView = (RecyclerView) findViewById(R.id.statistics_recycleview);
        RecyclerView.LayoutManager mLayoutManager =
            new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new StatisticsAdapter(StatisticsActivity.this, datas);
        recyclerView.setAdapter(adapter);
    }
}
