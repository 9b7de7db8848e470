/*
 * Robolectric tests of the order flow for both roles against the server at R.string.server_url.
 * Set-up helpers post form or multipart requests to create users, notices and orders. order()
 * pushes an order through the first steps of a fixed flow table and records its sign-in and finish
 * times in static fields for later assertions. Each test then logs in through register/login.do,
 * copies fields of the reply into shared preferences, opens MainActivity on the order tab, picks
 * one of four sub-tabs and taps the order's row. Results are confirmed by rereading the order
 * through order/orderDetail.do.
 */
package com.dalsatec.yiyue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.dalsatec.yiyue.activity.*;
import com.dalsatec.yiyue.activity.map.PoiKeywordSearchActivity;
import com.dalsatec.yiyue.activity.order.PingJiaOrderActivity;
import com.dalsatec.yiyue.activity.order.merchant.*;
import com.dalsatec.yiyue.activity.order.mode.*;
import com.dalsatec.yiyue.bean.OrderDetailResult;
import com.dalsatec.yiyue.bean.OrderShowResult;
import com.dalsatec.yiyue.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The order flow for both roles: the order tab's four lists, each order screen, and the history. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest extends TestBase {
    /**
     * MERCHANT and MODEL are the identity codes sent at registration; PWD is the pay password set
     * by user(); SIGN is the format of the sign-in and finish times.
     */
    static final String MERCHANT = "1007", MODEL = "1008", PWD = "246810", SIGN = "yyyy/MM/dd HH:mm:ss";
    /**
     * Starts at 0 and only grows, through user().
     */
    static int seq;
    /** Sign-in and finish times of the last order made: three hours ago, and 2h1m1s later. */
    static String signed, finished;

    /**
     * A registered user: the server's user number and the phone used to log in.
     */
    static class U {
        String no, phone;
    }

    // ---- set-up through the server's HTTP endpoints ----

    static JsonObject send(String path, String type, byte[] body) throws IOException {
        // The full address is server_url plus the endpoint path.
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url) + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        // The body is written and the stream closed before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(got);
        }
        // The reply is parsed without checking its code; post() checks it, while notice() reads
        // activityNO directly.
        return new Gson().fromJson(got.toString("UTF-8"), JsonObject.class);
    }

    static JsonObject post(String path, String... kv) throws IOException {
        StringBuilder body = new StringBuilder();
        // Each pair is prefixed with '&' and only values are URL-encoded; substring(1) removes the
        // first '&', so at least one pair is needed.
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        JsonObject reply = send(path, "application/x-www-form-urlencoded", body.substring(1).getBytes(StandardCharsets.UTF_8));
        // Any reply code other than "0000" fails the test and prints the reply.
        assertEquals(reply.toString(), "0000", reply.getAsJsonObject("msg").get("code").getAsString());
        return reply;
    }

    /** A registered user with a nickname and the pay password PWD. */
    static U user(String id, String name) throws IOException {
        U u = new U();
        // "147" plus eight digits from 7700000 + seq, so the first user gets 14707700001.
        u.phone = "147" + String.format("%08d", 7700000 + ++seq);
        post("register/verificationCode.do", "phone", u.phone);
        u.no = post("register/registerInfo.do", "phone", u.phone, "password", "pw1234", "indentify", id,
                "verificationCode", server.code(u.phone)).get("no").getAsString();
        // Sets the nickname and PWD as pay password in one request.
        post("register/improveInfo.do", "NO", u.no, "indentify", id, "nickName", name, "payPassWord", PWD);
        return u;
    }

    /** A notice the merchant publishes (multipart, with its two sample pictures); returns its activityNO. */
    static String notice(U m) throws IOException {
        // A boundary from nanoTime differs between calls.
        String b = "----t" + System.nanoTime();
        StringBuilder s = new StringBuilder();
        String[] kv = {"NO", m.no, "title", "车展模特", "place", "上海展览中心", "workBeginTime", "2030-06-20 09:00",
                "workEndTime", "2030-06-20 18:00", "priceAmount", "600", "price", "600", "unit", "10221001"};
        // Four extra index steps add two file parts: at i == kv.length the certification, and at
        // kv.length + 2 the differCertification, each with the body "JPEG".
        for (int i = 0; i < kv.length + 4; i += 2) {
            s.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"");
            if (i < kv.length) s.append(kv[i]).append("\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
            else s.append(i == kv.length ? "certification" : "differCertification").append("\"; filename=\"p\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG\r\n");
        }
        // Closing boundary.
        s.append("--").append(b).append("--\r\n");
        JsonObject reply = send("publish/notice.do", "multipart/form-data; boundary=" + b, s.toString().getBytes(StandardCharsets.UTF_8));
        return reply.get("activityNO").getAsString();
    }

    /** An order (2 × 600, 200 travel fee) the merchant places with the model, taken through the first steps of the flow. */
    static String order(U m, U model, int steps) throws IOException {
        // Creates the order: 2 units at 600 gives the final price 1200, plus a 200 hospitality
        // price.
        String no = post("order/forwardPrePay.do", "activityNO", notice(m), "requireNO", m.no, "resourceNO", model.no, "amount", "2",
                "unitPrice", "600", "hospitalityPrice", "200", "finalPrice", "1200", "priceType", "10221001", "indentify", MODEL)
                .get("orderNO").getAsString();
        // Sign-in is three hours ago and finish is one hour ago plus 61 s, so the work took 2 h 1
        // m 1 s; every call overwrites both fields.
        long now = System.currentTimeMillis();
        signed = CommonUtil.date2Str(new Date(now - 3 * 3600000), SIGN);
        finished = CommonUtil.date2Str(new Date(now - 3600000 + 61000), SIGN);
        // Each row is an endpoint followed by key/value pairs; steps 1 to 7 confirm, pay the
        // advance, sign in, set the finish time, settle, pay the rest and rate. steps 0 leaves the
        // order just placed.
        String[][] flow = {{"order/update.do", "isConfirmOrder", "10151002"},
                {"order/prePay.do", "requireNO", m.no, "finalPrice", "1200", "payPassWord", PWD},
                {"order/sign.do", "resourceNO", model.no, "signBeginTime", signed, "signPlace", "上海展览中心东门"},
                {"order/update.do", "finishTime", finished},
                {"order/finished.do", "resourceNO", model.no, "outTime", "0"},
                {"order/pay.do", "requireNO", m.no, "payPassWord", PWD},
                {"comment/evaluate.do", "commentNO", m.no, "mark", "1017"}};
        for (int i = 0; i < steps; i++) {
            // copyOf pads ["orderNO", no] to the row's length plus 1; arraycopy fills in the pairs
            // from index 2, so a row of 7 gives 8 entries.
            String[] kv = Arrays.copyOf(new String[]{"orderNO", no}, flow[i].length + 1);
            System.arraycopy(flow[i], 1, kv, 2, flow[i].length - 1);
            // Every step must succeed, or the set-up fails here.
            post(flow[i][0], kv);
        }
        return no;
    }

    static JsonObject detail(String orderNO) throws IOException {
        return post("order/orderDetail.do", "orderNO", orderNO);
    }

    static String field(String orderNO, String name) throws IOException {
        return detail(orderNO).get(name).getAsString();
    }

    // ---- the app ----

    /** Logs in through the server and stores the user as LoginActivity does. */
    static void login(U u) throws Exception {
        JsonObject r = post("register/login.do", "phone", u.phone, "password", "pw1234");
        // Pairs of preference key and the name of the login reply field that fills it.
        String[] keys = {"USER_NO", "no", "INDENTIFY", "indentify", "USER_PHONE", "phone", "USER_HEAD", "image", "USER_NICKNAME", "nickName", "PAY_PWD", "payPassWord"};
        for (int i = 0; i < keys.length; i += 2) CommonUtil.spPutString(RuntimeEnvironment.getApplication(), keys[i], r.get(keys[i + 1]).getAsString());
    }

    /** The user's home screen, on the order tab. */
    static MainActivity orders(U u) throws Exception {
        login(u);
        // Started directly, not through the splash screen.
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.ll_menu_order);
        return main;
    }

    static ListView tab(MainActivity main, int tab) {
        // Tabs are numbered 1 to 4; any other number throws on the array index.
        click(main, new int[]{R.id.ll_df, R.id.ll_dq, R.id.ll_dj, R.id.ll_dp}[tab - 1]);
        // The rows live in the pull-to-refresh list's inner ListView.
        return ((PullToRefreshListView) main.findViewById(R.id.lv_order)).getRefreshableView();
    }

    /** The row of the order in the shown list, or -1. */
    static int row(ListView list, String orderNO) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            // Header and footer positions hold other item types and are skipped.
            if (o instanceof OrderShowResult.Order && orderNO.equals(((OrderShowResult.Order) o).orderNO)) return i;
        }
        return -1;
    }

    /** The status text of the order's row, or null when it is not listed. */
    static String status(ListView list, String orderNO) {
        int i = row(list, orderNO);
        // The row view is built again from the adapter to read its status text.
        return i < 0 ? null : ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_status)).getText().toString();
    }

    /** Taps the order's row and opens the screen it starts. */
    static <T extends Activity> T tap(MainActivity main, ListView list, String orderNO, Class<T> screen) {
        assertTrue(orderNO + " not listed", row(list, orderNO) >= 0);
        // The item id is not needed by the tap handler, so 0 is passed.
        list.performItemClick(null, row(list, orderNO), 0);
        quiet();
        // Pending work is settled before the started screen is taken.
        return next(main, screen);
    }

    static <T extends Activity> T open(U u, int tab, String orderNO, Class<T> screen) throws Exception {
        // Every call logs in again, so the stored preferences are reloaded from the server.
        MainActivity main = orders(u);
        return tap(main, tab(main, tab), orderNO, screen);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Settles the work the text change starts; typing into passwordInputView submits it, as
        // the toasts after typing show.
        quiet();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        quiet();
    }

    static String toast() {
        // valueOf makes a missing toast the text "null" instead of null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // ---- 1. the order tab ----

    @Test
    @SuppressWarnings("unchecked")
    public void eachTabListsItsOrderAndARowOpensTheRoleScreen() throws Exception {
        U m = user(MERCHANT, "星光传媒"), model = user(MODEL, "小美");
        // Steps 1, 3, 5 and 6 put one order on each of the four tabs, in order.
        String[] nos = {order(m, model, 1), order(m, model, 3), order(m, model, 5), order(m, model, 6)};
        // Rows are roles (merchant, then model); columns are tabs 1 to 4.
        Class<?>[][] screens = {{FristPayOrderActivity.class, QueRenWanGongActivity.class, SecondPayOrderActivity.class, PingJiaOrderActivity.class},
                {QueRenOrderActivity.class, QianDaoOrderActivity.class, JieSuanOrderActivity.class, PingJiaOrderActivity.class}};
        String[][] texts = {{"已确认", "已签到", "已确认", ""}, {"未付款", "已签到", "未结算", ""}};
        for (int role = 0; role < 2; role++) {
            MainActivity main = orders(role == 0 ? m : model);
            for (int t = 1; t <= 4; t++) {
                ListView list = tab(main, t);
                // Exactly one order per tab, without counting header and footer rows.
                assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
                assertEquals(texts[role][t - 1], status(list, nos[t - 1]));
                Activity screen = tap(main, list, nos[t - 1], (Class<Activity>) screens[role][t - 1]);
                // Every screen receives the order under the extra "order".
                assertEquals(nos[t - 1], ((OrderDetailResult) screen.getIntent().getSerializableExtra("order")).orderNO);
            }
        }
    }

    /** A row keeps the screen of the tab it was tapped on, and a late reply of a tab left behind is dropped. */
    @Test
    public void aTabSwitchNeverMixesTheTabsOrders() throws Exception {
        U m = user(MERCHANT, "星光传媒"), model = user(MODEL, "小美");
        // placed is on tab 1, paid on tab 2.
        String placed = order(m, model, 1), paid = order(m, model, 3);
        MainActivity main = orders(m);
        ListView list = tab(main, 2);
        list.performItemClick(null, row(list, paid), 0);
        // The switch happens before the tap's work runs, and the list empties at once.
        main.findViewById(R.id.ll_df).performClick();
        assertEquals(-1, row(list, paid));
        quiet();
        // The tapped row still opens tab 2's screen, with the order under "order1".
        assertEquals(paid, ((OrderShowResult.Order) next(main, QueRenWanGongActivity.class).getIntent().getSerializableExtra("order1")).orderNO);
        assertTrue(row(list, placed) >= 0);
        // the reply for 待付款 lands after the one for 待确认完工, which is now shown
        List<Runnable> sent = held(() -> {
            main.findViewById(R.id.ll_df).performClick();
            main.findViewById(R.id.ll_dq).performClick();
        });
        sent.get(1).run();
        // Released in reverse, so the reply of the tab left behind arrives last.
        sent.get(0).run();
        quiet();
        // That late reply is ignored, and tab 2's list stays.
        assertEquals(-1, row(list, placed));
        assertTrue(row(list, paid) >= 0);
    }

    /** The merchant's status texts before the model answers, after a refusal, before sign-in and before settling. */
    @Test
    public void rowStatusFollowsTheOrderForEachRole() throws Exception {
        U m = user(MERCHANT, "蓝海广告"), model = user(MODEL, "小雨");
        // Two orders are just placed, one has its advance paid, and one has its finish time set.
        String open = order(m, model, 0), refused = order(m, model, 0), paid = order(m, model, 2), done = order(m, model, 4);
        QueRenOrderActivity q = open(model, 1, refused, QueRenOrderActivity.class);
        click(q, R.id.bt_ju_jue);
        assertEquals("成功", toast());
        // The refusal is stored in the isConfirmOrder field.
        assertEquals("10151001", field(refused, "isConfirmOrder"));
        q = open(model, 1, refused, QueRenOrderActivity.class);
        // A refused order reopens without its answer buttons.
        assertEquals(View.GONE, q.findViewById(R.id.ll_button).getVisibility());
        MainActivity main = orders(m);
        ListView list = tab(main, 1);
        assertEquals("未确认", status(list, open));
        assertEquals("被拒绝", status(list, refused));
        assertEquals("未签到", status(tab(main, 2), paid));
        assertEquals("未确认", status(tab(main, 3), done));
        QueRenWanGongActivity w = tap(main, tab(main, 2), paid, QueRenWanGongActivity.class);
        // Before sign-in the merchant's finish screen has no buttons.
        assertEquals(View.GONE, w.findViewById(R.id.ll_button).getVisibility());
        assertEquals("未签到", status(tab(orders(model), 2), paid));
    }

    // ---- 2. the model answers ----

    @Test
    public void modelConfirmsUnderTheMerchantsOwnRate() throws Exception {
        U m = user(MERCHANT, "星光传媒"), model = user(MODEL, "小丽");
        order(m, model, 7); // the merchant gave the model one star: her rate is 0%, his stays 100%
        String no = order(m, model, 0);
        QueRenOrderActivity q = open(model, 1, no, QueRenOrderActivity.class);
        assertEquals("星光传媒", text(q, R.id.tv_zhu_ban_fang));
        assertEquals("好评率：100%", text(q, R.id.tv_hao_ping_lv));
        // The reply carries the model's own rate of 0%, while the screen shows the merchant's
        // 100%.
        assertEquals("0%", detail(no).get("receiverRate").getAsString());
        click(q, R.id.bt_que_ren);
        assertEquals("成功", toast());
        assertTrue(q.isFinishing());
        assertEquals("10151001", field(no, "confirmOrder"));
        assertEquals("已确认", status(tab(orders(m), 1), no));
    }

    // ---- 3, 4. the advance and the pay password ----

    @Test
    public void merchantPaysTheAdvanceWithThePayPassword() throws Exception {
        U m = user(MERCHANT, "星光传媒"), model = user(MODEL, "小美");
        // unconfirmed is just placed; no is already confirmed.
        String unconfirmed = order(m, model, 0), no = order(m, model, 1);
        FristPayOrderActivity f = open(m, 1, no, FristPayOrderActivity.class);
        assertEquals("车展模特", text(f, R.id.tv_zhu_ti));
        assertEquals(no, text(f, R.id.tv_ding_dan_hao));
        assertEquals("小美", text(f, R.id.tv_shou_kuan_ren));
        assertEquals("1200元", text(f, R.id.tv_jin_e));
        click(f, R.id.bt_yue);
        CheckPayPwdActivity c = next(f, CheckPayPwdActivity.class);
        // "1" marks the payment as the advance.
        assertEquals("1", c.getIntent().getStringExtra("isFirstPay"));
        type(c, R.id.passwordInputView, "111111");
        assertEquals("密码错误", toast());
        // A wrong password leaves the order state unchanged.
        assertEquals("10051000", field(no, "orderState"));
        type(c, R.id.passwordInputView, PWD);
        assertEquals("成功", toast());
        assertEquals("10051001", field(no, "orderState"));
        // The full 1200 is taken as the advance.
        assertEquals("1200", field(no, "advance"));
        assertEquals("未签到", status(tab(orders(m), 2), no));
        // the server refuses an advance before the model has confirmed
        f = open(m, 1, unconfirmed, FristPayOrderActivity.class);
        click(f, R.id.bt_yue);
        type(next(f, CheckPayPwdActivity.class), R.id.passwordInputView, PWD);
        assertEquals("模特尚未确认订单", toast());
    }

    @Test
    public void payPasswordIsSetFromTheWalletAndThenAccepted() throws Exception {
        U m = user(MERCHANT, "星光传媒"), model = user(MODEL, "小美");
        String no = order(m, model, 1);
        login(m);
        // A blank pay password lets the wallet set a new one.
        CommonUtil.spPutString(RuntimeEnvironment.getApplication(), "PAY_PWD", "");
        MoneyActivity wallet = launch(MoneyActivity.class, new Intent());
        click(wallet, R.id.tv_pay_pwd);
        PayPwdActivity p = next(wallet, PayPwdActivity.class);
        // Five digits are refused; six are needed.
        type(p, R.id.passwordInputView, "12345");
        click(p, R.id.bt_submit);
        assertEquals("请输入6位数字密码", toast());
        type(p, R.id.passwordInputView, "135790");
        click(p, R.id.bt_submit);
        assertEquals("设置成功", toast());
        assertEquals("135790", CommonUtil.spGetString(p, "PAY_PWD"));
        FristPayOrderActivity f = open(m, 1, no, FristPayOrderActivity.class); // logs in again: PAY_PWD from the server
        assertEquals("135790", CommonUtil.spGetString(f, "PAY_PWD"));
        click(f, R.id.bt_yue);
        CheckPayPwdActivity c = next(f, CheckPayPwdActivity.class);
        // The old PWD is now wrong.
        type(c, R.id.passwordInputView, PWD);
        assertEquals("密码错误", toast());
        type(c, R.id.passwordInputView, "135790");
        assertEquals("成功", toast());
    }

    // ---- 5, 6. check-in and work finished ----

    @Test
    public void modelChecksInAtAChosenPlace() throws Exception {
        U m = user(MERCHANT, "星光传媒"), model = user(MODEL, "小美");
        String no = order(m, model, 2);
        QianDaoOrderActivity q = open(model, 2, no, QianDaoOrderActivity.class);
        // Placeholder shown until a place is chosen.
        assertEquals("签到地点  请选择地点", text(q, R.id.tv_qian_dao_di_dian));
        click(q, R.id.bt_qian_dao);
        assertEquals("请选择地点", toast());
        click(q, R.id.tv_qian_dao_di_dian);
        PoiKeywordSearchActivity poi = next(q, PoiKeywordSearchActivity.class);
        type(poi, R.id.keyWord, "国家会展中心北门");
        click(poi, R.id.bt_queding);
        // The search screen's result is passed back to q by hand.
        shadowOf(q).receiveResult(poi.getIntent(), shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        assertEquals("签到地点  国家会展中心北门", text(q, R.id.tv_qian_dao_di_dian));
        click(q, R.id.bt_qian_dao);
        assertEquals("签到成功", toast());
        assertEquals("10151001", field(no, "isSign"));
        assertEquals("国家会展中心北门", field(no, "signPlace"));
        q = open(model, 2, no, QianDaoOrderActivity.class);
        assertEquals("已签到", text(q, R.id.bt_qian_dao));
        assertFalse(q.findViewById(R.id.bt_qian_dao).isClickable());
        assertEquals("签到时间  " + field(no, "signBeginTime"), text(q, R.id.tv_qian_dao_shi_jian));
        String shown = text(q, R.id.tv_dao_ji_shi);
        // The clock counts from the sign-in that just happened, so it shows only seconds.
        assertTrue(shown, shown.matches("00:00:0\\d"));
        // Real time must pass as well as looper time for the shown value to change.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNotEquals(shown, text(q, R.id.tv_dao_ji_shi));
        // the clock stops with the screen
        ActivityController<QianDaoOrderActivity> left = Robolectric.buildActivity(QianDaoOrderActivity.class, q.getIntent()).setup().destroy();
        shown = text(left.get(), R.id.tv_dao_ji_shi);
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(shown, text(left.get(), R.id.tv_dao_ji_shi));
    }

    @Test
    public void merchantConfirmsTheWorkFinished() throws Exception {
        U m = user(MERCHANT, "星光传媒"), model = user(MODEL, "小美");
        String no = order(m, model, 3);
        QueRenWanGongActivity w = open(m, 2, no, QueRenWanGongActivity.class);
        assertEquals("签到时间  " + signed, text(w, R.id.tv_qian_dao_shi_jian));
        assertEquals("签到地点  上海展览中心东门", text(w, R.id.tv_qian_dao_di_dian));
        // Sign-in was three hours ago, so the clock starts at 03:00.
        assertTrue(text(w, R.id.tv_dao_ji_shi).startsWith("03:00:"));
        click(w, R.id.bt_wan_gong);
        assertEquals("成功", toast());
        assertEquals("10051003", field(no, "orderState"));
        // 19 characters is the length of the SIGN format, as in 2030/06/20 09:00:00.
        assertEquals(19, field(no, "finishTime").length());
        assertEquals("未确认", status(tab(orders(m), 3), no));
    }

    // ---- 7, 8. settlement and the rest ----

    @Test
    public void modelSettlesOvertimeWithSumsAsTyped() throws Exception {
        U m = user(MERCHANT, "星光传媒"), model = user(MODEL, "小美");
        String no = order(m, model, 4);
        JieSuanOrderActivity j = open(model, 3, no, JieSuanOrderActivity.class);
        // The gap between signed and finished from order().
        assertEquals("2小时1分1秒", text(j, R.id.tv_time_out_top));
        assertEquals(signed + "至", text(j, R.id.tv_work_time_1));
        assertEquals("200.00元", text(j, R.id.tv_yong_jin)); // 15% of 1200, at least 200
        type(j, R.id.et_new_num, "0");
        assertEquals("200.00元", text(j, R.id.tv_yong_jin));
        // Two overtime units: 2 × 600 = 1200 overtime fee, total 2400, and 15% of 2400 = 360.
        type(j, R.id.et_new_num, "2");
        assertEquals("1200元", text(j, R.id.tv_chao_shi_fei));
        assertEquals("360.00元", text(j, R.id.tv_yong_jin));
        assertEquals("总费用:2400", text(j, R.id.tv_all_price));
        // An empty entry counts as no overtime.
        type(j, R.id.et_new_num, "");
        assertEquals("0元", text(j, R.id.tv_chao_shi_fei));
        assertEquals("总费用:1200", text(j, R.id.tv_all_price));
        // One unit gives a total of 1800, so the submitted commission is 15% of 1800 = 270.00.
        type(j, R.id.et_new_num, "1");
        assertEquals("总费用:1800", text(j, R.id.tv_all_price));
        click(j, R.id.bt_ti_jiao);
        assertEquals("成功", toast());
        JsonObject o = detail(no);
        assertEquals("[1, 600, 1800, 270.00, 10151001]", Arrays.toString(new String[]{o.get("outTime").getAsString(),
                o.get("outPrice").getAsString(), o.get("finalPrice").getAsString(), o.get("serverPrice").getAsString(), o.get("isPay").getAsString()}));
        j = open(model, 3, no, JieSuanOrderActivity.class);
        // A second submit is refused with a toast.
        assertEquals("已提交", text(j, R.id.bt_ti_jiao));
        click(j, R.id.bt_ti_jiao);
        assertEquals("您已经提交", toast());
    }

    @Test
    public void merchantPaysTheRestFromTheBalance() throws Exception {
        U m = user(MERCHANT, "星光传媒"), model = user(MODEL, "小美");
        // early has its finish time set but is not settled; no is settled.
        String early = order(m, model, 4), no = order(m, model, 5);
        SecondPayOrderActivity s = open(m, 3, no, SecondPayOrderActivity.class);
        // The finish time is split into a date view and a time view.
        assertEquals(finished, text(s, R.id.tv_year) + " " + text(s, R.id.tv_time));
        assertEquals("[1200元, 1200元, 200元]", Arrays.toString(new String[]{text(s, R.id.tv_yufujin), text(s, R.id.tv_huodongjine), text(s, R.id.tv_yue)}));
        click(s, R.id.bt_ti_jiao);
        // Submitting without a payment type shows a toast and opens nothing.
        assertEquals("请选择支付类型", toast());
        click(s, R.id.tv_xuanzezflx);
        // The dialog's yes button selects 余额支付.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertEquals("余额支付", text(s, R.id.tv_xuanzezflx));
        click(s, R.id.bt_ti_jiao);
        CheckPayPwdActivity c = next(s, CheckPayPwdActivity.class);
        // No isFirstPay extra, so this is the payment of the rest.
        assertNull(c.getIntent().getStringExtra("isFirstPay"));
        type(c, R.id.passwordInputView, PWD);
        assertEquals("成功", toast());
        assertEquals("10051004", field(no, "orderState"));
        // Once paid, the order's row on tab 4 has an empty status.
        assertEquals("", status(tab(orders(m), 4), no));
        // before the model has settled, the server asks to wait
        s = open(m, 3, early, SecondPayOrderActivity.class);
        click(s, R.id.tv_xuanzezflx);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        click(s, R.id.bt_ti_jiao);
        type(next(s, CheckPayPwdActivity.class), R.id.passwordInputView, PWD);
        assertEquals("请等待模特提交结算", toast());
    }

    // ---- 9. rating and the history ----

    @Test
    public void bothRateAndTheOrderMovesToHistory() throws Exception {
        U m = user(MERCHANT, "星光传媒"), model = user(MODEL, "小美");
        String no = order(m, model, 6);
        // The merchant rates first, then the model.
        U[] raters = {m, model};
        for (int r = 0; r < 2; r++) {
            PingJiaOrderActivity p = open(raters[r], 4, no, PingJiaOrderActivity.class);
            assertEquals(r == 0 ? "小美" : "星光传媒", text(p, R.id.tv_name));
            click(p, R.id.bt_submit);
            assertEquals("请选择评分", toast());
            ((RatingBar) p.findViewById(R.id.ratingBar)).setRating(5 - r);
            GridView tags = p.findViewById(R.id.gv_tag);
            tags.performItemClick(tags.getAdapter().getView(0, null, tags), 0, 0);
            type(p, R.id.et_content, r == 0 ? "很专业" : "合作愉快");
            click(p, R.id.bt_submit);
            assertEquals("成功", toast());
            // Once the rater has rated, the order leaves that rater's tab 4 and shows in the
            // history.
            assertNull(status(tab(orders(raters[r]), 4), no));
            HistoryOrderActivity h = launch(HistoryOrderActivity.class, new Intent());
            quiet();
            assertEquals(1, ((ListView) h.findViewById(R.id.lv_hostory_order)).getAdapter().getCount());
            // After only the merchant's rating the state stays 10051004; it changes to 10051005
            // after both.
            assertEquals(r == 0 ? "10051004" : "10051005", field(no, "orderState"));
        }
        // The merchant's comment on the model, with its mark, text and the chosen first tag.
        JsonObject c = post("comment/queryEvaluate.do", "commentedNO", model.no).getAsJsonArray("commentedData").get(0).getAsJsonObject();
        assertEquals("1021 很专业 准时到达", c.get("mark").getAsString() + " " + c.get("commentContent").getAsString() + " " + c.get("label").getAsString());
    }
}
