package bls.com.delivery_business.ui.activity;

import android.os.Bundle;

import bls.com.delivery_business.model.Article;

/**
 * Adds a goods item through the edit form: a new Article with id 0 makes the server create it.
 */
public class AddGoodsActivity extends EditGoodsDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Article article = new Article();
        article.setRepoStatus(1);
        getIntent().putExtra(GOODS, article);
        super.onCreate(savedInstanceState);
        mEtUniqPrice.setText("");
    }
}
