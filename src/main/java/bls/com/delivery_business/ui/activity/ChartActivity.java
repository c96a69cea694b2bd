/*
 * Shows statistics from the static datas list as a line chart, with totals and averages. onCreate
 * binds views, then initData turns each entry's day into an x label. setChart plots order and sell
 * counts against those labels, and setViews sums both counts and shows the sums and their
 * per-entry averages. datas must be set through setDatas before the activity starts.
 */
package bls.com.delivery_business.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import bls.com.delivery_business.R;
import bls.com.delivery_business.model.Statistics;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartActivity extends Activity {

    private static final int ORDER_COLOR = Color.BLUE;

    private static final int SELL_COLOR = Color.GREEN;

    private static final int CIRCLE_COLOR = Color.RED;

    @InjectView(R.id.sell_count_day)
    TextView orderCount;

    @InjectView(R.id.sell_money_day)
    TextView sellCount;

    @InjectView(R.id.sell_count)
    TextView dayOrderCount;

    @InjectView(R.id.sell_money)
    TextView daySellCount;

    /**
     * Running totals filled by setViews. They start at zero and are added to once per onCreate.
     */
    private int orderCountNum;

    private int sellCountNum;

    private ArrayList<String> xData = new ArrayList<>();

    private LineChart chart;

    /**
     * Read by every step of onCreate, so a null list throws there.
     */
    public static List<Statistics> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        ButterKnife.inject(this);

        // initData must run before setChart, because the chart's LineData takes xData as its x
        // labels.
        initData();
        setChart();
        setViews();
    }

    private void setViews() {
        for (int i = 0;i < datas.size();i ++) {
            orderCountNum += datas.get(i).getOrderCount();
            sellCountNum += datas.get(i).getSellCount();
        }
        orderCount.setText(orderCountNum + "");
        sellCount.setText(sellCountNum + "");
        // Integer division truncates, so 31 orders over 3 entries shows 10. An empty list throws
        // ArithmeticException here.
        dayOrderCount.setText(orderCountNum / datas.size() + "");
        daySellCount.setText(sellCountNum / datas.size() + "");
    }

    private void initData() {
        for (int i = 0;i < datas.size();i ++) {
            xData.add(datas.get(i).getDayInOneMonth() + "");
        }
    }

    private void setChart() {
        ArrayList<LineDataSet> lineDataSets = new ArrayList<>();

        ArrayList<Entry> entryO = new ArrayList<>();
        ArrayList<Entry> entryS = new ArrayList<>();
        for (int i = 0;i < datas.size();i ++) {
            // The second argument is the x index, so point i lines up with label i in xData, and
            // both data sets share those indices.
            entryO.add(new Entry(datas.get(i).getOrderCount(), i));
            entryS.add(new Entry(datas.get(i).getSellCount(), i));
        }
        LineDataSet dataSetO = new LineDataSet(entryO,"order count");
        dataSetO.setCircleSize(3);
        dataSetO.setColor(ORDER_COLOR);
        dataSetO.setCircleColor(CIRCLE_COLOR);


        LineDataSet dataSetS = new LineDataSet(entryS,"sell count");
        dataSetS.setCircleSize(3);
        dataSetS.setColor(SELL_COLOR);
        dataSetS.setCircleColor(CIRCLE_COLOR);


        lineDataSets.add(dataSetO);
        lineDataSets.add(dataSetS);

        LineData source = new LineData(xData,lineDataSets);
        chart = (LineChart) findViewById(R.id.chart);
        chart.setData(source);
        // An empty description keeps the chart from drawing any description text.
        chart.setDescription("");
    }



    public static List<Statistics> getDatas() {
        return datas;
    }

    public static void setDatas(List<Statistics> datas) {
        ChartActivity.datas = datas;
    }
}
