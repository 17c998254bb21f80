/*
 * Robolectric tests that drive the freight hall tab and the freight detail screen against a test
 * server. Each test publishes freights as a certified owner through Api, signs a freshly
 * registered user into MainActivity, and polls the hall's RecyclerView with waitUntil until the
 * expected rows appear. Every freight type starts with a mark built from the owner's phone tail,
 * so a test can pick out its own rows even when other tests' freights share the list. The private
 * helpers open the hall tab, work the sort popup and the vehicle picker, and open the top row's
 * detail screen, whose labels, intents and dialogs are then checked.
 */
package com.bralator.bralator;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.bralator.bralator.util.FactoryManager;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10: the freight hall (tab 1) and a freight's detail. Freights come from another shipper,
 * published straight through the server.
 */
public class HallJobsTest extends AppTestCase {
    /**
     * District adcodes sent as district_adcode in the publish body; the detail test shows NANSHAN
     * resolving to 深圳市 南山区 and XUANWU to 南京市 玄武区.
     */
    private static final String NANSHAN = "440305";
    private static final String XUANWU = "320102";
    /**
     * FUTIAN and LUOHU are used only as departures near the sort test's fix, next to NANSHAN.
     */
    private static final String FUTIAN = "440304";
    private static final String LUOHU = "440303";

    @Test
    public void theHallListsPublishedFreightsNewestFirstPageByPage() {
        String owner = certifiedUser();
        Api api = new Api().signIn(owner);
        // With a phone tail t (the characters from index 7), the marks run 货t-1 to 货t-11; the dash
        // keeps the number apart from the tail.
        String mark = "货" + owner.substring(7) + "-";
        for (int i = 1; i <= 11; i++) {
            publish(api, mark + i, XUANWU, NANSHAN, "2", "3");
        }
        View hall = hall(signIn(registerUser()));
        RecyclerView list = hall.findViewById(R.id.recyclerView);
        // Eleven freights were published but the first page holds ten. Being the newest, these ten
        // fill the page whatever other tests published before.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        List<String> types = shown(list, R.id.tv_type);
        for (int i = 0; i < 10; i++) {
            // Newest first, so row 0 shows mark 11 and row 9 shows mark 2. A freight sent with car
            // type 2 and length 3 reads "10吨 9.6米 高栏".
            assertTrue(types.get(i), types.get(i).startsWith(mark + (11 - i) + " 10吨 9.6米 高栏"));
        }
        // The owner is shown as 货主 plus the phone tail, not the owner_name 王先生 from the body.
        assertEquals("货主" + owner.substring(7), shown(list, R.id.tv_name).get(0));
        assertEquals("南京市", shown(list, R.id.tv_firstAddress).get(0));
        assertEquals("深圳市", shown(list, R.id.tv_arriveAddress).get(0));

        // Scrolling to the last row of the page first puts the pull-up at the list's end, where it
        // asks for the next page.
        list.scrollToPosition(9);
        settle();
        pullUp(hall.findViewById(R.id.smartRefreshLayout));
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // The trailing space makes the check match mark 1 only, not mark 10 or 11. The eleventh
        // row is the oldest freight.
        assertTrue(shown(list, R.id.tv_type).get(10).startsWith(mark + "1 "));
    }

    @Test
    public void sortingByNearestOrdersTheFreightsByDistanceFromTheFix() {
        String owner = certifiedUser();
        Api api = new Api().signIn(owner);
        // No dash here, since mine() compares whole types.
        String mark = "近" + owner.substring(7);
        // All three near the fix, so that freights the other tests publish further off can't push
        // one of them off the first page.
        publish(api, mark + "远", LUOHU, XUANWU, "", "");
        publish(api, mark + "近", NANSHAN, XUANWU, "", "");
        publish(api, mark + "中", FUTIAN, XUANWU, "", "");
        // The fix sits next to the Nanshan departure, whose route later starts at 22.531221,
        // 113.930475.
        locateAt(22.5312, 113.9305);
        View hall = hall(signIn(registerUser()));
        RecyclerView list = hall.findViewById(R.id.recyclerView);
        // Default order is newest first: 中 was published last, then 近, then 远.
        waitUntil(() -> mine(list, mark).equals(Arrays.asList(mark + "中", mark + "近", mark + "远")));

        sortBy(hall, 1);
        // After sorting by distance, 近 (Nanshan, at the fix) comes first, then 中 (Futian), then 远
        // (Luohu).
        waitUntil(() -> mine(list, mark).equals(Arrays.asList(mark + "近", mark + "中", mark + "远")));
        // The sort button's label takes the chosen option's text.
        assertEquals("离我最近", ((TextView) hall.findViewById(R.id.cb_comm)).getText().toString());
    }

    @Test
    public void sortingByNearestWithoutALocationFixAsksForGps() {
        View hall = hall(signIn(registerUser()));
        // Position 1 is the nearest option. No locateAt call precedes it in this test, so the hall
        // answers with a GPS toast instead of a list.
        sortBy(hall, 1);
        waitUntil(() -> "请打开GPS获取当前位置".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theVehicleFilterChosenInCarTypesNarrowsTheList() {
        String owner = certifiedUser();
        Api api = new Api().signIn(owner);
        String mark = "筛" + owner.substring(7);
        // Car type 4 with length 5 is the only freight booked as 17.5米 冷藏; 丙 has the type but no
        // length, and 乙 has neither.
        publish(api, mark + "甲", XUANWU, NANSHAN, "4", "5");
        publish(api, mark + "乙", XUANWU, NANSHAN, "2", "1");
        publish(api, mark + "丙", XUANWU, NANSHAN, "4", "");
        MainActivity main = signIn(registerUser());
        View hall = hall(main);
        RecyclerView list = hall.findViewById(R.id.recyclerView);
        waitUntil(() -> mine(list, mark).size() == 3);

        // Cells are given as grid id and title pairs: usage 整车, vehicle 冷藏, length 17.5米.
        filterBy(main, hall, R.id.use_recyclerView, "整车", R.id.car_recyclerView, "冷藏", R.id.carleng_recyclerView, "17.5米");
        waitUntil(() -> mine(list, mark).equals(Collections.singletonList(mark + "甲")));
        // Every listed row must match the filter, including rows that other tests published.
        for (String type : shown(list, R.id.tv_type)) {
            assertTrue(type, type.endsWith("17.5米 冷藏"));
        }
        assertEquals(Collections.singleton("整车"), new HashSet<>(shown(list, R.id.tv_carType)));

        // 零担 books no length, so with 17.5米 kept nothing matches: the rows listed before go.
        filterBy(main, hall, R.id.use_recyclerView, "零担");
        // ll_supply is the empty-list panel; once it shows, the adapter must have dropped all
        // rows.
        waitUntil(() -> hall.findViewById(R.id.ll_supply).isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aFreightOpensWithItsRowsRouteMileageAndOwner() {
        String owner = certifiedUser();
        String mark = "详" + owner.substring(7);
        publish(new Api().signIn(owner), mark, NANSHAN, XUANWU, "4", "5");
        Activity detail = openNewest(signIn(registerUser()), mark);
        waitUntil(() -> text(detail, R.id.tv_username).equals("货主" + owner.substring(7)));
        assertEquals("深圳市", text(detail, R.id.tv_depart));
        assertEquals("南京市", text(detail, R.id.tv_arrive));
        assertEquals("南山区", text(detail, R.id.tv_addressdepart));
        assertEquals("玄武区", text(detail, R.id.tv_addressarrive));
        assertEquals("整车", text(detail, R.id.tv_type));
        // The mileage between the Nanshan and Xuanwu points is given in metres, 1162041 M, about
        // 1162 km.
        assertEquals("里程1162041M", text(detail, R.id.tv_distance));
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // Titles and values come from the same rows in the same order, so a title's index also
        // locates its value.
        List<String> titles = shown(rows, R.id.tv_title);
        List<String> values = shown(rows, R.id.tv_day);
        assertEquals(mark, values.get(titles.indexOf("货物名称:")));
        assertEquals("17.5米 冷藏", values.get(titles.indexOf("车长车型:")));
        assertEquals("王先生", values.get(titles.indexOf("联系人:")));
        // The loading address joins province, city and district with the address_detail 科技园1号 from
        // the body.
        assertEquals("广东省深圳市南山区科技园1号", values.get(titles.indexOf("装货地址:")));
    }

    @Test
    public void aFreightWithdrawnAfterListingSaysSoWhenOpened() {
        String owner = certifiedUser();
        String mark = "撤" + owner.substring(7);
        Api api = new Api().signIn(owner);
        publish(api, mark, NANSHAN, XUANWU, "", "");
        MainActivity main = signIn(registerUser());
        // The list is loaded before the delete, so the row is still on screen when tapped.
        RecyclerView list = listing(main, mark);
        // The freight is withdrawn on the server after listing; the detail screen then finds
        // nothing to load.
        api.post("v1/freight/delete", "id", server.latestFreightId(owner));
        // ll_photo also opens the detail, like ll_details does in openNewest.
        list.getChildAt(0).findViewById(R.id.ll_photo).performClick();
        Activity detail = launch(nextStarted(main));
        waitUntil(() -> "不存在的记录".equals(ShadowToast.getTextOfLatestToast()));
        // With no record, the detail keeps its empty owner name.
        assertEquals("", text(detail, R.id.tv_username));
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the main screen's start-up permission request
        }
        detail.findViewById(R.id.tv_line).performClick();
        // With no freight loaded, the route button starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void fromTheDetailTheOwnerIsCalledAndTheRouteShown() {
        String owner = certifiedUser();
        String mark = "电" + owner.substring(7);
        publish(new Api().signIn(owner), mark, NANSHAN, XUANWU, "", "");
        String viewer = registerUser();
        Activity detail = openNewest(signIn(viewer), mark);
        // Waiting for the owner's name ensures the freight has loaded before the phone and route
        // buttons are used.
        waitUntil(() -> !text(detail, R.id.tv_username).isEmpty());

        // CALL_PHONE is granted first, so the tap can go on to the call dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.tv_phone).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog shows the publishing account's phone, not the owner_phone 13900000000 sent in
        // the body.
        assertNotNull(findText(dialog, owner));
        findText(dialog, "呼叫").performClick();
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + owner, dial.getDataString());
        Api viewerApi = new Api().signIn(viewer);
        // A one-slot array lets the lambda store the list it fetched, since a lambda can only
        // capture effectively final locals.
        JsonArray[] calls = new JsonArray[1];
        // Placing the call also logs it for the viewer, and the log is readable through the user
        // call record API.
        waitUntil(() -> (calls[0] = viewerApi.get("v1/user/call/record?page=1").getAsJsonObject("data")
                .getAsJsonArray("list")).size() == 1);
        assertEquals(owner, calls[0].get(0).getAsJsonObject().get("call_phone").getAsString());

        detail.findViewById(R.id.tv_line).performClick();
        Activity map = launch(nextStarted(detail));
        assertEquals("查看路线", text(map, R.id.head_title));
        // The route is calculated asynchronously, so the test waits until AMapNavi holds at least
        // one path.
        waitUntil(() -> !AMapNavi.getInstance(map).getNaviPaths().isEmpty());
        List<NaviLatLng> route = AMapNavi.getInstance(map).getNaviPaths().values().iterator().next().getCoordList();
        // The route starts at the Nanshan departure and ends at the Xuanwu arrival, each point
        // checked to 1e-6 degrees.
        assertEquals(22.531221, route.get(0).getLatitude(), 1e-6);
        assertEquals(113.930475, route.get(0).getLongitude(), 1e-6);
        assertEquals(32.048677, route.get(route.size() - 1).getLatitude(), 1e-6);
        assertEquals(118.797779, route.get(route.size() - 1).getLongitude(), 1e-6);

        // With the map package installed, tapping the unloading address hands off to it instead of
        // the in-app map.
        install("com.autonavi.minimap");
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the main screen's start-up permission request
        }
        tapRow(detail.findViewById(R.id.recyclerView), R.id.tv_title, "卸货地址:");
        // The hand-off intent uses the androidamap scheme.
        assertEquals("androidamap", nextStarted(detail).getScheme());
    }

    /** Publishes a 10-ton freight of this type from one district to another (body of api.md §2.4). */
    private static void publish(Api api, String type, String from, String to, String carTypeId, String carLength) {
        // Address lists are objects keyed "0", not arrays. An empty car type or length leaves it
        // unset, as the filter test's 丙 shows. The type is pasted in unescaped, so it must not
        // contain quotes or backslashes.
        String json = "{\"freight_type\":\"" + type + "\",\"weight\":\"10\",\"info_cost\":\"\",\"money\":\"3000\","
                + "\"car_length\":\"" + carLength + "\",\"car_type_id\":\"" + carTypeId + "\","
                + "\"owner_name\":\"王先生\",\"owner_phone\":\"13900000000\",\"freight_remark\":\"\","
                + "\"start_address_list\":{\"0\":{\"district_adcode\":\"" + from + "\",\"address\":\"\",\"address_detail\":\"科技园1号\"}},"
                + "\"end_address_list\":{\"0\":{\"district_adcode\":\"" + to + "\",\"address\":\"\",\"address_detail\":\"中山路2号\"}}}";
        // Status 1 is the server's success code; any other status fails the test at publish time.
        assertEquals(1, api.postJson("v1/freight", json).get("status").getAsInt());
    }

    /** The hall tab of the main screen, picked from the bottom bar. */
    private static View hall(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.radioGroup)).getChildAt(1).performClick();
        // The fragment at index 1 matches the radio child just clicked; its view is null until the
        // fragment is created.
        return FactoryManager.getFragment(1).getView();
    }

    /** The freight types of the listed rows marked as this test's, top to bottom. */
    private static List<String> mine(RecyclerView list, String mark) {
        List<String> types = new ArrayList<>();
        for (String shown : shown(list, R.id.tv_type)) {
            if (shown.startsWith(mark)) {
                // The type ends at the first space, so "近t远 10吨 …" yields "近t远". This only works
                // because the marks contain no spaces.
                types.add(shown.split(" ")[0]);
            }
        }
        return types;
    }

    /** Opens the sort menu of the hall and picks the choice at position. */
    private static void sortBy(View hall, int position) {
        hall.findViewById(R.id.ll_comm).performClick();
        // The sort menu is a popup window, so it is reached through the application shadow rather
        // than the hall view.
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop);
        // The item view is built from the adapter so the click listener receives a real row, as it
        // would from a tap.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
        settle();
    }

    /** Opens the vehicle filter from the hall, taps its cells (grid id, title, ...) and confirms. */
    private static void filterBy(MainActivity main, View hall, Object... cells) {
        hall.findViewById(R.id.ll_merchant).performClick();
        // The picker is started for a result, and the same intent is needed later to return that
        // result.
        Intent request = nextStarted(main);
        Activity cars = launch(request);
        // cells must come in pairs of grid id and title; an odd count would overrun the array on
        // the last title.
        for (int i = 0; i < cells.length; i += 2) {
            pick(cars, (Integer) cells[i], (String) cells[i + 1]);
        }
        // The picker's own head bar (the activity's is hidden) carries 确定.
        ((FragmentActivity) cars).getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.head_right_text).performClick();
        // Confirming finishes the picker with its result set.
        assertTrue(cars.isFinishing());
        // Robolectric does not pass a result back by itself, so the picker's code and data are
        // handed to the main screen here.
        shadowOf(main).receiveResult(request, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
    }

    /** Taps the cell showing title in a grid of the vehicle filter, once the grid has loaded. */
    private static void pick(Activity cars, int grid, String title) {
        RecyclerView cells = cars.findViewById(grid);
        // Grids load their cells asynchronously, so the test waits until the title is shown
        // somewhere under the grid.
        waitUntil(() -> findText(cells, title) != null);
        // Only laid-out children are searched; if none matches, nothing is tapped.
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (findText(cells.getChildAt(i), title) != null) {
                cells.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** The hall's list, once its top row shows the freight marked so. */
    private static RecyclerView listing(MainActivity main, String mark) {
        RecyclerView list = hall(main).findViewById(R.id.recyclerView);
        // The top row is the newest freight, so it shows this test's mark once the freight just
        // published has been listed.
        waitUntil(() -> list.getChildCount() > 0 && findText(list.getChildAt(0), mark) != null);
        return list;
    }

    /** Opens the freight on top of the hall, which shows this mark, in its detail screen. */
    private static Activity openNewest(MainActivity main, String mark) {
        // ll_details is the row's detail button; the detail screen opens from the intent it
        // starts.
        listing(main, mark).getChildAt(0).findViewById(R.id.ll_details).performClick();
        return launch(nextStarted(main));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first text view under view whose text is or contains text, or null. */
    private static TextView findText(View view, String text) {
        // Matching uses contains, so a title also matches a longer text that includes it; the
        // search is depth-first and returns the first match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
