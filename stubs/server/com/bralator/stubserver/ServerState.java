// Part of the stand-in for the bralator backend (see StandInServer): everything the server keeps,
// in memory - accounts, drivers, sessions, captchas, addresses, freights, messages, call records,
// the wallet and uploaded files - with the shared id, money and time helpers.
package com.bralator.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The server's state. Every access happens while holding this object's monitor.
 */
final class ServerState {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final int PAGE_SIZE = 10;

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern MONEY = Pattern.compile("\\d{1,9}(\\.\\d{1,2})?");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern(" HH:mm");
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** A shipper (the app's user) or a driver (who exists only here). */
    static final class Account {
        final String id;
        final boolean driver;
        final String accid;
        final String imToken;
        final long registeredAt;
        String phone;
        String name;
        String photo = "";
        String clientId = "";
        String locationSwitch = "0";
        boolean payPasswordSet;
        int certificationStatus;
        String failReason = "";
        String idCardFrontImg = "";
        String idCardBackImg = "";
        String businessLicenseImg = "";
        long balanceCents;
        double lat;
        double lng;
        // Drivers only.
        String plate = "";
        String carTypeId = "";
        String carLengthId = "";
        String line = "";
        double starSum;
        int starCount;
        int clinchOrders;

        Account(String id, boolean driver, String phone, String name, String accid, String imToken,
                long registeredAt) {
            this.id = id;
            this.driver = driver;
            this.phone = phone;
            this.name = name;
            this.accid = accid;
            this.imToken = imToken;
            this.registeredAt = registeredAt;
        }
    }

    /** A cookie's session; userId is null until someone logs in through it. */
    static final class Session {
        final String id;
        String userId;

        Session(String id) {
            this.id = id;
        }
    }

    /** One loading or unloading point of a freight. */
    static final class Point {
        final PlaceTable.Place place;
        final String address;
        final String detail;

        Point(PlaceTable.Place place, String address, String detail) {
            this.place = place;
            this.address = address;
            this.detail = detail;
        }

        /** The address as the app sent it, or the region and detail when it sent none. */
        String shown() {
            return address.isEmpty() ? place.fullName() + detail : address;
        }
    }

    static final class Freight {
        final String id;
        final String ownerId;
        long createdAt;
        String freightType = "";
        String weight = "";
        String money = "";
        /** The information fee in cents, or -1 when it is a hidden price (暗价). */
        long infoCostCents = -1;
        String shippingTime = "";
        String carTypeId = "";
        String carLengthId = "";
        String useTypeId = "";
        String ownerName = "";
        String ownerPhone = "";
        String remark = "";
        List<Point> starts = new ArrayList<>();
        List<Point> ends = new ArrayList<>();
        /** 0 in transit, 1 done, 2 cancelled, 3 awaiting confirmation, 4 open, 5 cancel asked, 6 cancel refused. */
        int orderStatus = 4;
        String orderNumber;
        String driverId;
        /** The driver an information fee was quoted to (edit_price), if any. */
        String quotedDriverId;
        long infoCostPaidAt;
        int isAssessInfo;
        float assessStar;
        String assessContent = "";
        long assessedAt;
        int isRepublish;
        /** Set by delete; a deleted freight reads as unknown everywhere. */
        boolean deleted;

        Freight(String id, String ownerId, long createdAt) {
            this.id = id;
            this.ownerId = ownerId;
            this.createdAt = createdAt;
        }
    }

    /** A system message; type 0 notice, 1 text, 2 cancel request, 3 completion, 8 money. */
    static final class Message {
        final String id;
        final String userId;
        final int type;
        final String title;
        final String summary;
        final String freightId;
        final String driverId;
        final long createdAt;

        Message(String id, String userId, int type, String title, String summary, String freightId,
                String driverId, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.title = title;
            this.summary = summary;
            this.freightId = freightId;
            this.driverId = driverId;
            this.createdAt = createdAt;
        }
    }

    static final class CallRecord {
        final String userId;
        final String callName;
        final String callPhone;
        /** The driver called, or null for a call to a phone number (an owner's). */
        final String callUserId;
        final String photo;
        final long createdAt;

        CallRecord(String userId, String callName, String callPhone, String callUserId, String photo,
                long createdAt) {
            this.userId = userId;
            this.callName = callName;
            this.callPhone = callPhone;
            this.callUserId = callUserId;
            this.photo = photo;
            this.createdAt = createdAt;
        }
    }

    static final class SavedAddress {
        final String id;
        final String userId;
        PlaceTable.Place place;
        String address;

        SavedAddress(String id, String userId, PlaceTable.Place place, String address) {
            this.id = id;
            this.userId = userId;
            this.place = place;
            this.address = address;
        }
    }

    static final String BILL_RECHARGE = "recharge";
    static final String BILL_WITHDRAW = "withdraw";
    static final String BILL_INFO_COST = "info_cost";

    static final class Bill {
        final String userId;
        final String kind;
        final String typeText;
        /** Signed: income positive, spending negative. */
        final long cents;
        final long createdAt;

        Bill(String userId, String kind, String typeText, long cents, long createdAt) {
            this.userId = userId;
            this.kind = kind;
            this.typeText = typeText;
            this.cents = cents;
            this.createdAt = createdAt;
        }
    }

    static final class Recharge {
        final String outTradeNo;
        final String userId;
        final String channel;
        final long cents;
        boolean credited;

        Recharge(String outTradeNo, String userId, String channel, long cents) {
            this.outTradeNo = outTradeNo;
            this.userId = userId;
            this.channel = channel;
            this.cents = cents;
        }
    }

    static final class Withdrawal {
        final String number;
        final String userId;
        final String channel;
        final String account;
        final long cents;

        Withdrawal(String number, String userId, String channel, String account, long cents) {
            this.number = number;
            this.userId = userId;
            this.channel = channel;
            this.account = account;
            this.cents = cents;
        }
    }

    static final class Upload {
        final byte[] bytes;
        final String contentType;

        Upload(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    final PlaceTable places;
    final SecureRandom random = new SecureRandom();
    /** The /info/ base URL, known once the server is bound. */
    String baseUrl = "";

    final Map<String, Account> shippers = new LinkedHashMap<>();
    final Map<String, Account> drivers = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** "purpose:phone" to the code last sent. */
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, SavedAddress> addresses = new LinkedHashMap<>();
    final Map<String, Freight> freights = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<CallRecord> calls = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final Map<String, Recharge> recharges = new LinkedHashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Set<String> usedWechatCodes = new HashSet<>();

    private long nextId = 1;
    private int nextSerial = 1;

    ServerState(PlaceTable places) {
        this.places = places;
    }

    /** A new id, unique over every kind of record. */
    String newId() {
        return String.valueOf(nextId++);
    }

    /** A number such as "20240501143000" + 4 serial digits, for orders and trades. */
    String newNumber() {
        return ZonedDateTime.now(ZONE).format(STAMP) + String.format("%04d", nextSerial++ % 10000);
    }

    String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    Account shipperByPhone(String phone) {
        for (Account account : shippers.values()) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    Account driverByPhone(String phone) {
        for (Account account : drivers.values()) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    /** A shipper or driver by id. */
    Account account(String id) {
        if (id == null) {
            return null;
        }
        Account account = shippers.get(id);
        return account != null ? account : drivers.get(id);
    }

    void addMessage(String userId, int type, String title, String summary, String freightId, String driverId) {
        messages.add(new Message(newId(), userId, type, title, summary, freightId, driverId,
                System.currentTimeMillis()));
    }

    void addBill(Account account, String kind, String typeText, long cents) {
        account.balanceCents += cents;
        bills.add(new Bill(account.id, kind, typeText, cents, System.currentTimeMillis()));
    }

    // ---- checks shared by the endpoints ----

    static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    static String requirePhone(String text) {
        if (!isPhone(text)) {
            throw new Refusal("请输入正确的手机号");
        }
        return text;
    }

    /** Cents of an amount such as "12" or "12.5", or -1 when the text is not one. */
    static long parseCents(String text) {
        if (text == null || !MONEY.matcher(text.trim()).matches()) {
            return -1;
        }
        String[] parts = text.trim().split("\\.");
        long cents = Long.parseLong(parts[0]) * 100;
        if (parts.length > 1) {
            String fraction = (parts[1] + "0").substring(0, 2);
            cents += Long.parseLong(fraction);
        }
        return cents;
    }

    /** Cents as "12.50" (with a leading '-' for negative amounts). */
    static String money(long cents) {
        long absolute = Math.abs(cents);
        return (cents < 0 ? "-" : "") + (absolute / 100) + "." + String.format("%02d", absolute % 100);
    }

    // ---- time texts ----

    private static ZonedDateTime at(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE);
    }

    static String date(long millis) {
        return at(millis).format(DATE);
    }

    static String dateTime(long millis) {
        return at(millis).format(DATE_TIME);
    }

    /** " HH:mm", written after a date. */
    static String hourMinute(long millis) {
        return at(millis).format(HOUR_MINUTE);
    }

    /** "刚刚", "5分钟前", "3小时前", "昨天", "05-01" or a full date for other years. */
    static String friendly(long millis) {
        long seconds = (System.currentTimeMillis() - millis) / 1000;
        if (seconds < 60) {
            return "刚刚";
        }
        if (seconds < 3600) {
            return (seconds / 60) + "分钟前";
        }
        if (seconds < 86400) {
            return (seconds / 3600) + "小时前";
        }
        LocalDate day = at(millis).toLocalDate();
        LocalDate today = LocalDate.now(ZONE);
        if (day.equals(today.minusDays(1))) {
            return "昨天";
        }
        return day.getYear() == today.getYear() ? at(millis).format(MONTH_DAY) : date(millis);
    }

    /** One page of a list: {current_page, last_page, list}. */
    static JsonObject page(List<? extends JsonElement> all, int page) {
        int lastPage = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        return Json.object("current_page", page, "last_page", lastPage, "list",
                Json.array(all.subList(from, to)));
    }
}
