// Part of the stand-in for the bralator backend (see StandInServer): the wallet - balance, bills and
// their statistics, recharge orders (Alipay, WeChat) that stay pending until the notify call
// credits them once, withdrawals, the pay password (set, change, recover; never stored or compared,
// it arrives encrypted), and the WeChat OAuth access_token answer.
package com.bralator.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Endpoints B30-B34 and B38-B46 of the API survey.
 */
final class WalletEndpoints {

    private static final String ALIPAY = "alipay";
    private static final String WECHAT = "wechat";
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK = "10X98765432";

    private final ServerState state;
    private final AccountEndpoints accounts;
    /** This server's merchant number and signing key for WeChat pay orders. */
    private final String partnerId;
    private final String signKey;

    WalletEndpoints(ServerState state, AccountEndpoints accounts) {
        this.state = state;
        this.accounts = accounts;
        this.partnerId = "1" + state.randomDigits(9);
        this.signKey = state.randomHex(16);
    }

    // ---- B31, B30, B34 ----

    Reply balance(HttpCall call, ServerState.Account user) {
        return Reply.ok("获取成功", Json.object("balance", ServerState.money(user.balanceCents)));
    }

    Reply bills(HttpCall call, ServerState.Account user) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = state.bills.size() - 1; i >= 0; i--) {
            ServerState.Bill bill = state.bills.get(i);
            if (bill.userId.equals(user.id)) {
                list.add(Json.object("type_text", bill.typeText, "create_time", ServerState.dateTime(bill.createdAt),
                        "money", (bill.cents > 0 ? "+" : "") + ServerState.money(bill.cents), "icon", ""));
            }
        }
        return Reply.ok("获取成功", ServerState.page(list, call.page()));
    }

    Reply billStatistics(HttpCall call, ServerState.Account user) {
        long recharged = 0;
        long withdrawn = 0;
        for (ServerState.Bill bill : state.bills) {
            if (bill.userId.equals(user.id) && bill.kind.equals(ServerState.BILL_RECHARGE)) {
                recharged += bill.cents;
            } else if (bill.userId.equals(user.id) && bill.kind.equals(ServerState.BILL_WITHDRAW)) {
                withdrawn -= bill.cents;
            }
        }
        return Reply.ok("获取成功", Json.object("recharge", ServerState.money(recharged),
                "withdraw", ServerState.money(withdrawn)));
    }

    // ---- B43, B33, B32 ----

    /**
     * An Alipay recharge order. data is a string: six characters of nonce, then the order
     * string (the app drops the first six characters before handing it to the Alipay SDK).
     */
    Reply rechargeAlipay(HttpCall call, ServerState.Account user) {
        ServerState.Recharge recharge = newRecharge(user, ALIPAY, call.text("money"));
        String order = "out_trade_no=" + recharge.outTradeNo + "&total_amount=" + ServerState.money(recharge.cents)
                + "&subject=" + "余额充值";
        // Unlike an order string built for the real Alipay SDK, which carries the app id and a
        // signature, this one holds only the trade number, amount and subject, and nothing is
        // registered with Alipay.
        return Reply.ok("下单成功", new JsonPrimitive(state.randomHex(3) + order));
    }

    Reply rechargeWechat(HttpCall call, ServerState.Account user) {
        ServerState.Recharge recharge = newRecharge(user, WECHAT, call.text("money"));
        Map<String, String> fields = new TreeMap<>();
        fields.put("noncestr", state.randomHex(16));
        fields.put("package", "Sign=WXPay");
        fields.put("partnerid", partnerId);
        fields.put("prepayid", "wx" + recharge.outTradeNo + state.randomHex(4));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        signed.append("key=").append(signKey);
        return Reply.ok("下单成功", Json.object("out_trade_no", recharge.outTradeNo,
                "noncestr", fields.get("noncestr"), "partnerid", partnerId, "prepayid", fields.get("prepayid"),
                "sign", md5(signed.toString()).toUpperCase(Locale.ROOT), "timestamp", fields.get("timestamp")));
    }

    private ServerState.Recharge newRecharge(ServerState.Account user, String channel, String money) {
        long cents = ServerState.parseCents(money);
        if (cents <= 0) {
            throw new Refusal("请输入正确的充值金额");
        }
        ServerState.Recharge recharge = new ServerState.Recharge(state.newNumber(), user.id, channel, cents);
        state.recharges.put(recharge.outTradeNo, recharge);
        return recharge;
    }

    /** Credits a pending recharge of this user, once. */
    Reply notifyRecharge(HttpCall call, ServerState.Account user) {
        // Unlike a real Alipay or WeChat Pay notify, which the payment service sends with a
        // signature to check, this stub credits the recharge when the signed-in user posts just
        // the out_trade_no.
        ServerState.Recharge recharge = state.recharges.get(call.text("out_trade_no"));
        if (recharge == null || !recharge.userId.equals(user.id)) {
            throw new Refusal("充值订单不存在");
        }
        if (recharge.credited) {
            throw new Refusal("该订单已入账");
        }
        recharge.credited = true;
        state.addBill(user, ServerState.BILL_RECHARGE, ALIPAY.equals(recharge.channel) ? "支付宝充值" : "微信充值",
                recharge.cents);
        state.addMessage(user.id, 1, "充值成功", "您已成功充值¥" + ServerState.money(recharge.cents) + "，当前余额¥"
                + ServerState.money(user.balanceCents), null, null);
        return Reply.ok("充值成功");
    }

    // ---- B44, B45, B46 ----

    Reply withdrawWechat(HttpCall call, ServerState.Account user) {
        return withdraw(user, WECHAT, call.text("openid"), call.text("money"), call.text("password"));
    }

    Reply withdrawAlipay(HttpCall call, ServerState.Account user) {
        return withdraw(user, ALIPAY, call.text("alipay_user_id"), call.text("money"), call.text("password"));
    }

    private Reply withdraw(ServerState.Account user, String channel, String account, String money, String password) {
        if (account.isEmpty()) {
            throw new Refusal(WECHAT.equals(channel) ? "请先授权微信账号" : "请先授权支付宝账号");
        }
        if (!user.payPasswordSet) {
            throw new Refusal("请先设置支付密码");
        }
        if (password.isEmpty()) {
            throw new Refusal("请输入支付密码");
        }
        long cents = ServerState.parseCents(money);
        if (cents <= 0) {
            throw new Refusal("请输入正确的提现金额");
        }
        if (cents > user.balanceCents) {
            throw new Refusal("余额不足");
        }
        // No money goes to a WeChat or Alipay account. The withdrawal is only kept in memory, and
        // no payout call is made.
        ServerState.Withdrawal withdrawal = new ServerState.Withdrawal(state.newNumber(), user.id, channel, account, cents);
        state.withdrawals.add(withdrawal);
        state.addBill(user, ServerState.BILL_WITHDRAW, WECHAT.equals(channel) ? "微信提现" : "支付宝提现", -cents);
        return Reply.ok("提现申请已提交", Json.object("withdraw_no", withdrawal.number,
                "money", ServerState.money(cents), "balance", ServerState.money(user.balanceCents)));
    }

    /** The authorisation string the Alipay login asks for, for this user. */
    Reply alipayAuth(HttpCall call, ServerState.Account user) {
        return Reply.ok("获取成功", new JsonPrimitive("auth_type=AUTHACCOUNT&target_id="
                + user.id + state.randomHex(8)));
    }

    // ---- B41, B38, B39, B40 ----

    /** The password may be missing: the app's encryption with its malformed key can fail. */
    Reply setPayPassword(HttpCall call, ServerState.Account user) {
        if (user.payPasswordSet) {
            throw new Refusal("支付密码已设置");
        }
        user.payPasswordSet = true;
        return Reply.ok("支付密码设置成功");
    }

    Reply changePayPassword(HttpCall call, ServerState.Account user) {
        if (!user.payPasswordSet) {
            throw new Refusal("请先设置支付密码");
        }
        if (call.text("old_password").isEmpty()) {
            throw new Refusal("请输入原支付密码");
        }
        if (call.text("new_password").isEmpty()) {
            throw new Refusal("请输入新支付密码");
        }
        return Reply.ok("支付密码修改成功");
    }

    /** Checks the owner's details and sends a captcha to the account's phone. */
    Reply checkFindPayPassword(HttpCall call, ServerState.Account user) {
        if (!user.payPasswordSet) {
            throw new Refusal("您还没有设置支付密码");
        }
        if (call.text("name").isEmpty()) {
            throw new Refusal("请输入姓名");
        }
        if (!isIdCard(call.text("id_card"))) {
            throw new Refusal("身份证号码不正确");
        }
        if (!call.text("phone").equals(user.phone)) {
            throw new Refusal("手机号与账号绑定的手机号不一致");
        }
        accounts.sendCaptcha(AccountEndpoints.PAY_FIND, user.phone);
        return Reply.ok("验证码已发送");
    }

    Reply findPayPassword(HttpCall call, ServerState.Account user) {
        accounts.checkCaptcha(AccountEndpoints.PAY_FIND, user.phone, call.text("captcha"));
        if (call.text("new_password").isEmpty()) {
            throw new Refusal("请输入新支付密码");
        }
        accounts.useCaptcha(AccountEndpoints.PAY_FIND, user.phone);
        user.payPasswordSet = true;
        return Reply.ok("支付密码重置成功");
    }

    /** An 18-character resident id number with a valid check character (GB 11643). */
    static boolean isIdCard(String text) {
        if (text.length() != 18 || !text.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(text.charAt(17)) == ID_CARD_CHECK.charAt(sum % 11);
    }

    // ---- B42 ----

    /**
     * The WeChat OAuth answer (not wrapped). Each code works once; the openid is the signed-in
     * account's (stable per account and app id), or a new one when no one is signed in.
     */
    Reply accessToken(HttpCall call, ServerState.Account user) {
        String appId = call.text("appid");
        String code = call.text("code");
        // Any non-empty appid and secret are accepted here. WeChat's real endpoint checks them
        // against a registered app.
        if (appId.isEmpty() || call.text("secret").isEmpty()) {
            return Reply.raw(Json.object("errcode", 40013, "errmsg", "invalid appid"));
        }
        if (!"authorization_code".equals(call.text("grant_type"))) {
            return Reply.raw(Json.object("errcode", 40002, "errmsg", "invalid grant_type"));
        }
        if (code.isEmpty()) {
            return Reply.raw(Json.object("errcode", 41008, "errmsg", "missing code"));
        }
        if (!state.usedWechatCodes.add(code)) {
            return Reply.raw(Json.object("errcode", 40163, "errmsg", "code been used"));
        }
        String openId = user != null ? "o" + md5(appId + ":" + user.id).substring(0, 27) : "o" + state.randomHex(14).substring(0, 27);
        return Reply.raw(Json.object("access_token", state.randomHex(32), "expires_in", 7200,
                "refresh_token", state.randomHex(32), "openid", openId, "scope", "snsapi_userinfo",
                "unionid", "u" + md5(openId).substring(0, 27)));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException missing) {
            throw new IllegalStateException(missing);
        }
    }
}
