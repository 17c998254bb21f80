// Part of the stand-in for the bralator backend (see StandInServer): accounts - captchas, register,
// login, logout, passwords, phone change, location switch, push client id, avatar and
// certification. Passwords arrive RSA-encrypted under keys whose private halves are not here, so
// none is stored or compared; everything else is checked.
package com.bralator.stubserver;

import com.google.gson.JsonObject;

/**
 * Endpoints L1-L10 and B3-B6, B28, B36 of the API survey.
 */
final class AccountEndpoints {

    static final String REGISTER = "register";
    static final String LOGIN = "login";
    static final String OLD_PHONE = "old_phone";
    static final String NEW_PHONE = "new_phone";
    static final String PAY_FIND = "pay_find";

    static final int GROUP_SHIPPER = 1;

    private final ServerState state;

    AccountEndpoints(ServerState state) {
        this.state = state;
    }

    // ---- captchas ----

    /** Makes a new code for this purpose and phone and "sends" it by printing it. */
    void sendCaptcha(String purpose, String phone) {
        String code = state.randomDigits(6);
        state.captchas.put(purpose + ":" + phone, code);
        System.out.println("[StandInServer] SMS to " + phone + " (" + purpose + "): 您的验证码是" + code);
    }

    String captcha(String purpose, String phone) {
        return state.captchas.get(purpose + ":" + phone);
    }

    void checkCaptcha(String purpose, String phone, String given) {
        if (given == null || given.isEmpty()) {
            throw new Refusal("请输入验证码");
        }
        if (!given.equals(captcha(purpose, phone))) {
            throw new Refusal("验证码错误");
        }
    }

    void useCaptcha(String purpose, String phone) {
        state.captchas.remove(purpose + ":" + phone);
    }

    // ---- L3, L4, L1, L2, L5, L6 ----

    Reply sendRegisterCaptcha(HttpCall call, ServerState.Account user) {
        String phone = ServerState.requirePhone(call.text("phone"));
        if (state.shipperByPhone(phone) != null) {
            throw new Refusal("该手机号已注册");
        }
        sendCaptcha(REGISTER, phone);
        return Reply.ok("验证码已发送");
    }

    Reply register(HttpCall call, ServerState.Account user) {
        String phone = ServerState.requirePhone(call.text("phone"));
        if (state.shipperByPhone(phone) != null) {
            throw new Refusal("该手机号已注册");
        }
        checkCaptcha(REGISTER, phone, call.text("captcha"));
        useCaptcha(REGISTER, phone);
        String id = state.newId();
        ServerState.Account account = new ServerState.Account(id, false, phone,
                "货主" + phone.substring(7), "shipper" + id, state.randomHex(16), System.currentTimeMillis());
        state.shippers.put(id, account);
        state.addMessage(id, 1, "注册成功", "欢迎使用，完成实名认证后即可发布货源。", null, null);
        return Reply.ok("注册成功");
    }

    Reply login(HttpCall call, ServerState.Account user) {
        String phone = ServerState.requirePhone(call.text("phone"));
        ServerState.Account account = state.shipperByPhone(phone);
        if (account == null) {
            throw new Refusal("该手机号未注册");
        }
        call.session.userId = account.id;
        return Reply.ok("登录成功", loginBean(account));
    }

    JsonObject loginBean(ServerState.Account account) {
        return Json.object("id", account.id, "phone", account.phone, "name", account.name,
                "photo", account.photo, "location_switch", account.locationSwitch,
                "im_token", account.imToken, "accid", account.accid,
                "has_pay_password", account.payPasswordSet ? "1" : "0", "group_id", GROUP_SHIPPER,
                "certification_status", String.valueOf(account.certificationStatus),
                "token", state.randomHex(16));
    }

    Reply logout(HttpCall call, ServerState.Account user) {
        state.sessions.remove(call.session.id);
        user.clientId = "";
        return Reply.ok("退出成功");
    }

    Reply sendLoginCaptcha(HttpCall call, ServerState.Account user) {
        String phone = ServerState.requirePhone(call.text("phone"));
        if (state.shipperByPhone(phone) == null) {
            throw new Refusal("该手机号未注册");
        }
        sendCaptcha(LOGIN, phone);
        return Reply.ok("验证码已发送");
    }

    /** The new password may be missing: the app drops it when its encryption fails. */
    Reply resetPassword(HttpCall call, ServerState.Account user) {
        String phone = ServerState.requirePhone(call.text("phone"));
        if (state.shipperByPhone(phone) == null) {
            throw new Refusal("该手机号未注册");
        }
        checkCaptcha(LOGIN, phone, call.text("captcha"));
        useCaptcha(LOGIN, phone);
        return Reply.ok("密码重置成功");
    }

    // ---- L7-L10 ----

    Reply sendOldPhoneCaptcha(HttpCall call, ServerState.Account user) {
        String phone = ServerState.requirePhone(call.text("old_phone"));
        if (!phone.equals(user.phone)) {
            throw new Refusal("原手机号不正确");
        }
        sendCaptcha(OLD_PHONE, phone);
        return Reply.ok("验证码已发送");
    }

    Reply sendNewPhoneCaptcha(HttpCall call, ServerState.Account user) {
        String phone = ServerState.requirePhone(call.text("new_phone"));
        if (state.shipperByPhone(phone) != null) {
            throw new Refusal("该手机号已注册");
        }
        sendCaptcha(NEW_PHONE, phone);
        return Reply.ok("验证码已发送");
    }

    Reply editPhone(HttpCall call, ServerState.Account user) {
        String oldPhone = ServerState.requirePhone(call.text("old_phone"));
        if (!oldPhone.equals(user.phone)) {
            throw new Refusal("原手机号不正确");
        }
        checkCaptcha(OLD_PHONE, oldPhone, call.text("old_phone_captcha"));
        String newPhone = ServerState.requirePhone(call.text("new_phone"));
        if (state.shipperByPhone(newPhone) != null) {
            throw new Refusal("该手机号已注册");
        }
        checkCaptcha(NEW_PHONE, newPhone, call.text("new_phone_captcha"));
        useCaptcha(OLD_PHONE, oldPhone);
        useCaptcha(NEW_PHONE, newPhone);
        user.phone = newPhone;
        return Reply.ok("手机号修改成功");
    }

    /** Both passwords are opaque and may be missing (the app drops them when encryption fails). */
    Reply changePassword(HttpCall call, ServerState.Account user) {
        return Reply.ok("密码修改成功");
    }

    // ---- B6, B36, B28 ----

    Reply setLocation(HttpCall call, ServerState.Account user) {
        String status = call.text("status");
        if ("1".equals(status)) {
            user.locationSwitch = "1";
            return Reply.ok("开启定位成功");
        }
        if ("0".equals(status)) {
            user.locationSwitch = "0";
            return Reply.ok("关闭定位成功");
        }
        throw new Refusal("参数错误");
    }

    /**
     * Saves the push client id. Clearing it ("") needs no live session: the app clears it right
     * after logging out, and logout has already cleared it.
     */
    Reply setClientId(HttpCall call, ServerState.Account user) {
        String clientId = call.text("client_id");
        if (user == null) {
            return clientId.isEmpty() ? Reply.ok("设置成功") : Reply.expired();
        }
        user.clientId = clientId;
        return Reply.ok("设置成功");
    }

    Reply uploadPhoto(HttpCall call, ServerState.Account user) {
        HttpCall.Part photo = call.part("photo");
        if (photo == null || photo.bytes.length == 0) {
            throw new Refusal("请选择头像图片");
        }
        user.photo = store(photo);
        return Reply.ok("上传成功", Json.object("photo", user.photo));
    }

    /** Keeps the bytes and answers the URL on this server that serves them back. */
    String store(HttpCall.Part part) {
        String contentType = imageType(part.bytes);
        String name = state.randomHex(12) + extension(contentType);
        state.uploads.put(name, new ServerState.Upload(part.bytes, contentType));
        return state.baseUrl + "upload/" + name;
    }

    private static String imageType(byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "image/png";
        }
        if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (bytes.length > 2 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static String extension(String contentType) {
        switch (contentType) {
            case "image/png":
                return ".png";
            case "image/jpeg":
                return ".jpg";
            case "image/gif":
                return ".gif";
            default:
                return "";
        }
    }

    // ---- B3, B4, B5 and the operator's part ----

    Reply certification(HttpCall call, ServerState.Account user) {
        return Reply.ok("获取成功", Json.object("status", user.certificationStatus,
                "fail_reason", user.failReason, "id_card_front_img", user.idCardFrontImg,
                "id_card_back_img", user.idCardBackImg, "business_license_img", user.businessLicenseImg));
    }

    Reply submitCertification(HttpCall call, ServerState.Account user) {
        if (user.certificationStatus == 1) {
            throw new Refusal("认证资料审核中，请耐心等待");
        }
        if (user.certificationStatus == 2) {
            throw new Refusal("您已通过认证");
        }
        HttpCall.Part front = call.part("id_card_front_img");
        HttpCall.Part back = call.part("id_card_back_img");
        HttpCall.Part license = call.part("business_license_img");
        if (front == null || front.bytes.length == 0) {
            throw new Refusal("请上传身份证正面照片");
        }
        if (back == null || back.bytes.length == 0) {
            throw new Refusal("请上传身份证反面照片");
        }
        if (license == null || license.bytes.length == 0) {
            throw new Refusal("请上传营业执照照片");
        }
        user.idCardFrontImg = store(front);
        user.idCardBackImg = store(back);
        user.businessLicenseImg = store(license);
        user.certificationStatus = 1;
        user.failReason = "";
        return Reply.ok("提交成功，请等待审核");
    }

    Reply certificationStatus(HttpCall call, ServerState.Account user) {
        return Reply.ok("获取成功", Json.object("status", user.certificationStatus,
                "fail_reason", user.failReason));
    }

    /** The operator approves papers under review (status 1 to 2). */
    void approveCertification(ServerState.Account user) {
        if (user.certificationStatus != 1) {
            throw new IllegalStateException("certification of " + user.phone + " is not under review (status "
                    + user.certificationStatus + ")");
        }
        user.certificationStatus = 2;
        user.failReason = "";
        state.addMessage(user.id, 1, "认证通过", "您的实名认证已通过审核，现在可以发布货源了。", null, null);
    }

    /** The operator turns down papers under review (status 1 to 3), keeping the reason. */
    void failCertification(ServerState.Account user, String reason) {
        if (user.certificationStatus != 1) {
            throw new IllegalStateException("certification of " + user.phone + " is not under review (status "
                    + user.certificationStatus + ")");
        }
        user.certificationStatus = 3;
        user.failReason = reason;
        state.addMessage(user.id, 1, "认证失败", "您的实名认证未通过：" + reason, null, null);
    }
}
