/*
 * Drives the seller app under Robolectric against the test shop server to check the main menu,
 * logging out, the three order lists, the order detail screen and pushed messages. Each test logs
 * in through the base class where it needs to, starts the app, and moves between screens with
 * follow(), which picks up the activity the last click started. Server-side effects are checked
 * through the shared store. Answers arrive asynchronously, so views are polled with waitUntil
 * instead of being read at once. The row helpers wait for a row to be bound before reading it.
 */
package bls.com.delivery_business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bls.com.delivery_business.model.ArticleClass;
import bls.com.delivery_business.ui.activity.LoginActivity;
import bls.com.delivery_business.ui.activity.MainActivity;
import bls.com.delivery_business.ui.activity.OrderDetailActivity;
import bls.com.delivery_business.ui.activity.OrderListActivity;
import bls.com.delivery_business.ui.service.OurUmengMessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main menu reached from the home header, logging out, the order lists, the order detail
 * and pushed messages.
 */
public class OrdersTest extends AppTestCase {
    /**
     * The pushed message JSON, passed to the push service as the "body" extra; the alert dialog
     * must show exactly this text.
     */
    private static final String MESSAGE = "{\"msg_id\":\"m1\",\"body\":{\"title\":\"新订单\"}}";

    /**
     * Opens the main menu the way a user does, by clicking the logged-in header on the home
     * screen.
     */
    private Activity menu() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.header_layout_login).performClick();
        return follow(main);
    }

    private RecyclerView list(Activity activity) {
        // The home screen's list and the order list screens' list have different view ids.
        return (RecyclerView) activity.findViewById(activity instanceof MainActivity ? R.id.recycleview : R.id.order_list_rv);
    }

    private int rows(Activity activity) {
        // The adapter holds one footer item after the orders: with 13 orders, position 13 is the
        // "- END -" loading text, so the item count is 14 and this returns 13.
        return list(activity).getAdapter().getItemCount() - 1;
    }

    private View row(Activity activity, int position, int id) throws Exception {
        RecyclerView list = list(activity);
        // findViewHolderForAdapterPosition gives null until the row is laid out and bound, so the
        // helper waits for it first.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String rowText(Activity activity, int position, int id) throws Exception {
        return ((TextView) row(activity, position, id)).getText().toString();
    }

    /**
     * Checks that the menu entry asks for the expected list type (1 fresh, 2 done, 3 chargeback).
     * peek leaves the intent queued so that follow can still start it.
     */
    private Activity orderList(Activity menu, int entry, int type) throws Exception {
        menu.findViewById(entry).performClick();
        assertEquals(type, shadowOf(menu).peekNextStartedActivity().getIntExtra("order_list_type", 0));
        return follow(menu);
    }

    @Test
    public void mainMenuOpensItsScreensAndCachesTheClasses() throws Exception {
        ArticleClass.add2Cache(null);
        logIn();
        Activity menu = menu();
        // The classes reach the cache only after the menu's request is answered, hence the wait.
        waitUntil(() -> ArticleClass.getCache().size() == 3);
        assertEquals("水果", ArticleClass.getCache().get(0).getClassName());

        // tiles and screens are parallel arrays: clicking tiles[i] must start an activity whose
        // simple class name is screens[i].
        int[] tiles = {R.id.layout_goods_list, R.id.layout_add_goods, R.id.layout_manage_goods_class,
                R.id.layout_set_shop, R.id.layout_customers_comments, R.id.layout_acount_manage};
        String[] screens = {"ListGoodsActivity", "AddGoodsActivity", "ManageGoodActivity",
                "SetShopActivity", "CustomerCommentsActivity", "ManageActivity"};
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], follow(menu).getClass().getSimpleName());
        }
        int[] entries = {R.id.acti_main_menu_ready_deal, R.id.acti_main_menu_have_done, R.id.acti_main_menu_manage_chargeback};
        // entries[type - 1] pairs each menu entry with its list type, 1 to 3.
        for (int type = 1; type <= 3; type++) {
            assertTrue(orderList(menu, entries[type - 1], type) instanceof OrderListActivity);
        }
        menu.findViewById(R.id.action_bar_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void logsOutOnlyWhenConfirmedAndAccepted() throws Exception {
        logIn();
        Activity menu = menu();
        View logout = menu.findViewById(R.id.layout_logout);

        logout.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(UserInfo.getInstance().isLogin());

        // With the token map empty, the server answers the logout with status -1 for an unknown
        // token, which the app reports as "退出登陆失败".
        store.tokens.clear();
        logout.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "退出登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserInfo.getInstance().isLogin());
        assertNull(shadowOf(menu).peekNextStartedActivity());

        // Logging in again issues a new token; the same menu and its logout view are reused.
        logIn();
        logout.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
        assertFalse(UserInfo.getInstance().isLogin());
        // The server's logout removed the only token, so the map is empty again.
        assertTrue(store.tokens.isEmpty());

        // A fresh start shows the logged-out header at once; the login prompt appears only after
        // the start-up work finishes.
        Activity home = startApp();
        assertEquals(View.VISIBLE, home.findViewById(R.id.header_layout_unlogin).getVisibility());
        waitUntil(() -> home.findViewById(R.id.please_login_textview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listsEachStatusPagedAndHandlesNewOrders() throws Exception {
        logIn();
        Activity menu = menu();
        Activity fresh = orderList(menu, R.id.acti_main_menu_ready_deal, 1);
        // The server returns orders newest id first and 10 per request by default, so the first
        // page starts with order 22 and scrolling to the end loads the last three, down to order
        // 10.
        waitUntil(() -> rows(fresh) == 10);
        assertEquals("22", rowText(fresh, 0, R.id.homepage_item_position));
        assertEquals(View.VISIBLE, row(fresh, 0, R.id.homepage_item_right_layout).getVisibility());
        list(fresh).scrollBy(0, 10000);
        waitUntil(() -> rows(fresh) == 13);
        list(fresh).scrollBy(0, 10000);
        assertEquals("10", rowText(fresh, 12, R.id.homepage_item_position));
        assertEquals("- END -", rowText(fresh, 13, R.id.loadingText));
        list(fresh).scrollToPosition(0);

        // Accepting order 22 drops it from the fresh list (13 to 12); rejecting the new first row,
        // order 21, drops it again (12 to 11) and sets its server status to 3, leaving order 20 on
        // top.
        row(fresh, 0, R.id.customer_order_receive).performClick();
        waitUntil(() -> rows(fresh) == 12);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        row(fresh, 0, R.id.customer_order_reject).performClick();
        waitUntil(() -> rows(fresh) == 11);
        assertEquals(3, store.order(21).status);
        assertEquals("20", rowText(fresh, 0, R.id.homepage_item_position));

        // The accepted order 22 now heads the done list, and the rejected order 21 heads the
        // chargeback list. Rows of non-fresh orders hide the accept and reject buttons.
        Activity done = orderList(menu, R.id.acti_main_menu_have_done, 2);
        waitUntil(() -> rows(done) == 7);
        assertEquals("22", rowText(done, 0, R.id.homepage_item_position));
        assertEquals(View.GONE, row(done, 0, R.id.homepage_item_right_layout).getVisibility());
        Activity back = orderList(menu, R.id.acti_main_menu_manage_chargeback, 3);
        waitUntil(() -> rows(back) == 4);
        assertEquals("21", rowText(back, 0, R.id.homepage_item_position));

        // The second done row is order 6; the detail intent carries its id and the list type 2,
        // and the detail screen hides both action buttons for a done order.
        row(done, 1, R.id.item_order_list_layout).performClick();
        Intent detail = shadowOf(done).peekNextStartedActivity();
        assertEquals(6, detail.getIntExtra("order_id", 0));
        assertEquals(2, detail.getIntExtra("order_type", 0));
        Activity shown = follow(done);
        waitUntil(() -> "6".equals(text(shown, R.id.homepage_item_position)));
        assertEquals(View.GONE, shown.findViewById(R.id.customer_order_receive).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.customer_order_reject).getVisibility());

        // The second new order is handled while the first one's reply is still on its way.
        View second = row(fresh, 1, R.id.customer_order_reject);
        // second was taken before this click, so it still points at order 19's reject button while
        // order 20's row is being removed. Both orders leave the list, 11 to 9, and order 18 ends
        // up on top.
        row(fresh, 0, R.id.customer_order_receive).performClick();
        awaitReply(() -> store.order(20).status != 1);
        second.performClick();
        waitUntil(() -> rows(fresh) == 9);
        assertEquals("18", rowText(fresh, 0, R.id.homepage_item_position));
    }

    @Test
    public void detailShowsTheOrderAndHandlingItDropsTheHomeRow() throws Exception {
        logIn();
        Activity main = startApp();
        waitUntil(() -> rows(main) == 10);
        row(main, 1, R.id.item_order_list_layout).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        OrderDetailActivity detail = start(started);
        waitUntil(() -> "21".equals(text(detail, R.id.homepage_item_position)));
        assertEquals("2026-12-18 19:17", text(detail, R.id.homepage_item_time));
        assertEquals("梁宇", text(detail, R.id.customer_name));
        assertEquals("新华路21号", text(detail, R.id.customer_address));
        assertEquals("矿泉水 x6", text(detail, R.id.goods_name));
        assertEquals("商品数量：6", text(detail, R.id.goods_number));

        detail.findViewById(R.id.customer_order_receive).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(OrderDetailActivity.HANDLED, shadowOf(detail).getResultCode());
        assertEquals(2, store.order(21).status);
        returnResult(main, started, detail);
        assertEquals(9, rows(main));
        assertEquals("20", rowText(main, 1, R.id.homepage_item_position));
    }

    @Test
    public void pushedMessageAlertsOnlyWhileLoggedIn() throws Exception {
        NotificationManager notifications = context().getSystemService(NotificationManager.class);
        Intent push = new Intent(context(), OurUmengMessageService.class).putExtra("body", MESSAGE);
        startApp();
        // The intent service handles the push on its worker thread and stops itself when done. The
        // test waits for that stop, then idles the main looper so anything posted to it has run
        // before the checks.
        OurUmengMessageService ignored = Robolectric.buildService(OurUmengMessageService.class, push).create().startCommand(0, 1).get();
        waitUntil(() -> shadowOf(ignored).isStoppedBySelf());
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, shadowOf(notifications).size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        logIn();
        Activity home = startApp();
        assertEquals(View.GONE, home.findViewById(R.id.refresh_layout).getVisibility());
        OurUmengMessageService service = Robolectric.buildService(OurUmengMessageService.class, push).create().startCommand(0, 1).get();
        waitUntil(() -> shadowOf(service).isStoppedBySelf() && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowToast.showedToast("您有新的订单"));
        assertEquals(MESSAGE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(opened.getBooleanExtra(MainActivity.HAVE_NEW_ORDER, false));
        Activity alerted = start(opened);
        assertEquals(View.VISIBLE, alerted.findViewById(R.id.refresh_layout).getVisibility());
    }
}
