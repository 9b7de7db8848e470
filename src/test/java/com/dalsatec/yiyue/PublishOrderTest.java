/*
 * Drives the publish screen, the place chooser, the photo pick-and-crop flow and the order screen
 * through Robolectric, and checks the outcome by posting straight to the server at the app's
 * server_url. user() registers and logs in through post(), and can store the user the way the
 * screens read it. fill() completes one form field per index of CHECKS, answering each picker
 * dialog by turning its wheels and clicking confirm. publish() runs every fill in order, submits,
 * waits for the screen to finish and reads the merchant's first listed notice. The order tests
 * then reach the order screen through openOrder().
 */
package com.dalsatec.yiyue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalsatec.yiyue.activity.ModelDetailActivity;
import com.dalsatec.yiyue.activity.PlaceOrderActivity;
import com.dalsatec.yiyue.activity.PublishActivity;
import com.dalsatec.yiyue.activity.map.PoiKeywordSearchActivity;
import com.dalsatec.yiyue.bean.MainCompanyIndexResult;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.view.wheel.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a notice, choosing a place and placing an order, through the screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PublishOrderTest extends TestBase {
    /**
     * Shared by every user() call and incremented each time, so two registrations in the same
     * millisecond still get different phone numbers.
     */
    private static int seq;

    /** A form POST to the stand-in; returns its JSON reply. */
    static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // Arguments are name, value pairs, and an odd count throws on kv[i + 1]; only values are
        // URL-encoded, so ("phone", "135…", "isRegister", "true") becomes
        // phone=135…&isRegister=true.
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // Builds the URL from the app's own server_url resource, so the test's posts reach the
        // same server the screens talk to.
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication()
                .getString(R.string.server_url) + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The "\\A" delimiter makes next() return the whole reply body as one token; an empty body
        // throws NoSuchElementException.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            JsonObject o = new Gson().fromJson(in.next(), JsonObject.class);
            // Every reply must carry msg.code "0000" or the test fails with the whole reply as the
            // message, so post() cannot be used to observe a refusal.
            assertEquals(String.valueOf(o), "0000", o.getAsJsonObject("msg").get("code").getAsString());
            return o;
        }
    }

    /** Registers a user; when stored, saves it as LoginActivity does. Returns USER_NO. */
    static String user(String indentify, boolean store) throws Exception {
        // Appends eight digits taken from the clock and seq, so millis 1700000000123 with seq 4
        // gives 17000000001234 % 100000000 = 1234, formatted as "13500001234".
        String phone = String.format("135%08d", (System.currentTimeMillis() * 10 + seq++) % 100000000);
        // The code must be requested first, because registerInfo.do is sent the code that
        // server.code(phone) returns for this phone.
        post("register/verificationCode.do", "phone", phone, "isRegister", "true");
        post("register/registerInfo.do", "phone", phone, "password", "pw1234",
                "verificationCode", server.code(phone), "indentify", indentify);
        JsonObject u = post("register/login.do", "phone", phone, "password", "pw1234");
        if (store) {
            Context c = RuntimeEnvironment.getApplication();
            // Pairs of preference key and login-reply field; a field missing from the reply throws
            // on getAsString.
            String[] keys = {"USER_NO", "no", "INDENTIFY", "indentify", "USER_PHONE", "phone",
                    "USER_HEAD", "image", "USER_NICKNAME", "nickName", "PAY_PWD", "payPassWord"};
            for (int i = 0; i < keys.length; i += 2) CommonUtil.spPutString(c, keys[i], u.get(keys[i + 1]).getAsString());
        }
        return u.get("no").getAsString();
    }

    static String toast() {
        // Idles the main looper first so toasts posted by callbacks already queued are shown; the
        // result is null when no toast was shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Turns the latest dialog's wheels to the given items and confirms. */
    static void wheels(int confirm, int[] ids, int... items) {
        // Items go to ids by index, in order, so a repeated id ends on its last value; fewer items
        // than ids throws.
        Dialog d = ShadowDialog.getLatestDialog();
        for (int i = 0; i < ids.length; i++) ((WheelView) d.findViewById(ids[i])).setCurrentItem(items[i]);
        d.findViewById(confirm).performClick();
    }

    /**
     * The wheel ids of the one-, two- and three-wheel pickers and of the time picker.
     */
    static final int[] ONE = {R.id.wheelView}, TWO = {R.id.wheelView1, R.id.wheelView2},
            THREE = {R.id.wheelView1, R.id.wheelView2, R.id.wheelView3},
            TIME = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.minute};

    /** Opens the time picker of a field and picks year, month, day, hour, minute. */
    static void time(Activity a, int field, int... ymdhm) {
        a.findViewById(field).performClick();
        // The year wheel starts at 2017, month and day at 1, and hour and minute at 0, so
        // 2030-06-20 09:00 becomes items 13, 5, 19, 9, 0.
        wheels(R.id.btn_time_select_submit, TIME, ymdhm[0] - 2017, ymdhm[1] - 1, ymdhm[2] - 1, ymdhm[3], ymdhm[4]);
    }

    /** Chooses a place through the map screen (request 111) and hands its result back. */
    static Intent place(PublishActivity a, String where, int... city) {
        a.findViewById(R.id.tv_gongzuodidian).performClick();
        // Checks that the chooser was started for a result with request code 111 before opening
        // it.
        assertEquals(111, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        PoiKeywordSearchActivity poi = next(a, PoiKeywordSearchActivity.class);
        // Confirming with an empty keyword must show the toast and leave the chooser open.
        poi.findViewById(R.id.bt_queding).performClick();
        assertEquals("请输入地点", toast());
        assertFalse(poi.isFinishing());
        type(poi, R.id.keyWord, where);
        poi.findViewById(R.id.tv_area).performClick();
        // The three wheel indexes of the area picker; choosePlace shows which province, city and
        // area 2, 0, 1 give.
        wheels(R.id.bt_yes, THREE, city);
        poi.findViewById(R.id.bt_queding).performClick();
        assertTrue(poi.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(poi).getResultCode());
        Intent result = shadowOf(poi).getResultIntent();
        // Hands the chooser's result to the publish screen as a return for the request that
        // started it, since Robolectric does not deliver it by itself.
        shadowOf(a).receiveResult(new Intent(a, PoiKeywordSearchActivity.class), Activity.RESULT_OK, result);
        return result;
    }

    /** The device's media store, as far as a camera request with a file:// output needs it (targetSdk 22). */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/99"));
            return b;
        }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Picks (which 0) or takes (which 1) a sample photo, then crops it. */
    static void photo(PublishActivity a, int view, int which) {
        // Must be registered before the click, while the camera request is being built.
        if (which == 1) Robolectric.setupContentProvider(Media.class, "media");
        a.findViewById(view).performClick();
        // Item 0 of the choice dialog leads to the picker and item 1 to the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        ShadowActivity s = shadowOf(a);
        Intent source = s.getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/" + which);
        // A picked image comes back as the result's data. The camera returns no intent, and the
        // crop then reads the screen's own file instead.
        s.receiveResult(source, Activity.RESULT_OK, which == 0 ? new Intent().setData(picked) : null);
        Intent crop = s.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop must start from the picked URI, or from image.jpg in external storage after the
        // camera.
        assertEquals(which == 0 ? picked : Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")),
                crop.getData());
        // The crop's result is a 150×150 bitmap under "data".
        s.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
    }

    /**
     * The publish screen's messages in the order it checks its fields. Index i is also the fill()
     * case that satisfies that check, which publishChecks relies on.
     */
    static final String[] CHECKS = {"请输入活动主题", "请选择工作类型", "请输入招募人数", "请选择三围", "请选择身高",
            "请选择发色", "请选择开始时间", "请选择结束时间", "请输入价格", "请输入数量", "请输入工作地点", "请输入差旅费",
            "请输入活动详细说明", "请添加图片样张"};

    /** Fills the publish form's field for the given check, as the user does. */
    static void fill(PublishActivity a, int check, String title) {
        // Case 8 also sets the unit picker. Case 10 ticks the travel-fee box after choosing the
        // place, so that case 11 can type the fee. Every other index, 13 included, adds two sample
        // photos, one per path.
        switch (check) {
            case 0: type(a, R.id.et_huodongzhuti, title); break;
            // publishNotice expects these picks to list as workType 1009 and its label.
            case 1: a.findViewById(R.id.tv_gongzuoleixing).performClick(); wheels(R.id.bt_yes, TWO, 1, 2); break;
            case 2: type(a, R.id.et_zhao_mu_ren_shu_nv, "3"); break;
            case 3: a.findViewById(R.id.tv_sanwei).performClick(); wheels(R.id.bt_yes, THREE, 7, 1, 19); break;
            case 4: a.findViewById(R.id.tv_shengao).performClick(); wheels(R.id.bt_yes, ONE, 6); break;
            case 5: a.findViewById(R.id.tv_fase).performClick(); wheels(R.id.bt_yes, ONE, 1); break;
            case 6: time(a, R.id.tv_kaishishijian, 2030, 6, 20, 9, 0); break;
            case 7: time(a, R.id.tv_jieshushijian, 2030, 6, 20, 18, 30); break;
            case 8: type(a, R.id.et_jiage, "600");
                a.findViewById(R.id.tv_jisuanleixing).performClick(); wheels(R.id.bt_yes, ONE, 1); break;
            case 9: type(a, R.id.et_shuliang, "2"); break;
            case 10: place(a, "国展中心", 0, 0, 2); ((CheckBox) a.findViewById(R.id.cb_chailvfei)).setChecked(true); break;
            case 11: type(a, R.id.et_chailvfei, "200"); break;
            case 12: type(a, R.id.et_xiangxishuoming, "车展礼仪，需化妆"); break;
            default: photo(a, R.id.iv_yangzhang1, 0); photo(a, R.id.iv_yangzhang2, 1);
        }
    }

    /** The merchant (stored user) publishes a full notice through the screen; returns the notice as listed. */
    static JsonObject publish(String merchant, String title) throws Exception {
        // The screen takes no user in its intent, so merchant must be the user last stored with
        // user(..., true).
        PublishActivity a = launch(PublishActivity.class, new Intent());
        for (int i = 0; i < CHECKS.length; i++) fill(a, i, title);
        a.findViewById(R.id.bt_queding).performClick();
        // The publish request answers on a background thread, so the test waits for the screen to
        // finish before reading the toast.
        idleUntil(a::isFinishing);
        assertEquals("发布成功", toast());
        // Takes the first entry of the merchant's list as the notice just published.
        JsonArray mine = post("publish/queryNoticeList.do", "NO", merchant, "isPublish", "10151001",
                "pageNO", "0", "pageSize", "10000").getAsJsonArray("data");
        return mine.get(0).getAsJsonObject();
    }

    @Test
    public void publishNotice() throws Exception {
        // Only the merchant is stored, because the screens act as the merchant while the model is
        // looked up by number.
        String merchant = user("1007", true), model = user("1008", false);
        JsonObject n = publish(merchant, "车展模特招募");
        String[] expect = {"title", "车展模特招募", "workType", "1009", "label", "商业摄影", "maleAmount", "0",
                "ladyAmount", "3", "threeSize", "86-60-88", "heightRequire", "170CM", "hairColor", "黑色",
                "workBeginTime", "2030-06-20 09:00", "workEndTime", "2030-06-20 18:30", "price", "600",
                "priceAmount", "2", "unit", "10221001", "place", "国展中心", "address", "北京市朝阳区",
                "hospitalityPrice", "200", "content", "车展礼仪，需化妆"};
        // Pairs of field name and expected value, with the field name as the failure message.
        for (int i = 0; i < expect.length; i += 2) assertEquals(expect[i], expect[i + 1], n.get(expect[i]).getAsString());
        assertTrue(n.get("imageOne").getAsString().length() > 0 && n.get("imageTwo").getAsString().length() > 0);
        boolean shown = false;
        for (JsonElement e : post("main/companyIndex.do", "NO", model, "indentify", "1008", "pageNO", "0",
                "pageSize", "100", "search", "").getAsJsonObject("data").getAsJsonArray("activity"))
            shown |= e.getAsJsonObject().get("activityNO").equals(n.get("activityNO"));
        assertTrue("notice in the model's home", shown);
    }

    @Test
    public void choosePlace() {
        PublishActivity a = launch(PublishActivity.class, new Intent());
        Intent result = place(a, "天河体育中心", 2, 0, 1);
        assertEquals("天河体育中心", result.getStringExtra("address"));
        assertEquals("广东省", result.getStringExtra("province"));
        assertEquals("广州市", result.getStringExtra("city"));
        assertEquals("天河区", result.getStringExtra("area"));
        // The form field shows only the chosen address.
        assertEquals("天河体育中心", text(a, R.id.tv_gongzuodidian));
    }

    /** Every check in the screen's order, a refusal from the server that keeps the form open, then unticked travel fee. */
    @Test
    public void publishChecks() throws Exception {
        String merchant = user("1007", true);
        PublishActivity a = launch(PublishActivity.class, new Intent());
        for (int i = 0; i < CHECKS.length; i++) {
            // Before the count check, an 11-digit count must give the format message. It is then
            // reset to "0", so the count typed in case 2 decides it.
            if (i == 2) {
                type(a, R.id.et_zhao_mu_ren_shu_nan, "99999999999");
                a.findViewById(R.id.bt_queding).performClick();
                assertEquals("招募人数格式不正确", toast());
                type(a, R.id.et_zhao_mu_ren_shu_nan, "0");
            }
            // Each click reports only the first unfilled field. Filling it after the assertion
            // moves the next click on to the next message.
            a.findViewById(R.id.bt_queding).performClick();
            assertEquals(CHECKS[i], toast());
            fill(a, i, "早于开始");
        }
        // Moves the end to the day before the start (06-19 18:00 against 06-20 09:00). The submit
        // then reaches the server, whose refusal must show as a toast while the form stays open.
        time(a, R.id.tv_jieshushijian, 2030, 6, 19, 18, 0);
        a.findViewById(R.id.bt_queding).performClick();
        idleUntil(() -> "结束时间不能早于开始时间".equals(toast()));
        assertFalse(a.isFinishing());
        // Restores the valid end time; the title is not used by case 7.
        fill(a, 7, null);
        ((CheckBox) a.findViewById(R.id.cb_chailvfei)).setChecked(false);
        // Unticking the travel fee must hide its row.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ll_chailvfei).getVisibility());
        a.findViewById(R.id.bt_queding).performClick();
        idleUntil(a::isFinishing);
        // With the box unticked, the notice lists hospitalityPrice "0" although "200" was typed.
        assertEquals("0", post("publish/queryNoticeList.do", "NO", merchant).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("hospitalityPrice").getAsString());
    }

    /** The pickers' results: the time picker opens on now, starts at 2017, keeps days in the month; labels follow the work type. */
    @Test
    public void pickerResults() {
        PublishActivity a = launch(PublishActivity.class, new Intent());
        // Taken before opening the picker; the minute can roll over, so either before or now is
        // accepted.
        String before = CommonUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm");
        a.findViewById(R.id.tv_kaishishijian).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_time_select_submit).performClick();
        String shown = text(a, R.id.tv_kaishishijian);
        assertTrue(shown, shown.equals(before) || shown.equals(CommonUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm")));
        // 2017-01-31 07:05 gives year, month and day items 0, 0, 30.
        time(a, R.id.tv_kaishishijian, 2017, 1, 31, 7, 5);
        assertEquals("2017-01-31 07:05", text(a, R.id.tv_kaishishijian));
        a.findViewById(R.id.tv_jieshushijian).performClick();
        // Sets 2019, January, the 31st, 23:59, then turns the month to February last; 2019 is not
        // a leap year, so the day must drop to 28.
        wheels(R.id.btn_time_select_submit, new int[]{R.id.year, R.id.month, R.id.day, R.id.hour, R.id.minute, R.id.month},
                2, 0, 30, 23, 59, 1);
        assertEquals("2019-02-28 23:59", text(a, R.id.tv_jieshushijian));
        a.findViewById(R.id.tv_gongzuoleixing).performClick();
        // The first wheel is set to 0, the second to 7, then the first again to 4; the field then
        // shows two names joined by a comma.
        wheels(R.id.bt_yes, new int[]{R.id.wheelView1, R.id.wheelView2, R.id.wheelView1}, 0, 7, 4);
        assertEquals("演员,技术人员", text(a, R.id.tv_gongzuoleixing));
    }

    /** The merchant opens a model's detail with a notice chosen and taps 下单. */
    static PlaceOrderActivity openOrder(String model, String activityNO) throws Exception {
        JsonObject m = post("register/queryDetailInfo.do", "NO", model, "indentify", "1008");
        // Drops the status object, so that the rest of the reply becomes the Resource the detail
        // screen expects in its intent.
        m.remove("msg");
        Intent i = new Intent().putExtra("resource", new Gson().fromJson(m, MainCompanyIndexResult.Resource.class))
                .putExtra("activityNO", activityNO);
        ModelDetailActivity detail = launch(ModelDetailActivity.class, i);
        // Waits until the detail request has answered and filled the count line.
        idleUntil(() -> text(detail, R.id.tv_count).startsWith("交易"));
        detail.findViewById(R.id.tv_place_order).performClick();
        // Lets every pending request answer before the started order screen is taken.
        quiet();
        return next(detail, PlaceOrderActivity.class);
    }

    /**
     * Lists a user's orders for the given indentify; orderState is sent as is.
     */
    static JsonArray orders(String no, String indentify) throws Exception {
        return post("order/show.do", "NO", no, "indentify", indentify, "orderState", "10051000").getAsJsonArray("orders");
    }

    @Test
    public void placeOrder() throws Exception {
        String merchant = user("1007", true), model = user("1008", false);
        // Gives the model the nickname and label that the order screen must show.
        post("register/improveInfo.do", "NO", model, "nickName", "小美", "label", "10081001");
        String notice = publish(merchant, "婚纱拍摄").get("activityNO").getAsString();
        PlaceOrderActivity a = openOrder(model, notice);
        // Matched to ids by index. The total is 600 × 2 = 1200.00, and the travel fee of 200 is
        // not part of it.
        String[] shown = {"婚纱拍摄", "2030-06-20 09:00", "2030-06-20 18:30", "国展中心", "按天", "600", "2", "200",
                "共1200.00元", "小美", "平面模特", "好评率：100%"};
        int[] ids = {R.id.tv_content, R.id.tv_begin_time, R.id.tv_end_time, R.id.tv_address, R.id.tv_price_type,
                R.id.et_unit_price, R.id.et_amount, R.id.et_hospitality_price, R.id.tv_price_all, R.id.tv_nickname, R.id.tv_label,
                R.id.tv_count};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], text(a, ids[i]));
        type(a, R.id.et_amount, "3");
        // Typing quantity 3 recomputes the total at once: 600 × 3 = 1800.00.
        assertEquals("共1800.00元", text(a, R.id.tv_price_all));
        a.findViewById(R.id.bt_place_order).performClick();
        idleUntil(a::isFinishing);
        assertEquals("下单成功", toast());
        // The same order must be the first entry for both the merchant and the model.
        for (JsonArray list : new JsonArray[]{orders(merchant, "1007"), orders(model, "1008")}) {
            JsonObject o = list.get(0).getAsJsonObject();
            assertEquals(notice, o.get("activityNO").getAsString());
            assertEquals("1800", o.get("finalPrice").getAsString());
            assertEquals("婚纱拍摄", o.get("title").getAsString());
        }
    }

    /** The total as price and quantity are typed, the screen's checks, and a refusal from the server. */
    @Test
    public void orderChecksAndTotal() throws Exception {
        String merchant = user("1007", true), model = user("1008", false);
        PlaceOrderActivity a = openOrder(model, publish(merchant, "平面拍摄").get("activityNO").getAsString());
        // Each step gives the field id name, the text typed, the total expected and the toast
        // expected on submit, or null to skip the submit. For example 650 × 2 = 1300.00, 650 × 3 =
        // 1950.00, quantity 0 gives 0.00 and 12.5 × 2 = 25.00. An empty travel fee leaves the
        // total unchanged.
        String[][] steps = {{"et_unit_price", "", "", "请输入单价"}, {"et_unit_price", "650", "共1300.00元", null},
                {"et_amount", "", "", "请输入数量"}, {"et_amount", "3", "共1950.00元", null},
                {"et_hospitality_price", "", "共1950.00元", "请输入差旅费"}, {"et_hospitality_price", "0", "共1950.00元", null},
                {"et_amount", "0", "共0.00元", "数量不能为零"}, {"et_amount", "2", "共1300.00元", null},
                {"et_unit_price", "12.5", "共25.00元", "单价须为整数"}, {"et_unit_price", ".", "", "价格或数量格式不正确"}};
        for (String[] s : steps) {
            // Resolves the field's id from its name at run time.
            type(a, a.getResources().getIdentifier(s[0], "id", a.getPackageName()), s[1]);
            assertEquals(s[1], s[2], text(a, R.id.tv_price_all));
            if (s[3] == null) continue;
            a.findViewById(R.id.bt_place_order).performClick();
            idleUntil(() -> s[3].equals(toast()));
            assertFalse(a.isFinishing());
        }
        // None of the refused submits may have created an order.
        assertEquals(0, orders(merchant, "1007").size());
    }
}
