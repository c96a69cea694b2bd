/*
 * Drives MainActivity's order list and LoginActivity through AppTestCase. Each row is read through
 * its view holder once waitUntil has seen it bound. Accepting or rejecting an order is checked
 * twice: by the row count and by the order's status in the Store. The base class logs out before
 * every test, so each test builds its own login state, either through the login screen or by
 * setting UserInfo directly.
 */
package bls.com.delivery_business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import bls.com.delivery_business.ui.activity.LoginActivity;
import bls.com.delivery_business.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen as the app starts, logging in, the pages of new orders, and accepting or
 * rejecting one.
 */
public class HomeTest extends AppTestCase {

    private RecyclerView orders(Activity main) {
        return (RecyclerView) main.findViewById(R.id.recycleview);
    }

    /** Order rows shown (the footer row aside), once the list has been laid out. */
    private int rows(Activity main) {
        // The adapter's count includes the footer row; 11 items mean 10 orders.
        return orders(main).getAdapter().getItemCount() - 1;
    }

    private String rowText(Activity main, int position, int id) throws Exception {
        RecyclerView list = orders(main);
        // The holder is null until that position has been laid out and bound.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void clickRow(Activity main, int position, int id) throws Exception {
        RecyclerView list = orders(main);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void startsOnHomeWithLoginButtonOrShopName() throws Exception {
        Activity main = startApp();
        assertTrue(main instanceof MainActivity);
        // Logged out, the login button shows and the shop header is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_page_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.header_layout_login).getVisibility());

        logIn();
        // A fresh start after logging in shows the header with the seed shop's name.
        main = startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.header_layout_login).getVisibility());
        assertEquals("鲜果小铺", text(main, R.id.text_user_shop_name));
    }

    @Test
    public void logsInAndPagesTheNewOrders() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.main_page_login).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        LoginActivity login = start(started);
        EditText phone = (EditText) login.findViewById(R.id.acti_login_et_phone);
        EditText password = (EditText) login.findViewById(R.id.acti_login_et_passward);
        View button = login.findViewById(R.id.btn_login);

        // A missing phone or password only shows a toast. A wrong password goes to the server, so
        // that test waits for its failure toast.
        button.performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        button.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        password.setText("wrong");
        button.performClick();
        waitUntil(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        password.setText(PASSWORD);
        button.performClick();
        waitUntil(login::isFinishing);
        assertEquals(LoginActivity.SUCC, shadowOf(login).getResultCode());
        assertTrue(UserInfo.getInstance().isLogin());

        // Delivering SUCC back to home loads the first page: ten orders with 22 on top.
        returnResult(main, started, login);
        waitUntil(() -> rows(main) == 10);
        assertEquals("鲜果小铺", text(main, R.id.text_user_shop_name));
        assertEquals("22", rowText(main, 0, R.id.homepage_item_position));

        // Scrolling to the end adds the last three orders, 13 in all. The second scroll binds the
        // bottom rows: order 10 and then the footer.
        orders(main).scrollBy(0, 10000);
        waitUntil(() -> rows(main) == 13);
        orders(main).scrollBy(0, 10000);
        assertEquals("10", rowText(main, 12, R.id.homepage_item_position));
        assertEquals("- END -", rowText(main, 13, R.id.loadingText));
    }

    @Test
    public void pleaseLoginExpiredTokenAndRefresh() throws Exception {
        Activity main = startApp();
        // Logged out, the order list is hidden and the prompt is shown in its place.
        waitUntil(() -> main.findViewById(R.id.please_login_textview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.swipe_refresh).getVisibility());

        UserInfo.getInstance().setLogin(true);
        // Marked as logged in but holding an unknown token, the screen's request is refused. Home
        // then starts LoginActivity and shows the expiry toast.
        UserInfo.getInstance().setToken("unknown");
        Activity expired = startApp();
        waitUntil(() -> shadowOf(expired).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您的账号已经过期，请重新登陆", ShadowToast.getTextOfLatestToast());

        logIn();
        Activity home = startApp();
        waitUntil(() -> rows(home) == 10);
        orders(home).scrollBy(0, 10000);
        waitUntil(() -> rows(home) == 13);
        orders(home).scrollToPosition(0);
        ((MainActivity) home).onRefresh();
        waitUntil(() -> rows(home) == 10);
        assertEquals("22", rowText(home, 0, R.id.homepage_item_position));
    }

    @Test
    public void acceptsAndRejectsFromTheHomeList() throws Exception {
        logIn();
        Activity main = startApp();
        waitUntil(() -> rows(main) == 10);

        // Accepting order 22 sets its status to 2 and removes its row; rejecting 21 below sets 3.
        clickRow(main, 0, R.id.customer_order_receive);
        waitUntil(() -> rows(main) == 9);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, store.order(22).status);

        clickRow(main, 0, R.id.customer_order_reject);
        waitUntil(() -> rows(main) == 8);
        assertEquals("拒绝订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, store.order(21).status);
        assertEquals("20", rowText(main, 0, R.id.homepage_item_position));

        // The second row is handled while the first one's reply is still on its way.
        View second = orders(main).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.customer_order_reject);
        clickRow(main, 0, R.id.customer_order_receive);
        // awaitReply leaves the main looper alone, so order 20's accept reply waits in the queue.
        // The reject captured from position 1, order 19, is therefore clicked before row 0 is
        // removed.
        awaitReply(() -> store.order(20).status != 1);
        second.performClick();
        // Both orders leave the list, 8 rows become 6, and order 18 is now on top.
        waitUntil(() -> rows(main) == 6);
        assertEquals(3, store.order(19).status);
        assertEquals("18", rowText(main, 0, R.id.homepage_item_position));
    }
}
