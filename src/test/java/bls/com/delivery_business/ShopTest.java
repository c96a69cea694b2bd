/*
 * Covers the shop settings screen, customer comments, daily statistics, the chart and the more
 * screen, all reached from the home header through the main menu. The helpers act on the newest
 * dialog through its decor view: they fill its first EditText or move its SeekBar, then press the
 * "确定" button. Values the app sends are checked against the test server's store. Static state that
 * a test sets in the app, namely Constant.mBitmapPath and the chart data, is reset in finally
 * blocks so that later tests start clean.
 */
package bls.com.delivery_business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import bls.com.delivery_business.ui.activity.ChartActivity;
import bls.com.delivery_business.ui.activity.CustomerCommentsActivity;
import bls.com.delivery_business.ui.activity.MoreActivity;
import bls.com.delivery_business.ui.data.Constant;

import com.github.mikephil.charting.charts.LineChart;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/**
 * Shop settings, customer comments, statistics, the chart and the more screen, from the home
 * screen's header through the main menu.
 */
public class ShopTest extends AppTestCase {

    /**
     * Kept by openMenu so the picture test can also check the home screen's shop picture after the
     * upload.
     */
    private Activity main;

    /** Logs in, starts the app and opens the main menu from the home screen's header. */
    private Activity openMenu() throws Exception {
        logIn();
        main = startApp();
        main.findViewById(R.id.header_layout_login).performClick();
        return follow(main);
    }

    private Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return follow(from);
    }

    /** The first view of the given type under root. */
    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and pre-order: root itself is tested before its children, and the first
        // match in child order wins; null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void confirm() {
        findByText(dialog(), "确定").performClick();
    }

    /**
     * Clicks the button that opens a text dialog, types into the dialog's first EditText and
     * confirms.
     */
    private void editText(Activity shop, int button, String text) {
        shop.findViewById(button).performClick();
        find(dialog(), EditText.class).setText(text);
        confirm();
    }

    /**
     * The SeekBar progress is the price in yuan; the screen shows it as "￥" plus the value, and
     * the seller record stores 100 times it (30 becomes 3000).
     */
    private void seek(Activity shop, int price, int value) {
        shop.findViewById(price).performClick();
        ((SeekBar) dialog().findViewById(R.id.set_shop_dialog_edit)).setProgress(value);
        confirm();
    }

    private TextView cell(RecyclerView list, int position, int id) throws Exception {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Joins the cells' texts with single spaces and writes "-" for a cell that is not VISIBLE;
     * trim drops the trailing space.
     */
    private String row(RecyclerView list, int position, int... ids) throws Exception {
        StringBuilder row = new StringBuilder();
        for (int id : ids) {
            TextView cell = cell(list, position, id);
            row.append(cell.getVisibility() == View.VISIBLE ? cell.getText() : "-").append(' ');
        }
        return row.toString().trim();
    }

    @Test
    public void setsShopNameNoticePricesAndPicture() throws Exception {
        Activity menu = openMenu();
        Activity shop = open(menu, R.id.layout_set_shop);
        assertEquals("鲜果小铺", text(shop, R.id.set_shop_edittext_set_name));
        assertEquals("￥20", text(shop, R.id.set_shop_lowest_price));
        assertEquals("￥5", text(shop, R.id.set_shop_sent_price));

        // The empty name is entered first. After the second entry the field shows 果园, and the four
        // changes are followed by four toasts in all.
        editText(shop, R.id.set_shop_btn_set_name, "");
        editText(shop, R.id.set_shop_btn_set_name, "果园");
        waitUntil(() -> "果园".equals(text(shop, R.id.set_shop_edittext_set_name)));
        editText(shop, R.id.set_shop_btn_set_notifier, "周一休息");
        waitUntil(() -> "周一休息".equals(text(shop, R.id.set_shop_notifier)));
        seek(shop, R.id.set_shop_lowest_price, 30);
        waitUntil(() -> "￥30".equals(text(shop, R.id.set_shop_lowest_price)));
        seek(shop, R.id.set_shop_sent_price, 8);
        waitUntil(() -> "￥8".equals(text(shop, R.id.set_shop_sent_price)));
        Store.Seller seller = store.seller(1);
        // The saved prices are in cents (30 becomes 3000, 8 becomes 800), and UserInfo holds the
        // same values as the server.
        assertEquals("果园 周一休息 3000 800", seller.name + " " + seller.desc + " " + seller.startSendPrices + " " + seller.deliveryFee);
        assertEquals(3000, UserInfo.getInstance().getStartSendPrices());
        assertEquals(800, UserInfo.getInstance().getDeliveryFee());
        assertEquals(4, ShadowToast.shownToastCount());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A result for request 1, carrying the picked image, makes the screen start another
        // activity on the same Uri. Request 3 later delivers the cropped bitmap under "data".
        shadowOf(shop).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked).putExtra("orientation", 0));
        assertEquals(picked, shadowOf(shop).getNextStartedActivity().getData());
        // With a plain file on the revoeye path, the first cropped result ends in the
        // upload-failure toast. After the file is deleted, the same result succeeds.
        File folder = new File(Environment.getExternalStorageDirectory(), "revoeye");
        assertTrue(folder.createNewFile());
        Intent crop = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        shadowOf(shop).callOnActivityResult(3, Activity.RESULT_OK, crop);
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());
        try {
            shadowOf(shop).callOnActivityResult(3, Activity.RESULT_OK, crop);
            waitUntil(() -> Constant.mBitmapPath != null);
            assertTrue(seller.imgUrl.contains("/img/seller_1_"));
            // The new picture reaches both the home screen and the menu, not only the settings
            // screen.
            assertTrue(((ImageView) main.findViewById(R.id.shop_pic)).getDrawable() instanceof BitmapDrawable);
            assertTrue(((ImageView) menu.findViewById(R.id.shop_pic)).getDrawable() instanceof BitmapDrawable);

            shop.findViewById(R.id.set_shop_look_comments).performClick();
            assertEquals(CustomerCommentsActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
            // Reopening the settings screen shows the values now saved on the server.
            Activity again = open(menu, R.id.layout_set_shop);
            assertEquals("果园 周一休息 ￥30 ￥8", text(again, R.id.set_shop_edittext_set_name) + " " + text(again, R.id.set_shop_notifier)
                    + " " + text(again, R.id.set_shop_lowest_price) + " " + text(again, R.id.set_shop_sent_price));
        } finally {
            Constant.mBitmapPath = null;
        }
    }

    @Test
    public void listsCommentsOrTheEmptyText() throws Exception {
        Activity menu = openMenu();
        Activity comments = open(menu, R.id.layout_customers_comments);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.activity_customer_comment);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("张伟 2026-12-10 12:30 评分：5 水果很新鲜，送货快！",
                row(list, 0, R.id.comment_customer_name, R.id.comment_time, R.id.comment_score, R.id.comment_text));
        assertEquals("王芳 评分：3", row(list, 2, R.id.comment_customer_name, R.id.comment_score));
        assertEquals(View.GONE, comments.findViewById(R.id.empty_textview).getVisibility());

        // With no comments, the server answers status 0 without a data list, and the screen swaps
        // the list for the empty text.
        store.comments.clear();
        Activity none = open(menu, R.id.layout_customers_comments);
        waitUntil(() -> none.findViewById(R.id.empty_textview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.activity_customer_comment).getVisibility());
    }

    /**
     * Path: menu, then account management, then statistics. It waits until the three day rows
     * arrive.
     */
    private Activity openStatistics() throws Exception {
        Activity statistics = open(open(openMenu(), R.id.layout_acount_manage), R.id.manage_statistics);
        RecyclerView list = (RecyclerView) statistics.findViewById(R.id.statistics_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        return statistics;
    }

    @Test
    public void showsOneRowPerDayWithYearsAndDeltas() throws Exception {
        RecyclerView list = (RecyclerView) openStatistics().findViewById(R.id.statistics_recycleview);
        int[] ids = {R.id.statistics_item_month, R.id.statistics_item_date, R.id.statistics_item_number,
            R.id.statistics_item_sum, R.id.statistics_item_delta_number, R.id.statistics_item_delta_sum};
        // Rows run oldest day first. The year shows only where it differs from the row above, so
        // row 2 shows "-". The first row has no previous day, so its deltas are 0. Later deltas
        // are taken from the row above: 1 - 2 = -1 and 48 - 56 = -8, then +2 and +24, where a
        // positive delta gets a "+".
        assertEquals("2025 12-31 2 56 0 0", row(list, 0, ids));
        assertEquals("2026 12-14 1 48 -1 -8", row(list, 1, ids));
        assertEquals("- 12-15 3 72 +2 +24", row(list, 2, ids));
    }

    @Test
    public void chartShowsTotalsAndAveragesOfTheRows() throws Exception {
        Activity chart = open(openStatistics(), R.id.statistics_chart);
        try {
            // Totals over the three rows: 2 + 1 + 3 = 6 orders and 56 + 48 + 72 = 176. Averages
            // per row: 6 / 3 = 2 and 176 / 3, shown as 58.
            assertEquals("6 176", text(chart, R.id.sell_count_day) + " " + text(chart, R.id.sell_money_day));
            assertEquals("2 58", text(chart, R.id.sell_count) + " " + text(chart, R.id.sell_money));
            assertNotNull(((LineChart) chart.findViewById(R.id.chart)).getData());
        } finally {
            // The chart data is static on ChartActivity, so it is cleared for the other tests.
            ChartActivity.setDatas(null);
        }
    }

    @Test
    public void moreSendsFeedbackAndShowsHelp() throws Exception {
        // Confirming an empty feedback leaves the dialog open. Confirming it with text closes the
        // dialog, reports "上传成功", and stores the text on the server. Help opens a dialog whose
        // WebView loads a page ending in "/Delivery/help".
        logIn();
        Activity more = start(new Intent(context(), MoreActivity.class));
        more.findViewById(R.id.more_feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        confirm();
        assertTrue(feedback.isShowing());
        find(dialog(), EditText.class).setText("希望多些饮料");
        confirm();
        assertFalse(feedback.isShowing());
        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[希望多些饮料]", store.feedback.toString());

        more.findViewById(R.id.more_introduction).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        WebView help = find(dialog(), WebView.class);
        assertTrue(shadowOf(help).getLastLoadedUrl().endsWith("/Delivery/help"));
    }
}
