// Part of the stand-in for the app's backend (see StandInServer): users, notices, cards, favourites,
// comments, banners and the other endpoints, kept in memory.
package com.dalsatec.yiyue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.*;

/** Users, codes, cards, notices, favourites, comments, complaints, banners, version; orders in {@link Orders}. */
class Backend {
    static final String YES = "10151001", NOT = "10151002", MERCHANT = "1007", MODEL = "1008";
    static final String WORK = "yyyy-MM-dd HH:mm", SIGN = "yyyy/MM/dd HH:mm:ss";
    static final String[] USER_FIELDS = ("no indentify phone nickName image sex province city district detailAdress otherPhone"
            + " qq webChat height weight threeSize shoeSize label price experience timeLine certification differCertification"
            + " businessLicense isAudit isCertification invitationCode account companyName insertTime").split(" ");
    static final String[] MERCHANT_NEEDS = "image nickName sex province webChat detailAdress".split(" ");
    static final String[] MODEL_NEEDS = "image nickName sex province qq webChat height weight threeSize shoeSize label price".split(" ");
    static final String[] NOTICE_FIELDS = ("title workType label maleAmount ladyAmount threeSize heightRequire hairColor price"
            + " priceAmount place address hospitalityPrice content isDefaultPic isDefaultPicTwo isPublish isWipe yearLimit unit").split(" ");
    static final String[] CARD_LISTS = {"iamgeOne", "iamgeTwo", "iamgeThree", "iamgeFour"};
    static final int[] CARD_SIZES = {5, 3, 9, 13};
    static final Map<String, String> LABELS = new HashMap<>();

    static {
        for (String line : new String[]{"1008:时装模特,平面模特,车模,婚纱,腿模,T台模特,礼仪,模特相关",
                "1009:风光摄影,人像摄影,商业摄影,时装摄影,广告摄影,后期制作,静物摄影,摄影相关",
                "1010:记者,互动型主持,主播,播音员,婚礼主持,节目主持,主持相关",
                "1011:造型师,美甲师,美容师,美发师,时尚彩妆,化妆相关",
                "1012:技术人员,临时演员,专业演员,演员相关,客串演员"}) {
            String[] names = line.substring(5).split(",");
            for (int i = 0; i < names.length; i++) LABELS.put(line.substring(0, 4) + (1000 + i), names[i]);
        }
    }

    /** Request params (by get: missing, "" and "null" all read as not given; by sent: "" is a cleared field) and file parts. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> f = new HashMap<>();

        String get(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
        }

        String get(String k, String def) {
            String v = get(k);
            return v == null ? def : v;
        }

        /** A field as sent, "" when sent empty (a cleared field); null when not sent or "null". */
        String sent(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") ? null : v.trim();
        }

        String need(String k, String desc) {
            String v = get(k);
            if (v == null) throw new Fail(desc);
            return v;
        }
    }

    /** A failure whose message is the desc the app shows. */
    static final class Fail extends RuntimeException {
        Fail(String desc) {
            super(desc, null, false, false);
        }
    }

    static final class Rec extends LinkedHashMap<String, String> {
        String s(String k) {
            String v = get(k);
            return v == null ? "" : v;
        }

        boolean is(String k, String v) {
            return v.equals(get(k));
        }
    }

    private static final class Code {
        String code;
        boolean register, used;
        long expires;
    }

    final Path root;
    final JsonObject seed;
    final Map<String, Rec> users = new LinkedHashMap<>(), notices = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Map<String, List<Rec>>> cards = new HashMap<>();
    final Set<String> collects = new LinkedHashSet<>();
    final List<Rec> comments = new ArrayList<>(), complaints = new ArrayList<>();
    final Orders orders = new Orders(this);
    final Random rnd = new Random();
    int userSeq = 100000, noticeSeq = 300000, fileSeq, commentSeq;

    Backend(Path root, JsonObject seed) {
        this.root = root;
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            banner(b.get("mainImage").getAsString());
        }
    }

    /** Puts the seed's banner picture (a placeholder file in stubs/server) where its mainImage points. */
    private void banner(String rel) {
        try (InputStream in = Backend.class.getResourceAsStream("/" + rel)) {
            Path p = root.resolve(rel);
            Files.createDirectories(p.getParent());
            Files.copy(in, p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    synchronized String code(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    synchronized JsonObject handle(String path, Req r) {
        try {
            switch (path) {
                case "register/verificationCode.do": return verificationCode(r);
                case "register/registerInfo.do": return registerInfo(r);
                case "register/modifyPassword.do": return modifyPassword(r);
                case "register/login.do": return login(r);
                case "register/improveInfo.do": return improveInfo(r);
                case "register/uploadImg.do": return uploadImg(r);
                case "register/queryDetailInfo.do": return queryDetailInfo(r);
                case "register/queryhx.do": return queryhx(r);
                case "mocard/saveMocard.do": return saveMocard(r);
                case "mocard/queryMoCard.do": return queryMoCard(r);
                case "mine/insertActiviti.do": return insertActiviti(r);
                case "mine/complain.do": return complain(r);
                case "mine/editTimeLine.do": return editTimeLine(r);
                case "mine/queryTimeLine.do": return queryTimeLine(r);
                case "publish/notice.do": return publish(r);
                case "publish/queryNoticeList.do": return queryNoticeList(r);
                case "main/companyIndex.do": return companyIndex(r);
                case "main/resourceDetail.do": return resourceDetail(r);
                case "activity/queryActivity.do": return queryActivity();
                case "activity/queryOneDetai.do": return queryOneDetai(r);
                case "collect/insert.do": return collectInsert(r);
                case "collect/delete.do": return collectDelete(r);
                case "collect/query.do": return collectQuery(r);
                case "comment/queryEvaluate.do": return queryEvaluate(r);
                case "comment/evaluate.do": return orders.evaluate(r);
                case "order/forwardPrePay.do": return orders.create(r);
                case "order/show.do": return orders.show(r);
                case "order/orderDetail.do": return orders.detail(r);
                case "order/update.do": return orders.update(r);
                case "order/prePay.do": return orders.prePay(r);
                case "order/sign.do": return orders.sign(r);
                case "order/finished.do": return orders.finished(r);
                case "order/pay.do": return orders.pay(r);
                case "version/updateVersion.do": return reply(obj("appVersion", seed.get("appVersion")));
                default: return null;
            }
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.add("msg", msg("9999", f.getMessage()));
            return o;
        }
    }

    // ---- helpers ----

    static JsonObject msg(String code, String desc) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("desc", desc);
        return m;
    }

    static JsonObject reply(JsonObject fields) {
        JsonObject o = new JsonObject();
        o.add("msg", msg("0000", "成功"));
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static JsonObject obj(String k, JsonElement v) {
        JsonObject o = new JsonObject();
        o.add(k, v);
        return o;
    }

    static JsonObject obj(String k, String v) {
        JsonObject o = new JsonObject();
        o.addProperty(k, v);
        return o;
    }

    static JsonObject json(Map<String, String> m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : m.entrySet()) if (e.getValue() != null) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    static <T> List<T> newestFirst(Iterable<T> items) {
        List<T> l = new ArrayList<>();
        for (T t : items) l.add(t);
        Collections.reverse(l);
        return l;
    }

    static <T> List<T> page(List<T> l, Req r) {
        int no = toInt(r.get("pageNO"), 0), size = toInt(r.get("pageSize"), Integer.MAX_VALUE);
        if (no < 0 || size <= 0) return l;
        long from = (long) no * size;
        return from >= l.size() ? new ArrayList<>() : l.subList((int) from, (int) Math.min(l.size(), from + size));
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Integer string when whole, else two decimals. */
    static String money(BigDecimal d) {
        d = d.stripTrailingZeros();
        return d.scale() <= 0 ? d.setScale(0).toPlainString() : d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static Date parse(String s, String... patterns) {
        if (s == null) return null;
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = f.parse(s.trim(), pos);
            if (d != null && pos.getIndex() == s.trim().length()) return d;
        }
        return null;
    }

    static String fmt(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    static String now(String pattern) {
        return fmt(new Date(), pattern);
    }

    /** Work times of notices and orders in yyyy-MM-dd HH:mm, or null. */
    static Date workTime(String s) {
        return s == null ? null : parse(s.replace('/', '-'), "yyyy-MM-dd HH:mm:ss", WORK);
    }

    static String labelNames(String codes) {
        if (codes.isEmpty()) return "";
        StringJoiner j = new StringJoiner(",");
        for (String c : codes.split(",")) if (!c.trim().isEmpty()) j.add(LABELS.getOrDefault(c.trim(), c.trim()));
        return j.toString();
    }

    Rec user(String no) {
        Rec u = no == null ? null : users.get(no);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    Rec byPhone(String phone) {
        for (Rec u : users.values()) if (u.is("phone", phone)) return u;
        return null;
    }

    /** Stores an upload under base + "_n" + an extension sniffed from its bytes; returns the relative path. */
    String save(byte[] data, String base) {
        boolean png = data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P';
        boolean gif = data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
        String rel = base + "_" + (++fileSeq) + (png ? ".png" : gif ? ".gif" : ".jpg");
        try {
            Path p = root.resolve(rel);
            Files.createDirectories(p.getParent());
            Files.write(p, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rel;
    }

    boolean complete(Rec u) {
        for (String k : MODEL.equals(u.s("indentify")) ? MODEL_NEEDS : MERCHANT_NEEDS) if (u.s(k).isEmpty()) return false;
        return true;
    }

    /** 好评率: share of received marks with 4-5 stars; 100% with none. */
    String rate(String no) {
        int all = 0, good = 0;
        for (Rec c : comments) {
            if (!c.is("commentedNO", no) || c.s("mark").isEmpty()) continue;
            all++;
            if (c.is("mark", "1020") || c.is("mark", "1021")) good++;
        }
        return all == 0 ? "100%" : Math.round(good * 100.0 / all) + "%";
    }

    List<Rec> card(String no, String pattern) {
        List<Rec> l = cards.getOrDefault(no, Collections.emptyMap()).get(pattern);
        return l == null ? new ArrayList<>() : l;
    }

    String mainImage(Rec u) {
        List<Rec> c = card(u.s("no"), "1");
        return c.isEmpty() ? u.s("image") : c.get(0).s("uploadImageAdress");
    }

    boolean collected(String viewer, String target, String isNotice) {
        return viewer != null && collects.contains(viewer + "|" + target + "|" + isNotice);
    }

    /** The user fields every user reply carries; the pay password only to its owner. */
    JsonObject userJson(Rec u, String viewer) {
        Rec o = new Rec();
        for (String k : USER_FIELDS) o.put(k, u.s(k));
        String no = u.s("no");
        o.put("label", labelNames(u.s("label")));
        if (o.s("otherPhone").isEmpty()) o.put("otherPhone", u.s("phone"));
        o.put("mainImage", mainImage(u));
        o.put("commentRate", rate(no));
        o.put("trasactionAmount", String.valueOf(orders.deals(no)));
        o.put("isCompeteInfo", complete(u) ? YES : NOT);
        o.put("isCollect", collected(viewer, no, NOT) ? YES : NOT);
        if (no.equals(viewer)) o.put("payPassWord", u.s("payPassWord"));
        return json(o);
    }

    /** A notice joined with its publisher. */
    JsonObject noticeJson(Rec n, String viewer) {
        Rec o = new Rec();
        o.putAll(n);
        Rec u = users.get(n.s("no"));
        o.put("label", labelNames(n.s("label")));
        o.put("noticeBeginTime", n.s("workBeginTime"));
        o.put("noticeEndTime", n.s("workEndTime"));
        o.put("nickName", u.s("nickName"));
        o.put("image", u.s("image"));
        o.put("publishImage", u.s("image"));
        o.put("phone", u.s("phone"));
        o.put("companyName", u.s("companyName"));
        o.put("isCertification", u.s("isCertification"));
        o.put("commentRate", rate(u.s("no")));
        o.put("trasactionAmount", String.valueOf(orders.deals(u.s("no"))));
        o.put("isCollect", collected(viewer, n.s("activityNO"), YES) ? YES : NOT);
        return json(o);
    }

    // ---- register/ ----

    private JsonObject verificationCode(Req r) {
        String phone = r.get("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) throw new Fail("手机号格式不正确");
        boolean register = !"false".equals(r.get("isRegister"));
        boolean known = byPhone(phone) != null;
        if (register && known) throw new Fail("该手机号已注册");
        if (!register && !known) throw new Fail("该手机号未注册");
        Code c = new Code();
        StringBuilder digits = new StringBuilder();
        for (int i = 4 + rnd.nextInt(3); i > 0; i--) digits.append(rnd.nextInt(10));
        c.code = digits.toString();
        c.register = register;
        c.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        codes.put(phone, c);
        System.out.println("SMS to " + phone + ": " + c.code);
        return reply(new JsonObject());
    }

    private void checkCode(String phone, String given, boolean register) {
        if (given == null) throw new Fail("请输入验证码");
        Code c = codes.get(phone);
        if (c == null || c.used || c.register != register || !c.code.equals(given)) throw new Fail("验证码错误");
        if (c.expires < System.currentTimeMillis()) throw new Fail("验证码已过期");
        c.used = true;
    }

    private JsonObject registerInfo(Req r) {
        String phone = r.need("phone", "请输入手机号"), password = r.need("password", "请输入密码");
        String id = r.get("indentify");
        if (!MERCHANT.equals(id) && !MODEL.equals(id)) throw new Fail("请选择身份");
        if (byPhone(phone) != null) throw new Fail("该手机号已注册");
        checkCode(phone, r.get("verificationCode"), true);
        Rec u = new Rec();
        for (String k : USER_FIELDS) u.put(k, "");
        String no = String.valueOf(++userSeq);
        u.put("no", no);
        u.put("phone", phone);
        u.put("indentify", id);
        u.put("invitationCode", r.get("invitationCode", ""));
        u.put("isAudit", NOT);
        u.put("isCertification", NOT);
        u.put("insertTime", now("yyyy-MM-dd HH:mm:ss"));
        u.put("password", password);
        u.put("payPassWord", "");
        users.put(no, u);
        return reply(obj("no", no));
    }

    private JsonObject modifyPassword(Req r) {
        String phone = r.need("phone", "请输入手机号");
        Rec u = byPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        String password = r.need("password", "请输入密码");
        checkCode(phone, r.get("verificationCode"), false);
        u.put("password", password);
        return reply(new JsonObject());
    }

    private JsonObject login(Req r) {
        String phone = r.get("phone", r.get("account"));
        String password = r.get("password", r.get("passWord"));
        if (phone == null) throw new Fail("请输入手机号");
        if (password == null) throw new Fail("请输入密码");
        Rec u = byPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        if (!u.is("password", password)) throw new Fail("密码错误");
        return reply(userJson(u, u.s("no")));
    }

    private JsonObject improveInfo(Req r) {
        Rec u = user(r.get("NO"));
        String threeSize = r.get("threeSize"), pay = r.get("payPassWord");
        if (threeSize != null && threeSize.split("-").length != 3) throw new Fail("三围格式不正确");
        if (pay != null) {
            if (!pay.matches("\\d{6}")) throw new Fail("支付密码必须为6位数字");
            if (r.get("verificationCode") != null) checkCode(u.s("phone"), r.get("verificationCode"), false);
            u.put("payPassWord", pay);
        }
        for (String k : "nickName sex province city district detailAdress webChat height weight threeSize shoeSize label price experience".split(" ")) {
            if (r.sent(k) != null) u.put(k, r.sent(k));
        }
        String qq = r.sent("QQ") != null ? r.sent("QQ") : r.sent("qq");
        if (qq != null) u.put("qq", qq);
        return reply(userJson(u, u.s("no")));
    }

    private JsonObject uploadImg(Req r) {
        Rec u = user(r.get("NO"));
        byte[] head = r.f.get("headpic");
        if (head == null) throw new Fail("请选择图片");
        u.put("image", save(head, "upload/head/" + u.s("no")));
        return reply(userJson(u, u.s("no")));
    }

    private JsonObject queryDetailInfo(Req r) {
        Rec u = user(r.get("NO"));
        JsonObject o = userJson(u, r.get("loginNO"));
        JsonArray mocards = new JsonArray();
        for (Rec c : card(u.s("no"), "1")) mocards.add(json(c));
        o.add("mocards", mocards);
        return reply(o);
    }

    private JsonObject queryhx(Req r) {
        Rec u = byPhone(r.get("phone", ""));
        if (u == null) throw new Fail("用户不存在");
        JsonObject o = obj("nickName", u.s("nickName"));
        o.addProperty("image", u.s("image"));
        return reply(o);
    }

    // ---- mocard/ and mine/ ----

    private JsonObject saveMocard(Req r) {
        Rec u = user(r.get("NO"));
        String pattern = r.get("pattern", "");
        int kind = pattern.length() == 1 ? "1234".indexOf(pattern) : -1;
        if (kind < 0) throw new Fail("模卡类型错误");
        int n = CARD_SIZES[kind];
        if (r.f.size() != n) throw new Fail("图片数量不正确");
        for (int i = 1; i <= n; i++) if (!r.f.containsKey(String.valueOf(i))) throw new Fail("图片数量不正确");
        List<Rec> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            Rec c = new Rec();
            c.put("imageId", u.s("no") + "_" + pattern + "_" + i);
            c.put("no", u.s("no"));
            c.put("indentify", u.s("indentify"));
            c.put("pattern", pattern);
            c.put("position", String.valueOf(i));
            c.put("sign", r.get("sign", YES));
            c.put("uploadImageAdress", save(r.f.get(String.valueOf(i)), "upload/mocard/" + u.s("no") + "_" + pattern + "_" + i));
            c.put("uploadTime", now("yyyy-MM-dd HH:mm:ss"));
            list.add(c);
        }
        cards.computeIfAbsent(u.s("no"), k -> new HashMap<>()).put(pattern, list);
        return reply(userJson(u, u.s("no")));
    }

    private JsonObject queryMoCard(Req r) {
        Rec u = user(r.get("NO"));
        JsonObject data = new JsonObject();
        for (int i = 0; i < 4; i++) {
            JsonArray a = new JsonArray();
            for (Rec c : card(u.s("no"), String.valueOf(i + 1))) a.add(json(c));
            data.add(CARD_LISTS[i], a);
        }
        return reply(obj("data", data));
    }

    private JsonObject insertActiviti(Req r) {
        Rec u = user(r.get("NO"));
        byte[] front = r.f.get("certification"), back = r.f.get("differCertification");
        if (front == null) throw new Fail("请添加图片");
        String path = save(front, "upload/cert/" + u.s("no"));
        u.put("certification", path);
        u.put("differCertification", back == null ? "" : save(back, "upload/cert/" + u.s("no")));
        if (u.is("indentify", MERCHANT)) u.put("businessLicense", path);
        u.put("isAudit", YES);
        u.put("isCertification", YES);
        return reply(userJson(u, u.s("no")));
    }

    private JsonObject complain(Req r) {
        String target = r.get("complainNO");
        if (target == null || !users.containsKey(target)) throw new Fail("投诉对象不存在");
        Rec o = orders.find(r.get("orderNO"));
        if (!o.is("requireNO", target) && !o.is("resourceNO", target)) throw new Fail("订单与投诉对象不符");
        Rec c = new Rec();
        for (String k : "complainNO orderNO email problemDesc indentify".split(" ")) c.put(k, r.get(k, ""));
        c.put("insertTime", now("yyyy-MM-dd HH:mm:ss"));
        complaints.add(c);
        return reply(obj("orderNO", o.s("orderNO")));
    }

    private JsonObject editTimeLine(Req r) {
        Rec u = user(r.get("NO"));
        StringJoiner days = new StringJoiner(",");
        for (String d : r.get("timeLine", "").split(",")) {
            if (d.trim().isEmpty()) continue;
            if (parse(d, "yyyy-MM-dd") == null) throw new Fail("日期格式不正确");
            days.add(d.trim());
        }
        u.put("timeLine", days.toString());
        return reply(obj("timeLine", u.s("timeLine")));
    }

    private JsonObject queryTimeLine(Req r) {
        return reply(obj("timeLine", user(r.get("NO")).s("timeLine")));
    }

    // ---- publish/ and main/ ----

    private JsonObject publish(Req r) {
        Rec u = users.get(r.get("NO", ""));
        if (u == null || !u.is("indentify", MERCHANT)) throw new Fail("只有商家可以发布通告");
        byte[] one = r.f.get("certification"), two = r.f.get("differCertification");
        if (one == null || two == null) throw new Fail("请添加图片样张");
        Date begin = workTime(r.get("workBeginTime")), end = workTime(r.get("workEndTime"));
        if (begin == null) throw new Fail("请选择开始时间");
        if (end == null) throw new Fail("请选择结束时间");
        if (end.before(begin)) throw new Fail("结束时间不能早于开始时间");
        if (!r.get("priceAmount", "").matches("\\d+")) throw new Fail("数量格式不正确");
        Rec n = new Rec();
        String id = String.valueOf(++noticeSeq);
        n.put("activityNO", id);
        n.put("no", u.s("no"));
        for (String k : NOTICE_FIELDS) n.put(k, r.get(k, ""));
        n.put("workBeginTime", fmt(begin, WORK));
        n.put("workEndTime", fmt(end, WORK));
        n.put("maleAmount", r.get("maleAmount", "0"));
        n.put("ladyAmount", r.get("ladyAmount", "0"));
        n.put("hospitalityPrice", r.get("hospitalityPrice", "0"));
        n.put("isPublish", r.get("isPublish", YES));
        n.put("unit", r.get("unit", "10221001"));
        n.put("imageOne", save(one, "upload/notice/" + id + "_1"));
        n.put("imageTwo", save(two, "upload/notice/" + id + "_2"));
        n.put("publishTime", now("yyyy-MM-dd HH:mm:ss"));
        n.put("insertTime", n.s("publishTime"));
        notices.put(id, n);
        return reply(obj("activityNO", id));
    }

    private JsonObject queryNoticeList(Req r) {
        Rec u = user(r.get("NO"));
        String isPublish = r.get("isPublish");
        List<Rec> mine = new ArrayList<>();
        for (Rec n : newestFirst(notices.values())) {
            if (n.is("no", u.s("no")) && (isPublish == null || n.is("isPublish", isPublish))) mine.add(n);
        }
        JsonArray data = new JsonArray();
        for (Rec n : page(mine, r)) data.add(noticeJson(n, u.s("no")));
        return reply(obj("data", data));
    }

    /** Filters of the home lists: price "min,max" and address "Province-City". */
    private static boolean matches(String itemPrice, String where, Req r) {
        String[] range = r.get("price", "").split(",");
        if (range.length == 2 && dec(range[0]) != null && dec(range[1]) != null) {
            BigDecimal p = dec(itemPrice);
            if (p == null || p.compareTo(dec(range[0])) < 0 || p.compareTo(dec(range[1])) > 0) return false;
        }
        for (String part : r.get("address", "").split("-")) {
            String key = part.trim().replaceAll("[省市]$", "");
            if (!key.isEmpty() && !where.contains(key)) return false;
        }
        return true;
    }

    /** 最热 (search 10141001): the most kept as a favourite first; otherwise (全部, 最新) newest first, as listed. */
    private void hottestFirst(List<Rec> list, String key, String isNotice, Req r) {
        if (!"10141001".equals(r.get("search"))) return;
        Map<String, Integer> keepers = new HashMap<>();
        for (String c : collects) {
            String[] k = c.split("\\|");
            if (k[2].equals(isNotice)) keepers.merge(k[1], 1, Integer::sum);
        }
        list.sort((a, b) -> keepers.getOrDefault(b.s(key), 0) - keepers.getOrDefault(a.s(key), 0));
    }

    private JsonObject companyIndex(Req r) {
        Rec u = user(r.get("NO"));
        String no = u.s("no");
        JsonArray activity = new JsonArray(), resource = new JsonArray();
        String activityNO = "";
        if (u.is("indentify", MODEL)) {
            List<Rec> list = new ArrayList<>();
            for (Rec n : newestFirst(notices.values())) {
                if (n.is("isPublish", YES) && matches(n.s("price"), n.s("address") + n.s("place"), r)) list.add(n);
            }
            hottestFirst(list, "activityNO", YES, r);
            for (Rec n : page(list, r)) activity.add(noticeJson(n, no));
        } else {
            List<Rec> list = new ArrayList<>();
            for (Rec m : newestFirst(users.values())) {
                if (m.is("indentify", MODEL) && complete(m) && matches(m.s("price"), m.s("province") + m.s("city") + m.s("district"), r)) list.add(m);
            }
            hottestFirst(list, "no", NOT, r);
            for (Rec m : page(list, r)) resource.add(userJson(m, no));
            activityNO = r.get("activityNO", "");
            for (Rec n : newestFirst(notices.values())) {
                if (activityNO.isEmpty() && n.is("no", no) && n.is("isPublish", YES)) activityNO = n.s("activityNO");
            }
        }
        JsonObject data = obj("activity", activity);
        data.add("resource", resource);
        JsonObject o = obj("data", data);
        o.addProperty("isCompeteInfo", complete(u) ? YES : NOT);
        o.addProperty("activityNO", activityNO);
        return reply(o);
    }

    private JsonObject resourceDetail(Req r) {
        Rec n = notices.get(r.get("activityNo", r.get("activityNO", "")));
        if (n == null) throw new Fail("通告不存在");
        return reply(noticeJson(n, r.get("loginNO", r.get("NO", r.get("collectNO")))));
    }

    // ---- activity/ (banners from the seed) ----

    private JsonObject queryActivity() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) list.add(e.getAsJsonObject());
        list.sort((a, b) -> toInt(a.get("position").getAsString(), 0) - toInt(b.get("position").getAsString(), 0));
        JsonArray data = new JsonArray();
        for (JsonObject b : list) {
            JsonObject d = new JsonObject();
            for (String k : "activityNO mainImage position type activityStatus".split(" ")) d.add(k, b.get(k));
            data.add(d);
        }
        return reply(obj("data", data));
    }

    private JsonObject queryOneDetai(Req r) {
        String id = r.get("activityNO", "");
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (id.equals(b.get("activityNO").getAsString())) return reply(obj("activityTwo", b.deepCopy()));
        }
        throw new Fail("活动不存在");
    }

    // ---- collect/ and comment/ ----

    private JsonObject collectInsert(Req r) {
        String who = r.need("collectNO", "请先登录"), target = r.get("collectedNO", "");
        String isNotice = YES.equals(r.get("isNotice")) ? YES : NOT;
        if (!(YES.equals(isNotice) ? notices : users).containsKey(target)) throw new Fail("收藏对象不存在");
        collects.add(who + "|" + target + "|" + isNotice);
        return reply(new JsonObject());
    }

    private JsonObject collectDelete(Req r) {
        String isNotice = YES.equals(r.get("isNotice")) ? YES : NOT;
        collects.remove(r.need("collectNO", "请先登录") + "|" + r.get("collectedNO", "") + "|" + isNotice);
        return reply(new JsonObject());
    }

    private JsonObject collectQuery(Req r) {
        String who = r.need("collectNO", "请先登录");
        JsonArray activitys = new JsonArray(), datas = new JsonArray();
        for (String c : newestFirst(collects)) {
            String[] k = c.split("\\|");
            if (!k[0].equals(who)) continue;
            if (k[2].equals(YES)) activitys.add(noticeJson(notices.get(k[1]), who));
            else datas.add(userJson(users.get(k[1]), who));
        }
        JsonObject o = obj("activitys", activitys);
        o.add("datas", datas);
        return reply(o);
    }

    private JsonObject commentJson(Rec c, String shown) {
        Rec o = new Rec();
        o.putAll(c);
        Rec u = users.get(shown);
        o.put("commentUser", u == null ? "" : u.s("nickName"));
        o.put("image", u == null ? "" : u.s("image"));
        return json(o);
    }

    private JsonObject queryEvaluate(Req r) {
        String no = user(r.get("commentedNO")).s("no");
        List<Rec> about = new ArrayList<>(), by = new ArrayList<>();
        for (Rec c : newestFirst(comments)) {
            if (c.is("commentedNO", no)) about.add(c);
            if (c.is("commentNO", no)) by.add(c);
        }
        JsonArray commentedData = new JsonArray(), commentData = new JsonArray();
        for (Rec c : page(about, r)) commentedData.add(commentJson(c, c.s("commentNO")));
        for (Rec c : page(by, r)) commentData.add(commentJson(c, c.s("commentedNO")));
        JsonObject o = obj("commentedData", commentedData);
        o.add("commentData", commentData);
        return reply(o);
    }

    Rec addComment(Req r, Rec order, String author, String rated) {
        Rec c = new Rec();
        c.put("commentId", String.valueOf(++commentSeq));
        c.put("orderNO", order.s("orderNO"));
        c.put("commentNO", author);
        c.put("commentedNO", rated);
        c.put("indentify", users.get(author).s("indentify"));
        c.put("commentContent", r.get("commentContent", ""));
        c.put("descMatch", r.get("descMatch", ""));
        c.put("mark", r.get("mark", ""));
        c.put("serverManner", r.get("serverManner", ""));
        c.put("label", r.get("label", ""));
        c.put("commentTime", now(WORK));
        comments.add(c);
        return c;
    }

    // ---- share/ pages (only handed to the share sheet) ----

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String img(String rel) {
        return rel.isEmpty() ? "" : "<img src=\"/" + esc(rel) + "\" style=\"max-width:100%\">";
    }

    private static String p(String text) {
        return "<p>" + esc(text) + "</p>";
    }

    synchronized String share(String path, Req r) {
        Rec n = notices.get(r.get("activityNO", "")), u = users.get(r.get("NO", ""));
        if (path.equals("share/notice.do") && n != null) {
            return html(n.s("title"), p(n.s("workBeginTime") + " 至 " + n.s("workEndTime")) + p(n.s("place")) + p("￥" + n.s("price"))
                    + p(n.s("content")) + img(n.s("imageOne")) + img(n.s("imageTwo")));
        }
        if (u == null || !path.equals("share/model.do") && !path.equals("share/company.do")) return null;
        StringBuilder b = new StringBuilder(img(u.s("image")));
        if (u.is("indentify", MODEL)) b.append(p(u.s("height") + " " + u.s("weight") + " " + u.s("threeSize"))).append(p(labelNames(u.s("label"))));
        for (Rec c : card(u.s("no"), "1")) b.append(img(c.s("uploadImageAdress")));
        for (Rec x : notices.values()) if (x.is("no", u.s("no"))) b.append(p(x.s("title") + " " + x.s("workBeginTime")));
        return html(u.s("nickName"), b.toString());
    }
}
