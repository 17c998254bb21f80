/*
 * Exercises the shipper's own freight lists and the freight detail screen in Robolectric against
 * the test server. Each test first builds freights in chosen statuses through the API and server
 * hooks. It then opens screens through the main activity's personal tab or by launching the detail
 * activity directly, and asserts on list contents, visible panels, toasts and started intents. The
 * setup method leaves a certified, signed-in shipper in phone, api and main, plus one driver id,
 * and every test and helper works from these fields. freightIn is the one path by which a freight
 * reaches a status, and shownPanels reduces the detail's visibility to one comparable string.
 */
package com.bralator.bralator;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralator.bralator.bean.LocationBean;
import com.bralator.bralator.bean.MySupplyBean;
import com.bralator.bralator.bean.MyevaluateBean;
import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.bralator.bralator.ui.activity.business.EvaluationActivity;
import com.bralator.bralator.ui.activity.business.RouteShowActivity;
import com.bralator.bralator.util.FactoryManager;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My freights by status (the personal tab's "mySupply") and a freight's detail. */
public class SupplyJobsTest extends AppTestCase {
    /**
     * Status filter for each tab index, in tab order. The -1 marks the first tab, which the tests
     * expect to list freights of every status; tab 1 is status 4, tab 4 is status 2.
     */
    private static final int[] TAB_STATUS = {-1, 4, 0, 1, 2};
    /**
     * Row label indexed by order status 0 to 6, so LABEL[status] is the text expected in a row's
     * tv_cancel; for example, status 4 gives "未运输".
     */
    private static final String[] LABEL = {"运输中", "已完成", "已取消", "等待确认完成", "未运输", "等待同意取消", "已拒绝取消"};

    private String phone;
    private Api api;
    private String driver;
    private MainActivity main;

    @Before
    public void certifiedShipper() {
        phone = registerUser();
        api = new Api().signIn(phone);
        // A single byte is enough as the papers; the certification is then approved on the server
        // before main signs in, so the app starts with a certified account.
        ok(api.submitPapers(new byte[]{1}));
        server.approveCertification(phone);
        // The first driver the server lists; freightIn uses this driver for every status that
        // needs one.
        driver = server.driverIds().get(0);
        main = signIn(phone);
    }

    @Test
    public void eachTabListsItsFreightsPageByPage() {
        // Seven buckets, one per status 0 to 6, although only statuses 4, 0, 1 and 2 get freights
        // here.
        List<List<String>> byStatus = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            byStatus.add(new ArrayList<>());
        }
        List<String> all = new ArrayList<>();
        // Eleven rounds of four statuses make 44 freights. add(0, id) keeps each list newest
        // first, the order the lists are expected to show, so the newest of all is the last
        // status-2 freight.
        for (int i = 0; i < 11; i++) {
            for (int status : new int[]{4, 0, 1, 2}) {
                String id = freightIn(status);
                byStatus.get(status).add(0, id);
                all.add(0, id);
            }
        }
        Activity screen = openFromPersonalTab(R.id.ll_supply);
        TabLayout tabs = screen.findViewById(R.id.tab_layou);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // For each tab the first page must hold 10 rows. The all tab then grows to 20 after one
        // pull-up, two full pages of its 44; each status tab grows to 11, its 10 plus the one
        // remaining freight.
        for (int tab = 0; tab < 5; tab++) {
            tabs.getTabAt(tab).select();
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            RecyclerView list = page.findViewById(R.id.recyclerView);
            List<String> expected = TAB_STATUS[tab] < 0 ? all : byStatus.get(TAB_STATUS[tab]);
            waitUntil(() -> list.getAdapter().getItemCount() == 10);
            settle();
            assertEquals(expected.subList(0, 10), ids(list));
            pullUp(page.findViewById(R.id.smartRefreshLayout), list);
            int more = TAB_STATUS[tab] < 0 ? 20 : 11;
            waitUntil(() -> list.getAdapter().getItemCount() == more);
            assertEquals(expected.subList(0, more), ids(list));
            // Scrolling back to the top makes position 0 bind again, so its view holder can be
            // read.
            list.scrollToPosition(0);
            waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            int status = TAB_STATUS[tab] < 0 ? 2 : TAB_STATUS[tab]; // the newest of all is cancelled
            assertEquals(LABEL[status], text(row, R.id.tv_cancel));
            // Tapping the row body must start the detail screen with the newest freight's id as
            // the "id" extra.
            row.findViewById(R.id.ll_transport).performClick();
            Intent detail = nextStarted(screen);
            assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(expected.get(0), detail.getStringExtra("id"));
        }
    }

    @Test
    public void aPullUpAfterAFreightLeftTheTabKeepsTheRowsShown() {
        List<String> open = new ArrayList<>();
        // Eleven untaken freights, newest first, one more than a page.
        for (int i = 0; i < 11; i++) {
            open.add(0, freightIn(4));
        }
        Activity screen = openFromPersonalTab(R.id.ll_supply);
        ((TabLayout) screen.findViewById(R.id.tab_layou)).getTabAt(1).select();
        View page = ((FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter()).getItem(1).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        settle();
        // Taken by a driver meanwhile, one leaves the tab: nothing is left for a second page.
        server.driverTakesFreight(driver, open.get(0));
        pullUp(page.findViewById(R.id.smartRefreshLayout), list);
        waitUntil(() -> hasText(page, "没有更多数据了"));
        // The first page stays as loaded, including the freight that was just taken. With only ten
        // left in the status, the second page comes back empty and the footer shows the
        // no-more-data text.
        assertEquals(open.subList(0, 10), ids(list));
        assertFalse(page.findViewById(R.id.ll_order).isShown());
    }

    @Test
    public void detailShowsThePanelsItsStatusSays() {
        // Visible detail views for each status 0 to 6, in shownPanels' fixed order; for example,
        // cancelled (2) shows only fl_again and untaken (4) shows only fl_revocation.
        String[] panels = {"ll_fragment ll_location", "ll_fragment ll_evaluate", "fl_again", "ll_fragment ll_location",
                "fl_revocation", "ll_fragment ll_location", "ll_fragment ll_location"};
        for (int status = 0; status < 7; status++) {
            String id = freightIn(status);
            Activity detail = openDetail(id);
            assertEquals("status " + status, panels[status], shownPanels(detail));
            // The server may have no order number for a freight; tv_order is then expected empty,
            // and otherwise it shows the number after the prefix.
            String number = server.orderNumber(id);
            assertEquals(number == null ? "" : "运单编号:" + number, text(detail, R.id.tv_order));
            // The driver's name is checked only for statuses whose detail shows the driver panel.
            if (panels[status].startsWith("ll_fragment")) {
                assertEquals("王建国", text(detail, R.id.tv_name));
            }
            if (status == 4) {
                // Nobody has taken it, so nobody has paid its information fee.
                assertEquals("", text(detail, R.id.tv_sub));
            }
        }
        // A driver without any photo value shows the placeholder.
        server.setPhoto(driver, null);
        // The panels must be the same as for any completed freight when the driver's photo value
        // is null.
        assertEquals(panels[1], shownPanels(openDetail(freightIn(1))));
        server.setPhoto(driver, "");
    }

    @Test
    public void revokingAFreightNotYetTransportedRemovesIt() {
        String id = freightIn(4);
        Activity detail = openDetail(id);
        detail.findViewById(R.id.fl_revocation).performClick();
        // The detail closes itself once the revocation succeeds.
        waitUntil(detail::isFinishing);
        assertEquals("货源已撤销", ShadowToast.getTextOfLatestToast());
        assertEquals(0, myFreights("4").size());
        // Opening the same id again must close the screen at once with the deleted-freight toast.
        Activity again = launch(new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", id));
        waitUntil(again::isFinishing);
        assertEquals("货源已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFreightADriverHasTakenIsNotRevoked() {
        String id = freightIn(4);
        Activity detail = openDetail(id);
        // The driver takes the freight after the detail has loaded, so the screen still offers
        // revocation and only the server can refuse it.
        server.driverTakesFreight(driver, id);
        detail.findViewById(R.id.fl_revocation).performClick();
        waitUntil(() -> "货源已被承运，不能撤销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        // The freight stays in status 0, in transport, after the refused revocation.
        assertEquals(0, server.orderStatus(id));
    }

    @Test
    public void republishingACancelledFreightPublishesItAgainOnce() {
        String id = freightIn(2);
        Activity detail = openDetail(id);
        detail.findViewById(R.id.fl_again).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("重新发布成功", ShadowToast.getTextOfLatestToast());
        // Exactly one open freight follows, and it has a new id, so republishing creates another
        // freight instead of reopening the cancelled one.
        JsonArray open = myFreights("4");
        assertEquals(1, open.size());
        assertNotEquals(id, open.get(0).getAsJsonObject().get("id").getAsString());
        // The cancelled freight's own detail then shows none of the six panels.
        assertEquals("", shownPanels(openDetail(id)));

        // The cancelled tab still offers 重新发布 on the row; the server turns a second one down.
        Activity screen = openFromPersonalTab(R.id.ll_supply);
        ((TabLayout) screen.findViewById(R.id.tab_layou)).getTabAt(4).select();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_again).performClick();
        waitUntil(() -> "该货源不能重新发布".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second republish leaves the row in place and adds no open freight.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, myFreights("4").size());
    }

    @Test
    public void ratingTheDriverOfACompletedFreightShowsInTheDetailAndMyEvaluations() {
        // An earlier completed freight is rated 3 stars through the API, so My evaluations ends
        // with two entries and this one second.
        ok(api.post("v1/freight/assess", "id", freightIn(1), "star", "3", "content", "还行"));
        String id = freightIn(1);
        Activity detail = openDetail(id);
        detail.findViewById(R.id.ll_evaluate).performClick();
        Activity rating = launch(nextStarted(detail));
        assertEquals(EvaluationActivity.class, rating.getClass());
        assertEquals("王建国", text(rating, R.id.tv_name));

        rating.findViewById(R.id.tv_sub).performClick();
        // Submitting with no star chosen is refused with a toast, and the rating screen stays
        // open.
        waitUntil(() -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rating.isFinishing());

        View stars = rating.findViewById(R.id.ratingBar);
        // Touching down and up at the right edge of the bar picks the highest rating, which is
        // asserted as 5.0 below.
        touch(stars, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1);
        touch(stars, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1);
        type(rating, R.id.et_Evaluate, "准时送达，服务很好");
        rating.findViewById(R.id.tv_sub).performClick();
        waitUntil(rating::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // After rating, the detail shows the stars and no longer offers ll_evaluate.
        assertEquals("rb_ratingBar ll_fragment ll_location", shownPanels(openDetail(id)));
        Activity mine = openFromPersonalTab(R.id.ll_myevaluate);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Two entries, newest first: this rating, then the API one.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        BaseRecyclerAdapter<MyevaluateBean.ListBean> evaluations = (BaseRecyclerAdapter<MyevaluateBean.ListBean>) list.getAdapter();
        assertEquals("准时送达，服务很好", evaluations.get(0).getDriver_assess_content());
        assertEquals(5.0, evaluations.get(0).getDriver_assess_star(), 0);
        assertEquals("王建国", evaluations.get(0).getUser().getName());
        assertEquals("还行", evaluations.get(1).getDriver_assess_content());
    }

    @Test
    public void callingTheDriverAndSeeingWhereTheyAre() {
        // CALL_PHONE is granted first, so choosing 呼叫 is expected to start an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity detail = openDetail(freightIn(0));
        detail.findViewById(R.id.ll_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(hasText(dialog.getWindow().getDecorView(), "13957410001"));
        clickText(dialog.getWindow().getDecorView(), "呼叫");
        Intent call = nextStarted(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13957410001", call.getDataString());
        // The one-element array lets the lambda keep the last fetched list for the assertion after
        // the wait, which lasts until the server records exactly one call.
        JsonArray[] calls = new JsonArray[1];
        waitUntil(() -> (calls[0] = ok(api.get("v1/user/call/record?page=1")).getAsJsonObject("data").getAsJsonArray("list")).size() == 1);
        assertEquals(driver, calls[0].get(0).getAsJsonObject().get("call_user_id").getAsString());

        detail.findViewById(R.id.ll_location).performClick();
        Intent location = nextStarted(detail);
        // The location extra carries the driver's coordinates, compared to within 1e-6 degrees.
        LocationBean where = (LocationBean) location.getSerializableExtra(RouteShowActivity.LOCATION_DATA);
        assertEquals("location", where.getLocation());
        assertEquals(29.823571, where.getStart_lat(), 1e-6);
        assertEquals(121.560318, where.getStart_lng(), 1e-6);
        assertEquals("当前位置", text(launch(location), R.id.head_title));

        // With the map package installed, tapping the unloading-address row is expected to start
        // an "androidamap" intent. Earlier starts are drained first, so nextStarted returns that
        // intent.
        install("com.autonavi.minimap");
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the main screen's start-up permission request
        }
        tapRow(detail.findViewById(R.id.recyclerView), R.id.tv_title, "卸货地址:");
        assertEquals("androidamap", nextStarted(detail).getScheme());

        // Offline the detail never loads, and its buttons do nothing.
        goOffline();
        Activity unloaded = launch(new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", freightIn(0)));
        waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        while (shadowOf(unloaded).getNextStartedActivity() != null) {
            // the main screen's start-up permission request
        }
        // tv_line starts nothing because the detail never loaded.
        unloaded.findViewById(R.id.tv_line).performClick();
        assertNull(shadowOf(unloaded).getNextStartedActivity());
    }

    // ---- helpers ----

    private static JsonObject ok(JsonObject reply) {
        // Fails with the whole reply as the message unless its status is 1, and returns the reply
        // so a call can read its data.
        assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
        return reply;
    }

    /** A new freight of the shipper, moved to the status by the driver and the owner's own answers. */
    private String freightIn(int status) {
        // Publishes one fixed freight with the shipper's own phone as the owner's phone.
        ok(api.postJson("v1/freight", "{\"freight_type\":\"钢材\",\"weight\":\"10\",\"info_cost\":\"50\",\"money\":\"800\","
                + "\"owner_name\":\"张三\",\"owner_phone\":\"" + phone + "\",\"start_address_list\":{\"0\":{\"district_adcode\":"
                + "\"330102\",\"address\":\"浙江省杭州市上城区解放路1号\",\"address_detail\":\"解放路1号\"}},\"end_address_list\":"
                + "{\"0\":{\"district_adcode\":\"320102\",\"address\":\"江苏省南京市玄武区中山路2号\",\"address_detail\":\"中山路2号\"}}}"));
        String id = server.latestFreightId(phone);
        // Steps by status: 4 is left untaken; 0 is taken; 1 is taken, finished and confirmed by
        // the owner; 3 is finished but not confirmed; 2 is a cancel request the owner closes; 5 is
        // a cancel request left open; 6 is one the owner refuses.
        if (status != 4) {
            server.driverTakesFreight(driver, id);
        }
        if (status == 1 || status == 3) {
            server.driverFinishes(driver, id);
        }
        if (status == 2 || status == 5 || status == 6) {
            server.driverAsksToCancel(driver, id);
        }
        if (status == 1 || status == 2 || status == 6) {
            ok(api.post(status == 1 ? "v1/freight/confirm" : status == 2 ? "v1/freight/close" : "v1/freight/refuse_close", "id", id));
        }
        // If a step did not reach the intended status, the test fails here, not later in the UI.
        assertEquals(status, server.orderStatus(id));
        return id;
    }

    private JsonArray myFreights(String status) {
        // First page of the shipper's freights in one status, with an empty search text.
        return ok(api.get("v1/freight?page=1&search_text=&status=" + status)).getAsJsonObject("data").getAsJsonArray("list");
    }

    /** Goes to the personal tab of the main screen and opens the screen behind the entry. */
    private Activity openFromPersonalTab(int entry) {
        ((RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(4).performClick();
        // Lets the tab switch finish before the main screen's started activities are drained.
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's start-up permission request, not this entry's screen
        }
        // Looks up the entry in the view of fragment 4, the one the fifth radio button shows, and
        // launches the screen its click starts.
        FactoryManager.getFragment(4).getView().findViewById(entry).performClick();
        return launch(nextStarted(main));
    }

    private static Activity openDetail(String id) {
        Activity detail = launch(new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", id));
        // The detail counts as loaded once tv_distance starts with "里程"; every test that opens a
        // detail relies on this before reading panels.
        waitUntil(() -> text(detail, R.id.tv_distance).startsWith("里程"));
        return detail;
    }

    /**
     * Resolves each id from its resource name at run time, so the result lists names. The fixed
     * order makes the string comparable, and it is empty when nothing shows. isShown also needs
     * every ancestor to be visible.
     */
    private static String shownPanels(Activity detail) {
        StringBuilder shown = new StringBuilder();
        for (String name : Arrays.asList("rb_ratingBar", "ll_fragment", "ll_evaluate", "ll_location", "fl_again", "fl_revocation")) {
            int id = detail.getResources().getIdentifier(name, "id", detail.getPackageName());
            if (detail.findViewById(id).isShown()) {
                shown.append(shown.length() == 0 ? "" : " ").append(name);
            }
        }
        return shown.toString();
    }

    private static List<String> ids(RecyclerView list) {
        // Reads the freight ids in adapter order, so the comparison covers both membership and
        // order.
        BaseRecyclerAdapter<MySupplyBean.ListBean> adapter = (BaseRecyclerAdapter<MySupplyBean.ListBean>) list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter.get(i).getId());
        }
        return ids;
    }

    /** Scrolls the list to its end and pulls the refresh layout up past its footer. */
    private static void pullUp(View layout, RecyclerView list) {
        // Scrolling to the last row first puts the list at its end, so the drag reaches the
        // footer.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // Starts one pixel above the layout's bottom edge, moves up 40 px ten times and lifts 400
        // px above the start.
        int x = layout.getWidth() / 2;
        int y = layout.getHeight() - 1;
        touch(layout, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(layout, MotionEvent.ACTION_MOVE, x, y - step * 40);
        }
        touch(layout, MotionEvent.ACTION_UP, x, y - 400);
    }

    private static void touch(View view, int action, float x, float y) {
        // Each event is stamped now and recycled after dispatch. The main looper is then idled so
        // work the touch posted runs before the next step.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search for a TextView whose text equals the argument exactly; it stops at
        // the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clickText(View view, String text) {
        // Clicks every matching TextView in the tree, not just the first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
