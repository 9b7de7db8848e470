/*
 * Robolectric tests that drive the account screens end to end against the HTTP endpoints at the
 * app's server_url: splash, login, registration with identity choice and code countdown, password
 * reset, settings and logout. Helpers create and log in users through direct POSTs, so a test
 * starts from a known account. The tests then fill fields, click buttons and assert on toasts,
 * started activities, stored preferences and the chat client's current user. newPhone gives each
 * account a distinct number so accounts do not collide on the shared server. The launch, next,
 * idleUntil and quiet helpers and the server field come from TestBase.
 */
package com.dalsatec.yiyue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalsatec.yiyue.activity.ForgetPwdActivity;
import com.dalsatec.yiyue.activity.LoginActivity;
import com.dalsatec.yiyue.activity.MainActivity;
import com.dalsatec.yiyue.activity.RegisterActivity;
import com.dalsatec.yiyue.activity.SettingActivity;
import com.dalsatec.yiyue.activity.ShenFenChooseActivity;
import com.dalsatec.yiyue.activity.SplashActivity;
import com.dalsatec.yiyue.fragment.ResourceFragment;
import com.dalsatec.yiyue.util.CommonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: start, log in, register, reset the password, settings and log out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // StartTest's sandbox, so the one server stand-in is shared
public class AccountTest extends TestBase {
    /**
     * Static, so numbers stay distinct across every test in the run while the class stays loaded.
     */
    private static int seq;
    /**
     * Preference keys filled by logIn and checked after logout. Their order matches the server
     * field names in logIn.
     */
    private static final String[] KEYS = {"USER_NO", "INDENTIFY", "USER_PHONE", "USER_HEAD", "USER_NICKNAME", "PAY_PWD"};

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String newPhone() {
        // Example: the first call gives "19944000001", a five-digit counter after a fixed
        // six-digit prefix, 11 digits in all.
        return String.format("199440%05d", ++seq);
    }

    /**
     * Sends kv as alternating names and values in a form-encoded POST body and parses the reply as
     * a JSON object. kv must have an even length.
     */
    private static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // The path is appended to the server_url string resource, so the tests use the same base
        // URL as the app.
        HttpURLConnection c = (HttpURLConnection) new URL(app().getString(R.string.server_url) + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // getInputStream throws for an error status, which fails the calling test.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
        }
    }

    private static String code(JsonObject reply) {
        // The reply code sits at msg.code; this throws if the reply has no msg object.
        return reply.getAsJsonObject("msg").get("code").getAsString();
    }

    /** A user registered through the server's endpoints; returns the phone. */
    private static String signUp(String identity, String pwd) throws Exception {
        String phone = newPhone();
        // Requests a code first so a verification code exists for this phone before registering.
        post("register/verificationCode.do", "phone", phone, "isRegister", "true");
        // Registration must answer "0000", or the calling test fails here.
        assertEquals("0000", code(post("register/registerInfo.do", "phone", phone, "password", pwd,
                "verificationCode", server.code(phone), "indentify", identity)));
        return phone;
    }

    /** Logs in through the server and stores the user as LoginActivity does. */
    private static void logIn(String phone, String pwd) throws Exception {
        JsonObject u = post("register/login.do", "phone", phone, "password", pwd);
        // Server field names, index-aligned with KEYS. A missing field is stored as an empty
        // string.
        String[] fields = {"no", "indentify", "phone", "image", "nickName", "payPassWord"};
        for (int i = 0; i < KEYS.length; i++)
            CommonUtil.spPutString(app(), KEYS[i], u.has(fields[i]) ? u.get(fields[i]).getAsString() : "");
        // Also logs the chat client in under the phone with the same password, so tests that
        // expect a current chat user have one.
        EMClient.getInstance().login(phone, pwd, null);
    }

    private static String sp(String key) {
        return CommonUtil.spGetString(app(), key);
    }

    private static <T extends Activity> T open(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the toast it leads to (at once or after the server's reply). */
    private static String tap(Activity a, int id) {
        // Cleared first so that an earlier toast cannot satisfy the wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // Waits until some toast appears, which covers both local validation and a reply from the
        // server.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void clickUntilStarted(Activity a, int id) {
        a.findViewById(id).performClick();
        // Clicks and lets pending work settle without expecting a toast, for actions that start an
        // activity.
        quiet();
    }

    @Test
    public void splashWithStoredUserOpensMain() throws Exception {
        // A stored login makes the splash open MainActivity and finish itself.
        logIn(signUp("1008", "pw"), "pw");
        SplashActivity splash = open(SplashActivity.class);
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void logInStoresUserAndOpensMainForIdentity() throws Exception {
        String phone = signUp("1007", "secret");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_user, phone);
        type(login, R.id.et_pwd, "secret");
        clickUntilStarted(login, R.id.bt_login);
        // The same login is repeated directly to get the values the screen should have stored.
        JsonObject u = post("register/login.do", "phone", phone, "password", "secret");
        assertEquals(u.get("no").getAsString(), sp("USER_NO"));
        assertEquals("1007", sp("INDENTIFY"));
        assertEquals(phone, sp("USER_PHONE"));
        assertEquals(u.get("payPassWord").getAsString(), sp("PAY_PWD"));
        // The activity also logged the chat client in under the phone.
        assertEquals(phone, EMClient.getInstance().getCurrentUser());
        MainActivity main = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ResourceFragment);
    }

    @Test
    public void logInRefusesEmptyFieldsAndUnknownPhone() {
        LoginActivity login = open(LoginActivity.class);
        // Checks run in order: empty phone, then empty password, then the server's answer for a
        // phone never registered.
        assertEquals("请输入手机号", tap(login, R.id.bt_login));
        type(login, R.id.et_user, newPhone());
        assertEquals("请输入密码", tap(login, R.id.bt_login));
        type(login, R.id.et_pwd, "x");
        assertEquals("该手机号未注册", tap(login, R.id.bt_login));
        // No activity was started and nothing was stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", sp("USER_NO"));
    }

    @Test
    public void registerWithChosenIdentityThenLogIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        // Picking an identity image finishes the chooser; its result is then delivered by hand to
        // the register screen.
        ShenFenChooseActivity chooser = choose(reg);
        chooser.findViewById(R.id.iv_shenfen_mt).performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(reg).receiveResult(new Intent(reg, ShenFenChooseActivity.class),
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("模特", text(reg, R.id.tv_shen_fen));

        String phone = newPhone();
        type(reg, R.id.et_phone, phone);
        // Requesting a code starts a 60-second countdown on the button, which stays unclickable
        // until the countdown ends.
        assertEquals("成功", tap(reg, R.id.tv_check_code));
        assertEquals("已发送60", text(reg, R.id.tv_check_code));
        assertFalse(reg.findViewById(R.id.tv_check_code).isClickable());
        // After 50 seconds the countdown is still running; 15 more seconds pass the 60 and the
        // button is restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(text(reg, R.id.tv_check_code).matches("已发送\\d+"));
        assertFalse(reg.findViewById(R.id.tv_check_code).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("获取验证码", text(reg, R.id.tv_check_code));
        assertTrue(reg.findViewById(R.id.tv_check_code).isClickable());

        type(reg, R.id.et_check_code, server.code(phone));
        type(reg, R.id.et_pwd, "pw123");
        type(reg, R.id.et_pwd_1, "pw123");
        // The invitation code typed here must come back in the login reply.
        type(reg, R.id.et_tui_jian_ma, "INV9");
        assertEquals("成功", tap(reg, R.id.bt_register));
        assertTrue(reg.isFinishing());

        JsonObject u = post("register/login.do", "phone", phone, "password", "pw123");
        assertEquals("0000", code(u));
        assertEquals("1008", u.get("indentify").getAsString());
        assertEquals("INV9", u.get("invitationCode").getAsString());
    }

    private static ShenFenChooseActivity choose(RegisterActivity reg) {
        reg.findViewById(R.id.tv_shen_fen).performClick();
        ShadowActivity.IntentForResult req = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(222, req.requestCode);
        // The chooser is started from the recorded intent so it gets the same extras.
        return launch(ShenFenChooseActivity.class, req.intent);
    }

    @Test
    public void registerChecksInOrderAndServerRefusals() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        // Order for the code button: empty phone first, then the phone format.
        assertEquals("请输入手机号", tap(reg, R.id.tv_check_code));
        type(reg, R.id.et_phone, "12012345678");
        assertEquals("手机号格式不正确", tap(reg, R.id.tv_check_code));

        type(reg, R.id.et_phone, "");
        // Order for registering: phone, format, code, password, confirmation, match, terms,
        // identity. Each check is reached only after the previous field is filled.
        assertEquals("请输入手机号", tap(reg, R.id.bt_register));
        // A 10-digit number fails the format check.
        type(reg, R.id.et_phone, "1381234567");
        assertEquals("手机号格式不正确", tap(reg, R.id.bt_register));
        String phone = newPhone();
        type(reg, R.id.et_phone, phone);
        assertEquals("请输入验证码", tap(reg, R.id.bt_register));
        type(reg, R.id.et_check_code, "0000");
        assertEquals("请输入密码", tap(reg, R.id.bt_register));
        type(reg, R.id.et_pwd, "a1");
        assertEquals("请输入确认密码", tap(reg, R.id.bt_register));
        type(reg, R.id.et_pwd_1, "a2");
        assertEquals("密码和确认密码不一致", tap(reg, R.id.bt_register));
        type(reg, R.id.et_pwd_1, "a1");
        ((CheckBox) reg.findViewById(R.id.cb_fa_lv)).setChecked(false);
        assertEquals("请同意法律条款", tap(reg, R.id.bt_register));
        ((CheckBox) reg.findViewById(R.id.cb_fa_lv)).setChecked(true);
        assertEquals("请选择身份", tap(reg, R.id.bt_register));

        // The four identities not open yet say so and choose nothing; the merchant is 1007.
        ShenFenChooseActivity chooser = choose(reg);
        // Each of these identities only shows a toast and leaves the chooser open.
        for (int id : new int[]{R.id.iv_shenfen_sys, R.id.iv_shenfen_hzs, R.id.iv_shenfen_yy, R.id.iv_shenfen_zcr}) {
            assertEquals("暂未开放", tap(chooser, id));
            assertFalse(chooser.isFinishing());
        }
        chooser.findViewById(R.id.iv_shenfen_sj).performClick();
        assertEquals("1007", shadowOf(chooser).getResultIntent().getStringExtra("INDENTIFY"));
        // Result code 111 is passed directly, with the chooser's intent.
        shadowOf(reg).receiveResult(new Intent(reg, ShenFenChooseActivity.class), 111, shadowOf(chooser).getResultIntent());
        assertEquals("商家", text(reg, R.id.tv_shen_fen));

        // No code was sent for this phone: the server refuses and the screen stays.
        assertEquals("验证码错误", tap(reg, R.id.bt_register));
        assertFalse(reg.isFinishing());
        // A phone already registered gets no code and no countdown.
        type(reg, R.id.et_phone, signUp("1008", "pw"));
        assertEquals("该手机号已注册", tap(reg, R.id.tv_check_code));
        assertEquals("获取验证码", text(reg, R.id.tv_check_code));
        assertTrue(reg.findViewById(R.id.tv_check_code).isClickable());
    }

    @Test
    public void resetPasswordThenOnlyNewOneLogsIn() throws Exception {
        String phone = signUp("1008", "old1");
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone, phone);
        assertEquals("成功", tap(forget, R.id.tv_check_code));
        assertEquals("已发送60", text(forget, R.id.tv_check_code));
        type(forget, R.id.et_check_code, server.code(phone));
        type(forget, R.id.et_pwd, "new1");
        type(forget, R.id.et_pwd_1, "new1");
        assertEquals("成功", tap(forget, R.id.bt_register));
        assertTrue(forget.isFinishing());

        type(login, R.id.et_user, phone);
        type(login, R.id.et_pwd, "old1");
        // The old password is refused after the reset.
        assertEquals("密码错误", tap(login, R.id.bt_login));
        type(login, R.id.et_pwd, "new1");
        clickUntilStarted(login, R.id.bt_login);
        next(login, MainActivity.class);
    }

    @Test
    public void resetPasswordChecksAndServerRefusals() throws Exception {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, newPhone());
        // Reset needs a registered phone, the reverse of registration.
        assertEquals("该手机号未注册", tap(forget, R.id.tv_check_code));
        type(forget, R.id.et_phone, "");
        assertEquals("请输入手机号", tap(forget, R.id.bt_register));
        type(forget, R.id.et_phone, "12012345678");
        assertEquals("手机号格式不正确", tap(forget, R.id.bt_register));
        String phone = signUp("1007", "keep");
        type(forget, R.id.et_phone, phone);
        assertEquals("请输入验证码", tap(forget, R.id.bt_register));
        type(forget, R.id.et_check_code, "1");
        assertEquals("请输入密码", tap(forget, R.id.bt_register));
        type(forget, R.id.et_pwd, "n1");
        assertEquals("请输入确认密码", tap(forget, R.id.bt_register));
        type(forget, R.id.et_pwd_1, "n2");
        assertEquals("密码和确认密码不一致", tap(forget, R.id.bt_register));
        type(forget, R.id.et_pwd_1, "n1");
        // The server refuses the wrong code, and the final login shows the password unchanged.
        assertEquals("验证码错误", tap(forget, R.id.bt_register));
        assertFalse(forget.isFinishing());
        assertEquals("0000", code(post("register/login.do", "phone", phone, "password", "keep")));
    }

    @Test
    public void settingsFromPersonalCentreThenExitToLogin() throws Exception {
        String phone = signUp("1008", "pw");
        logIn(phone, "pw");
        MainActivity main = open(MainActivity.class);
        // Opens the personal tab, then settings for a result.
        main.findViewById(R.id.ll_menu_self).performClick();
        quiet();
        main.findViewById(R.id.ll_setting).performClick();
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        SettingActivity setting = launch(SettingActivity.class, req.intent);

        // When the installed version is current, the version row only shows a toast.
        assertEquals("已是最新版本", tap(setting, R.id.ll_version_info));

        setting.findViewById(R.id.ll_about_me).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("关于我们", shadowOf(about).getTitle().toString());
        assertTrue(shadowOf(about).getMessage().toString().contains("1.0"));

        // Fills both image caches so that clearing them can be observed.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ImageLoader.getInstance().getMemoryCache().put("k", bitmap);
        ImageLoader.getInstance().getDiskCache().save("http://x/k.png", bitmap);
        assertTrue(ImageLoader.getInstance().getDiskCache().get("http://x/k.png").exists());
        assertEquals("缓存已清除", tap(setting, R.id.ll_clear));
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
        assertFalse(ImageLoader.getInstance().getDiskCache().get("http://x/k.png").exists());

        setting.findViewById(R.id.bt_exit).performClick();
        assertTrue(setting.isFinishing());
        // Logout finishes settings with result 0x2000, clears every stored key and logs out the
        // chat client.
        assertEquals(0x2000, shadowOf(setting).getResultCode());
        for (String key : KEYS) assertEquals(key, "", sp(key));
        assertNull(EMClient.getInstance().getCurrentUser());
        // Passing that result back makes Main open the login screen and finish.
        shadowOf(main).receiveResult(req.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void versionInfoOffersDownloadOnlyWhenInstalledIsOlder() throws Exception {
        // The first download URL the server offers, used to check the intent that gets started.
        String url = post("version/updateVersion.do").getAsJsonArray("appVersion").get(0)
                .getAsJsonObject().get("downloadUrl").getAsString();
        // With version 0.9 installed, an upgrade prompt appears.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.ll_version_info).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您有新的版本需要升级", shadowOf(offer).getMessage().toString());
        // Accepting the prompt opens the URL with ACTION_VIEW.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        // With 1.0.0 installed, no prompt is offered, only the toast.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.0.0";
        assertEquals("已是最新版本", tap(setting, R.id.ll_version_info));
    }
}
