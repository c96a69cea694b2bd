/*
 * Each test reaches its screen through openFromMenu, then checks the outcome twice: in the app's
 * views and in the server's Store. Some tests also change the Store directly to stage server-side
 * changes. Pages, classes and replies arrive asynchronously, so every read of a fragment, row or
 * tab first waits in waitUntil until it has been laid out. State carried between steps of one test
 * includes the UserInfo login and token, ArticleClass's cache and the Store.
 */
package bls.com.delivery_business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import bls.com.delivery_business.model.ArticleClass;
import bls.com.delivery_business.ui.activity.EditGoodsDetailActivity;
import bls.com.delivery_business.ui.activity.GoodsDetailActivity;
import bls.com.delivery_business.ui.activity.ListGoodsActivity;
import bls.com.delivery_business.ui.fragment.GoodsListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/**
 * Goods by class, deleting goods, the goods detail, editing and adding goods, and the goods
 * classes, each opened from the main menu.
 */
public class GoodsTest extends AppTestCase {

    /** Logs in, opens the main menu from home, waits for its classes and opens the tile. */
    private <T extends Activity> T openFromMenu(int tile) throws Exception {
        // The base class logs out before each test, so the first call logs in and later calls in
        // the same test reuse that login.
        if (!UserInfo.getInstance().isLogin()) {
            logIn();
        }
        Activity main = startApp();
        // Only the logged-in header opens the menu.
        main.findViewById(R.id.header_layout_login).performClick();
        // Clearing first makes the wait below see a fresh fill from this menu, not classes left
        // over from an earlier open.
        ArticleClass.getCache().clear();
        Activity menu = follow(main);
        waitUntil(() -> !ArticleClass.getCache().isEmpty());
        menu.findViewById(tile).performClick();
        // Returns whatever activity the tile started, typed as the caller assigns it.
        return follow(menu);
    }

    private RecyclerView page(ListGoodsActivity list, int classId) throws Exception {
        // Fragments are keyed by class id; a fragment's view exists only once it has been
        // attached.
        Fragment fragment = list.fragmentMap.get(classId);
        waitUntil(() -> fragment.getView() != null);
        return (RecyclerView) fragment.getView().findViewById(R.id.fragment_goods_list_rv);
    }

    /** The row at the position once laid out (the footer is the last row). */
    private View row(RecyclerView rv, int position) throws Exception {
        // A row's holder stays null until an idle pass has laid out and bound that position.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, String text) {
        // Fails with a NullPointerException when no shown view carries the text.
        findByText(activity.getWindow().getDecorView(), text).performClick();
    }

    private void showClass(ListGoodsActivity list, String name) throws Exception {
        RecyclerView classes = (RecyclerView) list.findViewById(R.id.list_goods_class_rv);
        // Class tabs come from the server, so their names appear only after the reply.
        waitUntil(() -> findByText(classes, name) != null);
        findByText(classes, name).performClick();
        idle();
    }

    @Test
    public void listsEachClassTenThenTheRest() throws Exception {
        ListGoodsActivity list = openFromMenu(R.id.layout_goods_list);
        RecyclerView fruit = page(list, 1);
        // 11 is the first page of ten goods plus the footer row.
        waitUntil(() -> fruit.getAdapter().getItemCount() == 11);
        assertEquals("苹果", text(row(fruit, 0), R.id.item_goods_list_good_name));
        assertEquals("12.5", text(row(fruit, 0), R.id.item_goods_list_price));
        // Scrolling to the end requests the next page, which gives 12 goods plus the footer, 13.
        // The second scroll brings the new last rows into view so their holders get bound.
        fruit.scrollBy(0, 10000);
        waitUntil(() -> fruit.getAdapter().getItemCount() == 13);
        fruit.scrollBy(0, 10000);
        assertEquals("樱桃", text(row(fruit, 11), R.id.item_goods_list_good_name));
        assertEquals("- END -", text(row(fruit, 12), R.id.loadingText));

        showClass(list, "零食");
        RecyclerView snacks = page(list, 3);
        waitUntil(() -> snacks.getAdapter().getItemCount() == 3);
        assertEquals("饼干", text(row(snacks, 1), R.id.item_goods_list_good_name));
        // Goods 16 is deleted on the server side only. The refresh reloads page one, so the snack
        // list drops from 3 items to 2 and 饼干 moves up to row 0.
        store.goodsList.remove(store.goods(16));
        ((GoodsListFragment) list.fragmentMap.get(3)).onRefresh();
        waitUntil(() -> snacks.getAdapter().getItemCount() == 2);
        assertEquals("饼干", text(row(snacks, 0), R.id.item_goods_list_good_name));

        // Leaving the screen before a page comes back, here refused for an expired token.
        UserInfo.getInstance().setToken("unknown");
        // The screen is built and destroyed while this block holds the Store's lock, so its page
        // request, refused for the token "unknown", is answered to a destroyed screen.
        synchronized (store) {
            Robolectric.buildActivity(ListGoodsActivity.class).setup().pause().stop().destroy();
        }
        // Gives that late reply time to reach the main queue; idle() then delivers it.
        Thread.sleep(500);
        idle();
    }

    @Test
    public void deletesThePickedGoodsOnTheShownPage() throws Exception {
        ListGoodsActivity list = openFromMenu(R.id.layout_goods_list);
        showClass(list, "饮料");
        RecyclerView drinks = page(list, 2);
        waitUntil(() -> drinks.getAdapter().getItemCount() == 4);
        // 编辑 then 删除 switches the list into picking mode. In that mode a row click marks the row,
        // which shows delete_slide, and starts no detail screen.
        click(list, "编辑");
        click(list, "删除");
        row(drinks, 1).performClick();
        assertEquals(View.VISIBLE, row(drinks, 1).findViewById(R.id.delete_slide).getVisibility());
        assertNull(shadowOf(list).getNextStartedActivity());
        // Pressing 删除 again deletes the marked goods: the drink list goes from 4 items to 3 and
        // goods 14 disappears from the Store.
        click(list, "删除");
        waitUntil(() -> drinks.getAdapter().getItemCount() == 3);
        assertNull(store.goods(14));
        assertEquals("可乐", text(row(drinks, 1), R.id.item_goods_list_good_name));
        // The fruit page is untouched by the deletion and keeps its 11 items.
        assertEquals(11, page(list, 1).getAdapter().getItemCount());

        ListGoodsActivity again = openFromMenu(R.id.layout_goods_list);
        // A freshly opened list is in normal mode, so a row click starts the detail screen again.
        row(page(again, 1), 0).performClick();
        assertNotNull(shadowOf(again).getNextStartedActivity());
        click(list, "编辑");
    }

    @Test
    public void detailShowsTheRowAndDeletesIt() throws Exception {
        ListGoodsActivity list = openFromMenu(R.id.layout_goods_list);
        RecyclerView fruit = page(list, 1);
        row(fruit, 1).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        // The detail's price is compared with the row's own text rather than with a fixed value.
        GoodsDetailActivity detail = start(started);
        assertEquals("香蕉", text(detail, R.id.goods_detail_name));
        assertEquals(text(row(fruit, 1), R.id.item_goods_list_price), text(detail, R.id.goods_detail_price));
        assertEquals("是", text(detail, R.id.goods_detail_remain));

        click(detail, "删除");
        waitUntil(detail::isFinishing);
        assertNull(store.goods(2));
        // The detail's result is handed to the list directly. The list reloads, drops from 11
        // items to 10, and 橙子 moves up into row 1.
        shadowOf(list).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitUntil(() -> fruit.getAdapter().getItemCount() == 10);
        assertEquals("橙子", text(row(fruit, 1), R.id.item_goods_list_good_name));
    }

    @Test
    public void editIsStoredAndShownBack() throws Exception {
        ListGoodsActivity list = openFromMenu(R.id.layout_goods_list);
        row(page(list, 1), 1).performClick();
        GoodsDetailActivity detail = follow(list);
        click(detail, "编辑");
        Intent started = shadowOf(detail).getNextStartedActivity();
        EditGoodsDetailActivity edit = start(started);
        EditText name = (EditText) edit.findViewById(R.id.acti_edit_goods_et_name);
        EditText price = (EditText) edit.findViewById(R.id.acti_edit_goods_et_uniq_price);
        // The form opens filled from the goods, with the price shown as 6.8.
        assertEquals("6.8", price.getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.acti_edit_goods_rb_yes)).isChecked());
        Spinner spinner = (Spinner) edit.findViewById(R.id.acti_edit_goods_spinner_class);
        // The spinner's three classes arrive from the server after the screen opens.
        waitUntil(() -> spinner.getCount() == 3);

        name.setText("香蕉干");
        price.setText("12.5");
        spinner.setSelection(2);
        // Choosing no is stored as repoStatus 0.
        edit.findViewById(R.id.acti_edit_goods_rb_no).performClick();
        idle();
        edit.findViewById(R.id.acti_edit_goods_layout_edti_bottom).performClick();
        waitUntil(edit::isFinishing);
        Store.Goods stored = store.goods(2);
        assertEquals("香蕉干", stored.name);
        // The price is stored as an integer hundred times the typed value: 12.5 becomes 1250.
        assertEquals(1250, stored.unitPrice);
        // Spinner position 2 was chosen above, and the stored class id is 3.
        assertEquals(3, stored.classId);
        assertEquals(0, stored.repoStatus);

        // returnResult pauses the detail, delivers the edit's result and resumes the detail, which
        // then shows the stored values; repoStatus 0 reads 否.
        returnResult(detail, started, edit);
        assertEquals("香蕉干", text(detail, R.id.goods_detail_name));
        assertEquals("12.5", text(detail, R.id.goods_detail_price));
        assertEquals("否", text(detail, R.id.goods_detail_remain));
    }

    @Test
    public void editKeepsClassStockAndPictureThatWereNotChanged() throws Exception {
        ListGoodsActivity list = openFromMenu(R.id.layout_goods_list);
        showClass(list, "饮料");
        row(page(list, 2), 2).performClick();
        GoodsDetailActivity detail = follow(list);
        click(detail, "编辑");
        // The token is broken only while the edit screen starts, so its class request is refused
        // and the spinner stays empty. The token is restored before saving so the save itself is
        // accepted.
        String token = UserInfo.getInstance().getToken();
        UserInfo.getInstance().setToken("unknown");
        EditGoodsDetailActivity edit = follow(detail);
        waitUntil(() -> "获取商品种类失败".equals(ShadowToast.getTextOfLatestToast()));
        UserInfo.getInstance().setToken(token);

        // With storage mounted, cancelled results for request codes 1 and 3 must leave the form as
        // it was; after the first one, no further activity is started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(edit).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(edit).getNextStartedActivity());
        shadowOf(edit).callOnActivityResult(3, Activity.RESULT_CANCELED, null);
        edit.findViewById(R.id.acti_edit_goods_layout_edti_bottom).performClick();
        waitUntil(edit::isFinishing);
        Store.Goods stored = store.goods(15);
        // Even with the class list never loaded, saving keeps drink 15's class 2, its stock 0 and
        // its empty picture URL.
        assertEquals("可乐 2 0", stored.name + " " + stored.classId + " " + stored.repoStatus);
        assertEquals("", stored.imgUrl);
    }

    @Test
    public void addsGoodsWithPictureAfterTheFormChecks() throws Exception {
        EditGoodsDetailActivity add = openFromMenu(R.id.layout_add_goods);
        EditText name = (EditText) add.findViewById(R.id.acti_edit_goods_et_name);
        EditText price = (EditText) add.findViewById(R.id.acti_edit_goods_et_uniq_price);
        View save = add.findViewById(R.id.acti_edit_goods_layout_edti_bottom);
        Spinner spinner = (Spinner) add.findViewById(R.id.acti_edit_goods_spinner_class);
        waitUntil(() -> spinner.getCount() == 3);

        // The checks run in order: name present, price present, price numeric. Each failure only
        // shows a toast and sends nothing, which is why the Store still holds 17 goods.
        save.performClick();
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
        name.setText("花生");
        save.performClick();
        assertEquals("请填写单价", ShadowToast.getTextOfLatestToast());
        price.setText("abc");
        save.performClick();
        assertEquals("单价只能填写数字", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(17, store.goodsList.size());

        price.setText("3.5");
        spinner.setSelection(2);
        // An 8x8 bitmap under the "data" extra, delivered for request code 3, becomes the new
        // goods' picture.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(add).callOnActivityResult(3, Activity.RESULT_OK, cropped);
        idle();
        save.performClick();
        waitUntil(add::isFinishing);
        // The new goods get id 18. Price 3.5 is stored as 350, and spinner position 2 gives class
        // 3.
        Store.Goods added = store.goods(18);
        assertEquals("花生", added.name);
        assertEquals(350, added.unitPrice);
        assertEquals(3, added.classId);
        assertTrue(added.imgUrl.endsWith("/img/goods_18_1.jpg"));

        ListGoodsActivity list = openFromMenu(R.id.layout_goods_list);
        showClass(list, "零食");
        RecyclerView snacks = page(list, 3);
        View row = row(snacks, 2);
        assertEquals("花生", text(row, R.id.item_goods_list_good_name));
        ImageView picture = (ImageView) row.findViewById(R.id.item_goods_list_img);
        // Waits until the ImageView holds Picasso's own drawable type; the type is compared by
        // simple name, so the class is not imported.
        waitUntil(() -> picture.getDrawable() != null && picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void addsAndDeletesClassesInTheGrid() throws Exception {
        Activity manage = openFromMenu(R.id.layout_manage_goods_class);
        RecyclerView grid = (RecyclerView) manage.findViewById(R.id.acti_manage_goods_rv);
        // With three classes, the add tile comes last, at position 3.
        View addTile = row(grid, 3);
        assertEquals("添加新类别", text(addTile, R.id.type_name));
        addTile.findViewById(R.id.type_pic).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) first(dialog, EditText.class)).setText("坚果");
        findByText(dialog, "确定").performClick();
        // The new class takes position 3 and pushes the add tile to 4, making 5 tiles.
        waitUntil(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals("坚果", text(row(grid, 3), R.id.type_name));
        assertEquals("添加新类别", text(row(grid, 4), R.id.type_name));
        // Outside edit mode, clicking a class tile opens no new dialog, so the latest dialog is
        // the add dialog, which is already closed.
        row(grid, 3).findViewById(R.id.type_pic).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(manage, "编辑");
        idle();
        // In edit mode, confirming the alert on tile 1 deletes class 2 from the Store. The grid
        // drops to 4 tiles and 零食 moves into position 1.
        row(grid, 1).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> store.goodsClass(2) == null);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("零食", text(row(grid, 1), R.id.type_name));

        // A fresh goods list shows the added class and not the deleted one: three class tabs.
        ListGoodsActivity list = openFromMenu(R.id.layout_goods_list);
        RecyclerView classes = (RecyclerView) list.findViewById(R.id.list_goods_class_rv);
        waitUntil(() -> findByText(classes, "坚果") != null);
        assertEquals(3, classes.getAdapter().getItemCount());
        assertNull(findByText(classes, "饮料"));
    }

    /**
     * Depth first, in child order. A view that is neither a match nor a group gives null.
     */
    private static View first(View root, Class<?> type) {
        if (type.isInstance(root) || !(root instanceof ViewGroup)) {
            return type.isInstance(root) ? root : null;
        }
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
