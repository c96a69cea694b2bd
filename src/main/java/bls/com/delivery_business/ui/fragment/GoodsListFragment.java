/*
 * Shows the goods of one class as a paged, pull-to-refresh list with a delete mode. onCreate reads
 * the class id from the arguments. onCreateView injects the views, registers the fragment with the
 * host ListGoodsActivity, starts loading page one and builds the adapter. Pages arrive through
 * BService and are appended, and isLoading keeps scrolling or pulling from starting a second
 * request. The adapter is also kept in a static map by class id, from which onActivityResult and
 * deleteItem take it to remove rows.
 */
package bls.com.delivery_business.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.Article;
import bls.com.delivery_business.model.Constants;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.ArticleGroup;
import bls.com.delivery_business.service.model.Status;
import bls.com.delivery_business.ui.activity.GoodsDetailActivity;
import bls.com.delivery_business.ui.activity.ListGoodsActivity;
import bls.com.delivery_business.ui.adapter.GoodsListAdapter;
import bls.com.delivery_business.ui.adapter.LoadingFooterViewHolder;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 商品列表Fragment
 *
 */
public class GoodsListFragment extends Fragment implements GoodsListAdapter.OnItemClickListener, ListGoodsActivity.DeleteGoodsInterface, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The next page to request, starting at 1; it advances only after a page arrives successfully,
     * and onRefresh sets it back to 1.
     */
    private int mCurrentPage = 1;
    private int mCurrentClassId;

    /**
     * Set by loadGoodsData and cleared in its callbacks; while it is set, scrolling and
     * pull-to-refresh start no new load.
     */
    private boolean isLoading = false;

    private UserInfo mUser = UserInfo.getInstance();

    public static final String TAG = GoodsListFragment.class.getSimpleName();

    @InjectView(R.id.fragment_goods_list_rv)
    RecyclerView mRvGoodsList;
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private GoodsListAdapter mAdapter;

    public static final String ARTICLE_CLASS_ID = "article_class_id";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.goods_list_fragment, container, false);
        ButterKnife.inject(this, rootView);
        // The host must be a ListGoodsActivity, which keeps this fragment as the receiver of its
        // delete-mode and delete actions.
        ListGoodsActivity activity = (ListGoodsActivity) getActivity();
        activity.setDeleteGoodsInterface(this);
        // Loading starts before initRecyclerView creates mAdapter. The Retrofit callback touches
        // mAdapter only when the reply is delivered on the main thread, after this method has
        // returned.
        loadGoodsData(mCurrentPage, mCurrentClassId);
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null; a Bundle without ARTICLE_CLASS_ID yields 0 here.
        mCurrentClassId = getArguments().getInt(ARTICLE_CLASS_ID);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvGoodsList.setLayoutManager(linearLayoutManager);
        mAdapter = new GoodsListAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mRvGoodsList.setAdapter(mAdapter);
        // Registers the adapter under this class id in the static map; a later fragment for the
        // same id replaces the entry.
        mAdapters.put(mCurrentClassId, mAdapter);
        mRvGoodsList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The next page loads when scrolling down with the last visible row within two of
                // the end and the footer not in END. With 20 items, row 18 visible qualifies (18
                // >= 18) and row 17 does not.
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // dy>0 表示向下滑动
                if (!isLoading && !mAdapter.getStateRecord().equals(LoadingFooterViewHolder.State.END) && lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    // mCurrentPage 在每次加载成功后已指向下一页
                    loadGoodsData(mCurrentPage, mCurrentClassId);
                }

            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
    }

    /**
     * Shows the spinner and sets isLoading before sending the request, so the scroll listener and
     * onRefresh hold off until a callback clears it.
     */
    private void loadGoodsData(int page, int classId) {
        //分页获取商品数据
        swipeRefreshLayout.setRefreshing(true);
        isLoading = true;
        // Requests one page of DEFAULT_PAGE_SIZE articles for the class, sending the user's token.
        BService.getArticleService().getArticleList(classId, page, Constants.DEFAULT_PAGE_SIZE, mUser.getToken(), new Callback<ArticleGroup>() {
            @Override
            public void success(ArticleGroup articleGroup, Response response) {
                // A reply that comes after the screen is gone is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Only a successful page moves mCurrentPage on; a reply marked unsuccessful leaves
                // it, so the next scroll asks for the same page again.
                if (articleGroup.isSucc()) {
                    List<Article> list = articleGroup.getData();
                    mAdapter.loadNewData(list);
                    mCurrentPage++;
                } else {
                    Toast.makeText(getActivity(), "商品列表获取失败", Toast.LENGTH_SHORT).show();
                    mAdapter.fixLoadingFooterForError();
                }
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) {
                    return;
                }
                // A network failure also leaves mCurrentPage unchanged and clears isLoading, so
                // the same page can be retried.
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                isLoading = false;
                mAdapter.fixLoadingFooterForError();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DELETED from the detail screen removes the row remembered in selectedPosition at click
        // time.
        if (requestCode == GOODS_DETAIL_REQUEST && resultCode == GoodsDetailActivity.DELETED) {
            // Takes the adapter registered for this class id, which is this fragment's own unless
            // another fragment for the id registered later.
            GoodsListAdapter adapter = (GoodsListAdapter) mAdapters.get(mCurrentClassId);
            adapter.deleteItem(selectedPosition);
        }
    }

    /**
     * Delete mode and the marked view of this page alone.
     */
    private boolean isShowDeleteSlide = false;
    /**
     * The row showing the delete_slide mark in delete mode; at most one row is marked, and this is
     * null when none is.
     */
    private View mSelectedView = null;
    /**
     * Adapter position of the article last opened in the detail screen, used when that screen
     * reports DELETED.
     */
    private int selectedPosition = 0;
    public static final int GOODS_DETAIL_REQUEST = 0;
    /**
     * Static, so shared by every GoodsListFragment and outliving each one; keyed by class id.
     */
    private static Map<Integer, RecyclerView.Adapter> mAdapters = new HashMap<>();

    @Override
    public void onItemClicked(View view) {
        Article article = (Article) view.getTag();
        // Outside delete mode a click opens the detail screen; in delete mode it hides any earlier
        // mark and marks the clicked row.
        if (!isShowDeleteSlide) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), GoodsDetailActivity.class);
            intent.putExtra("goods", article);
            selectedPosition = article.getPosition();
            startActivityForResult(intent, GOODS_DETAIL_REQUEST);
        } else {
            if (mSelectedView != null) {
                mSelectedView.findViewById(R.id.delete_slide).setVisibility(View.GONE);
            }
            mSelectedView = view;
            ImageView ivSlide = (ImageView) view.findViewById(R.id.delete_slide);
            ivSlide.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showDeleteSlide() {
        // Toggles delete mode; leaving it hides and forgets the marked row, so deleteItem then
        // does nothing.
        if (!isShowDeleteSlide) {
            isShowDeleteSlide = true;
        } else {
            isShowDeleteSlide = false;
            if (mSelectedView != null) {
                mSelectedView.findViewById(R.id.delete_slide).setVisibility(View.GONE);
                mSelectedView = null;
            }
        }
    }

    @Override
    public void deleteItem() {
        // Does nothing until a row is picked in delete mode.
        if (mSelectedView == null) {
            return;
        }
        // The Article to delete is read from the marked row's tag, and its position picks the row
        // to remove once the server agrees.
        final Article article = (Article) mSelectedView.getTag();
        Log.d(TAG, "mCurrentClassId" + mCurrentClassId);
        final GoodsListAdapter adapter = (GoodsListAdapter) mAdapters.get(mCurrentClassId);
        Log.e("123", article.getId() + "  ");
        BService.getArticleService().delArticle(article.getId(), mUser.getToken(), new Callback<Status>() {

            @Override
            public void success(Status status, Response response) {
                if (getActivity() == null) {
                    return;
                }
                if (status.isSucc()) {
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    // The row is removed only after the server reports success; a refused delete
                    // leaves it in place.
                    adapter.deleteItem(article.getPosition());
                } else {
                    Log.e("123", status.getStatus() + "");
                    Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("123", error + "   " + error.getUrl());
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        // A pull while a load is running is ignored; otherwise the list is emptied and paging
        // restarts from page 1.
        if (!isLoading) {
            mAdapter.clear();
            mCurrentPage = 1;
            loadGoodsData(mCurrentPage, mCurrentClassId);
        }
    }
}
