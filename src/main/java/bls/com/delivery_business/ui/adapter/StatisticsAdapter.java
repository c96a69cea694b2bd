/*
 * Lists Statistics entries in a RecyclerView, one statistics_item row each. onBindViewHolder shows
 * the day, order count and income of its own entry. It shows the year heading only on the first
 * row or where the year differs from the row above, and it shows the change in count and income
 * from the row above. The adapter keeps the caller's list, so getItemCount reads its current size.
 */
package bls.com.delivery_business.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bls.com.delivery_business.R;
import bls.com.delivery_business.model.Statistics;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;//上下文
    private List<Statistics> datas;//数据源

    public StatisticsAdapter(Context pContext, List<Statistics> pDatas) {
        this.context = pContext;
        this.datas = pDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.statistics_item, parent, false);
        // Every row uses the inner ViewHolder whatever the viewType, which is why onBindViewHolder
        // can cast it back.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //对holder赋值
        ViewHolder viewHolder = (ViewHolder) holder;
        Log.e("123", "this");

        // The first row has no earlier row to compare with, so its year is shown and both changes
        // read 0.
        if (position == 0) {
            viewHolder.time_year.setVisibility(View.VISIBLE);
            viewHolder.time_year.setText(datas.get(position).getYear());
            viewHolder.cmp_count.setText("0");
            viewHolder.cmp_ncome.setText("0");
        } else {
            // Both branches set visibility because holders are reused: a holder that hid its year
            // for one row may be bound to a row that starts a new year.
            if (datas.get(position).getYear().equals(datas.get(position - 1).getYear())) {
                viewHolder.time_year.setVisibility(View.GONE);
            } else {
                viewHolder.time_year.setVisibility(View.VISIBLE);
                viewHolder.time_year.setText(datas.get(position).getYear());
            }
            // Changes are taken against the previous entry in the list, whatever its date.
            viewHolder.cmp_count.setText(getCmp(datas.get(position - 1).getOrderCount(), datas.get(position).getOrderCount()));
            viewHolder.cmp_ncome.setText(getCmp(datas.get(position - 1).getSellCount(), datas.get(position).getSellCount()));
        }
        viewHolder.time_day.setText(datas.get(position).getDay());
        // Appending "" makes a String; passing the int to setText would be taken as a resource id.
        viewHolder.count.setText(datas.get(position).getOrderCount() + "");

        viewHolder.income.setText(datas.get(position).getSellCount() + "");
    }

    private String getCmp(int yesterday, int today) {
        int output = today - yesterday;
        // Negative results carry their own minus sign and others get a plus: 10 then 7 gives "-3",
        // 7 then 10 gives "+3", and equal values give "+0".
        return output < 0 ? output + "" : "+" + output;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView time_year;
        TextView time_day;
        TextView count;
        TextView income;
        TextView cmp_count;
        TextView cmp_ncome;

        public ViewHolder(View itemView) {
            super(itemView);
            //在这个地方找到对应的UI控件
            findViews(itemView);
        }

        private void findViews(View itemView) {
            time_year = (TextView) itemView.findViewById(R.id.statistics_item_month);
            time_day = (TextView) itemView.findViewById(R.id.statistics_item_date);

            count = (TextView) itemView.findViewById(R.id.statistics_item_number);
            income = (TextView) itemView.findViewById(R.id.statistics_item_sum);

            cmp_count = (TextView) itemView.findViewById(R.id.statistics_item_delta_number);
            cmp_ncome = (TextView) itemView.findViewById(R.id.statistics_item_delta_sum);
        }
    }
}
