/*
 * Shows goods categories (ArticleClass entries) in a RecyclerView whose last entry is an add tile,
 * and sends category additions and deletions to the server. Each category row shows its first
 * character on a background picked from its position. In delete mode a row also shows a delete
 * icon, whose confirmation calls deleteClass and removes the entry at once. The add tile opens a
 * reused MaterialDialog, and a non-empty name goes to setClass, which changes the list only after
 * the server reports success. The caller's list, the isDelete flag and the dialog are shared by
 * all rows.
 */
package bls.com.delivery_business.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.ArticleClass;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.Status;
import bls.com.delivery_business.utils.TextUtil;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;
import java.util.Random;

import me.drakeet.materialdialog.MaterialDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ManageGoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ArticleClass> types;
    private Context context;
    /**
     * Five badge backgrounds; getRandom turns a row position into an index into this array.
     */
    private static final int[] colors =new int[]{R.drawable.good_type_name_bd_green
        , R.drawable.good_type_name_bd_pink
        , R.drawable.good_type_name_bd_purple
        , R.drawable.good_type_name_bd_red
        , R.drawable.good_type_name_bd_yellow
    };
    /**
     * When true, every category row except the add tile shows its delete icon.
     */
    private boolean isDelete;

    /**
     * Created lazily on the first add-tile click and reused afterwards; its content view is
     * replaced on each click.
     */
    private MaterialDialog mMaterialDialog;
    private EditText mEditView;
    private UserInfo mUser = UserInfo.getInstance();

    /**
     * The list is held, not copied, and this adapter removes and appends entries in it. Its last
     * entry must be the add tile.
     */
    public ManageGoodAdapter(List<ArticleClass> types, Context context){
        this.types = types;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both kinds of row use the same layout; onBindViewHolder decides which kind each position
        // shows.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_manage_good, viewGroup, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder vh = (ViewHolder) viewHolder;
        // Every position but the last is a category row; the last one is the add tile.
        if(i != getItemCount()-1){
            vh.typeName.setText(types.get(i).getClassName());
            // The badge takes the name's first character, so a category name must not be empty
            // here.
            vh.typePic.setText(types.get(i).getClassName().substring(0,1));
            // Random seeded with the position gives the same first draw each time, so a row keeps
            // its colour across rebinds, though rows after a removal shift colour.
            vh.typePic.setBackgroundResource(colors[getRandom(i)]);
            // A holder that showed the add tile before keeps its click listener otherwise.
            vh.typePic.setOnClickListener(null);
            if(isDelete){
                vh.delete.setVisibility(View.VISIBLE);
                vh.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        new AlertDialog.Builder(context)
                            .setTitle("提示").setMessage("确定删除种类吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.e("123","----->"+i);
                                    // The delete request is sent and the row removed locally
                                    // without waiting for the server's answer. i is the position
                                    // captured at bind time; notifyDataSetChanged rebinds all rows
                                    // so later listeners see the shifted positions.
                                    deleteClass(types.get(i).getClassId());
                                    types.remove(i);
                                    notifyDataSetChanged();
                                    // Leaves delete mode; setIsDelete notifies only if the flag
                                    // was still true.
                                    setIsDelete(false);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                    }
                });
            }else{
                vh.delete.setVisibility(View.GONE);
            }
        }else{
            vh.typeName.setText(types.get(i).getClassName());
            vh.typePic.setBackgroundResource(R.drawable.add);
            vh.typePic.setText("");
            vh.typePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mMaterialDialog == null){
                        mMaterialDialog = new MaterialDialog(context);
                    }
                    mMaterialDialog.setTitle("添加类别");
                    // A new EditText on each click, so the field always starts empty.
                    mEditView = new EditText(context);
                    mMaterialDialog.setContentView(mEditView)
                    .setCanceledOnTouchOutside(true)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty input leaves the dialog open and sends nothing.
                            if (!TextUtil.isEmpty(mEditView)) {
                                String className = mEditView.getText().toString();
                                setClass(className);
                                // The list has not changed yet here; the new row appears when
                                // setClass's callback adds it and notifies again.
                                ManageGoodAdapter.this.notifyDataSetChanged();
                                mMaterialDialog.dismiss();
                            }
                        }
                    })
                    .show();
                }
            });
            // The add tile never shows the delete icon, even in delete mode.
            vh.delete.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the new name with the user's token. Only a successful Status changes the list: the
     * trailing add tile is replaced by the new class and a fresh add tile is appended, so the tile
     * stays last. A failure is only logged.
     */
    private void setClass(final String name) {
        /*
            设置类别
         */
        BService.getArticleService().setClass(name, mUser.getToken(),
                new Callback<Status>() {
                    @Override
                    public void success(Status status, Response response) {

                        if (status.isSucc()) {
                            //设置成功，更新UI
                            types.remove(types.size()-1);
                            types.add(new ArticleClass(name));
                            types.add(new ArticleClass("添加新类别"));
                            notifyDataSetChanged();
                            Log.e("123","ok");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        Log.e("123",""+error);
                    }
                });

    }

    /**
     * Sends the delete request for a class id. Its outcome is only logged, because the caller has
     * already removed the entry from the list.
     */
    private void deleteClass(int id) {
        /*
            移除类别
         */
        Log.e("123",""+id);
        BService.getArticleService().delClass(id, mUser.getToken(),
                new Callback<Status>() {
                    @Override
                    public void success(Status status, Response response) {

                       if(status.isSucc()){
                           Log.e("123","ok");
                       }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("123",""+error);
                    }
                });

    }

    @Override
    public int getItemCount() {
        // The count includes the trailing add tile, so it is one more than the number of
        // categories.
        return types.size();
    }

    /**
     * Inner holder for both row kinds; its fields are filled by the ButterKnife injector in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.type_pic)
        TextView typePic;
        @InjectView(R.id.type_name)
        TextView typeName;
        @InjectView(R.id.delete)
        ImageView delete;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Notifies only on a real change, rebinding all rows so delete icons appear or hide.
     */
    public void setIsDelete(boolean isDelete) {
        if(this.isDelete != isDelete){
            this.isDelete = isDelete;
            notifyDataSetChanged();
        }
    }
    /**
     * Turns a negative draw positive before reducing it modulo the five drawables, giving a colour
     * index from the seed alone.
     */
    private int getRandom(int seed){
        Random random = new Random(seed);
        int t = random.nextInt();
        if(t<0)t = -t;
        return t%colors.length;
    }
}
