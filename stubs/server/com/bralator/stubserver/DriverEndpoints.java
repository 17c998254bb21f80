// Part of the stand-in for the bralator backend (see StandInServer): the drivers, who exist only on
// this server (a few seeded ones), the online vehicle list, a driver's profile, and call records.
package com.bralator.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints B8, B20, B23, B26 and B27 of the API survey.
 */
final class DriverEndpoints {

    private final ServerState state;

    DriverEndpoints(ServerState state) {
        this.state = state;
    }

    /** Seeds the drivers: name, phone, plate, car type and length ids, line, position, rating. */
    void seed() {
        addDriver("王建国", "13957410001", "浙B3K721", "2", "3", "宁波-杭州", 29.823571, 121.560318, 4.6, 23, "2019-03-12");
        addDriver("李志强", "13857120002", "浙A6T358", "3", "1", "杭州-南京", 30.274086, 120.155070, 4.8, 41, "2018-11-05");
        addDriver("陈永平", "13951760003", "苏A2M906", "1", "2", "南京-苏州", 32.060255, 118.796877, 4.2, 9, "2020-06-21");
        addDriver("黄伟明", "13802250004", "粤A8J415", "4", "4", "广州-深圳", 23.129110, 113.264385, 4.9, 57, "2017-08-30");
    }

    String addDriver(String name, String phone, String plate, String carTypeId, String carLengthId,
                     String line, double lat, double lng, double star, int orders, String registered) {
        String id = state.newId();
        long registeredAt = LocalDate.parse(registered).atStartOfDay(ServerState.ZONE).toInstant().toEpochMilli();
        ServerState.Account driver = new ServerState.Account(id, true, phone, name, "driver" + id,
                state.randomHex(16), registeredAt);
        driver.plate = plate;
        driver.carTypeId = carTypeId;
        driver.carLengthId = carLengthId;
        driver.line = line;
        driver.lat = lat;
        driver.lng = lng;
        driver.locationSwitch = "1";
        driver.certificationStatus = 2;
        driver.starSum = star * orders;
        driver.starCount = orders;
        driver.clinchOrders = orders;
        state.drivers.put(id, driver);
        return id;
    }

    static String carText(ServerState.Account driver) {
        return Catalogue.title(Catalogue.CAR_LENGTHS, driver.carLengthId) + " "
                + Catalogue.title(Catalogue.CAR_TYPES, driver.carTypeId);
    }

    // ---- B20, B8 ----

    /** Drivers sharing their location, nearest first, filtered by the search text. */
    Reply cars(HttpCall call, ServerState.Account user) {
        String search = call.text("search_text");
        double lat = FreightEndpoints.number(call.text("lat"));
        double lng = FreightEndpoints.number(call.text("lng"));
        // (0, 0) is what the app sends before it has a fix, so no distance is known then.
        boolean located = !Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0);
        List<ServerState.Account> online = new ArrayList<>();
        for (ServerState.Account driver : state.drivers.values()) {
            if (!"1".equals(driver.locationSwitch)) {
                continue;
            }
            if (!search.isEmpty() && !driver.name.contains(search) && !driver.phone.contains(search)
                    && !carListDataStr(driver).contains(search) && !driver.line.contains(search)) {
                continue;
            }
            online.add(driver);
        }
        if (located) {
            online.sort(Comparator.comparingDouble(driver -> PlaceTable.distanceMetres(lat, lng, driver.lat, driver.lng)));
        }
        List<JsonObject> list = new ArrayList<>();
        for (ServerState.Account driver : online) {
            String distance = located
                    ? String.format("%.1fkm", PlaceTable.distanceMetres(lat, lng, driver.lat, driver.lng) / 1000) : "";
            list.add(Json.object("id", driver.id, "photo", driver.photo, "name", driver.name,
                    "car_list_data_str", carListDataStr(driver), "distance", distance, "accid", driver.accid));
        }
        return Reply.ok("获取成功", ServerState.page(list, call.page()));
    }

    /** "浙B3K721 9.6米 高栏". */
    static String carListDataStr(ServerState.Account driver) {
        return driver.plate + " " + carText(driver);
    }

    Reply driverProfile(HttpCall call, ServerState.Account user) {
        ServerState.Account driver = state.drivers.get(call.text("id"));
        if (driver == null) {
            throw new Refusal("司机不存在");
        }
        float star = driver.starCount == 0 ? 0 : (float) (Math.round(driver.starSum / driver.starCount * 10) / 10.0);
        return Reply.ok("获取成功", Json.object("id", driver.id, "photo", driver.photo, "name", driver.name,
                "complex_star", star, "register_time", ServerState.date(driver.registeredAt),
                "clinch_order_num", String.valueOf(driver.clinchOrders),
                "car_type_and_length", carText(driver), "line", driver.line));
    }

    // ---- B23, B26, B27 ----

    Reply callRecords(HttpCall call, ServerState.Account user) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = state.calls.size() - 1; i >= 0; i--) {
            ServerState.CallRecord record = state.calls.get(i);
            if (record.userId.equals(user.id)) {
                list.add(Json.object("photo", record.photo, "call_name", record.callName,
                        "create_time_friend", ServerState.friendly(record.createdAt),
                        "call_phone", record.callPhone, "call_user_id", record.callUserId));
            }
        }
        return Reply.ok("获取成功", ServerState.page(list, call.page()));
    }

    /**
     * Records a call to a driver, or to a shipper (the hall's detail sends the freight owner's id).
     * An id that names nobody is accepted and records nothing.
     */
    Reply callDriver(HttpCall call, ServerState.Account user) {
        ServerState.Account driver = state.account(call.text("call_user_id"));
        if (driver != null) {
            state.calls.add(new ServerState.CallRecord(user.id, driver.name, driver.phone, driver.id, driver.photo,
                    System.currentTimeMillis()));
        }
        return Reply.ok("记录成功");
    }

    /** Records a call to a phone number (a freight's contact). */
    Reply callOwner(HttpCall call, ServerState.Account user) {
        String phone = call.text("call_phone");
        if (phone.isEmpty()) {
            throw new Refusal("电话号码不能为空");
        }
        String name = call.text("call_name");
        ServerState.Account known = state.shipperByPhone(phone);
        state.calls.add(new ServerState.CallRecord(user.id, name.isEmpty() ? phone : name, phone, null,
                known == null ? "" : known.photo, System.currentTimeMillis()));
        return Reply.ok("记录成功");
    }
}
