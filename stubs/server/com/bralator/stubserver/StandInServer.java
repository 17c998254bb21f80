// Stand-in for the bralator backend: the four https hosts the app talks to (all paths under /info/)
// and the WeChat OAuth access_token call, answered by one small working server over plain http on
// the loopback address, state in memory. Contract: shared/notes/api.md. Used by the tests and by
// the README's start (main prints the base URL to give the app as -Dbralator.baseUrl).
package com.bralator.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. {@link #start()} binds a free port; the app's base URL is
 * {@link #baseUrl()}. Every answer is HTTP 200 with {"status","msg","data"} (status 1 ok, 3 login
 * expired, 0 refused), Cache-Control: no-store, and one Set-Cookie when the request carried no
 * live session. The public methods below the endpoints let a test read captchas, play a driver or
 * an operator, and look records up.
 */
public final class StandInServer {

    /** System property naming the place table; default src/main/assets/address.json. */
    public static final String ADDRESS_JSON_PROPERTY = "bralator.addressJson";

    private static final String PREFIX = "/info/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint. */
    private interface Endpoint {
        Reply handle(HttpCall call, ServerState.Account user);
    }

    private static final class Route {
        final boolean authenticated;
        final Endpoint endpoint;

        Route(boolean authenticated, Endpoint endpoint) {
            this.authenticated = authenticated;
            this.endpoint = endpoint;
        }
    }

    private static final boolean PUBLIC = false;
    private static final boolean SIGNED_IN = true;

    private final ServerState state;
    private final AccountEndpoints accounts;
    private final FreightEndpoints freights;
    private final DriverEndpoints drivers;
    private final WalletEndpoints wallet;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;

    private StandInServer(PlaceTable places) throws IOException {
        state = new ServerState(places);
        accounts = new AccountEndpoints(state);
        freights = new FreightEndpoints(state);
        drivers = new DriverEndpoints(state);
        wallet = new WalletEndpoints(state, accounts);
        drivers.seed();
        addRoutes();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        state.baseUrl = "http://" + host + ":" + http.getAddress().getPort() + PREFIX;
    }

    private void addRoutes() {
        // LoginService
        route("POST", "v1/login/password", PUBLIC, accounts::login);
        route("GET", "v1/logout", SIGNED_IN, accounts::logout);
        route("GET", "v1/register/send_sms_captcha", PUBLIC, accounts::sendRegisterCaptcha);
        route("POST", "v1/register/sms", PUBLIC, accounts::register);
        route("GET", "v1/login/send_sms_captcha", PUBLIC, accounts::sendLoginCaptcha);
        route("POST", "v1/login/reset_password", PUBLIC, accounts::resetPassword);
        route("GET", "v1/user/phone/send_old_phone_sms_captcha", SIGNED_IN, accounts::sendOldPhoneCaptcha);
        route("GET", "v1/user/phone/send_new_phone_sms_captcha", SIGNED_IN, accounts::sendNewPhoneCaptcha);
        route("POST", "v1/user/phone/edit", SIGNED_IN, accounts::editPhone);
        route("POST", "v1/user/password/edit", SIGNED_IN, accounts::changePassword);
        // BusinessService
        route("GET", "v1/freight/hall", SIGNED_IN, freights::hall);
        route("GET", "v1/freight/hall/read", SIGNED_IN, freights::hallRead);
        route("GET", "v1/certification", SIGNED_IN, accounts::certification);
        route("POST", "v1/certification", SIGNED_IN, accounts::submitCertification);
        route("GET", "v1/certification/status", SIGNED_IN, accounts::certificationStatus);
        route("POST", "v1/user/set/location", SIGNED_IN, accounts::setLocation);
        route("GET", "v1/user/assess", SIGNED_IN, freights::assessments);
        route("GET", "v1/user/driver", SIGNED_IN, drivers::driverProfile);
        route("POST", "v1/freight/again_release", SIGNED_IN, freights::republish);
        route("POST", "v1/freight/address", SIGNED_IN, freights::addAddress);
        route("POST", "v1/freight", SIGNED_IN, freights::publish);
        route("POST", "v1/freight/edit_price", SIGNED_IN, freights::editPrice);
        route("POST", "v1/freight/close", SIGNED_IN, freights::close);
        route("POST", "v1/freight/delete", SIGNED_IN, freights::delete);
        route("POST", "v1/freight/assess", SIGNED_IN, freights::assess);
        route("POST", "v1/freight/address/delete", SIGNED_IN, freights::deleteAddress);
        route("GET", "v1/freight", SIGNED_IN, freights::myFreights);
        route("POST", "v1/freight/confirm", SIGNED_IN, freights::confirm);
        route("GET", "v1/freight/read", SIGNED_IN, freights::read);
        route("GET", "v1/car", SIGNED_IN, drivers::cars);
        route("GET", "v1/freight/item", SIGNED_IN, freights::carItems);
        route("GET", "v1/freight/hall/filter/item", SIGNED_IN, freights::hallFilterItems);
        route("GET", "v1/user/call/record", SIGNED_IN, drivers::callRecords);
        route("POST", "v1/freight/address/edit", SIGNED_IN, freights::editAddress);
        route("GET", "v1/freight/address", SIGNED_IN, freights::addresses);
        route("POST", "v1/user/call/driver", SIGNED_IN, drivers::callDriver);
        route("POST", "v1/user/call/owner", SIGNED_IN, drivers::callOwner);
        route("POST", "v1/user/photo", SIGNED_IN, accounts::uploadPhoto);
        route("POST", "v1/freight/refuse_close", SIGNED_IN, freights::refuseClose);
        route("GET", "v1/bill", SIGNED_IN, wallet::bills);
        route("GET", "v1/bill/balance", SIGNED_IN, wallet::balance);
        route("POST", "v1/recharge/notify", SIGNED_IN, wallet::notifyRecharge);
        route("POST", "v1/recharge/wechat", SIGNED_IN, wallet::rechargeWechat);
        route("GET", "v1/bill/statistics", SIGNED_IN, wallet::billStatistics);
        route("GET", "v1/system/message", SIGNED_IN, freights::messages);
        // Checks the session itself: clearing the id right after logout needs none.
        route("POST", "v1/user/set/client_id", PUBLIC, accounts::setClientId);
        route("GET", "v1/freight/req_pay_list", SIGNED_IN, freights::payRequests);
        route("POST", "v1/pay_password/edit", SIGNED_IN, wallet::changePayPassword);
        route("POST", "v1/pay_password/check_find", SIGNED_IN, wallet::checkFindPayPassword);
        route("POST", "v1/pay_password/find", SIGNED_IN, wallet::findPayPassword);
        route("POST", "v1/pay_password", SIGNED_IN, wallet::setPayPassword);
        route("GET", "access_token", PUBLIC, wallet::accessToken);
        route("POST", "v1/recharge/alipay", SIGNED_IN, wallet::rechargeAlipay);
        route("POST", "v1/withdraw/wechat", SIGNED_IN, wallet::withdrawWechat);
        route("POST", "v1/withdraw/alipay/auth", SIGNED_IN, wallet::alipayAuth);
        route("POST", "v1/withdraw/alipay", SIGNED_IN, wallet::withdrawAlipay);
    }

    private void route(String method, String path, boolean authenticated, Endpoint endpoint) {
        routes.put(method + " " + path, new Route(authenticated, endpoint));
    }

    // ---- lifecycle ----

    /** Starts a server on a free loopback port with the place table of {@link #addressJsonPath()}. */
    public static StandInServer start() {
        return start(addressJsonPath());
    }

    /** Starts a server on a free loopback port with the place table read from this file. */
    public static StandInServer start(String addressJson) {
        try {
            StandInServer server = new StandInServer(PlaceTable.read(Paths.get(addressJson)));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start: " + e.getMessage(), e);
        }
    }

    /** The place table's path: the system property bralator.addressJson, or the app's asset. */
    public static String addressJsonPath() {
        return System.getProperty(ADDRESS_JSON_PROPERTY, "src/main/assets/address.json");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's base URL, e.g. http://127.0.0.1:PORT/info/. */
    public String baseUrl() {
        return state.baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Starts the server and prints its base URL; it runs until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[StandInServer] stand-in backend running at " + server.baseUrl());
        System.out.println("[StandInServer] start the app with -Dbralator.baseUrl=" + server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            if (!rawPath.startsWith(PREFIX)) {
                sendJson(exchange, 404, Reply.refused("接口不存在").toJson(), null);
                return;
            }
            String path = rawPath.substring(PREFIX.length());
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            if (path.startsWith("upload/") && ("GET".equals(method) || "HEAD".equals(method))) {
                sendUpload(exchange, path.substring("upload/".length()));
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                boolean otherMethod = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                sendJson(exchange, otherMethod ? 405 : 404, Reply.refused("接口不存在").toJson(), null);
                return;
            }
            HttpCall call = HttpCall.read(exchange, path);
            Reply reply;
            String setCookie = null;
            synchronized (state) {
                ServerState.Session session = call.sessionId == null ? null : state.sessions.get(call.sessionId);
                if (session == null) {
                    session = new ServerState.Session(state.randomHex(16));
                    state.sessions.put(session.id, session);
                    setCookie = HttpCall.COOKIE_NAME + "=" + session.id + "; Path=/; HttpOnly";
                }
                call.session = session;
                ServerState.Account user = state.shippers.get(session.userId);
                if (route.authenticated && user == null) {
                    reply = Reply.expired();
                } else {
                    try {
                        reply = route.endpoint.handle(call, user);
                    } catch (Refusal refusal) {
                        reply = Reply.refused(refusal.getMessage());
                    }
                }
            }
            sendJson(exchange, 200, reply.toJson(), setCookie);
        } catch (RuntimeException | IOException failure) {
            failure.printStackTrace();
            sendJson(exchange, 500, Reply.refused("服务器错误").toJson(), null);
        } finally {
            exchange.close();
        }
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject json, String setCookie) throws IOException {
        byte[] body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        if (setCookie != null) {
            exchange.getResponseHeaders().set("Set-Cookie", setCookie);
        }
        send(exchange, code, body);
    }

    private void sendUpload(HttpExchange exchange, String name) throws IOException {
        ServerState.Upload upload;
        synchronized (state) {
            upload = state.uploads.get(name);
        }
        if (upload == null) {
            sendJson(exchange, 404, Reply.refused("文件不存在").toJson(), null);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", upload.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        send(exchange, 200, upload.bytes);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- test API: captchas ----

    /** Captcha purposes for {@link #captcha(String, String)}. */
    public static final String CAPTCHA_REGISTER = AccountEndpoints.REGISTER;
    public static final String CAPTCHA_LOGIN = AccountEndpoints.LOGIN;
    public static final String CAPTCHA_OLD_PHONE = AccountEndpoints.OLD_PHONE;
    public static final String CAPTCHA_NEW_PHONE = AccountEndpoints.NEW_PHONE;
    public static final String CAPTCHA_PAY_FIND = AccountEndpoints.PAY_FIND;

    /**
     * The last code "sent" for this purpose ("register", "login" (reset password), "old_phone",
     * "new_phone", "pay_find") to this phone and not yet used, or null.
     */
    public String captcha(String purpose, String phone) {
        synchronized (state) {
            return accounts.captcha(purpose, phone);
        }
    }

    // ---- test API: the operator's part ----

    /** Approves the certification of the shipper with this phone (status 1 to 2). */
    public void approveCertification(String phone) {
        synchronized (state) {
            accounts.approveCertification(shipper(phone));
        }
    }

    /** Turns down the certification of the shipper with this phone (status 1 to 3) with a reason. */
    public void failCertification(String phone, String reason) {
        synchronized (state) {
            accounts.failCertification(shipper(phone), reason);
        }
    }

    // ---- test API: the driver's part ----

    /** The seeded drivers' ids, in seeding order. */
    public List<String> driverIds() {
        synchronized (state) {
            return new ArrayList<>(state.drivers.keySet());
        }
    }

    /** The id of the driver with this phone, or null. */
    public String driverId(String phone) {
        synchronized (state) {
            ServerState.Account driver = state.driverByPhone(phone);
            return driver == null ? null : driver.id;
        }
    }

    /** One more driver, online at lat/lng, with a 4.2米 平板 and no orders yet; returns his id. */
    public String addDriver(String name, String phone, double lat, double lng) {
        synchronized (state) {
            return drivers.addDriver(name, phone, "川A" + phone.substring(6), "1", "1", "", lat, lng, 0, 0,
                    LocalDate.now(ServerState.ZONE).toString());
        }
    }

    /** Sets the photo URL a driver's account holds; null is an account without one, which replies leave out. */
    public void setPhoto(String driverId, String photo) {
        synchronized (state) {
            state.drivers.get(driverId).photo = photo;
        }
    }

    /** A driver takes an open freight (4 to 0); a set information fee goes to the owner's wallet. */
    public void driverTakesFreight(String driverId, String freightId) {
        synchronized (state) {
            freights.driverTakes(driverId, freightId);
        }
    }

    /** The carrying driver asks to cancel (0 to 5), with a type 2 message to the owner. */
    public void driverAsksToCancel(String driverId, String freightId) {
        synchronized (state) {
            freights.driverAsksToCancel(driverId, freightId);
        }
    }

    /** The carrying driver finishes the transport (0 or 6 to 3), with a type 3 message to the owner. */
    public void driverFinishes(String driverId, String freightId) {
        synchronized (state) {
            freights.driverFinishes(driverId, freightId);
        }
    }

    // ---- test API: look-ups ----

    /** The id of the shipper with this phone, or null. */
    public String userId(String phone) {
        synchronized (state) {
            ServerState.Account account = state.shipperByPhone(phone);
            return account == null ? null : account.id;
        }
    }

    /** The push client id the shipper with this phone last gave ("" when none). */
    public String clientId(String phone) {
        synchronized (state) {
            return shipper(phone).clientId;
        }
    }

    /** The id of the newest freight (not deleted) of the shipper with this phone, or null. */
    public String latestFreightId(String ownerPhone) {
        synchronized (state) {
            ServerState.Account owner = shipper(ownerPhone);
            String latest = null;
            for (ServerState.Freight freight : state.freights.values()) {
                if (!freight.deleted && freight.ownerId.equals(owner.id)) {
                    latest = freight.id;
                }
            }
            return latest;
        }
    }

    /** The id of the freight with this order number (given when a driver takes it), or null. */
    public String freightIdByOrderNumber(String orderNumber) {
        synchronized (state) {
            for (ServerState.Freight freight : state.freights.values()) {
                if (orderNumber.equals(freight.orderNumber)) {
                    return freight.id;
                }
            }
            return null;
        }
    }

    /** A freight's order number, or null while no driver has taken it. */
    public String orderNumber(String freightId) {
        synchronized (state) {
            return existingFreight(freightId).orderNumber;
        }
    }

    /** A freight's order_status (0-6). */
    public int orderStatus(String freightId) {
        synchronized (state) {
            return existingFreight(freightId).orderStatus;
        }
    }

    /** The balance of the shipper with this phone, e.g. "12.50". */
    public String balance(String phone) {
        synchronized (state) {
            return ServerState.money(shipper(phone).balanceCents);
        }
    }

    /** The out_trade_no of each recharge order of this shipper still waiting for its notify call. */
    public List<String> pendingRecharges(String phone) {
        synchronized (state) {
            String id = shipper(phone).id;
            List<String> pending = new ArrayList<>();
            for (ServerState.Recharge recharge : state.recharges.values()) {
                if (recharge.userId.equals(id) && !recharge.credited) {
                    pending.add(recharge.outTradeNo);
                }
            }
            return pending;
        }
    }

    private ServerState.Account shipper(String phone) {
        ServerState.Account account = state.shipperByPhone(phone);
        if (account == null) {
            throw new IllegalArgumentException("no shipper with phone " + phone);
        }
        return account;
    }

    private ServerState.Freight existingFreight(String freightId) {
        ServerState.Freight freight = state.freights.get(freightId);
        if (freight == null || freight.deleted) {
            throw new IllegalArgumentException("no freight " + freightId);
        }
        return freight;
    }
}
