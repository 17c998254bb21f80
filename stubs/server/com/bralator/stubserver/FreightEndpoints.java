// Part of the stand-in for the bralator backend (see StandInServer): catalogues, saved addresses,
// freights (publish, hall, my freights, detail, price, delete, republish, assess, close, refuse
// close, confirm), system messages, and the driver's part that tests play.
package com.bralator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Endpoints B1, B2, B7, B9-B19, B21, B22, B24, B25, B29, B35 and B37 of the API survey.
 */
final class FreightEndpoints {

    /** The msg of an unknown freight; the detail screen matches it exactly. */
    static final String NO_RECORD = "不存在的记录";

    private final ServerState state;

    FreightEndpoints(ServerState state) {
        this.state = state;
    }

    // ---- B21, B22 ----

    Reply carItems(HttpCall call, ServerState.Account user) {
        return Reply.ok("获取成功", Json.object("car_type_list", items(Catalogue.CAR_TYPES, false),
                "car_length_list", items(Catalogue.CAR_LENGTHS, false)));
    }

    Reply hallFilterItems(HttpCall call, ServerState.Account user) {
        return Reply.ok("获取成功", Json.object("car_type", items(Catalogue.CAR_TYPES, true),
                "car_length", items(Catalogue.CAR_LENGTHS, true), "use_type", items(Catalogue.USE_TYPES, true)));
    }

    private static JsonArray items(List<Catalogue.Item> catalogue, boolean withAny) {
        List<JsonObject> items = new ArrayList<>();
        if (withAny) {
            items.add(Json.object("id", Catalogue.ANY.id, "title", Catalogue.ANY.title));
        }
        for (Catalogue.Item item : catalogue) {
            items.add(Json.object("id", item.id, "title", item.title));
        }
        return Json.array(items);
    }

    // ---- B25, B10, B24, B16 ----

    Reply addresses(HttpCall call, ServerState.Account user) {
        String search = call.text("search_text");
        List<JsonObject> list = new ArrayList<>();
        for (ServerState.SavedAddress address : state.addresses.values()) {
            if (!address.userId.equals(user.id)) {
                continue;
            }
            if (!search.isEmpty() && !address.place.listDataStr().contains(search)
                    && !address.place.fullName().contains(search) && !address.address.contains(search)) {
                continue;
            }
            list.add(Json.object("id", address.id, "list_data_str", address.place.listDataStr(),
                    "address", address.address, "district_adcode", address.place.adcode));
        }
        return Reply.ok("获取成功", Json.object("list", Json.array(list)));
    }

    Reply addAddress(HttpCall call, ServerState.Account user) {
        PlaceTable.Place place = requirePlace(call.text("district_adcode"));
        String address = requireDetail(call.text("address"));
        String id = state.newId();
        state.addresses.put(id, new ServerState.SavedAddress(id, user.id, place, address));
        return Reply.ok("地址保存成功");
    }

    Reply editAddress(HttpCall call, ServerState.Account user) {
        ServerState.SavedAddress saved = ownAddress(user, call.text("id"));
        saved.place = requirePlace(call.text("district_adcode"));
        saved.address = requireDetail(call.text("address"));
        return Reply.ok("地址修改成功");
    }

    Reply deleteAddress(HttpCall call, ServerState.Account user) {
        ServerState.SavedAddress saved = ownAddress(user, call.text("id"));
        state.addresses.remove(saved.id);
        return Reply.ok("地址删除成功");
    }

    private ServerState.SavedAddress ownAddress(ServerState.Account user, String id) {
        ServerState.SavedAddress saved = state.addresses.get(id);
        if (saved == null || !saved.userId.equals(user.id)) {
            throw new Refusal("地址不存在");
        }
        return saved;
    }

    private PlaceTable.Place requirePlace(String adcode) {
        PlaceTable.Place place = state.places.find(adcode);
        if (place == null) {
            throw new Refusal("请选择所在地区");
        }
        return place;
    }

    private static String requireDetail(String address) {
        if (address.isEmpty()) {
            throw new Refusal("请填写详细地址");
        }
        return address;
    }

    // ---- B11 ----

    Reply publish(HttpCall call, ServerState.Account user) {
        if (user.certificationStatus != 2) {
            throw new Refusal("请先完成实名认证");
        }
        JsonObject body = call.json();
        if (body == null) {
            throw new Refusal("提交的数据格式不正确");
        }
        ServerState.Freight freight = new ServerState.Freight(state.newId(), user.id, System.currentTimeMillis());
        freight.freightType = Json.text(body, "freight_type");
        if (freight.freightType.isEmpty()) {
            throw new Refusal("请填写货物名称");
        }
        freight.weight = Json.text(body, "weight");
        if (freight.weight.isEmpty()) {
            throw new Refusal("请填写货物重量");
        }
        freight.money = Json.text(body, "money");
        if (!freight.money.isEmpty() && ServerState.parseCents(freight.money) < 0) {
            throw new Refusal("运费格式不正确");
        }
        String infoCost = Json.text(body, "info_cost");
        if (!infoCost.isEmpty()) {
            freight.infoCostCents = ServerState.parseCents(infoCost);
            if (freight.infoCostCents < 0) {
                throw new Refusal("信息费格式不正确");
            }
        }
        freight.shippingTime = Json.text(body, "shipping_time");
        freight.carTypeId = Json.text(body, "car_type_id");
        if (!freight.carTypeId.isEmpty() && !Catalogue.known(Catalogue.CAR_TYPES, freight.carTypeId)) {
            throw new Refusal("车型不存在");
        }
        freight.carLengthId = Json.text(body, "car_length");
        if (!freight.carLengthId.isEmpty() && !Catalogue.known(Catalogue.CAR_LENGTHS, freight.carLengthId)) {
            throw new Refusal("车长不存在");
        }
        freight.useTypeId = freight.carLengthId.isEmpty()
                ? Catalogue.USE_TYPE_SHARED_LOAD : Catalogue.USE_TYPE_WHOLE_VEHICLE;
        freight.ownerName = Json.text(body, "owner_name");
        if (freight.ownerName.isEmpty()) {
            throw new Refusal("请填写联系人");
        }
        freight.ownerPhone = Json.text(body, "owner_phone");
        if (freight.ownerPhone.isEmpty()) {
            throw new Refusal("请填写联系电话");
        }
        freight.remark = Json.text(body, "freight_remark");
        freight.starts = points(body.get("start_address_list"), "装货地址");
        freight.ends = points(body.get("end_address_list"), "卸货地址");
        state.freights.put(freight.id, freight);
        return Reply.ok("发布成功");
    }

    /** The points of an address list, an object keyed "0", "1", ... in key order. */
    private List<ServerState.Point> points(JsonElement list, String what) {
        List<JsonElement> entries = new ArrayList<>();
        if (list != null && list.isJsonObject()) {
            List<Map.Entry<String, JsonElement>> keyed = new ArrayList<>(list.getAsJsonObject().entrySet());
            keyed.sort(Comparator.comparingLong(entry -> keyOrder(entry.getKey())));
            for (Map.Entry<String, JsonElement> entry : keyed) {
                entries.add(entry.getValue());
            }
        } else if (list != null && list.isJsonArray()) {
            for (JsonElement element : list.getAsJsonArray()) {
                entries.add(element);
            }
        }
        if (entries.isEmpty()) {
            throw new Refusal("请添加" + what);
        }
        List<ServerState.Point> points = new ArrayList<>();
        for (JsonElement entry : entries) {
            if (!entry.isJsonObject()) {
                throw new Refusal(what + "格式不正确");
            }
            JsonObject point = entry.getAsJsonObject();
            PlaceTable.Place place = state.places.find(Json.text(point, "district_adcode"));
            if (place == null) {
                throw new Refusal(what + "的地区不存在");
            }
            points.add(new ServerState.Point(place, Json.text(point, "address"), Json.text(point, "address_detail")));
        }
        return points;
    }

    private static long keyOrder(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException notNumber) {
            return Long.MAX_VALUE;
        }
    }

    // ---- B1, B2 ----

    Reply hall(HttpCall call, ServerState.Account user) {
        String useType = call.text("use_type");
        String carTypeId = call.text("car_type_id");
        String carLength = call.text("car_length");
        List<ServerState.Freight> open = new ArrayList<>();
        for (ServerState.Freight freight : state.freights.values()) {
            if (freight.deleted || freight.orderStatus != 4) {
                continue;
            }
            if ((!useType.isEmpty() && !useType.equals(freight.useTypeId))
                    || (!carTypeId.isEmpty() && !carTypeId.equals(freight.carTypeId))
                    || (!carLength.isEmpty() && !carLength.equals(freight.carLengthId))) {
                continue;
            }
            open.add(freight);
        }
        open.sort(newestFirst());
        if ("distance".equals(call.text("order"))) {
            double lat = number(call.text("lat"));
            double lng = number(call.text("lng"));
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                open.sort(Comparator.comparingDouble(freight -> PlaceTable.distanceMetres(lat, lng,
                        freight.starts.get(0).place.lat, freight.starts.get(0).place.lng)));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (ServerState.Freight freight : open) {
            ServerState.Account owner = state.account(freight.ownerId);
            list.add(Json.object("id", freight.id,
                    "user", Json.object("id", owner.id, "photo", owner.photo, "name", owner.name),
                    "start_city_name", freight.starts.get(0).place.city,
                    "end_city_name", freight.ends.get(0).place.city,
                    "list_data_str", listDataStr(freight), "use_type_text", useTypeText(freight),
                    "create_time_friend", ServerState.friendly(freight.createdAt)));
        }
        return Reply.ok("获取成功", ServerState.page(list, call.page()));
    }

    Reply hallRead(HttpCall call, ServerState.Account user) {
        ServerState.Freight freight = state.freights.get(call.text("id"));
        if (freight == null || freight.deleted) {
            throw new Refusal(NO_RECORD);
        }
        ServerState.Account owner = state.account(freight.ownerId);
        JsonObject data = route(freight);
        data.add("list", Json.array(rows(freight, false)));
        data.add("user", Json.object("id", owner.id, "name", owner.name, "phone", owner.phone, "photo", owner.photo));
        return Reply.ok("获取成功", data);
    }

    // ---- B17, B19 ----

    Reply myFreights(HttpCall call, ServerState.Account user) {
        String status = call.text("status");
        String search = call.text("search_text");
        List<ServerState.Freight> mine = new ArrayList<>();
        for (ServerState.Freight freight : state.freights.values()) {
            if (freight.deleted || !freight.ownerId.equals(user.id)) {
                continue;
            }
            if (!status.isEmpty() && !status.equals(String.valueOf(freight.orderStatus))) {
                continue;
            }
            if (!search.isEmpty() && !matches(freight, search)) {
                continue;
            }
            mine.add(freight);
        }
        mine.sort(newestFirst());
        List<JsonObject> list = new ArrayList<>();
        for (ServerState.Freight freight : mine) {
            list.add(Json.object("id", freight.id, "order_number", freight.orderNumber,
                    "order_status", freight.orderStatus, "driver_assess_star", freight.assessStar,
                    "start_address", pointName(freight.starts.get(0)), "end_address", pointName(freight.ends.get(0)),
                    "list_data_str", listDataStr(freight), "use_type_text", useTypeText(freight)));
        }
        return Reply.ok("获取成功", ServerState.page(list, call.page()));
    }

    private boolean matches(ServerState.Freight freight, String search) {
        if ((freight.orderNumber != null && freight.orderNumber.contains(search))
                || listDataStr(freight).contains(search) || freight.ownerName.contains(search)) {
            return true;
        }
        for (ServerState.Point point : concat(freight.starts, freight.ends)) {
            if (point.place.fullName().contains(search) || point.shown().contains(search)) {
                return true;
            }
        }
        return false;
    }

    Reply read(HttpCall call, ServerState.Account user) {
        ServerState.Freight freight = ownFreight(user, call.text("id"));
        JsonObject data = route(freight);
        data.addProperty("id", freight.id);
        if (freight.orderNumber != null) {
            data.addProperty("order_number", freight.orderNumber);
        }
        data.add("list", Json.array(rows(freight, true)));
        data.addProperty("info_cost_pay_time",
                freight.infoCostPaidAt == 0 ? "" : ServerState.dateTime(freight.infoCostPaidAt));
        data.addProperty("order_status", freight.orderStatus);
        data.addProperty("is_assess_info", freight.isAssessInfo);
        data.addProperty("is_republish", freight.isRepublish);
        data.addProperty("driver_assess_star", freight.assessStar);
        ServerState.Account driver = state.drivers.get(freight.driverId);
        if (driver != null) {
            data.add("pay_user", Json.object("id", driver.id, "name", driver.name, "phone", driver.phone,
                    "photo", driver.photo, "accid", driver.accid,
                    "location_coord_lat", driver.lat, "location_coord_lng", driver.lng));
        }
        return Reply.ok("获取成功", data);
    }

    /** The route fields shared by both detail answers. */
    private JsonObject route(ServerState.Freight freight) {
        PlaceTable.Place start = freight.starts.get(0).place;
        PlaceTable.Place end = freight.ends.get(0).place;
        return Json.object("use_type_text", useTypeText(freight),
                "start_city_name", start.city, "end_city_name", end.city,
                "start_district", Json.object("name", start.district, "lat", start.lat, "lng", start.lng),
                "end_district", Json.object("name", end.district, "lat", end.lat, "lng", end.lng),
                "mileage", String.valueOf(Math.round(mileageMetres(freight))));
    }

    /** The great-circle length of the route through every loading point, then every unloading point. */
    private static double mileageMetres(ServerState.Freight freight) {
        double metres = 0;
        PlaceTable.Place previous = null;
        for (ServerState.Point point : concat(freight.starts, freight.ends)) {
            if (previous != null) {
                metres += PlaceTable.distanceMetres(previous.lat, previous.lng, point.place.lat, point.place.lng);
            }
            previous = point.place;
        }
        return metres;
    }

    /** The detail rows; with a phone, the contact row can be called. */
    private List<JsonObject> rows(ServerState.Freight freight, boolean withPhone) {
        List<JsonObject> rows = new ArrayList<>();
        rows.add(row("货物名称", freight.freightType));
        rows.add(row("货物重量", weightText(freight)));
        String car = join(Catalogue.title(Catalogue.CAR_LENGTHS, freight.carLengthId),
                Catalogue.title(Catalogue.CAR_TYPES, freight.carTypeId));
        if (!car.isEmpty()) {
            rows.add(row("车长车型", car));
        }
        rows.add(row("运费", freight.money.isEmpty() ? "面议" : "¥" + freight.money));
        rows.add(row("信息费", freight.infoCostCents < 0 ? "暗价" : "¥" + ServerState.money(freight.infoCostCents)));
        if (!freight.shippingTime.isEmpty()) {
            rows.add(row("装货时间", freight.shippingTime));
        }
        for (ServerState.Point point : freight.starts) {
            rows.add(mapRow("装货地址", point));
        }
        for (ServerState.Point point : freight.ends) {
            rows.add(mapRow("卸货地址", point));
        }
        if (withPhone) {
            rows.add(Json.object("title", "联系人", "value", freight.ownerName, "type", "phone",
                    "phone", freight.ownerPhone));
        } else {
            rows.add(row("联系人", freight.ownerName));
            rows.add(row("联系电话", freight.ownerPhone));
        }
        if (!freight.remark.isEmpty()) {
            rows.add(row("备注", freight.remark));
        }
        return rows;
    }

    private static JsonObject row(String title, String value) {
        return Json.object("title", title, "value", value, "type", "other");
    }

    private static JsonObject mapRow(String title, ServerState.Point point) {
        return Json.object("title", title, "value", point.shown(), "type", "map",
                "coord", Json.object("lat", point.place.lat, "lng", point.place.lng));
    }

    // ---- B12, B13, B14, B15, B18, B29, B9 ----

    Reply editPrice(HttpCall call, ServerState.Account user) {
        ServerState.Freight freight = ownFreight(user, call.text("id"));
        if (freight.orderStatus != 4) {
            throw new Refusal("货源已被承运，不能修改信息费");
        }
        long cents = ServerState.parseCents(call.text("info_cost"));
        if (cents <= 0) {
            throw new Refusal("请输入正确的信息费");
        }
        // The chat's 发起支付 knows the driver only by his IM account, so that names him too.
        String payUserId = call.text("pay_user_id");
        ServerState.Account payUser = null;
        for (ServerState.Account driver : state.drivers.values()) {
            if (driver.id.equals(payUserId) || driver.accid.equals(payUserId)) {
                payUser = driver;
            }
        }
        if (!payUserId.isEmpty() && payUser == null) {
            throw new Refusal("司机不存在");
        }
        freight.infoCostCents = cents;
        freight.quotedDriverId = payUser == null ? null : payUser.id;
        return Reply.ok("信息费修改成功");
    }

    Reply close(HttpCall call, ServerState.Account user) {
        ServerState.Freight freight = ownFreight(user, call.text("id"));
        if (freight.orderStatus != 5) {
            throw new Refusal("当前运单状态不能取消");
        }
        freight.orderStatus = 2;
        return Reply.ok("已同意取消运单");
    }

    Reply refuseClose(HttpCall call, ServerState.Account user) {
        ServerState.Freight freight = ownFreight(user, call.text("id"));
        if (freight.orderStatus != 5) {
            throw new Refusal("当前运单状态不能拒绝取消");
        }
        freight.orderStatus = 6;
        return Reply.ok("已拒绝取消运单");
    }

    Reply confirm(HttpCall call, ServerState.Account user) {
        ServerState.Freight freight = ownFreight(user, call.text("id"));
        if (freight.orderStatus != 3) {
            throw new Refusal("当前运单状态不能确认完成");
        }
        freight.orderStatus = 1;
        state.drivers.get(freight.driverId).clinchOrders++;
        return Reply.ok("已确认完成");
    }

    Reply delete(HttpCall call, ServerState.Account user) {
        ServerState.Freight freight = ownFreight(user, call.text("id"));
        if (freight.orderStatus != 4) {
            throw new Refusal("货源已被承运，不能撤销");
        }
        freight.deleted = true;
        return Reply.ok("货源已撤销");
    }

    Reply assess(HttpCall call, ServerState.Account user) {
        ServerState.Freight freight = ownFreight(user, call.text("id"));
        if (freight.orderStatus != 1) {
            throw new Refusal("运单未完成，不能评价");
        }
        if (freight.isAssessInfo == 1) {
            throw new Refusal("您已评价过该司机");
        }
        float star = (float) number(call.text("star"));
        if (Float.isNaN(star) || star <= 0 || star > 5) {
            throw new Refusal("请选择评分");
        }
        freight.isAssessInfo = 1;
        freight.assessStar = star;
        freight.assessContent = call.text("content");
        freight.assessedAt = System.currentTimeMillis();
        ServerState.Account driver = state.drivers.get(freight.driverId);
        driver.starSum += star;
        driver.starCount++;
        return Reply.ok("评价成功");
    }

    Reply republish(HttpCall call, ServerState.Account user) {
        ServerState.Freight old = ownFreight(user, call.text("id"));
        if (old.orderStatus != 2 || old.isRepublish != 0) {
            throw new Refusal("该货源不能重新发布");
        }
        ServerState.Freight freight = new ServerState.Freight(state.newId(), user.id, System.currentTimeMillis());
        freight.freightType = old.freightType;
        freight.weight = old.weight;
        freight.money = old.money;
        freight.infoCostCents = old.infoCostCents;
        freight.shippingTime = old.shippingTime;
        freight.carTypeId = old.carTypeId;
        freight.carLengthId = old.carLengthId;
        freight.useTypeId = old.useTypeId;
        freight.ownerName = old.ownerName;
        freight.ownerPhone = old.ownerPhone;
        freight.remark = old.remark;
        freight.starts = new ArrayList<>(old.starts);
        freight.ends = new ArrayList<>(old.ends);
        state.freights.put(freight.id, freight);
        old.isRepublish = 1;
        return Reply.ok("重新发布成功");
    }

    // ---- B37, B7 ----

    Reply payRequests(HttpCall call, ServerState.Account user) {
        List<ServerState.Freight> open = new ArrayList<>();
        for (ServerState.Freight freight : state.freights.values()) {
            if (!freight.deleted && freight.ownerId.equals(user.id) && freight.orderStatus == 4) {
                open.add(freight);
            }
        }
        open.sort(newestFirst());
        List<JsonObject> list = new ArrayList<>();
        for (ServerState.Freight freight : open) {
            boolean hidden = freight.infoCostCents < 0;
            list.add(Json.object("id", freight.id, "start_address", pointName(freight.starts.get(0)),
                    "end_address", pointName(freight.ends.get(0)), "list_data_str", listDataStr(freight),
                    "use_type_text", useTypeText(freight),
                    "info_cost", hidden ? "暗价" : ServerState.money(freight.infoCostCents),
                    "info_cost_type", hidden ? 0 : 1, "order_number", freight.orderNumber));
        }
        return Reply.ok("获取成功", ServerState.page(list, call.page()));
    }

    Reply assessments(HttpCall call, ServerState.Account user) {
        List<ServerState.Freight> assessed = new ArrayList<>();
        for (ServerState.Freight freight : state.freights.values()) {
            if (freight.ownerId.equals(user.id) && freight.isAssessInfo == 1) {
                assessed.add(freight);
            }
        }
        assessed.sort((a, b) -> Long.compare(b.assessedAt, a.assessedAt));
        List<JsonObject> list = new ArrayList<>();
        for (ServerState.Freight freight : assessed) {
            ServerState.Account driver = state.drivers.get(freight.driverId);
            list.add(Json.object("user", Json.object("id", driver.id, "photo", driver.photo, "name", driver.name),
                    "driver_assess_star", freight.assessStar,
                    "driver_assess_time", ServerState.dateTime(freight.assessedAt),
                    "driver_assess_content", freight.assessContent));
        }
        return Reply.ok("获取成功", ServerState.page(list, call.page()));
    }

    // ---- B35 ----

    Reply messages(HttpCall call, ServerState.Account user) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = state.messages.size() - 1; i >= 0; i--) {
            ServerState.Message message = state.messages.get(i);
            if (!message.userId.equals(user.id)) {
                continue;
            }
            JsonObject item = Json.object("id", message.id, "type", message.type, "title", message.title,
                    "create_time", ServerState.date(message.createdAt),
                    "create_time_hour_friend", ServerState.hourMinute(message.createdAt),
                    "summary_content", message.summary, "thumbnail", "");
            ServerState.Freight freight = state.freights.get(message.freightId);
            if (freight != null) {
                item.add("freight", Json.object("id", freight.id, "start_address", pointName(freight.starts.get(0)),
                        "end_address", pointName(freight.ends.get(0)), "list_data_str", listDataStr(freight),
                        "order_status", freight.orderStatus));
            }
            ServerState.Account driver = state.drivers.get(message.driverId);
            if (driver != null) {
                item.add("user", Json.object("id", driver.id, "photo", driver.photo, "name", driver.name,
                        "accid", driver.accid, "phone", driver.phone,
                        "location_coord_lat", driver.lat, "location_coord_lng", driver.lng));
            }
            list.add(item);
        }
        return Reply.ok("获取成功", ServerState.page(list, call.page()));
    }

    // ---- the driver's part (test methods) ----

    /** A driver takes an open freight (4 to 0); a set information fee is paid to the owner. */
    void driverTakes(String driverId, String freightId) {
        ServerState.Account driver = driver(driverId);
        ServerState.Freight freight = freight(freightId);
        if (freight.orderStatus != 4) {
            throw new IllegalStateException("freight " + freightId + " is not open (status " + freight.orderStatus + ")");
        }
        freight.orderStatus = 0;
        freight.driverId = driver.id;
        freight.orderNumber = state.newNumber();
        if (freight.infoCostCents >= 0) {
            freight.infoCostPaidAt = System.currentTimeMillis();
            ServerState.Account owner = state.account(freight.ownerId);
            state.addBill(owner, ServerState.BILL_INFO_COST, "信息费收入", freight.infoCostCents);
            state.addMessage(owner.id, 8, "信息费到账", "司机" + driver.name + "已支付运单" + freight.orderNumber
                    + "的信息费¥" + ServerState.money(freight.infoCostCents), freight.id, driver.id);
        } else {
            state.addMessage(freight.ownerId, 1, "司机已接单", "司机" + driver.name + "已承运您的货源，运单号"
                    + freight.orderNumber, freight.id, driver.id);
        }
    }

    /** The carrying driver asks to cancel (0 to 5), with a type 2 message to the owner. */
    void driverAsksToCancel(String driverId, String freightId) {
        ServerState.Freight freight = carried(driverId, freightId);
        if (freight.orderStatus != 0) {
            throw new IllegalStateException("freight " + freightId + " is not in transit (status " + freight.orderStatus + ")");
        }
        freight.orderStatus = 5;
        state.addMessage(freight.ownerId, 2, "司机申请取消运单", "司机" + driver(driverId).name + "申请取消运单"
                + freight.orderNumber + "，请及时处理", freight.id, driverId);
    }

    /** The carrying driver finishes (0 or 6 to 3), with a type 3 message to the owner. */
    void driverFinishes(String driverId, String freightId) {
        ServerState.Freight freight = carried(driverId, freightId);
        if (freight.orderStatus != 0 && freight.orderStatus != 6) {
            throw new IllegalStateException("freight " + freightId + " is not in transit (status " + freight.orderStatus + ")");
        }
        freight.orderStatus = 3;
        state.addMessage(freight.ownerId, 3, "运输已完成", "司机" + driver(driverId).name + "已完成运单"
                + freight.orderNumber + "的运输，请确认", freight.id, driverId);
    }

    private ServerState.Account driver(String driverId) {
        ServerState.Account driver = state.drivers.get(driverId);
        if (driver == null) {
            throw new IllegalArgumentException("no driver " + driverId);
        }
        return driver;
    }

    private ServerState.Freight freight(String freightId) {
        ServerState.Freight freight = state.freights.get(freightId);
        if (freight == null || freight.deleted) {
            throw new IllegalArgumentException("no freight " + freightId);
        }
        return freight;
    }

    private ServerState.Freight carried(String driverId, String freightId) {
        ServerState.Freight freight = freight(freightId);
        if (!driverId.equals(freight.driverId)) {
            throw new IllegalStateException("freight " + freightId + " is not carried by driver " + driverId);
        }
        return freight;
    }

    // ---- shared texts ----

    private ServerState.Freight ownFreight(ServerState.Account user, String id) {
        ServerState.Freight freight = state.freights.get(id);
        if (freight == null || freight.deleted || !freight.ownerId.equals(user.id)) {
            throw new Refusal(NO_RECORD);
        }
        return freight;
    }

    /** "货物 重量 车长 车型", e.g. "钢材 10吨 4.2米 厢式". */
    static String listDataStr(ServerState.Freight freight) {
        return join(freight.freightType, weightText(freight), Catalogue.title(Catalogue.CAR_LENGTHS, freight.carLengthId),
                Catalogue.title(Catalogue.CAR_TYPES, freight.carTypeId));
    }

    static String useTypeText(ServerState.Freight freight) {
        return Catalogue.title(Catalogue.USE_TYPES, freight.useTypeId);
    }

    /** City and district of a point, e.g. "宁波市鄞州区". */
    static String pointName(ServerState.Point point) {
        return point.place.city + point.place.district;
    }

    private static String weightText(ServerState.Freight freight) {
        return Double.isNaN(number(freight.weight)) ? freight.weight : freight.weight + "吨";
    }

    private static String join(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append(' ');
                }
                joined.append(part);
            }
        }
        return joined.toString();
    }

    private static List<ServerState.Point> concat(List<ServerState.Point> first, List<ServerState.Point> second) {
        List<ServerState.Point> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }

    private static Comparator<ServerState.Freight> newestFirst() {
        return (a, b) -> a.createdAt != b.createdAt ? Long.compare(b.createdAt, a.createdAt)
                : Long.compare(Long.parseLong(b.id), Long.parseLong(a.id));
    }

    /** A number, or NaN when the text is not one. */
    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException notNumber) {
            return Double.NaN;
        }
    }
}
