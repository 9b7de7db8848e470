// Part of the stand-in for the app's backend (see StandInServer): orders through every state, kept in memory.
package com.dalsatec.yiyue.server;

import static com.dalsatec.yiyue.server.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Orders and their state machine (notes/api.md §6, §9): 10051000 placed → 10051001 advance paid →
 * 10051003 work finished → 10051004 paid, to rate → 10051005 both rated. 10051002 is never used.
 */
class Orders {
    static final String PLACED = "10051000", PAID = "10051001", FINISHED = "10051003", TO_RATE = "10051004", DONE = "10051005";
    static final String BALANCE = "10041000";

    private final Backend b;
    private final Map<String, Rec> all = new LinkedHashMap<>();
    private int seq;

    Orders(Backend b) {
        this.b = b;
    }

    /** trasactionAmount: the user's orders that reached 10051004 or later. */
    int deals(String no) {
        int n = 0;
        for (Rec o : all.values()) {
            if ((o.is("requireNO", no) || o.is("resourceNO", no)) && (o.is("orderState", TO_RATE) || o.is("orderState", DONE))) n++;
        }
        return n;
    }

    Rec find(String orderNO) {
        Rec o = orderNO == null ? null : all.get(orderNO);
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    private static BigDecimal total(Rec o) {
        return dec(o.s("finalPrice")).add(dec(o.s("hospitalityPrice")));
    }

    private static String fee(BigDecimal finalPrice) {
        return finalPrice.multiply(new BigDecimal("0.15")).max(new BigDecimal(200)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private void party(Rec r, String prefix, Rec u) {
        r.put(prefix + "Name", u.s("nickName"));
        r.put(prefix + "Image", u.s("image"));
        r.put(prefix + "Phone", u.s("phone"));
        r.put(prefix + "Account", u.s("account"));
        r.put(prefix + "Rate", b.rate(u.s("no")));
        r.put(prefix + "Label", labelNames(u.s("label")));
    }

    /** The whole record with both parties' current names, images and rates; list rows show an unanswered order as 未确认. */
    private JsonObject orderJson(Rec o, boolean row) {
        Rec r = new Rec();
        r.putAll(o);
        party(r, "sender", b.users.get(o.s("requireNO")));
        party(r, "receiver", b.users.get(o.s("resourceNO")));
        r.put("label", labelNames(o.s("label")));
        r.put("allAdvance", money(total(o).subtract(dec(o.s("advance"))).max(BigDecimal.ZERO)));
        if (row && o.s("confirmOrder").isEmpty()) r.put("confirmOrder", NOT);
        return json(r);
    }

    private static JsonObject done(Rec o) {
        o.put("modifyTime", now("yyyy-MM-dd HH:mm:ss"));
        return reply(new JsonObject());
    }

    private static void state(Rec o, String state) {
        if (!o.is("orderState", state)) throw new Fail("订单状态不正确");
    }

    /** order/forwardPrePay.do: the merchant places an order with a model against one of his notices. */
    JsonObject create(Req r) {
        Rec n = b.notices.get(r.get("activityNO", ""));
        Rec merchant = b.users.get(r.get("requireNO", "")), model = b.users.get(r.get("resourceNO", ""));
        if (n == null || merchant == null || model == null || !n.is("no", merchant.s("no"))) throw new Fail("参数错误");
        if (!model.is("indentify", MODEL)) throw new Fail("只能向模特下单");
        String amount = r.get("amount", "");
        BigDecimal unit = dec(r.get("unitPrice", "")), hospitality = dec(r.get("hospitalityPrice", "0"));
        if (!amount.matches("[1-9]\\d{0,8}") || unit == null || hospitality == null || unit.signum() < 0 || hospitality.signum() < 0) {
            throw new Fail("价格或数量格式不正确");
        }
        if (unit.stripTrailingZeros().scale() > 0) throw new Fail("单价须为整数");
        for (Rec o : all.values()) {
            if (o.is("activityNO", n.s("activityNO")) && o.is("resourceNO", model.s("no")) && !o.is("confirmOrder", NOT)
                    && (o.is("orderState", PLACED) || o.is("orderState", PAID) || o.is("orderState", FINISHED))) {
                throw new Fail("已向该模特下过单");
            }
        }
        Rec o = new Rec();
        String no = now("yyyyMMdd") + String.format("%05d", ++seq);
        for (String k : ("confirmOrder isConfirmOrder advancePayType isConfirmPay signBeginTime signPlace longitude latitude"
                + " confirmSign finishTime signEndTime confirmPay finishPayType relationId").split(" ")) o.put(k, "");
        o.put("orderNO", no);
        o.put("orderId", no);
        o.put("orderState", PLACED);
        o.put("activityNO", n.s("activityNO"));
        o.put("requireNO", merchant.s("no"));
        o.put("resourceNO", model.s("no"));
        o.put("indentify", r.get("indentify", MODEL));
        String[] fromNotice = {"title", "title", "noticeTitle", "title", "place", "place", "address", "place", "workBeginTime", "workBeginTime",
                "workEndTime", "workEndTime", "noticeBeginTime", "workBeginTime", "noticeEndTime", "workEndTime", "content", "content",
                "activityContent", "content", "label", "label"};
        for (int i = 0; i < fromNotice.length; i += 2) o.put(fromNotice[i], n.s(fromNotice[i + 1]));
        o.put("unitPrice", money(unit));
        o.put("price", money(unit));
        o.put("amount", amount);
        BigDecimal finalPrice = unit.multiply(new BigDecimal(amount));
        o.put("finalPrice", money(finalPrice));
        o.put("hospitalityPrice", money(hospitality));
        o.put("priceType", r.get("priceType", n.s("unit")));
        o.put("serverPrice", fee(finalPrice));
        for (String k : "outTime outPrice advance".split(" ")) o.put(k, "0");
        for (String k : "isPrePay isSign isPay rqIsComment rsIsComment".split(" ")) o.put(k, NOT);
        o.put("isWipe", r.get("isWipe", ""));
        o.put("insertTime", now("yyyy-MM-dd HH:mm:ss"));
        all.put(no, o);
        JsonObject reply = done(o);
        reply.addProperty("orderNO", no);
        return reply;
    }

    /** order/show.do: one tab of the caller's orders; 10051004/10051005 are per party (a rater sees the order in history). */
    JsonObject show(Req r) {
        Rec u = b.user(r.get("NO"));
        String state = r.get("orderState", "");
        if (!state.matches("1005100[0-5]")) throw new Fail("参数错误");
        boolean merchant = u.is("indentify", MERCHANT);
        String side = merchant ? "requireNO" : "resourceNO", rated = merchant ? "rqIsComment" : "rsIsComment";
        JsonArray list = new JsonArray();
        for (Rec o : newestFirst(all.values())) {
            if (!o.is(side, u.s("no"))) continue;
            boolean mine = o.is(rated, YES);
            boolean in = state.equals(TO_RATE) ? o.is("orderState", TO_RATE) && !mine
                    : state.equals(DONE) ? o.is("orderState", DONE) || o.is("orderState", TO_RATE) && mine
                    : o.is("orderState", state);
            if (in) list.add(orderJson(o, true));
        }
        return reply(obj("orders", list));
    }

    JsonObject detail(Req r) {
        return reply(orderJson(find(r.get("orderNO")), false));
    }

    /** order/update.do: the model's answer (isConfirmOrder, coded backwards) or the merchant's confirm-finished (finishTime). */
    JsonObject update(Req r) {
        Rec o = find(r.get("orderNO"));
        String answer = r.get("isConfirmOrder");
        if (answer != null) {
            if (!answer.equals(YES) && !answer.equals(NOT)) throw new Fail("参数错误");
            if (!o.is("orderState", PLACED) || !o.s("confirmOrder").isEmpty()) throw new Fail("订单已处理");
            o.put("isConfirmOrder", answer);
            o.put("confirmOrder", answer.equals(NOT) ? YES : NOT);
        } else if (r.get("finishTime") != null || r.get("confirmSign") != null) {
            state(o, PAID);
            if (!o.is("isSign", YES)) throw new Fail("模特尚未签到");
            Date signed = parse(o.s("signBeginTime"), SIGN), finish = parse(r.get("finishTime"), SIGN);
            if (finish == null) finish = new Date();
            if (signed != null && finish.before(signed)) finish = signed;
            o.put("finishTime", fmt(finish, SIGN));
            o.put("signEndTime", o.s("finishTime"));
            o.put("confirmSign", YES);
            o.put("orderState", FINISHED);
        } else {
            throw new Fail("参数错误");
        }
        return done(o);
    }

    private Rec merchantOrder(Req r) {
        Rec o = find(r.get("orderNO"));
        if (!o.is("requireNO", r.get("requireNO", ""))) throw new Fail("无权操作该订单");
        return o;
    }

    /** The merchant's pay password is checked here, not only on the device. */
    private void payPassword(Req r) {
        String pwd = b.users.get(r.get("requireNO", "")).s("payPassWord");
        if (pwd.isEmpty() || !pwd.equals(r.get("payPassWord", ""))) throw new Fail("密码错误");
    }

    private Rec modelOrder(Req r) {
        Rec o = find(r.get("orderNO"));
        if (!o.is("resourceNO", r.get("resourceNO", ""))) throw new Fail("无权操作该订单");
        return o;
    }

    /** order/prePay.do: the merchant pays the advance (the order's price, the finalPrice the app sends) once the model has confirmed. */
    JsonObject prePay(Req r) {
        Rec o = merchantOrder(r);
        payPassword(r);
        state(o, PLACED);
        if (o.is("confirmOrder", NOT)) throw new Fail("模特已拒绝该订单");
        if (!o.is("confirmOrder", YES)) throw new Fail("模特尚未确认订单");
        o.put("advance", money(dec(o.s("finalPrice"))));
        o.put("isPrePay", YES);
        o.put("advancePayType", r.get("advancePayType", BALANCE));
        o.put("isConfirmPay", r.get("isConfirmPay", ""));
        o.put("orderState", PAID);
        return done(o);
    }

    /** order/sign.do: the model checks in; the order stays in 10051001. */
    JsonObject sign(Req r) {
        Rec o = modelOrder(r);
        state(o, PAID);
        if (o.is("isSign", YES)) throw new Fail("已签到");
        Date at = parse(r.get("signBeginTime"), SIGN);
        o.put("signBeginTime", fmt(at == null ? new Date() : at, SIGN));
        o.put("signPlace", r.get("signPlace", ""));
        o.put("longitude", r.get("longitude", ""));
        o.put("latitude", r.get("latitude", ""));
        o.put("isSign", YES);
        return done(o);
    }

    /** order/finished.do: the model submits the settlement with overtime; the total grows by the overtime price. */
    JsonObject finished(Req r) {
        Rec o = modelOrder(r);
        state(o, FINISHED);
        if (o.is("isPay", YES)) throw new Fail("您已经提交");
        String out = r.get("outTime", "0");
        if (!out.matches("\\d{1,6}")) throw new Fail("超时数量格式不正确");
        BigDecimal outPrice = dec(o.s("unitPrice")).multiply(new BigDecimal(out));
        BigDecimal finalPrice = dec(o.s("finalPrice")).add(outPrice);
        o.put("outTime", String.valueOf(Integer.parseInt(out)));
        o.put("outPrice", money(outPrice));
        o.put("finalPrice", money(finalPrice));
        o.put("serverPrice", fee(finalPrice));
        o.put("isPay", YES);
        return done(o);
    }

    /** order/pay.do: the merchant pays the rest after the model's settlement; both may then rate. */
    JsonObject pay(Req r) {
        Rec o = merchantOrder(r);
        payPassword(r);
        state(o, FINISHED);
        if (!o.is("isPay", YES)) throw new Fail("请等待模特提交结算");
        o.put("finishPayType", r.get("finishPayType", BALANCE));
        o.put("confirmPay", YES);
        o.put("isConfirmPay", r.get("isConfirmPay", ""));
        o.put("orderState", TO_RATE);
        return done(o);
    }

    /** comment/evaluate.do: one party rates the other; when both have, the order goes to history. */
    JsonObject evaluate(Req r) {
        Rec o = find(r.get("orderNO"));
        state(o, TO_RATE);
        String who = r.get("commentNO", "");
        boolean merchant = o.is("requireNO", who);
        if (!merchant && !o.is("resourceNO", who)) throw new Fail("无权评价该订单");
        String flag = merchant ? "rqIsComment" : "rsIsComment";
        if (o.is(flag, YES)) throw new Fail("您已评价过");
        String mark = r.get("mark");
        if (mark == null) throw new Fail("请选择评分");
        if (!mark.matches("10(1[7-9]|2[01])")) throw new Fail("评分不正确");
        b.addComment(r, o, who, merchant ? o.s("resourceNO") : o.s("requireNO"));
        o.put(flag, YES);
        if (o.is("rqIsComment", YES) && o.is("rsIsComment", YES)) o.put("orderState", DONE);
        return done(o);
    }
}
