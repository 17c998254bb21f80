/*
 * Tests the online vehicles list on the main screen's fragment 0, the vehicle search with its
 * history, and a driver's profile opened from a list row. Tests add drivers on the server or rely
 * on the seeded ones, sign in a fresh user, wait for lists to load, and then compare the texts
 * shown in rows. search drives the search box and returns the intent it started, if any, which the
 * test then launches as the results screen. history reads the search screen's history ListView in
 * display order.
 */
package com.bralator.bralator;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralator.bralator.util.FactoryManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 14: the online vehicles (tab 0), the vehicle search with its history, and a driver's
 * profile. Drivers exist only on the server: four seeded ones, and those a test adds there.
 */
public class VehicleJobsTest extends AppTestCase {

    @Test
    public void onlineVehiclesListTheNearestFirstPageByPage() {
        double lat = 30.66;
        double lng = 104.06;
        // Added farthest first, so the list's order is not the order they were added in.
        for (int i = 11; i >= 1; i--) {
            server.addDriver("蓉" + i + "号", newPhone(), lat + i * 0.01, lng);
        }
        // One further off has no photo value at all: his row shows the placeholder.
        server.setPhoto(server.addDriver("蓉12号", newPhone(), lat + 0.12, lng), null);
        // The position is set before signing in, so the list is built around it.
        locateAt(lat, lng);
        signIn(registerUser());
        View tab = FactoryManager.getFragment(0).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            expected.add("蓉" + i + "号");
        }
        assertEquals(expected, shown(list, R.id.tv_carName));
        // One hundredth of a degree of latitude is about 1.11 km, so driver 1 shows 1.1km and
        // driver 10, at 0.10 degrees, shows 11.1km.
        assertEquals("1.1km", shown(list, R.id.tv_locatiion).get(0));
        assertEquals("11.1km", shown(list, R.id.tv_locatiion).get(9));

        // After the pull-up, the second page must add drivers 11 and 12, at positions 10 and 11.
        list.scrollToPosition(9);
        settle();
        pullUp(tab.findViewById(R.id.smartRefreshLayout));
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(Arrays.asList("蓉11号", "蓉12号"), shown(list, R.id.tv_carName).subList(10, 12));
    }

    @Test
    public void searchesListTheMatchesAndAreKeptInAHistoryToPickAgainOrClear() {
        MainActivity main = signIn(registerUser());
        FactoryManager.getFragment(0).getView().findViewById(R.id.ll_search).performClick();
        Activity search = launch(nextStarted(main));
        // An empty query starts no results screen and only shows a toast.
        assertNull(search(search, ""));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        Activity hangzhou = launch(search(search, "杭州"));
        waitUntil(() -> names(hangzhou).equals(Arrays.asList("王建国", "李志强")));
        Activity wang = launch(search(search, "王建国"));
        waitUntil(() -> names(wang).equals(Collections.singletonList("王建国")));
        // A query with no match still opens a results screen, which reports the empty result by
        // toast.
        launch(search(search, "无此车源"));
        waitUntil(() -> "暂无您搜索的内容".equals(ShadowToast.getTextOfLatestToast()));
        // Each query is kept once, newest first.
        assertEquals(Arrays.asList("无此车源", "王建国", "杭州"), history(search));

        ListView history = search.findViewById(R.id.listView);
        // Picking the third entry searches it again and moves it to the top of the history.
        history.performItemClick(history.getAdapter().getView(2, null, history), 2, 2);
        assertEquals("杭州", nextStarted(search).getStringExtra("name"));
        assertEquals(Arrays.asList("杭州", "无此车源", "王建国"), history(search));

        search.findViewById(R.id.tv_clear).performClick();
        assertEquals(Collections.emptyList(), history(search));
        // A new instance built from the same intent also shows an empty history, so the cleared
        // entries do not come back.
        Activity again = Robolectric.buildActivity(search.getClass(), search.getIntent()).setup().get();
        assertEquals(Collections.emptyList(), history(again));
    }

    @Test
    public void aDriversProfileOpensFromHisRow() {
        MainActivity main = signIn(registerUser());
        RecyclerView list = FactoryManager.getFragment(0).getView().findViewById(R.id.recyclerView);
        // 陈永平, a seeded driver no other test plays, so his numbers stay as seeded.
        View[] row = new View[1];
        waitUntil(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(2);
        // Only rows on screen are searched, so the list is scrolled toward the driver before the
        // wait.
        waitUntil(() -> (row[0] = rowShowing(list, "陈永平")) != null);
        row[0].findViewById(R.id.ll_name).performClick();
        Activity profile = launch(nextStarted(main));
        waitUntil(() -> "陈永平".equals(text(profile, R.id.tv_username)));
        // The rating is read from the bar's "star" field by reflection.
        assertEquals(4.2f, (float) ReflectionHelpers.getField(profile.findViewById(R.id.ratingBar), "star"), 0.001f);
        assertEquals("9", text(profile, R.id.tv_number));
        assertEquals("6.8米 平板", text(profile, R.id.tv_deal));
        assertEquals("南京-苏州", text(profile, R.id.tv_Line));
        assertEquals("2020-06-21", text(profile, R.id.tv_date));
    }

    /** Types words in the search box and presses the search key; the results screen it opens, if any. */
    private static Intent search(Activity search, String words) {
        // Earlier starts are cleared, so the returned intent, or null, comes only from this
        // search.
        shadowOf(search).clearNextStartedActivities();
        EditText box = search.findViewById(R.id.et_search);
        box.setText(words);
        // Sending IME_ACTION_SEARCH to the box acts as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(search).getNextStartedActivity();
    }

    private static View rowShowing(RecyclerView list, String name) {
        // Checks only the attached children, so it returns null for a row that is not laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_carName);
            if (name.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> names(Activity results) {
        return shown(results.findViewById(R.id.recyclerView), R.id.tv_carName);
    }

    private static List<String> history(Activity search) {
        ListView list = search.findViewById(R.id.listView);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads the adapter's items as strings in display order.
            words.add((String) list.getAdapter().getItem(i));
        }
        return words;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
