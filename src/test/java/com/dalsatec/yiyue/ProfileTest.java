/*
 * Robolectric tests drive the app's personal centre, profile, label, profile-completion,
 * model-card, certification and schedule screens against the server the app is built for. Static
 * helpers first create server state through multipart posts, such as registering users or carrying
 * an order through to ratings from both sides. Tests then launch activities, act on their views
 * through small helpers and read the server's fields back to check what was saved. Because user
 * overwrites the stored login each time, a test creates the user whose screens it drives last.
 * Flow between screens is followed through Robolectric's record of started activities: started
 * drains it until the wanted class appears, and result runs a child screen and hands its result
 * back to the parent.
 */
package com.dalsatec.yiyue;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import com.dalsatec.yiyue.activity.*;
import com.dalsatec.yiyue.activity.improve.merchant.MerchantImprove1Activity;
import com.dalsatec.yiyue.activity.improve.mode.*;
import com.dalsatec.yiyue.activity.map.PoiKeywordSearchActivity;
import com.dalsatec.yiyue.fragment.SelfFragment;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.view.wheel.WheelView;
import com.google.gson.*;
import com.prolificinteractive.materialcalendarview.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import static com.dalsatec.yiyue.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Personal centre, profiles, labels, profile completion, model cards, certification and schedule. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends TestBase {
	/**
	 * Identity codes sent as "indentify" at registration; the personal centre test shows the two
	 * identities reach different screens from the same rows.
	 */
	static final String MERCHANT = "1007", MODEL = "1008";
	/**
	 * Alternating keys and values split on single spaces by user, so no value may contain a space;
	 * the height, weight and three sizes here reappear in each card's info text in the cards test.
	 */
	static final String MODEL_PROFILE = "nickName 小美 sex 女 province 北京市 city 北京市 district 东城区 QQ 10001 webChat wx"
			+ " height 170CM weight 50公斤 threeSize 85-65-90 shoeSize 37 label 10081001 price 300 experience 车展/走秀/";
	/**
	 * Incremented before each registration, so successive users get successive phone numbers.
	 */
	static int phones;

	// ---- state set up through the server's endpoints ----

	static String url(String rel) {
		// Relative paths resolve against the app's own server_url resource, so the tests and the
		// screens reach the same server.
		return RuntimeEnvironment.getApplication().getString(R.string.server_url) + rel;
	}

	/** POSTs multipart (a key starting with "@" is a file part) and asserts success. */
	static JsonObject post(String path, String... kv) throws Exception {
		// The body is built by hand: each key/value pair becomes one part between "--B0"
		// boundaries, and the final "--B0--" closes it.
		HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=B0");
		StringBuilder s = new StringBuilder();
		// kv must have an even length, since kv[i + 1] is read for every key; a key such as
		// "@certification" loses its "@" and gains filename "f", so the value text "x" is uploaded
		// as that file's content.
		for (int i = 0; i < kv.length; i += 2) {
			s.append("--B0\r\nContent-Disposition: form-data; name=\"").append(kv[i].replace("@", ""))
					.append(kv[i].startsWith("@") ? "\"; filename=\"f\"" : "\"").append("\r\n\r\n").append(kv[i + 1]).append("\r\n");
		}
		// The request body is written and the stream closed before the response is read.
		try (OutputStream out = c.getOutputStream()) {
			out.write((s + "--B0--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		// The reply must be one JSON object; any msg.code other than "0000" fails the test with
		// the whole reply as the message, so every helper built on post also asserts success.
		JsonObject o = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		assertEquals(o.toString(), "0000", o.getAsJsonObject("msg").get("code").getAsString());
		return o;
	}

	static JsonObject post(String path, List<String> kv) throws Exception {
		// Used where a path has already been removed from the front of a built list.
		return post(path, kv.toArray(new String[0]));
	}

	/** The user's fields as the server holds them, joined with "|". */
	static String fields(String no, String keys) throws Exception {
		// The same number is sent as both the user queried and the logged-in user. Each key must
		// exist in the reply, or u.get(k) is null and the test fails; fields(m, "nickName sex")
		// gives, for example, "老王二|女".
		JsonObject u = post("register/queryDetailInfo.do", "NO", no, "loginNO", no);
		StringJoiner j = new StringJoiner("|");
		for (String k : keys.split(" ")) j.add(u.get(k).getAsString());
		return j.toString();
	}

	static String cards(String no) throws Exception {
		// The card data as one JSON string, so the cards test can compare it before and after an
		// edit.
		return post("mocard/queryMoCard.do", "NO", no).getAsJsonObject("data").toString();
	}

	static byte[] file(String rel) throws Exception {
		// Downloads a server-relative file so two uploads can be compared byte for byte.
		return new URL(url(rel)).openStream().readAllBytes();
	}

	/** Registers a user with these profile fields, logs in and stores it as LoginActivity does. */
	static String user(String identity, String profile) throws Exception {
		// The counter is padded to four digits, so the third user gets "17808800003"; past 9999
		// the number grows a digit.
		String phone = "1780880" + String.format("%04d", ++phones);
		// A code is requested first so that server.code(phone) has one to supply at registration.
		post("register/verificationCode.do", "phone", phone);
		String no = post("register/registerInfo.do", "phone", phone, "password", "pw", "indentify", identity,
				"verificationCode", server.code(phone)).get("no").getAsString();
		// trim stops an empty profile from producing a leading empty key: "" plus " NO 12" becomes
		// ["NO", "12"].
		post("register/improveInfo.do", (profile + " NO " + no).trim().split(" "));
		JsonObject u = post("register/login.do", "phone", phone, "password", "pw");
		// Pairs of preference key and login-reply field; every field must be present in the login
		// reply, or getAsString fails on null.
		String[] keys = "USER_NO no INDENTIFY indentify USER_PHONE phone USER_HEAD image USER_NICKNAME nickName PAY_PWD payPassWord".split(" ");
		for (int i = 0; i < keys.length; i += 2) CommonUtil.spPutString(RuntimeEnvironment.getApplication(), keys[i], u.get(keys[i + 1]).getAsString());
		return no;
	}

	/** One order between them carried through and rated by both sides. */
	static void rated(String merchant, String model) throws Exception {
		// Publishes an activity with two file parts and a future working day, then opens an order
		// with the merchant as requireNO and the model as resourceNO.
		String a = post("publish/notice.do", "NO", merchant, "title", "车展", "@certification", "x", "@differCertification", "y",
				"workBeginTime", "2030-01-01 10:00", "workEndTime", "2030-01-01 18:00", "priceAmount", "1").get("activityNO").getAsString();
		String o = post("order/forwardPrePay.do", "activityNO", a, "requireNO", merchant, "resourceNO", model, "amount", "1",
				"unitPrice", "100").get("orderNO").getAsString();
		// Steps are separated by ";" and each is a path followed by key/value pairs. Every step
		// gets the order's number appended, and the placeholders M and D become the merchant and
		// model numbers. For example "order/sign.do resourceNO D" is posted to order/sign.do with
		// resourceNO set to the model and orderNO set to o. The pay password is set first because
		// the prepay and pay steps send it.
		for (String step : ("register/improveInfo.do NO M payPassWord 135790;order/update.do isConfirmOrder 10151002;"
				+ "order/prePay.do requireNO M payPassWord 135790;order/sign.do resourceNO D;order/update.do confirmSign 10151001;"
				+ "order/finished.do resourceNO D;order/pay.do requireNO M payPassWord 135790;"
				+ "comment/evaluate.do commentNO M mark 1021 commentContent 准时专业;"
				+ "comment/evaluate.do commentNO D mark 1020 commentContent 老板大方").split(";")) {
			List<String> kv = new ArrayList<>();
			for (String w : (step + " orderNO " + o).split(" ")) kv.add(w.equals("M") ? merchant : w.equals("D") ? model : w);
			// remove(0) takes the path off the list, leaving only the pairs to post.
			post(kv.remove(0), kv);
		}
	}

	// ---- the user's hands ----

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly rather than typing keys, so any text watchers see one change.
	 */
	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void toast(String expected) {
		// Waits rather than reading once, because these toasts follow a server reply.
		idleUntil(() -> expected.equals(toast()));
	}

	/** Taps next and expects the named check's message. */
	static void check(Activity a, String message) {
		// Cleared first so a toast left over from an earlier step cannot pass the assertion;
		// validation toasts are expected at once, without idling.
		ShadowToast.reset();
		click(a, tv_next);
		assertEquals(message, toast());
	}

	/** Turns the first wheel of the view's dialog to the item and confirms. */
	static void pick(Activity a, int id, int item) {
		click(a, id);
		Dialog d = ShadowDialog.getLatestDialog();
		// Some dialogs name their wheel wheelView and others wheelView1; only this first wheel is
		// turned, and any other wheels stay where the dialog placed them.
		View w = d.findViewById(wheelView) != null ? d.findViewById(wheelView) : d.findViewById(wheelView1);
		((WheelView) w).setCurrentItem(item);
		d.findViewById(bt_yes).performClick();
	}

	/** Taps the view, picks a local photo; the system crop hands back a "data" bitmap of one colour. */
	static void photo(Activity a, int id, int color) {
		click(a, id);
		// The picker answers with a made-up content URI, after which the screen must start the
		// system crop; its result carries a 150×150 bitmap filled with the given colour.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://m/1")));
		Bitmap b = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", b));
	}

	interface Work<T> {
		/**
		 * May throw, so work passed to result can call helpers such as tap and fields.
		 */
		void on(T t) throws Exception;
	}

	/** Opens the screen `from` started for a result, works it, and hands its result back. */
	static <T extends Activity> void result(Activity from, Class<T> type, Work<T> work) throws Exception {
		// Unlike started, this takes the very next started intent and fails if it is of another
		// class.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		// Launched with the parent's own intent, so its extras reach the child.
		T t = launch(type, i);
		work.on(t);
		assertTrue(t.isFinishing());
		// The original intent is handed back so the result is matched to the parent's request,
		// with the child's result code and data.
		shadowOf(from).receiveResult(i, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
	}

	/** Waits until `from` started the screen (passing over others) and returns its intent. */
	static Intent started(Activity from, Class<?> type) {
		// A one-element array lets the lambda record the match.
		Intent[] found = {null};
		idleUntil(() -> {
			// Intents of other classes are consumed while searching, so a later started call
			// cannot find them.
			for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
				if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
			return found[0] != null;
		});
		return found[0];
	}

	/** The home, once its list request has answered. */
	static MainActivity home() {
		MainActivity home = launch(MainActivity.class, null);
		quiet();
		return home;
	}

	/**
	 * Drains every start the new home made; true means it still asks for this completion screen.
	 */
	static boolean homeAsks(Class<?> improve) {
		MainActivity home = home();
		for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; )
			if (improve.getName().equals(i.getComponent().getClassName())) return true;
		return false;
	}

	static View selfTab(MainActivity home) {
		click(home, ll_menu_self);
		// Idles once so the tab switch takes effect before the fragments are searched.
		idleUntil(() -> true);
		for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments())
			if (f instanceof SelfFragment) return f.getView();
		// No SelfFragment among the fragments fails the test.
		throw new AssertionError();
	}

	static Intent opens(View self, int row, Class<?> type) {
		self.findViewById(row).performClick();
		// The row's screen is started by the activity that hosts the tab.
		return started((Activity) self.getContext(), type);
	}

	/** Taps the calendar's cell of the day. */
	static void tap(MaterialCalendarView cal, CalendarDay day) throws Exception {
		View found = null;
		for (View v : cal.getTouchables()) {
			if (!(v instanceof CheckedTextView) || v.getVisibility() != View.VISIBLE) continue;
			// getMethod finds only public methods; setAccessible still lets invoke work when the
			// cell's class itself is not public.
			Method m = v.getClass().getMethod("getDate");
			m.setAccessible(true);
			// Hidden cells are skipped and the last matching cell wins; with no match, found stays
			// null and the click below fails.
			if (day.equals(m.invoke(v))) found = v;
		}
		found.performClick();
	}

	static List<String> row(ListView lv, int position) {
		// A fresh row view is built straight from the adapter, so the list need not be laid out.
		return texts(lv.getAdapter().getView(position, null, lv));
	}

	// ---- jobs ----

	@Test
	public void personalCentreOpensEachRowForTheIdentityAndCertification() throws Exception {
		// For a model, the home, schedule, money and auth rows each open their own screen; the
		// schedule gets no "userNo" extra.
		String model = user(MODEL, "nickName 小美");
		View self = selfTab(home());
		assertEquals("小美", ((TextView) self.findViewById(tv_nickname)).getText().toString());
		opens(self, ll_self_home, PersonSelfModeActivity.class);
		assertNull(opens(self, ll_schedule, ScheduleActivity.class).getStringExtra("userNo"));
		opens(self, ll_money, MoneyActivity.class);
		opens(self, ll_auth, AuthActivity.class);
		self.findViewById(iv_head).performLongClick();
		started((Activity) self.getContext(), ModeImprove1Activity.class);
		// Once a certification file is on the server, the same auth row opens AuthedActivity
		// instead.
		post("mine/insertActiviti.do", "NO", model, "@certification", "card");
		opens(self, ll_auth, AuthedActivity.class);

		// For a merchant the auth row is hidden and the later rows shift: the schedule row opens
		// money and the money row opens certification.
		String merchant = user(MERCHANT, "");
		MainActivity home = home();
		self = selfTab(home);
		assertFalse(self.findViewById(ll_auth).isShown());
		opens(self, ll_self_home, PersonSelfActivity.class);
		opens(self, ll_schedule, MoneyActivity.class);
		opens(self, ll_money, AuthActivity.class);
		self.findViewById(iv_head).performLongClick();
		// Drains every start after the long press to show the model completion screen never opens
		// for a merchant.
		for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; )
			assertNotEquals(ModeImprove1Activity.class.getName(), i.getComponent().getClassName());
		post("mine/insertActiviti.do", "NO", merchant, "@certification", "licence");
		opens(self, ll_money, AuthedActivity.class);
	}

	@Test
	public void merchantProfileLoadsSavesNewHeadAndShowsRatings() throws Exception {
		String model = user(MODEL, "nickName 小美");
		String m = user(MERCHANT, "nickName 老王 province 北京市 city 北京市 district 东城区 webChat wx1 detailAdress 旧地址");
		rated(m, model);
		PersonSelfActivity p = launch(PersonSelfActivity.class, null);
		// The WeChat field filling in marks the profile as loaded.
		idleUntil(() -> "wx1".equals(text(p, et_wechat)));
		assertEquals("北京市北京市东城区|旧地址", text(p, tv_area) + "|" + text(p, tv_address));
		type(p, et_nickname, "老王二");
		// Sex item 1 and area item 1 are saved as "女" and "上海市|上海市|黄浦区", as asserted below.
		pick(p, tv_sex, 1);
		pick(p, tv_area, 1);
		click(p, tv_address);
		// The keyword typed on the search screen comes back as the address.
		result(p, PoiKeywordSearchActivity.class, poi -> {
			type(poi, keyWord, "新地址");
			click(poi, bt_queding);
		});
		// An empty WeChat number is refused with a toast before anything is saved.
		type(p, et_wechat, "");
		click(p, bt_xiu_gai);
		assertEquals("请输入微信号", toast());
		type(p, et_wechat, "wx2");
		click(p, bt_xiu_gai);
		toast("修改成功");
		assertEquals("老王二|女|上海市|上海市|黄浦区|wx2|新地址", fields(m, "nickName sex province city district webChat detailAdress"));

		photo(p, iv_head, 0xffff0000);
		toast("上传头像成功");
		// After the head upload, the stored USER_HEAD matches the image the server now holds.
		assertEquals(fields(m, "image"), CommonUtil.spGetString(p, "USER_HEAD"));

		ListView lv = (ListView) p.findViewById(lv_ping_jia);
		// By default the list shows ratings this user received, here the model's words; tv_dui_ren
		// switches to those the user gave.
		assertTrue(row(lv, 0).containsAll(Arrays.asList("小美", "老板大方")));
		click(p, tv_wodepingjia);
		click(p, tv_dui_ren);
		assertTrue(row(lv, 0).containsAll(Arrays.asList("小美", "准时专业")));
	}

	@Test
	public void modelProfileLoadsSavesMeasuresLabelsAndShowsRatings() throws Exception {
		String m = user(MERCHANT, "nickName 老王");
		String d = user(MODEL, MODEL_PROFILE);
		rated(m, d);
		// an area picked before the profile has loaded is ignored
		for (Runnable r : held(() -> pick(launch(PersonSelfModeActivity.class, null), tv_area, 0))) r.run();
		quiet();
		PersonSelfModeActivity p = launch(PersonSelfModeActivity.class, null);
		// The label name shows as text while its code is kept in the view's tag.
		idleUntil(() -> "平面模特".equals(text(p, tv_tag)));
		assertEquals("10081001", p.findViewById(tv_tag).getTag());
		// The saved experience "车展/走秀/" is split on "/" across the job fields.
		assertEquals("车展|走秀|85-65-90", text(p, et_job_1) + "|" + text(p, et_job_2) + "|" + text(p, tv_sanwei));
		// Item 0 of each wheel is saved as 165CM, 40公斤, 80-60-70 and 34, as asserted below.
		for (int id : new int[]{tv_shengao, tv_tizhong, tv_sanwei, tv_xiema}) pick(p, id, 0);
		click(p, tv_tag);
		result(p, TagActivity.class, t -> {
			((ListView) t.findViewById(lv_tag)).performItemClick(null, 0, 0);
			((ListView) t.findViewById(lv_tag)).performItemClick(null, 2, 0);
			click(t, bt_queding);
		});
		// Items 0 and 2 join as names, and the label field is saved as those names.
		assertEquals("时装模特,车模", text(p, tv_tag));
		type(p, et_jiage, "500");
		type(p, et_job_3, "广告");
		type(p, et_qq, "");
		click(p, bt_xiu_gai);
		assertEquals("请输入QQ号", toast());
		type(p, et_qq, "10002");
		click(p, bt_xiu_gai);
		toast("成功");
		// The three job fields are joined with "/" after each, giving "车展/走秀/广告/".
		assertEquals("10002|165CM|40公斤|80-60-70|34|时装模特,车模|500|车展/走秀/广告/",
				fields(d, "qq height weight threeSize shoeSize label price experience"));

		photo(p, iv_head, 0xff00ff00);
		toast("上传头像成功");
		assertEquals(fields(d, "image"), CommonUtil.spGetString(p, "USER_HEAD"));

		// This screen shows received ratings only after tv_wodepingjia is tapped.
		click(p, tv_wodepingjia);
		ListView lv = (ListView) p.findViewById(lv_ping_jia);
		assertTrue(row(lv, 0).containsAll(Arrays.asList("老王", "准时专业")));
		click(p, tv_dui_ren);
		assertTrue(row(lv, 0).containsAll(Arrays.asList("老王", "老板大方")));
	}

	@Test
	public void labelsOfTheIdentityReturnCodesAndNames() throws Exception {
		user(MODEL, "");
		TagActivity t = launch(TagActivity.class, null);
		ListView lv = (ListView) t.findViewById(lv_tag);
		// A model is offered eight labels.
		assertEquals(8, lv.getAdapter().getCount());
		click(t, bt_queding);
		assertEquals("请选择标签", toast());
		// Tapping item 3 twice clears it, leaving items 1 and 7, whose codes and names return in
		// "data1" and "data2".
		for (int i : new int[]{1, 3, 7, 3}) lv.performItemClick(null, i, 0);
		click(t, bt_queding);
		assertEquals(34546536, shadowOf(t).getResultCode());
		assertEquals("10081001,10081007", shadowOf(t).getResultIntent().getStringExtra("data1"));
		assertEquals("平面模特,模特相关", shadowOf(t).getResultIntent().getStringExtra("data2"));
	}

	@Test
	public void merchantCompletesProfileThenCertifiesWithLicence() throws Exception {
		String m = user(MERCHANT, "");
		// An incomplete merchant profile makes the home start this screen.
		MerchantImprove1Activity im = launch(MerchantImprove1Activity.class, started(home(), MerchantImprove1Activity.class));
		// Back is refused until the profile is complete.
		im.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("请先完善资料", toast());
		// Each tap of next names the first missing field, in a fixed order: head, nickname, sex,
		// area, WeChat, address.
		check(im, "请上传头像");
		photo(im, iv_head, 0xffff0000);
		toast("上传头像成功");
		check(im, "请输入昵称");
		type(im, et_nickname, "老王");
		check(im, "请选择性别");
		pick(im, tv_sex, 0);
		check(im, "请选择所在区域");
		// Area item 2 is saved as 广东省, 广州市 and 越秀区, per the fields check below.
		pick(im, tv_area, 2);
		check(im, "请输入微信号");
		type(im, et_weixin, "wx");
		check(im, "请输入公司地址");
		click(im, tv_address);
		result(im, PoiKeywordSearchActivity.class, poi -> {
			type(poi, keyWord, "天河路1号");
			click(poi, bt_queding);
		});
		click(im, tv_next);
		// A complete profile is saved, then certification is started and this screen finishes.
		AuthActivity auth = launch(AuthActivity.class, started(im, AuthActivity.class));
		assertTrue(im.isFinishing());
		assertEquals("老王|男|广东省|广州市|越秀区|天河路1号", fields(m, "nickName sex province city district detailAdress"));
		assertFalse(homeAsks(MerchantImprove1Activity.class));

		((AdapterView<?>) auth.findViewById(gallery)).setSelection(2);
		click(auth, iv_photo);
		AuthPicActivity pic = launch(AuthPicActivity.class, started(auth, AuthPicActivity.class));
		assertEquals("您的认证材料：营业执照", text(pic, tv_content));
		click(pic, bt_submit);
		assertEquals("请添加图片", toast());
		photo(pic, iv_pic, 0xff0000ff);
		click(pic, bt_submit);
		toast("成功");
		assertTrue(auth.isFinishing());
		// The licence upload is recorded in businessLicense.
		assertFalse(fields(m, "businessLicense").isEmpty());
	}

	@Test
	public void modelCompletesProfileAndCardThenCertification() throws Exception {
		String d = user(MODEL, "");
		ModeImprove1Activity im = launch(ModeImprove1Activity.class, started(home(), ModeImprove1Activity.class));
		// The back icon is refused just like the back key.
		click(im, iv_back);
		assertEquals("请先完善资料", toast());
		check(im, "请上传头像");
		photo(im, iv_head, 0xffff0000);
		toast("上传头像成功");
		check(im, "请输入昵称");
		type(im, et_nickname, "小美");
		check(im, "请选择性别");
		pick(im, tv_sex, 1);
		check(im, "请选择所在区域");
		pick(im, tv_area, 0);
		check(im, "请输入QQ号");
		type(im, et_qq, "10001");
		check(im, "请输入微信号");
		type(im, et_weixin, "wx");
		// The four measures are checked in this order; item 5 of each gives 170CM, 45公斤 and
		// 85-60-70, as seen in the card info.
		int[] wheels = {tv_shengao, tv_tizhong, tv_sanwei, tv_xiema};
		String[] checks = {"请选择身高", "请选择体重", "请选择三围", "请选择鞋码"};
		for (int i = 0; i < 4; i++) {
			check(im, checks[i]);
			pick(im, wheels[i], 5);
		}
		check(im, "请选择档期");
		click(im, tv_schedule);
		// Same "yyyy-MM-dd" form as the saved timeLine.
		String today = CommonUtil.date2Str(new Date(), "yyyy-MM-dd");
		result(im, ScheduleActivity.class, s -> {
			quiet();
			tap((MaterialCalendarView) s.findViewById(calendarView), CalendarDay.today());
			// Tapping a day saves it at once; back returns it to the completion screen, which
			// shows it.
			idleUntil(() -> today.equals(fields(d, "timeLine")));
			click(s, iv_back);
		});
		assertEquals(today, text(im, tv_schedule));
		check(im, "请选择标签");
		click(im, tv_tag);
		result(im, TagActivity.class, t -> {
			((ListView) t.findViewById(lv_tag)).performItemClick(null, 1, 0);
			click(t, bt_queding);
		});
		check(im, "请输入价格");
		type(im, et_price, "500");
		type(im, et_job_1, "车展");
		click(im, tv_next);
		// On completion the card gallery starts with the info lines: nickname, height, weight and
		// three sizes.
		Intent cards = started(im, AddMoKaActivity.class);
		assertTrue(im.isFinishing());
		assertEquals("小美\n170CM\n45公斤\n85-60-70", cards.getStringExtra("info"));
		assertEquals("女|平面模特|500|车展/", fields(d, "sex label price experience"));

		AddMoKaActivity gal = launch(AddMoKaActivity.class, cards);
		((AdapterView<?>) gal.findViewById(gallery)).performItemClick(null, 1, 0);
		AddMoKa5Activity five = launch(AddMoKa5Activity.class, started(gal, AddMoKa5Activity.class));
		assertEquals(cards.getStringExtra("info"), text(five, tv_info));
		// Each slot gets a colour derived from its view id: for example, a low id byte of 0x12
		// gives 0xff000012.
		for (int id : new int[]{iv_mk_1, iv_mk_2, iv_mk_3, iv_mk_4, iv_mk_5}) photo(five, id, 0xff000000 + id % 256);
		click(five, bt_submit);
		// Submitting saves the five photos under "iamgeOne", starts certification and finishes
		// both card screens.
		started(five, AuthActivity.class);
		assertTrue(gal.isFinishing() && five.isFinishing());
		assertEquals(5, post("mocard/queryMoCard.do", "NO", d).getAsJsonObject("data").getAsJsonArray("iamgeOne").size());
		assertFalse(homeAsks(ModeImprove1Activity.class));
	}

	@Test
	public void certificationUploadsBothSidesOfTheIdCard() throws Exception {
		// Province and city are set so the certification info line begins with them.
		String d = user(MODEL, "province 北京市 city 北京市");
		AuthActivity auth = launch(AuthActivity.class, null);
		AdapterView<?> g = (AdapterView<?>) auth.findViewById(gallery);
		List<String> offered = new ArrayList<>();
		for (int i = 0; i < g.getAdapter().getCount(); i++) offered.addAll(texts(g.getAdapter().getView(i, null, g)));
		assertEquals(Arrays.asList("名片", "身份证", "营业执照"), offered);
		g.setSelection(1);
		click(auth, iv_photo);
		// Clicking the photo stores the auth screen in a static field, and both screens finish
		// after submission.
		assertSame(auth, AuthPicActivity.authActivity);
		Intent i = started(auth, AuthPicActivity.class);
		// Position 1, the ID card, hides the single slot and uses two, one per side; both are
		// required.
		assertEquals(1, i.getIntExtra("position", -1));
		AuthPicActivity pic = launch(AuthPicActivity.class, i);
		idleUntil(() -> text(pic, tv_info).startsWith("北京市北京市"));
		assertFalse(pic.findViewById(iv_pic).isShown());
		photo(pic, iv_pic_1, 0xffff0000);
		click(pic, bt_submit);
		assertEquals("请添加图片", toast());
		photo(pic, iv_pic_2, 0xff0000ff);
		click(pic, bt_submit);
		toast("成功");
		assertTrue(auth.isFinishing() && pic.isFinishing());
		String[] sides = fields(d, "certification differCertification").split("\\|");
		// Each side got its own colour, so the stored files must differ.
		assertFalse(Arrays.equals(file(sides[0]), file(sides[1])));
	}

	@Test
	public void scheduleEditsOwnDaysAndShowsOthersReadOnly() throws Exception {
		String today = CommonUtil.date2Str(new Date(), "yyyy-MM-dd");
		String other = user(MODEL, "");
		// Another model's day, used later to check that her schedule can be viewed but not edited.
		post("mine/editTimeLine.do", "NO", other, "timeLine", today);
		String d = user(MODEL, "");
		post("mine/editTimeLine.do", "NO", d, "timeLine", "2031-05-02");
		// a day tapped before the schedule has loaded leaves the saved days alone
		for (Runnable r : held(() -> tap((MaterialCalendarView) launch(ScheduleActivity.class, null).findViewById(calendarView), CalendarDay.today())))
			r.run();
		quiet();
		// Only the day saved earlier remains.
		assertEquals("2031-05-02", fields(d, "timeLine"));
		ScheduleActivity s = launch(ScheduleActivity.class, null);
		MaterialCalendarView cal = (MaterialCalendarView) s.findViewById(calendarView);
		// The month argument 4 stands for May here, matching the saved "2031-05-02".
		idleUntil(() -> cal.getSelectedDates().contains(CalendarDay.from(2031, 4, 2)));
		// Each tap toggles today and saves at once: added after the existing day, removed, then
		// added again.
		for (String after : new String[]{"2031-05-02," + today, "2031-05-02", "2031-05-02," + today}) {
			tap(cal, CalendarDay.today());
			quiet();
			assertEquals(after, fields(d, "timeLine"));
		}
		click(s, iv_back);
		// Back returns result code 123 with the saved days in "data".
		assertEquals(123, shadowOf(s).getResultCode());
		assertEquals("2031-05-02," + today, shadowOf(s).getResultIntent().getStringExtra("data"));

		// Opened with another user's number and identity, the calendar shows her days, but a tap
		// leaves her saved schedule unchanged.
		ScheduleActivity o = launch(ScheduleActivity.class, new Intent().putExtra("userNo", other).putExtra("indentify", MODEL));
		MaterialCalendarView cal2 = (MaterialCalendarView) o.findViewById(calendarView);
		idleUntil(() -> cal2.getSelectedDates().contains(CalendarDay.today()));
		tap(cal2, CalendarDay.today());
		quiet();
		assertEquals(today, fields(other, "timeLine"));
	}

	@Test
	public void cardsFollowTheirTemplates() throws Exception {
		String d = user(MODEL, MODEL_PROFILE);
		for (int k = 1; k <= 4; k++) {
			// Patterns 1 to 4 get 5, 3, 9 and 13 file parts, named by slot number.
			List<String> kv = new ArrayList<>(Arrays.asList("NO", d, "pattern", "" + k));
			for (int i = 1; i <= new int[]{5, 3, 9, 13}[k - 1]; i++) kv.addAll(Arrays.asList("@" + i, "photo" + i));
			post("mocard/saveMocard.do", kv);
		}
		PersonSelfModeActivity p = launch(PersonSelfModeActivity.class, null);
		ListView lv = (ListView) p.findViewById(lv_mu_ka);
		idleUntil(() -> lv.getAdapter() != null);
		assertEquals(4, lv.getAdapter().getCount());
		// Each card must have its last slot and not the next; the 13-slot card has none beyond,
		// and findViewById with NO_ID returns null.
		int[] last = {iv_mk_5, iv_mk_3, iv_mk_9, iv_mk_13}, beyond = {iv_mk_6, iv_mk_4, iv_mk_10, View.NO_ID};
		Class<?>[] editors = {AddMoKa5Activity.class, AddMoKa3Activity.class, AddMoKa9Activity.class, AddMoKa13Activity.class};
		Intent[] edit = new Intent[4];
		for (int k = 0; k < 4; k++) {
			View card = lv.getAdapter().getView(k, null, lv);
			assertTrue(card.findViewById(last[k]) != null && card.findViewById(beyond[k]) == null);
			assertEquals("小美\n170CM\n50公斤\n85-65-90", ((TextView) card.findViewById(tv_info)).getText().toString());
			card.findViewById(tv_bianji).performClick();
			edit[k] = started(p, editors[k]);
			// Edits started from the profile carry "fromPerson".
			assertTrue(edit[k].getBooleanExtra("fromPerson", false));
		}
		// edited from the profile, a card is saved and the editor goes back without certification
		String before = cards(d);
		AddMoKa3Activity three = launch(AddMoKa3Activity.class, edit[1]);
		photo(three, iv_mk_1, 0xff000001);
		photo(three, iv_mk_2, 0xff000002);
		click(three, bt_submit);
		// The three-slot editor needs all three photos before it submits.
		assertEquals("请添加图片！", toast());
		photo(three, iv_mk_3, 0xff000003);
		click(three, bt_submit);
		toast("成功");
		assertTrue(three.isFinishing());
		assertNull(shadowOf(three).getNextStartedActivity());
		assertNotEquals(before, cards(d));

		// rebuilt while the photo is being taken, the editor still fills the slot chosen
		ActivityController<AddMoKa13Activity> c = Robolectric.buildActivity(AddMoKa13Activity.class, edit[3]).setup();
		click(c.get(), iv_mk_5);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent chooser = shadowOf(c.get()).getNextStartedActivity();
		// The chooser intent from the old instance is delivered to the recreated one, followed by
		// the crop result, and the bitmap must still land in slot 5.
		c.recreate();
		shadowOf(c.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://m/1")));
		Bitmap b = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(c.get()).receiveResult(shadowOf(c.get()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", b));
		assertSame(b, ((BitmapDrawable) ((ImageView) c.get().findViewById(iv_mk_5)).getDrawable()).getBitmap());

		// the template gallery lists 3, 5, 9 and 13
		AddMoKaActivity gal = launch(AddMoKaActivity.class, new Intent());
		for (int k = 0; k < 4; k++) {
			((AdapterView<?>) gal.findViewById(gallery)).performItemClick(null, k, 0);
			// Gallery position k opens editors[{1, 0, 2, 3}[k]], so position 0 opens the
			// three-photo editor and position 1 the five-photo one.
			started(gal, editors[new int[]{1, 0, 2, 3}[k]]);
		}
	}
}
