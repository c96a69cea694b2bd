/*
 * Binds a list of Comment objects to rows inflated from item_customer_comment. Each ViewHolder
 * looks up its four TextViews once, when it is created. onBindViewHolder then fills them from the
 * comment at that position and formats the score into a label. getItemCount reads the list's size
 * on every call, so the row count always follows the list.
 */
package bls.com.delivery_business.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bls.com.delivery_business.R;
import bls.com.delivery_business.model.Comment;

import java.util.List;

/**
 * One row per customer comment: customer, time, score and text. The list is the caller's own,
 * so adding to it and notifying shows new rows.
 */
public class CustomerCommentsAdapter extends RecyclerView.Adapter<CustomerCommentsAdapter.ViewHolder> {
    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context context;
    private List<Comment> comments;

    public CustomerCommentsAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView, while the RecyclerView itself does the attaching.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Comment comment = comments.get(position);
        holder.name.setText(comment.getCustumerName());
        holder.time.setText(comment.getCustumerTime());
        // %d needs an integral score; a score of 4 is shown as 评分：4.
        holder.score.setText(String.format("评分：%d", comment.getCustumerScore()));
        holder.text.setText(comment.getCustumerText());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView score;
        TextView text;

        /**
         * The lookups run once per holder, so binding a recycled row does not search the view tree
         * again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.comment_customer_name);
            time = (TextView) itemView.findViewById(R.id.comment_time);
            score = (TextView) itemView.findViewById(R.id.comment_score);
            text = (TextView) itemView.findViewById(R.id.comment_text);
        }
    }
}
