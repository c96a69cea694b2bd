/*
 * Supplies one GoodsListFragment page per goods class to a ViewPager, each titled by its class
 * name. The constructor builds every fragment up front, gives each its class id as an argument,
 * and registers it in the owning ListGoodsActivity's fragmentMap under that id.
 */
package bls.com.delivery_business.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import bls.com.delivery_business.model.ArticleClass;
import bls.com.delivery_business.ui.activity.ListGoodsActivity;
import bls.com.delivery_business.ui.fragment.GoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsViewPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<ArticleClass> list = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private static final String TAG = GoodsViewPagerAdapter.class.getSimpleName();

    public GoodsViewPagerAdapter(FragmentManager fm, Context context,
        List<ArticleClass> classList) {
        super(fm);
        this.context = context;
        list = classList;

        for (ArticleClass articleClass : classList) {
            Fragment fragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(GoodsListFragment.ARTICLE_CLASS_ID, articleClass.getClassId());
            fragment.setArguments(bundle);
            // The context must be a ListGoodsActivity or this cast throws; if two classes share an
            // id, the map keeps only the later fragment while both stay in the pager.
            ListGoodsActivity activity = ((ListGoodsActivity) context);
            activity.fragmentMap.put(articleClass.getClassId(), fragment);
            Log.d(TAG, articleClass.getClassId() + ":" + fragment);
            fragments.add(fragment);
        }
    }

    @Override public int getCount() {
        return list.size();
    }

    @Override public CharSequence getPageTitle(int position) {
        return list.get(position).getClassName();
    }

    /**
     * Returns the fragment built in the constructor; FragmentPagerAdapter calls this only when no
     * fragment for that position is attached yet.
     */
    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
