package bls.com.delivery_business.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bls.com.delivery_business.R;
import bls.com.delivery_business.model.ArticleClass;
import bls.com.delivery_business.ui.adapter.GoodsClassAdapter;
import bls.com.delivery_business.ui.adapter.GoodsViewPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods by class: the class names on the left, one page of goods per class beside them. The
 * action bar toggles delete mode and deletes the row picked in it, on the page shown.
 */
public class ListGoodsActivity extends BaseActivity {

    /**
     * What the action-bar buttons ask of the goods page shown.
     */
    public interface DeleteGoodsInterface {
        void showDeleteSlide();

        void deleteItem();
    }

    /**
     * Each class's page by class id, filled by GoodsViewPagerAdapter.
     */
    public Map<Integer, Fragment> fragmentMap = new HashMap<>();

    private List<ArticleClass> mClasses = ArticleClass.getCache();
    private ViewPager mViewPager;
    private DeleteGoodsInterface mDeleteGoodsInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_goods);
        initActionBar();
        mViewPager = (ViewPager) findViewById(R.id.list_goods_viewpager);
        mViewPager.setAdapter(new GoodsViewPagerAdapter(getSupportFragmentManager(), this, mClasses));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mDeleteGoodsInterface = shownPage();
            }
        });
        mDeleteGoodsInterface = shownPage();

        RecyclerView classList = (RecyclerView) findViewById(R.id.list_goods_class_rv);
        classList.setLayoutManager(new LinearLayoutManager(this));
        GoodsClassAdapter classAdapter = new GoodsClassAdapter(this, mClasses);
        classAdapter.setOnItemClickListener(new GoodsClassAdapter.OnGoodsClassItemClickListener() {
            @Override
            public void onGoodsClassItemClick(View view) {
                mViewPager.setCurrentItem((Integer) view.getTag());
            }
        });
        classList.setAdapter(classAdapter);
    }

    private void initActionBar() {
        setActionBarTitle("商品列表");
        setActionRightBtn("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteGoodsInterface != null) {
                    mDeleteGoodsInterface.showDeleteSlide();
                }
            }
        });
        setActionRightBtn("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteGoodsInterface != null) {
                    mDeleteGoodsInterface.deleteItem();
                }
            }
        });
    }

    private DeleteGoodsInterface shownPage() {
        if (mClasses.isEmpty()) {
            return null;
        }
        return (DeleteGoodsInterface) fragmentMap.get(mClasses.get(mViewPager.getCurrentItem()).getClassId());
    }

    /**
     * Called by each goods page as its view is made. The pages beside the shown one are made too,
     * so only the shown page takes the buttons.
     */
    public void setDeleteGoodsInterface(DeleteGoodsInterface deleteGoodsInterface) {
        if (deleteGoodsInterface == shownPage()) {
            mDeleteGoodsInterface = deleteGoodsInterface;
        }
    }
}
