/*
 * Robolectric tests that drive the app's chat, share, wallet, customer service, complaint and
 * my-activities screens against the server named by the server_url string. Each test first builds
 * its users, notices or orders through call(), which posts multipart forms and fails the test
 * unless the reply code is 0000. signIn then writes a login reply into the app's shared
 * preferences and logs in to chat, so the next screen launched acts as that user. Screens are
 * driven by clicks, idleUntil and idleClock wait for results that arrive later, and next() hands
 * back the screen a click opened. seq is the one piece of state shared across tests.
 */
package com.dalsatec.yiyue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsatec.yiyue.activity.BankCardActivity;
import com.dalsatec.yiyue.activity.ChatActivity;
import com.dalsatec.yiyue.activity.ChongZhiActivity;
import com.dalsatec.yiyue.activity.CustomerServiceActivity;
import com.dalsatec.yiyue.activity.DemandDetailActivity;
import com.dalsatec.yiyue.activity.MainActivity;
import com.dalsatec.yiyue.activity.ModelDetailActivity;
import com.dalsatec.yiyue.activity.MoneyActivity;
import com.dalsatec.yiyue.activity.MyActivityActivity;
import com.dalsatec.yiyue.activity.PayPwdActivity;
import com.dalsatec.yiyue.activity.PayRecordActivity;
import com.dalsatec.yiyue.activity.ReportActivity;
import com.dalsatec.yiyue.activity.TiXianActivity;
import com.dalsatec.yiyue.activity.YouHuiActivity;
import com.dalsatec.yiyue.bean.MainCompanyIndexResult;
import com.dalsatec.yiyue.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat, share, wallet, customer service, complaint and my activities, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as StartTest: one sandbox, so one server in the JVM
public class ChatShareWalletTest extends TestBase {
    /**
     * Bumped only in user(), so every user registered in this JVM gets a new phone number; the
     * first is 13709090001, and past 9999 the %04d field grows to five digits.
     */
    private static int seq;

    // ---- the jobs ----

    /** The messages tab lists a conversation with the peer's nickname and head (fetched, then 187); tapping opens the chat; a sent message shows there and in the list. */
    @Test
    public void messagesTabListsAndOpensChat() throws Exception {
        // Identity 1008 acts as the model and 1007 as the merchant throughout these tests.
        JsonObject me = user("1008", "小模"), peer = user("1007", "星光传媒");
        signIn(me);
        // Sent before MainActivity is built, so the conversation already exists when the messages
        // tab first lists it.
        EMClient.getInstance().sendTextMessage(peer.get("phone").getAsString(), "在吗"); // kept on the device from before
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        tab(main, R.id.ll_menu_msg);
        ListView list = conversations(main);
        // The row's nickname can arrive after the row itself, so the test waits for both the
        // single row and the name before asserting its full text.
        idleUntil(() -> list.getCount() == 1 && texts(row(list)).contains("星光传媒"));
        // texts() reads the row in view order: the nickname first, then the last message.
        assertEquals(List.of("星光传媒", "在吗"), texts(row(list)));
        View head = row(list);
        // One row view is built here and reused in the wait, so the head drawable has to land on
        // that very view; its first child is taken as the head ImageView.
        idleUntil(() -> ((ImageView) ((ViewGroup) head).getChildAt(0)).getDrawable() != null);

        // Position 0 and id 0 select the only conversation.
        list.performItemClick(row(list), 0, 0);
        ChatActivity chat = next(main, ChatActivity.class);
        // The chat id is the peer's phone, because signIn logs in to chat with the phone number.
        assertEquals(peer.get("phone").getAsString(), chat.getIntent().getStringExtra("userId"));
        View screen = chat.getWindow().getDecorView();
        // The title is the first text on the chat screen; idleClock is used because it only
        // appears once the clock has moved on.
        idleClock(() -> texts(screen).get(0).equals("星光传媒"));
        assertTrue(texts(screen).contains("在吗"));
        find(screen, EditText.class).setText("明天见");
        find(screen, Button.class).performClick();
        idleClock(() -> texts(screen).contains("明天见"));
        // A successful send also clears the input box.
        assertEquals("", find(screen, EditText.class).getText().toString());

        chat.finish();
        // Pausing and resuming MainActivity after leaving the chat comes before checking that the
        // list shows the newest message.
        mc.pause().resume();
        idleUntil(() -> texts(row(list)).contains("明天见"));
    }

    /** The chat button of a model detail (merchant) and of a notice detail (model) opens the chat with that user; the peer gets what was sent. */
    @Test
    public void detailChatButtonsOpenChat() throws Exception {
        JsonObject merchant = user("1007", "甲方"), model = user("1008", "乙方");
        // The notice belongs to the merchant, so the model's chat button on its detail leads back
        // to the merchant.
        String activityNO = notice(merchant);

        signIn(merchant);
        // The model's login reply, turned into a Resource bean, stands in for the item a home list
        // would pass on.
        ModelDetailActivity detail = launch(ModelDetailActivity.class, new Intent().putExtra("resource", resource(model)));
        // The detail counts the transactions once it has loaded; the chat button is clicked only
        // after that.
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_count)).getText().toString().startsWith("交易"));
        detail.findViewById(R.id.tv_communicate).performClick();
        ChatActivity chat = next(detail, ChatActivity.class);
        assertEquals(model.get("phone").getAsString(), chat.getIntent().getStringExtra("userId"));
        View screen = chat.getWindow().getDecorView();
        idleClock(() -> texts(screen).get(0).equals("乙方"));
        find(screen, EditText.class).setText("档期有空吗");
        find(screen, Button.class).performClick();
        idleClock(() -> texts(screen).contains("档期有空吗"));

        // The same chat client now logs in as the model, so the chat below shows what reached the
        // model.
        signIn(model);
        DemandDetailActivity notice = launch(DemandDetailActivity.class, new Intent().putExtra("activity", notice(activityNO)));
        idleUntil(() -> ((TextView) notice.findViewById(R.id.tv_count)).getText().toString().startsWith("交易"));
        notice.findViewById(R.id.tv_communicate).performClick();
        ChatActivity back = next(notice, ChatActivity.class);
        assertEquals(merchant.get("phone").getAsString(), back.getIntent().getStringExtra("userId"));
        idleClock(() -> texts(back.getWindow().getDecorView()).get(0).equals("甲方"));
        assertTrue(texts(back.getWindow().getDecorView()).contains("档期有空吗")); // delivered to the peer
    }

    /** Share from the personal centre, a notice detail and a model detail: the platforms, the result toast, and cancel. */
    @Test
    public void shareShowsPlatformsAndReports() throws Exception {
        // A notice is published up front because the notice detail later in this test needs one.
        JsonObject merchant = user("1007", "分享商家"), model = user("1008", "分享模特");
        String activityNO = notice(merchant);
        signIn(merchant);
        MainActivity main = launch(MainActivity.class, null);
        tab(main, R.id.ll_menu_self);
        main.findViewById(R.id.ll_share).performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(List.of("微信", "QQ", "QQ空间"), items(sheet));
        // Item 1 is QQ; a picked platform reports success in a toast naming it.
        shadowOf(sheet).clickOnItem(1);
        assertEquals("QQ 分享成功啦", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.ll_share).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The cancel toast appears only after the main looper has run the posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WEIXIN 分享取消了", ShadowToast.getTextOfLatestToast());

        // Still signed in as the merchant, who views the model's detail.
        ModelDetailActivity detail = launch(ModelDetailActivity.class, new Intent().putExtra("resource", resource(model)));
        detail.findViewById(R.id.iv_share).performClick();
        assertEquals(List.of("微信", "QQ", "QQ空间"), items(ShadowAlertDialog.getLatestAlertDialog()));
        // Item 2 is QQ空间, reported as QZONE.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("QZONE 分享成功啦", ShadowToast.getTextOfLatestToast());

        signIn(model);
        DemandDetailActivity notice = launch(DemandDetailActivity.class, new Intent().putExtra("activity", notice(activityNO)));
        notice.findViewById(R.id.iv_share).performClick();
        // Item 0 is 微信, reported as WEIXIN.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    /** The wallet (a model's 我的钱包 row): each row opens its screen; those screens and the wallet go back. */
    @Test
    public void walletRowsOpenTheirScreens() throws Exception {
        signIn(user("1008", "钱包"));
        MainActivity main = launch(MainActivity.class, null);
        tab(main, R.id.ll_menu_self);
        main.findViewById(R.id.ll_money).performClick();
        MoneyActivity money = next(main, MoneyActivity.class);
        assertTrue(texts(money.getWindow().getDecorView()).contains("我的钱包"));
        // rows and screens pair by index, so both arrays must keep the same length and order.
        int[] rows = {R.id.tv_chong_zhi, R.id.tv_ti_xian, R.id.tv_pay_record, R.id.tv_bank_card, R.id.tv_you_hui};
        Class<?>[] screens = {ChongZhiActivity.class, TiXianActivity.class, PayRecordActivity.class, BankCardActivity.class, YouHuiActivity.class};
        for (int i = 0; i < rows.length; i++) {
            money.findViewById(rows[i]).performClick();
            @SuppressWarnings("unchecked")
            Activity screen = next(money, (Class<Activity>) screens[i]);
            screen.findViewById(R.id.iv_back).performClick();
            // The screen's simple name is the failure message, so a failure names the row that did
            // not go back.
            assertTrue(screens[i].getSimpleName(), screen.isFinishing());
        }
        money.findViewById(R.id.tv_pay_pwd).performClick();
        // The pay password screen is only checked to open; the wallet's own back button is tested
        // next.
        next(money, PayPwdActivity.class);
        money.findViewById(R.id.iv_back).performClick();
        assertTrue(money.isFinishing());
    }

    /** Customer service dials the service number; my activities shows and goes back. */
    @Test
    public void customerServiceDialsAndMyActivitiesGoesBack() throws Exception {
        signIn(user("1007", "客服"));
        MainActivity main = launch(MainActivity.class, null);
        tab(main, R.id.ll_menu_self);
        main.findViewById(R.id.ll_customer_service).performClick();
        CustomerServiceActivity service = next(main, CustomerServiceActivity.class);
        // The number is read from the app's resources, so the test follows whatever service_tel
        // holds.
        String tel = service.getString(R.string.service_tel);
        assertTrue(texts(service.getWindow().getDecorView()).contains(tel));
        service.findViewById(R.id.bt_tel).performClick();
        // The dial intent is the next activity the service screen starts, with tel: plus the shown
        // number as its data.
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + tel), dial.getData());

        // main is still alive behind the service screen, so its next row can be clicked directly.
        main.findViewById(R.id.ll_activity).performClick();
        MyActivityActivity mine = next(main, MyActivityActivity.class);
        assertTrue(texts(mine.getWindow().getDecorView()).containsAll(List.of("我的活动", "暂无活动")));
        mine.findViewById(R.id.iv_back).performClick();
        assertTrue(mine.isFinishing());
    }

    /** The complaint: each field checked in screen order, then the server takes it. */
    @Test
    public void complaintChecksThenSends() throws Exception {
        JsonObject merchant = user("1007", "投诉人"), model = user("1008", "被投诉");
        // The order gives the complaint a real order number between the two users.
        String orderNO = order(merchant, model);
        signIn(merchant);
        MainActivity main = launch(MainActivity.class, null);
        tab(main, R.id.ll_menu_self);
        main.findViewById(R.id.ll_report).performClick();
        ReportActivity report = next(main, ReportActivity.class);
        // fields, values and toasts pair by index in the screen's checking order.
        int[] fields = {R.id.et_person_no, R.id.et_order_no, R.id.et_email, R.id.et_desc};
        String[] values = {model.get("no").getAsString(), orderNO, "a@b.cn", "迟到两小时"};
        String[] toasts = {"请输入投诉对象编号", "请输入订单号", "请输入邮箱", "请输入详细描述"};
        // Each pass submits with field i still empty and expects that field's toast, then fills
        // it. For example, with i = 0 all fields are empty and the person number is reported
        // first; after the fourth fill the loop ends with every field set.
        for (int i = 0; i < fields.length; i++) {
            report.findViewById(R.id.bt_submit).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) report.findViewById(fields[i])).setText(values[i]);
        }
        report.findViewById(R.id.bt_submit).performClick();
        // Sending is accepted when the screen finishes itself, and the success toast follows.
        idleUntil(report::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- rules ----

    /** The server refuses a complaint whose target is unknown or not a party of the order: its reason shows and the screen stays. */
    @Test
    public void complaintRefusedShowsReasonAndStays() throws Exception {
        // other is a real model who is not on the order, so the server refuses the second case for
        // the mismatch and not for an unknown user.
        JsonObject merchant = user("1007", "商家三"), model = user("1008", "模特三"), other = user("1008", "路人");
        String orderNO = order(merchant, model);
        signIn(merchant);
        ReportActivity report = launch(ReportActivity.class, null);
        // Each case pairs a person number with the reason the server is expected to give.
        String[][] cases = {{"999999999", "投诉对象不存在"}, {other.get("no").getAsString(), "订单与投诉对象不符"}};
        for (String[] c : cases) {
            ((EditText) report.findViewById(R.id.et_person_no)).setText(c[0]);
            ((EditText) report.findViewById(R.id.et_order_no)).setText(orderNO);
            ((EditText) report.findViewById(R.id.et_email)).setText("a@b.cn");
            ((EditText) report.findViewById(R.id.et_desc)).setText("描述");
            // Clears earlier toasts so the wait below only ends on this submit's reply; otherwise
            // the first case's toast would end the second case's wait at once.
            ShadowToast.reset();
            report.findViewById(R.id.bt_submit).performClick();
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // A refusal must leave the form open for correction.
            assertFalse(report.isFinishing());
        }
    }

    /** A merchant's personal centre remaps the rows: 我的钱包 is the schedule row and opens the wallet. */
    @Test
    public void merchantWalletIsTheScheduleRow() throws Exception {
        signIn(user("1007", "商家钱包"));
        MainActivity main = launch(MainActivity.class, null);
        tab(main, R.id.ll_menu_self);
        // For a merchant the schedule row is visible and carries the wallet label.
        assertTrue(main.findViewById(R.id.ll_schedule).isShown());
        assertTrue(texts(main.findViewById(R.id.ll_schedule)).contains("我的钱包"));
        main.findViewById(R.id.ll_schedule).performClick();
        next(main, MoneyActivity.class);
    }

    // ---- helpers ----

    private static void idleClock(Callable<Boolean> condition) {
        // Before each check the main looper's clock moves on by 250 ms, so work posted with a
        // delay gets to run. A condition that needs one second holds on the fourth try.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.call();
        });
    }

    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // quiet() runs after each tab switch before the test looks at the tab.
        quiet();
    }

    private static ListView conversations(MainActivity main) {
        // Finds the conversation list inside the chat library's fragment, and returns null when no
        // such fragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof EaseConversationListFragment) return find(f.getView(), ListView.class);
        return null;
    }

    private static View row(ListView list) {
        // Passing a null convertView makes the adapter build a new view for position 0 on each
        // call, so it shows the adapter's current data and not the view on screen.
        return list.getAdapter().getView(0, null, list);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A depth-first, pre-order search that can match the view itself; it returns the first
        // match or null, including for a null view.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static List<String> items(AlertDialog dialog) {
        List<String> out = new ArrayList<>();
        // The dialog's item labels as plain strings, in order, for comparing with a list.
        for (CharSequence item : shadowOf(dialog).getItems()) out.add(item.toString());
        return out;
    }

    /** Registers, names and logs in a user through the server; the reply of login. */
    private static JsonObject user(String indentify, String nick) throws Exception {
        // A new phone number from seq, so registration never collides with an earlier user.
        String phone = String.format("1370909%04d", ++seq);
        call("register/verificationCode.do", "phone", phone);
        // The verification code is read from the test server for the phone it was just sent to,
        // and the reply's no is the new user's number.
        String no = call("register/registerInfo.do", "phone", phone, "password", "pw1234", "indentify", indentify,
                "verificationCode", server.code(phone)).get("no").getAsString();
        call("register/improveInfo.do", "NO", no, "nickName", nick);
        // A small generated PNG serves as the head picture.
        call("register/uploadImg.do", "NO", no, "headpic", png());
        // The login reply holds the fields that signIn copies and that resource() turns into a
        // bean.
        return call("register/login.do", "phone", phone, "password", "pw1234");
    }

    /** Stores the user as LoginActivity does and signs in to chat. */
    private static void signIn(JsonObject u) {
        // Pairs of preference key and login reply field; a field the reply lacks is stored as an
        // empty string.
        String[][] keys = {{"USER_NO", "no"}, {"INDENTIFY", "indentify"}, {"USER_PHONE", "phone"}, {"USER_HEAD", "image"},
                {"USER_NICKNAME", "nickName"}, {"PAY_PWD", "payPassWord"}};
        for (String[] k : keys)
            CommonUtil.spPutString(RuntimeEnvironment.getApplication(), k[0], u.has(k[1]) ? u.get(k[1]).getAsString() : "");
        // Chat uses the phone as its account and the same password as registration; the callback
        // is null.
        EMClient.getInstance().login(u.get("phone").getAsString(), "pw1234", null);
    }

    private static String notice(JsonObject merchant) throws Exception {
        // Publishes a fixed two-person shoot with two PNGs and returns the new activityNO.
        return call("publish/notice.do", "NO", merchant.get("no").getAsString(), "title", "夏季平面拍摄", "workBeginTime", "2030-07-01 09:00",
                "workEndTime", "2030-07-01 18:00", "priceAmount", "2", "price", "800", "place", "上海", "content", "棚拍",
                "certification", png(), "differCertification", png()).get("activityNO").getAsString();
    }

    private static MainCompanyIndexResult.Activity notice(String activityNO) throws Exception {
        // Fetches the notice's detail from the server and turns it into the bean that
        // DemandDetailActivity reads from its intent.
        return bean(call("main/resourceDetail.do", "activityNo", activityNO), MainCompanyIndexResult.Activity.class);
    }

    private static MainCompanyIndexResult.Resource resource(JsonObject model) {
        return bean(model, MainCompanyIndexResult.Resource.class);
    }

    /** A list item as the home lists hand it on: the reply's fields without its msg. */
    private static <T> T bean(JsonObject reply, Class<T> type) {
        // A deep copy keeps msg in the caller's reply; only the copy loses it before Gson maps the
        // remaining fields.
        JsonObject fields = reply.deepCopy();
        fields.remove("msg");
        return new Gson().fromJson(fields, type);
    }

    private static String order(JsonObject merchant, JsonObject model) throws Exception {
        // Each order publishes its own notice first, then books one unit at 800 for the model.
        return call("order/forwardPrePay.do", "activityNO", notice(merchant), "requireNO", merchant.get("no").getAsString(),
                "resourceNO", model.get("no").getAsString(), "amount", "1", "unitPrice", "800").get("orderNO").getAsString();
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** POSTs multipart to the server (String values as fields, byte[] as files); fails unless it answers 0000. */
    private static JsonObject call(String path, Object... kv) throws Exception {
        // nanoTime makes the boundary differ from call to call.
        String boundary = "----t" + System.nanoTime();
        HttpURLConnection conn = (HttpURLConnection) new URL(
                RuntimeEnvironment.getApplication().getString(R.string.server_url) + path).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
            // kv alternates part name and value; an odd count runs past the end of the array, and
            // a value that is neither String nor byte[] fails the cast below.
            for (int i = 0; i < kv.length; i += 2) {
                boolean file = kv[i + 1] instanceof byte[];
                // byte[] values go as files named a.png with an image/png type; Strings go as
                // plain fields.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\""
                        + (file ? "; filename=\"a.png\"\r\nContent-Type: image/png" : "") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(file ? (byte[]) kv[i + 1] : ((String) kv[i + 1]).getBytes(StandardCharsets.UTF_8));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The closing boundary ends the form; closing the stream then sends the body.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so only a normal answer is parsed.
        try (InputStream in = conn.getInputStream()) {
            JsonObject reply = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            // The message names the path and the whole reply, so a refused call shows the server's
            // reason.
            assertEquals(path + ": " + reply, "0000", reply.getAsJsonObject("msg").get("code").getAsString());
            return reply;
        }
    }
}
