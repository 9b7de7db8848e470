/*
 * Robolectric tests that drive the home screens, the notice and model detail screens, favourites
 * and the ad page against the HTTP server named by R.string.server_url. Each test first creates
 * its data over that server's endpoints: it registers users, completes their profiles, publishes
 * notices and adds favourites. It then stores a user in shared preferences and goes from
 * SplashActivity into MainActivity. List checks rebuild every row view through the adapter and
 * compare the joined texts, and waits poll with idleUntil while the main looper runs. The static
 * counter seq is shared by all tests, so every new phone number and title is unique within a run.
 */
package com.dalsatec.yiyue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.dalsatec.yiyue.activity.*;
import com.dalsatec.yiyue.activity.improve.merchant.MerchantImprove1Activity;
import com.dalsatec.yiyue.activity.improve.mode.ModeImprove1Activity;
import com.dalsatec.yiyue.bean.MainCompanyIndexResult;
import com.dalsatec.yiyue.fragment.*;
import com.dalsatec.yiyue.util.CommonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home tabs, notice and model details, favourites and the ad page, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestBase {
    /**
     * Image bytes sent as every file part: the head picture, the notice certifications and the
     * model card pictures.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * Flat key/value pairs for register/improveInfo.do: even indexes hold keys and odd indexes
     * hold values.
     */
    static final String[] MODEL = {"nickName", "小美", "sex", "女", "province", "广东省", "city", "深圳市",
            "QQ", "1234", "webChat", "wx", "height", "170CM", "weight", "50公斤", "threeSize", "86-60-88", "shoeSize", "37",
            "label", "10081000,10081001", "price", "300", "experience", "平面广告/车展/"};
    /**
     * Merchant profile in the same key/value layout as MODEL.
     */
    static final String[] SHOP = {"nickName", "星光传媒", "sex", "男", "province", "广东省", "webChat", "wx", "detailAdress", "南山"};
    /**
     * A random start below 9,000,000 makes phone numbers and titles from separate runs unlikely to
     * meet on the server; only user() increments it.
     */
    static int seq = new Random().nextInt(9_000_000);

    /** A multipart POST to the stand-in; asserts success. */
    static JsonObject post(String path, String... kv) throws Exception {
        // Empty file arrays make the loop in the other overload write only the text pairs.
        return post(path, kv, new String[0], new byte[0][]);
    }

    /**
     * kv must have an even length, and fileNames needs at least as many entries as files; all
     * parts share the fixed boundary "BB".
     */
    static JsonObject post(String path, String[] kv, String[] fileNames, byte[][] files) throws Exception {
        URLConnection c = new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url) + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=BB");
        OutputStream out = c.getOutputStream();
        // The index moves two at a time through kv and then goes on for files.length * 2 more, one
        // step per file; with 4 kv entries and 2 files, i=0 and i=2 are text parts, and i=4 and
        // i=6 are files 0 and 1 through (i - kv.length) / 2.
        for (int i = 0; i < kv.length + files.length * 2; i += 2) {
            boolean file = i >= kv.length;
            String name = file ? fileNames[(i - kv.length) / 2] : kv[i];
            // File parts get the filename "f" and no Content-Type header; text parts carry only
            // the name.
            out.write(("--BB\r\nContent-Disposition: form-data; name=\"" + name + (file ? "\"; filename=\"f\"" : "\"") + "\r\n\r\n").getBytes(UTF_8));
            out.write(file ? files[(i - kv.length) / 2] : kv[i + 1].getBytes(UTF_8));
            out.write("\r\n".getBytes(UTF_8));
        }
        // The closing boundary ends the body; the request is sent when the reply stream is opened
        // on the next line.
        out.write("--BB--\r\n".getBytes(UTF_8));
        // The reply must be a JSON object; the assertion prints the whole reply when msg.code is
        // not "0000".
        JsonObject o = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject();
        assertEquals(o.toString(), "0000", o.getAsJsonObject("msg").get("code").getAsString());
        return o;
    }

    /** Registers a user with a profile (later values win); returns {no, phone, identity}. */
    static String[] user(String identify, String[] profile, String... more) throws Exception {
        // Eleven digits: "1376" plus seq mod 10,000,000 padded to seven digits, so seq 42 gives
        // 13760000042; the post-increment moves seq on for the next user.
        String phone = "1376" + String.format("%07d", seq++ % 10_000_000);
        // A code must be requested before registerInfo.do, which reads it back through
        // server.code(phone).
        post("register/verificationCode.do", "phone", phone, "isRegister", "true");
        String no = post("register/registerInfo.do", "phone", phone, "password", "pw1234", "indentify", identify,
                "verificationCode", server.code(phone)).get("no").getAsString();
        // An empty profile skips the picture and improveInfo.do, so the account stays incomplete;
        // incompleteProfileAsksToCompleteIt relies on this.
        if (profile.length > 0) {
            post("register/uploadImg.do", new String[]{"NO", no}, new String[]{"headpic"}, new byte[][]{PNG});
            // NO comes first, then the profile, then the extra pairs, so a key in more is sent
            // after the same key from profile.
            List<String> kv = new ArrayList<>(List.of("NO", no));
            kv.addAll(List.of(profile));
            kv.addAll(List.of(more));
            post("register/improveInfo.do", kv.toArray(new String[0]));
        }
        // Callers index the result as u[0] user number, u[1] phone and u[2] identity.
        return new String[]{no, phone, identify};
    }

    /** Stores the user and signs in to chat as LoginActivity does. */
    static void login(String[] u) {
        // Pairs of preference key and value; head, nickname and pay password are stored empty.
        String[] keys = {"USER_NO", u[0], "INDENTIFY", u[2], "USER_PHONE", u[1], "USER_HEAD", "", "USER_NICKNAME", "", "PAY_PWD", ""};
        for (int i = 0; i < keys.length; i += 2) CommonUtil.spPutString(RuntimeEnvironment.getApplication(), keys[i], keys[i + 1]);
        // Chat login uses the phone as the chat user id with no callback, so nothing waits for it
        // here.
        EMClient.getInstance().login(u[1], "pw1234", null);
    }

    /**
     * Publishes a notice for shop with fixed counts of 2 price units, 1 man and 3 women, and a
     * work time of 20 to 21 June 2030; returns the server's activityNO.
     */
    static String notice(String[] shop, String title, String address, String price) throws Exception {
        return post("publish/notice.do", new String[]{"NO", shop[0], "title", title, "address", address, "place", "会展中心",
                "price", price, "priceAmount", "2", "maleAmount", "1", "ladyAmount", "3", "content", "要求：" + title,
                "workBeginTime", "2030-06-20 09:00", "workEndTime", "2030-06-21 18:00"},
                new String[]{"certification", "differCertification"}, new byte[][]{PNG, PNG}).get("activityNO").getAsString();
    }

    /** The launcher with a stored user opens MainActivity. */
    static MainActivity main() {
        // login() must run first, so the splash screen finds a stored user and starts
        // MainActivity.
        return next(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), MainActivity.class);
    }

    /** Logs the user in and opens its home list once the text shows in it. */
    static AdapterView<?> home(String[] u, String text) {
        login(u);
        MainActivity m = main();
        // Identity "1007" (the merchant in these tests) gets a grid of models; the other identity
        // gets a list of notices, both inside the visible tab fragment.
        AdapterView<?> list = shown(m).getView().findViewById(u[2].equals("1007") ? R.id.gv_content : R.id.lv_content);
        // Rows arrive from the server after the screen opens, so the wait repeats until some row
        // contains text.
        idleUntil(() -> row(list, text) >= 0);
        return list;
    }

    static void idle() {
        // Runs every task queued on the main looper so click effects are visible before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(Object root, int id) {
        // An Activity is searched through its decor view so ids anywhere in the window are found;
        // any other root must be a View.
        return (root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root).findViewById(id);
    }

    static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    static void click(Object root, int id) {
        find(root, id).performClick();
        idle();
    }

    static Fragment shown(MainActivity a) {
        // The first fragment in manager order that is added and not hidden, or null; tab switches
        // are checked through this, so exactly one visible tab fragment is expected.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isAdded() && !f.isHidden()) return f;
        return null;
    }

    /** The text of each row as the adapter draws it ("" for header cells). */
    static List<String> rows(AdapterView<?> v) {
        // A null adapter yields an empty list rather than failing.
        List<String> out = new ArrayList<>();
        Adapter a = v.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++)
            out.add(a.getItem(i) == null ? "" : String.join("|", texts(a.getView(i, null, (ViewGroup) v))));
        return out;
    }

    /**
     * Positions match the adapter's, headers included, so the result can go straight to tap(); a
     * substring match, which is why titles carry seq.
     */
    static int row(AdapterView<?> v, String text) {
        List<String> r = rows(v);
        for (int i = 0; i < r.size(); i++) if (r.get(i).contains(text)) return i;
        return -1;
    }

    static void tap(AdapterView<?> v, int position) {
        // No view is passed, only the adapter position and its item id.
        v.performItemClick(null, position, v.getAdapter().getItemId(position));
        idle();
    }

    static Intent started(Activity a) {
        // Pending work is settled before the peek; peeking leaves the intent queued so next() can
        // still take it.
        quiet();
        return shadowOf(a).peekNextStartedActivity();
    }

    static boolean shows(ImageView v, int drawable) {
        // True only when the image's drawable was created from that resource id.
        return shadowOf(v.getDrawable()).getCreatedFromResId() == drawable;
    }

    @Test
    public void mainTabsPerIdentityVersionAndBackTwice() throws Exception {
        // Expected home fragment per identity: index 0 is the merchant ("1007"), index 1 the
        // model.
        Class<?>[] homes = {ResourceFragment.class, DemandFragment.class};
        String[][] users = {user("1007", SHOP), user("1008", MODEL)};
        for (int k = 0; k < 2; k++) {
            login(users[k]);
            MainActivity m = main();
            assertEquals(homes[k], shown(m).getClass());
            assertTrue(m.findViewById(R.id.tv_menu_match).isSelected());
            // menus, marks and tabs are parallel arrays; the home tab comes last so each round
            // ends back on the home tab.
            int[] menus = {R.id.ll_menu_msg, R.id.ll_menu_order, R.id.ll_menu_self, R.id.ll_menu_match};
            int[] marks = {R.id.tv_menu_msg, R.id.tv_menu_order, R.id.tv_menu_self, R.id.tv_menu_match};
            Class<?>[] tabs = {EaseConversationListFragment.class, OrderFragment.class, SelfFragment.class, homes[k]};
            for (int i = 0; i < 4; i++) {
                click(m, menus[i]);
                assertEquals(tabs[i], shown(m).getClass());
                assertTrue(m.findViewById(marks[i]).isSelected());
                // (i + 3) % 4 is the tab selected before this click; for i=0 that is index 3, the
                // home tab selected on start.
                assertFalse(m.findViewById(marks[(i + 3) % 4]).isSelected());
            }
            // No dialog yet, so the version check below is the only source of one.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // The first back press only shows a toast; a second press finishes the activity.
            m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(m.isFinishing());
            m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(m.isFinishing());
            next(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), LoginActivity.class); // signed out of chat
        }
        // a newer version on the server: forced (not cancelable, asked again on return) or not
        try {
            // Runs once with a forced release ("1") and once with an optional one ("0").
            for (String force : new String[]{"1", "0"}) {
                quiet();
                server.release("1.10", force, "http://dl.example/yiyue.apk");
                // Clears earlier dialogs so the latest one belongs to this activity.
                ShadowAlertDialog.reset();
                // Built directly rather than through the splash, so its own start-up check shows
                // the dialog.
                ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
                idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("您有新的版本需要升级", shadowOf(d).getMessage().toString());
                // Only the optional release may be dismissed.
                assertEquals(force.equals("0"), shadowOf(d).isCancelable());
                d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                // The positive button opens the download address through ACTION_VIEW.
                Intent view = shadowOf(c.get()).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals("http://dl.example/yiyue.apk", view.getDataString());
                ShadowAlertDialog.reset();
                // On resume only the forced release asks again.
                c.pause().resume();
                assertEquals(force.equals("1"), ShadowAlertDialog.getLatestAlertDialog() != null);
            }
        } finally {
            // Restores the server's version so later tests open no update dialog.
            server.release("1.0", "0", "");
        }
    }

    @Test
    public void modelHomeBannersAdPageAndNotices() throws Exception {
        String[] shop = user("1007", SHOP), model = user("1008", MODEL);
        String title = "车展" + seq, id = notice(shop, title, "广东省深圳市", "300");
        AdapterView<?> lv = home(model, title);
        MainActivity m = (MainActivity) lv.getContext();
        // Expected row: the start time split into month, day and time, then title, price, counts
        // per sex, place, merchant nickname and "已认证".
        assertEquals("06月|20|09:00|" + title + "|￥ 300|男 |1人|   女 |3人|会展中心|星光传媒|已认证", rows(lv).get(row(lv, title)));
        // banners as the list header: the HD banner opens nothing, the GG ad opens its page
        idleUntil(() -> ((ListView) lv).getHeaderViewsCount() == 1);
        // Position 0 of the adapter is the header view that holds the banner pager.
        ViewPager vp = lv.getAdapter().getView(0, null, (ViewGroup) lv).findViewById(R.id.vp_imgs);
        // Two pages: page 1 (the HD banner) starts nothing, page 0 (the GG ad) opens the ad.
        assertEquals(2, vp.getAdapter().getCount());
        ((View) vp.getAdapter().instantiateItem(vp, 1)).performClick();
        // Settles pending work first, so a late start would still be seen by the peek below.
        quiet();
        assertNull(shadowOf(m).peekNextStartedActivity());
        ((View) vp.getAdapter().instantiateItem(vp, 0)).performClick();
        // Waits for the start before next() takes the WebViewActivity.
        started(m);
        WebViewActivity ad = next(m, WebViewActivity.class);
        assertEquals("平台上线", text(ad, R.id.tv_title));
        // The ad body is shown through loadDataWithBaseURL, so its last data holds the HTML.
        assertTrue(shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("<h3>平台上线</h3><p>商家发布通告，模特在线接单。</p>"));
        // a notice row opens its detail
        tap(lv, row(lv, title));
        // The detail screen receives the tapped row's bean under "activity".
        assertEquals(id, ((MainCompanyIndexResult.Activity) next(m, DemandDetailActivity.class)
                .getIntent().getSerializableExtra("activity")).activityNO);
    }

    /** Filters by the province and city at the given rows and by price. */
    static void filter(View h, int province, int city, String min, String max) {
        // tv_menu_4 opens the filter panel; province and city are row positions in its two lists,
        // and rows 2 and 1 give 广东省-深圳市.
        click(h, R.id.tv_menu_4);
        assertTrue(find(h, R.id.ll_menu_shaixuan).isShown());
        tap(h.findViewById(R.id.lv_province), province);
        tap(h.findViewById(R.id.lv_city), city);
        ((EditText) h.findViewById(R.id.et_price_min)).setText(min);
        ((EditText) h.findViewById(R.id.et_price_max)).setText(max);
        // The filter takes effect only when bt_queren is pressed.
        click(h, R.id.bt_queren);
    }

    @Test
    public void homeTabsAndFilterForBothIdentities() throws Exception {
        String[] shop = user("1007", SHOP), model = user("1008", MODEL);
        // items[0] holds model nicknames, shown on the merchant's home; items[1] holds notice
        // titles, shown on the model's home. Index 0 is 深圳市 at 300, 1 is 广州市 at 300, and 2 is 深圳市
        // at 900.
        String[][] items = new String[2][3];
        for (int i = 0; i < 3; i++) {
            String city = i == 1 ? "广州市" : "深圳市", price = i == 2 ? "900" : "300";
            items[0][i] = "模特" + seq;
            // The name is built from seq before user() increments it, so the notice title below
            // gets the next value.
            String no = user("1008", MODEL, "nickName", items[0][i], "city", city, "price", price)[0];
            items[1][i] = "通告" + seq;
            String activityNO = notice(shop, items[1][i], "广东省" + city, price);
            if (i > 0) continue; // the oldest of each list is kept as a favourite, so 最热 puts it first
            // Only index 0 of each kind gets a favourite.
            post("collect/insert.do", "collectNO", model[0], "collectedNO", no, "isNotice", "10151002");
            post("collect/insert.do", "collectNO", shop[0], "collectedNO", activityNO, "isNotice", "10151001");
        }
        // Each user sees the items of the other kind: the merchant sees models and the model sees
        // notices.
        String[][] users = {shop, model};
        for (int k = 0; k < 2; k++) {
            String[] it = items[k];
            AdapterView<?> list = home(users[k], it[0]);
            View h = shown((MainActivity) list.getContext()).getView();
            // 深圳市 from 100 to 500 keeps only it[0]; it[1] is in 广州市 and it[2] costs 900.
            filter(h, 2, 1, "100", "500");
            assertEquals("广东省-深圳市", text(h, R.id.tv_address));
            idleUntil(() -> row(list, it[1]) < 0 && row(list, it[2]) < 0);
            assertTrue(row(list, it[0]) >= 0);
            // reset clears the place and prices
            click(h, R.id.tv_menu_4);
            // Reset clears the place and prices but applies nothing until bt_queren is pressed
            // again.
            click(h, R.id.bt_reset);
            assertEquals("城市", text(h, R.id.tv_address));
            assertEquals("", text(h, R.id.et_price_min));
            click(h, R.id.bt_queren);
            idleUntil(() -> row(list, it[1]) >= 0 && row(list, it[2]) >= 0);
            // the place alone, and a filter nothing matches
            filter(h, 2, 0, "", "");
            idleUntil(() -> row(list, it[0]) < 0 && row(list, it[2]) < 0);
            assertTrue(row(list, it[1]) >= 0);
            // A range from 0.01 to 0.02 matches none of the items.
            filter(h, 1, 0, "0.01", "0.02");
            idleUntil(() -> row(list, it[1]) < 0);
            // One more pass lets the empty view appear after the last reply.
            idle();
            assertEquals(View.VISIBLE, h.findViewById(R.id.rl_empty).getVisibility());
            // a list tab shows all again, without the filter
            for (int tab : new int[]{R.id.tv_menu_2, R.id.tv_menu_3, R.id.tv_menu_1}) {
                click(h, tab);
                assertTrue(h.findViewById(tab).isSelected());
                boolean hottest = tab == R.id.tv_menu_3; // else newest first
                // 最热 puts the favourite it[0] above it[2]; the other tabs show newest first, so
                // it[2] is above it[0]. For example, it[2] at row 1 and it[0] at row 3 on 最新 gives
                // false == false.
                idleUntil(() -> row(list, it[0]) >= 0 && row(list, it[1]) >= 0 && row(list, it[2]) >= 0
                        && row(list, it[0]) < row(list, it[2]) == hottest);
            }
        }
    }

    static boolean holds(String who, String list, String id) throws Exception {
        // The id is searched with its quotes, so "12" does not match "123" in the named list of
        // collect/query.do.
        return post("collect/query.do", "collectNO", who).get(list).toString().contains("\"" + id + "\"");
    }

    /** Shares through the share sheet and chooses WeChat. */
    static void share(Activity a, String title) {
        click(a, R.id.iv_share);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The sheet title quotes the shared title; item 0 is expected to be WeChat, as the toast
        // confirms.
        assertEquals("分享“" + title + "”到", shadowOf(d).getTitle().toString());
        shadowOf(d).clickOnItem(0);
        idle();
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeDetailFavouriteShareChatAndNotFit() throws Exception {
        String[] shop = user("1007", SHOP), model = user("1008", MODEL);
        String title = "走秀" + seq, id = notice(shop, title, "广东省深圳市", "300");
        AdapterView<?> lv = home(model, title);
        MainActivity m = (MainActivity) lv.getContext();
        // Round 0 starts unfavourited, adds the favourite, then checks share, chat and 不合适. Round
        // 1 reopens the notice, expects the favourite icon, and stops.
        for (int round = 0; round < 2; round++) {
            tap(lv, row(lv, title));
            DemandDetailActivity d = next(m, DemandDetailActivity.class);
            // The count line fills after the detail loads; checks before that would see an empty
            // screen.
            idleUntil(() -> text(d, R.id.tv_count).length() > 0);
            assertEquals("交易量：0    好评率：100%", text(d, R.id.tv_count));
            assertTrue(texts(find(d, android.R.id.content)).containsAll(List.of(title, "300元/天/人", "06/20 09:00-06/21 18:00", "会展中心", "星光传媒", "要求：" + title)));
            ImageView fav = d.findViewById(R.id.iv_favorite);
            // the favourite shows as kept when the notice is opened again
            assertEquals(round == 1, shows(fav, R.drawable.img_favorite_yes));
            fav.performClick();
            idleUntil(() -> shows(fav, R.drawable.img_favorite_yes));
            assertTrue(holds(model[0], "activitys", id));
            if (round == 1) break;
            share(d, "模秀活动");
            click(d, R.id.tv_communicate);
            // The chat is opened with the merchant's phone, the id used at chat login.
            assertEquals(shop[1], next(d, ChatActivity.class).getIntent().getStringExtra("userId"));
            click(d, R.id.tv_no_fit);
            // 不合适 closes the detail.
            assertTrue(d.isFinishing());
        }
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so two calls check two separate
     * starts; returns the activityNO the order would use.
     */
    static String orderFor(Activity m, String modelNo) {
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(ModelDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(modelNo, ((MainCompanyIndexResult.Resource) i.getSerializableExtra("resource")).no);
        return i.getStringExtra("activityNO");
    }

    @Test
    public void merchantHomeGridNoticeMenuAndPublish() throws Exception {
        String[] shop = user("1007", SHOP);
        String nick = "模特" + seq, first = "首场" + seq, second = "次场" + seq;
        String[] model = user("1008", MODEL, "nickName", nick);
        // id2 is published after id1, so it is the newest.
        String id1 = notice(shop, first, "广东省深圳市", "300"), id2 = notice(shop, second, "广东省深圳市", "300");
        AdapterView<?> gv = home(shop, nick);
        MainActivity m = (MainActivity) gv.getContext();
        View h = shown(m).getView();
        // Grid cell: nickname, price per hour, province and the first label.
        assertEquals(nick + "|300元/时|广东省|时装模特", rows(gv).get(row(gv, nick)));
        // the banner is the grid's header; the GG ad opens its page
        ViewPager vp = gv.getAdapter().getView(0, null, (ViewGroup) gv).findViewById(R.id.vp_imgs);
        // The banner adapter is set after loading, so the wait checks both that it exists and that
        // it has two pages.
        idleUntil(() -> vp.getAdapter() != null && vp.getAdapter().getCount() == 2);
        ((View) vp.getAdapter().instantiateItem(vp, 0)).performClick();
        started(m);
        assertEquals("平台上线", next(m, WebViewActivity.class).getIntent().getStringExtra("title"));
        // a model opens for the newest own notice, or for the one chosen in the menu
        tap(gv, row(gv, nick));
        assertEquals(id2, orderFor(m, model[0]));
        // Row 0 of the menu is the later notice, with its content and start time.
        click(h, R.id.iv_menu);
        AdapterView<?> menu = h.findViewById(R.id.lv_publish_activity);
        idleUntil(() -> row(menu, first) >= 0);
        assertEquals("1|" + second + "|要求：" + second + "|2030-06-20 09:00", rows(menu).get(0));
        tap(menu, row(menu, first));
        // The chosen notice's title replaces the menu button text.
        assertEquals(first, text(h, R.id.iv_menu));
        // Clears pending work so orderFor reads only the second tap's start.
        quiet();
        tap(gv, row(gv, nick));
        assertEquals(id1, orderFor(m, model[0]));
        click(h, R.id.iv_publish);
        // The publish button starts PublishActivity.
        assertEquals(PublishActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incompleteProfileAsksToCompleteIt() throws Exception {
        Class<?>[] improve = {MerchantImprove1Activity.class, ModeImprove1Activity.class};
        // The merchant has no profile at all; the model's profile has a blank price.
        String[][] users = {user("1007", new String[0]), user("1008", MODEL, "price", "")};
        for (int k = 0; k < 2; k++) {
            login(users[k]);
            // Cleared so the toast checked belongs to this user.
            ShadowToast.reset();
            assertEquals(improve[k].getName(), started(main()).getComponent().getClassName());
            assertEquals("请先完善资料", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void modelDetailProfileFavouriteScheduleChatAndOrder() throws Exception {
        String[] shop = user("1007", SHOP);
        String nick = "模特" + seq, title = "签约" + seq;
        String[] model = user("1008", MODEL, "nickName", nick);
        // Model card with five picture parts named "1" to "5" and pattern "1".
        post("mocard/saveMocard.do", new String[]{"NO", model[0], "pattern", "1"},
                new String[]{"1", "2", "3", "4", "5"}, new byte[][]{PNG, PNG, PNG, PNG, PNG});
        // This date shows later as the only selected day in the schedule.
        post("mine/editTimeLine.do", "NO", model[0], "timeLine", "2030-06-20");
        // The shop's only notice, so placing an order picks it.
        notice(shop, title, "广东省深圳市", "300");
        AdapterView<?> gv = home(shop, nick);
        MainActivity m = (MainActivity) gv.getContext();
        for (int round = 0; round < 2; round++) {
            tap(gv, row(gv, nick));
            ModelDetailActivity d = next(m, ModelDetailActivity.class);
            idleUntil(() -> text(d, R.id.tv_count).length() > 0);
            assertTrue(texts(find(d, android.R.id.content)).containsAll(List.of("模秀号：" + model[0], "300元/小时", "交易：0   好评率：100%", "深圳市    女",
                    "时装模特", "平面模特", "平面广告", "车展")));
            // The profile has two label codes, so the third label view is hidden.
            assertFalse(d.findViewById(R.id.tv_label_3).isShown());
            // Spaces vary with the values, hence " +"; the three sizes are shown in cm, as in
            // "胸围:86cm".
            assertTrue(text(d, R.id.tv_info).matches("身高:170CM +体重:50公斤\n胸围:86cm +腰围:60cm +臀围:88cm\n鞋码:37码 .*"));
            // Each of the five card pictures loads on its own, so each is waited for.
            for (int id : new int[]{R.id.iv_mk_1, R.id.iv_mk_2, R.id.iv_mk_3, R.id.iv_mk_4, R.id.iv_mk_5})
                idleUntil(() -> ((ImageView) d.findViewById(id)).getDrawable() != null);
            // favourite, then unfavourite: the icon, the server and the next opening agree
            ImageView fav = d.findViewById(R.id.iv_favorite);
            assertEquals(round == 1, shows(fav, R.drawable.img_favorite_yes));
            fav.performClick();
            // Round 0 adds the favourite, round 1 removes it.
            int now = round == 0 ? R.drawable.img_favorite_yes : R.drawable.img_favorite;
            idleUntil(() -> shows(fav, now));
            // Models are kept under "datas" in the collect/query.do reply.
            assertEquals(round == 0, holds(shop[0], "datas", model[0]));
            if (round == 1) break;
            share(d, "模秀资源");
            click(d, R.id.tv_communicate);
            assertEquals(model[1], next(d, ChatActivity.class).getIntent().getStringExtra("userId"));
            click(d, R.id.tv_schedule);
            ScheduleActivity sc = next(d, ScheduleActivity.class);
            MaterialCalendarView cal = sc.findViewById(R.id.calendarView);
            idleUntil(() -> cal.getSelectedDates().size() == 1);
            // The library counts months from 0, so month 5 is June, matching the 2030-06-20 entry.
            assertEquals(CalendarDay.from(2030, 5, 20), cal.getSelectedDate());
            click(d, R.id.tv_place_order);
            started(d);
            PlaceOrderActivity order = next(d, PlaceOrderActivity.class);
            // The order screen shows the merchant's notice title.
            assertEquals(title, text(order, R.id.tv_content));
        }
    }

    @Test
    public void favouritesFromPersonalCentreOpenTheirDetails() throws Exception {
        String nick = "藏" + seq;
        // A blank threeSize checks how the measurements line is drawn.
        String[] shop = user("1007", SHOP), model = user("1008", MODEL, "nickName", nick, "threeSize", "");
        String title = "收藏" + seq, id = notice(shop, title, "广东省深圳市", "300");
        post("collect/insert.do", "collectNO", shop[0], "collectedNO", id, "isNotice", "10151001");
        post("collect/insert.do", "collectNO", shop[0], "collectedNO", model[0], "isNotice", "10151002");
        login(shop);
        MainActivity m = main();
        click(m, R.id.ll_menu_self);
        click(shown(m).getView(), R.id.ll_collection);
        CollectionActivity c = next(m, CollectionActivity.class);
        AdapterView<?> lv = c.findViewById(R.id.lv_collection);
        // The favourites screen opens on notices; one row means one notice favourite.
        idleUntil(() -> rows(lv).size() == 1);
        assertEquals("06月/20|09:00|" + title + "|￥ 300|男 |1人|   女 |3人|会展中心|未招满", rows(lv).get(0));
        tap(lv, 0);
        assertEquals(id, ((MainCompanyIndexResult.Activity) next(c, DemandDetailActivity.class)
                .getIntent().getSerializableExtra("activity")).activityNO);
        // tv_zi_yuan switches the list to favourite models.
        click(c, R.id.tv_zi_yuan);
        assertEquals(List.of(nick + "|交易：0   好评率：100%"), rows(lv));
        tap(lv, 0);
        ModelDetailActivity d = next(c, ModelDetailActivity.class);
        // Opened from favourites, no notice is attached, so activityNO is "".
        assertEquals("", d.getIntent().getStringExtra("activityNO"));
        // with no 三围 given, its line stays blank
        idleUntil(() -> text(d, R.id.tv_info).length() > 0);
        assertTrue(text(d, R.id.tv_info).matches("身高:170CM +体重:50公斤\n\n鞋码:37码 .*"));
        // with no notice chosen, place order does nothing
        click(d, R.id.tv_place_order);
        // Without a notice, placing an order starts no screen.
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
