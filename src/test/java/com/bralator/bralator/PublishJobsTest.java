/*
 * Drives freight publishing end to end on top of AppTestCase. Each test seeds data through Api and
 * signs in. It then clicks through the publish form and the screens it starts, launching each from
 * the intent the click started. returnResult hands a finished screen's result back to its caller,
 * as the system would. Rows, labels and picker columns are found by walking view trees for their
 * text with findText, row and numberPickers, not by fixed positions. Outcomes are checked both on
 * screen and in the server's stored records read back through Api.
 */
package com.bralator.bralator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bralator.bralator.bean.IntentActivityBean;
import com.bralator.bralator.ui.activity.business.DirectoryActivity;
import com.bralator.bralator.util.FactoryManager;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11: publishing a freight from the centre button, the address book, and a new address.
 */
public class PublishJobsTest extends AppTestCase {

    @Test
    public void aCertifiedShipperPublishesAFreightThatShowsInMyFreightsAndTheHall() {
        String phone = certifiedUser();
        Api api = new Api().signIn(phone);
        // Three addresses are saved on the server before any screen opens, so the address book has
        // rows to pick from.
        api.post("v1/freight/address", "district_adcode", "330212", "address", "天童南路1号");
        api.post("v1/freight/address", "district_adcode", "330106", "address", "文三路2号");
        api.post("v1/freight/address", "district_adcode", "320508", "address", "人民路3号");
        MainActivity main = signIn(phone);
        Activity form = openForm(main);
        // Picks through ll_addaddress land in the load list and picks through ll_address land in
        // the unload list. Picking 文三路2号 for both lists shows that one saved address can sit in
        // both.
        pickFromBook(form, R.id.ll_addaddress, "天童南路1号");
        pickFromBook(form, R.id.ll_addaddress, "文三路2号");
        pickFromBook(form, R.id.ll_address, "人民路3号");
        pickFromBook(form, R.id.ll_address, "文三路2号");
        // Form rows join province, city, district and detail with no separators. So the address
        // saved with district code 330106 shows as 浙江省杭州市西湖区文三路2号.
        assertNotNull(findText(form.findViewById(R.id.load_recyclerView), "浙江省杭州市西湖区文三路2号"));
        assertNotNull(findText(form.findViewById(R.id.unload_recyclerView), "江苏省苏州市姑苏区人民路3号"));
        // The editor opens with the row's own address; the row then takes the district and detail
        // chosen for it, as well as their text.
        editRow(form, R.id.load_recyclerView, "天童南路1号", R.id.ll_addaddress, "中山北路200号");
        // Unload rows have their own edit button, ll_unaddaddress. Only the load row is checked on
        // screen below; the unload edit is checked later through end_district in the published
        // record.
        editRow(form, R.id.unload_recyclerView, "人民路3号", R.id.ll_unaddaddress, "莫干山路6号");
        assertNotNull(findText(form.findViewById(R.id.load_recyclerView), "浙江省杭州市拱墅区中山北路200号"));

        form.findViewById(R.id.ll_car).performClick();
        Intent carRequest = nextStarted(form);
        Activity cars = launch(carRequest);
        RecyclerView types = cars.findViewById(R.id.car_recyclerView);
        RecyclerView lengths = cars.findViewById(R.id.carleng_recyclerView);
        // Index 1 of each list is read and clicked below, so both lists must hold at least two
        // children first.
        waitUntil(() -> lengths.getChildCount() > 1 && types.getChildCount() > 1);
        // Confirming before any choice must leave the screen open and show the toast.
        head(cars, R.id.head_right_text).performClick();
        assertEquals("您还未选择车型车长", ShadowToast.getTextOfLatestToast());
        // The titles are read before clicking so they can be compared later. The form shows type
        // then length with no space: titles A and B give AB. The stored record has length, a
        // space, then type: B A.
        String typeTitle = ((TextView) types.getChildAt(1).findViewById(R.id.tv_cartype)).getText().toString();
        String lengthTitle = ((TextView) lengths.getChildAt(1).findViewById(R.id.tv_cartype)).getText().toString();
        types.getChildAt(1).performClick();
        lengths.getChildAt(1).performClick();
        head(cars, R.id.head_right_text).performClick();
        returnResult(form, carRequest, cars);
        assertEquals(typeTitle + lengthTitle, text(form, R.id.tv_car));

        form.findViewById(R.id.tv_time).performClick();
        // Accepts the dialog's preset value. tv_time is filled asynchronously, so the test waits
        // for it before reading the day.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !text(form, R.id.tv_time).isEmpty());
        String day = text(form, R.id.tv_time);

        // Everything from the eighth character of the phone onward is appended, so the cargo text
        // is unique per user. Later list checks then match only this freight.
        String cargo = "瓷砖" + phone.substring(7);
        type(form, R.id.et_supply, cargo);
        type(form, R.id.et_nomey, "800");
        type(form, R.id.et_infonomey, "50");
        type(form, R.id.et_name, "王先生");
        type(form, R.id.et_phone, phone);
        type(form, R.id.et_comment, "轻拿轻放");
        // The first submit leaves weight (et_number) empty, so the form must stay open with a
        // toast. The second submit, after filling it, must finish the form.
        form.findViewById(R.id.tv_issued).performClick();
        waitUntil(() -> "请填写货物重量".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        type(form, R.id.et_number, "12");
        form.findViewById(R.id.tv_issued).performClick();
        waitUntil(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        String published = api.get("v1/freight/read?id=" + server.latestFreightId(phone)).getAsJsonObject("data").toString();
        // Counts the token: k occurrences split the text into k+1 pieces, so the expected 4
        // matches the four rows on the form.
        assertEquals(4, published.split("\"type\":\"map\"").length - 1);
        // The 50 typed into et_infonomey must come back formatted as ¥50.00.
        assertTrue(published, published.contains(lengthTitle + " " + typeTitle) && published.contains(day)
                && published.contains("轻拿轻放") && published.contains("¥50.00"));
        // Both districts are 拱墅区 because editRow gave that district to the edited load row (start)
        // and the edited unload row (end).
        assertTrue(published, published.contains("\"start_district\":{\"name\":\"拱墅区\"")
                && published.contains("\"end_district\":{\"name\":\"拱墅区\""));

        // The fifth fragment's ll_supply opens the user's own freights. That screen loads
        // asynchronously, so the test waits until the cargo text shows.
        FactoryManager.getFragment(4).getView().findViewById(R.id.ll_supply).performClick();
        Activity mine = launch(nextStarted(main));
        waitUntil(() -> findText(mine.getWindow().getDecorView(), cargo) != null);

        ((ViewGroup) main.findViewById(R.id.radioGroup)).getChildAt(1).performClick();
        // The second tab's hall list is refreshed explicitly so it fetches again after the
        // publish. The cargo is then looked for in each row's tv_type.
        View hall = FactoryManager.getFragment(1).getView();
        ((SmartRefreshLayout) hall.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        waitUntil(() -> shown(hall.findViewById(R.id.recyclerView), R.id.tv_type).stream().anyMatch(t -> t.contains(cargo)));
    }

    @Test
    public void withoutCertificationTheFormLeadsToTheCertificationScreen() {
        // A registered user who is not certified gets a dialog as soon as the form opens.
        Activity form = openForm(signIn(registerUser()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "还未通过认证"));
        findText(dialog, "查看").performClick();
        Intent papers = nextStarted(form);
        // Choosing 查看 closes the form and starts a screen whose IntentActivityBean extra names
        // PapersActivity.
        assertTrue(form.isFinishing());
        assertEquals("PapersActivity", ((IntentActivityBean) papers.getSerializableExtra("intent_name")).getIntentName());
        assertNotNull(findText(launch(papers).getWindow().getDecorView(), "上传证件"));
    }

    @Test
    public void theAddressBookListsEditsDeletesAndPicksIntoTheForm() {
        String phone = certifiedUser();
        Api api = new Api().signIn(phone);
        api.post("v1/freight/address", "district_adcode", "330212", "address", "天童南路1号");
        api.post("v1/freight/address", "district_adcode", "320102", "address", "中山路5号");
        Activity form = openForm(signIn(phone));
        form.findViewById(R.id.ll_addaddress).performClick();
        Intent bookRequest = nextStarted(form);
        // Built through a controller so the book can be paused and resumed around the editor, as
        // it would be while another screen covers it.
        ActivityController<DirectoryActivity> controller = Robolectric.buildActivity(DirectoryActivity.class, bookRequest).setup();
        Activity book = controller.get();
        RecyclerView rows = book.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 2);
        // The book joins province, city and district with dashes, unlike the form's unseparated
        // text.
        assertNotNull(findText(rows, "浙江省-宁波市-鄞州区"));

        row(rows, "天童南路1号").findViewById(R.id.iv_edit).performClick();
        Intent editRequest = nextStarted(book);
        controller.pause();
        Activity edit = launch(editRequest);
        assertEquals("天童南路1号", text(edit, R.id.et_address));
        // An empty detail must be rejected with a toast while the editor stays open.
        type(edit, R.id.et_address, "");
        edit.findViewById(R.id.tv_sub).performClick();
        waitUntil(() -> "请填写详细地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_address, "天童南路9号");
        edit.findViewById(R.id.tv_sub).performClick();
        waitUntil(edit::isFinishing);
        controller.resume();
        // After resume, the book must show the edited detail.
        waitUntil(() -> findText(rows, "天童南路9号") != null);

        row(rows, "中山路5号").findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> "地址删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> rows.getChildCount() == 1);
        // An empty search_text lists all of the user's addresses, so the server must hold exactly
        // the one remaining row.
        assertEquals(1, api.get("v1/freight/address?search_text=").getAsJsonObject("data").getAsJsonArray("list").size());

        // Tapping a row's ll_address returns it to the form. There it shows without separators.
        row(rows, "天童南路9号").findViewById(R.id.ll_address).performClick();
        returnResult(form, bookRequest, book);
        assertNotNull(findText(form.findViewById(R.id.load_recyclerView), "浙江省宁波市鄞州区天童南路9号"));
    }

    @Test
    public void aNewAddressFromThePickerOrTheLocationIsSavedAndReturnedToTheForm() {
        String phone = certifiedUser();
        Activity form = openForm(signIn(phone));
        // ll_address feeds the unload list, which is checked at the end of this test.
        form.findViewById(R.id.ll_address).performClick();
        Intent bookRequest = nextStarted(form);
        Activity book = launch(bookRequest);
        // ll_order turns visible once the book has loaded, so its head button is clicked only
        // after that.
        waitUntil(() -> book.findViewById(R.id.ll_order).getVisibility() == View.VISIBLE);
        head(book, R.id.head_rig).performClick();
        Intent addRequest = nextStarted(book);
        Activity add = launch(addRequest);
        // The new-address screen tries to locate on open. With no position set, it reports the GPS
        // toast.
        waitUntil(() -> "获取当前位置失败,请检查是否打开GPS".equals(ShadowToast.getTextOfLatestToast()));
        add.findViewById(R.id.tv_sub).performClick();
        waitUntil(() -> "请填写完整的地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        // With a fix the error toast stays away; the location stand-in has no geocoder, so no place.
        ShadowToast.reset();
        // After the reset, the toast count covers only what this location attempt shows.
        locateAt(29.8175, 121.5466);
        add.findViewById(R.id.iv_location).performClick();
        settle();
        assertEquals(0, ShadowToast.shownToastCount());

        // Area index 2 of 浙江省杭州市 gives 西湖区, while index 1, used by editRow, gives 拱墅区.
        pickArea(add, 2);
        waitUntil(() -> "浙江省杭州市西湖区".equals(text(add, R.id.tv_address)));
        type(add, R.id.et_address, "文三路8号");
        // Checking cb_save stores the address on the server at once, before submitting.
        add.findViewById(R.id.cb_save).performClick();
        waitUntil(() -> "地址保存成功".equals(ShadowToast.getTextOfLatestToast()));
        add.findViewById(R.id.tv_sub).performClick();
        // Results chain back in order: the new-address screen to the book, then the book to the
        // form.
        returnResult(book, addRequest, add);
        returnResult(form, bookRequest, book);
        assertNotNull(findText(form.findViewById(R.id.unload_recyclerView), "浙江省杭州市西湖区文三路8号"));
        JsonArray saved = new Api().signIn(phone).get("v1/freight/address?search_text=").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, saved.size());
        // The saved row carries 330106, the code shown earlier as 浙江省杭州市西湖区.
        assertEquals("330106", saved.get(0).getAsJsonObject().get("district_adcode").getAsString());
    }

    /** The publish form, opened from the centre button. */
    private static Activity openForm(MainActivity main) {
        // tv_issued names the centre button on MainActivity and the submit button on the form; the
        // two are separate views in separate activities.
        main.findViewById(R.id.tv_issued).performClick();
        Activity form = launch(nextStarted(main));
        settle();
        return form;
    }

    /** Opens the address book from the form's add button and picks the row showing text. */
    private static void pickFromBook(Activity form, int addButton, String text) {
        form.findViewById(addButton).performClick();
        Intent request = nextStarted(form);
        Activity book = launch(request);
        RecyclerView rows = book.findViewById(R.id.recyclerView);
        // The book fills asynchronously, so the test waits for the row before clicking it.
        waitUntil(() -> row(rows, text) != null);
        row(rows, text).findViewById(R.id.ll_address).performClick();
        returnResult(form, request, book);
    }

    /** Opens the editor of the form's row showing text, picks 浙江省杭州市拱墅区 and the detail. */
    private static void editRow(Activity form, int list, String text, int editButton, String detail) {
        row(form.findViewById(list), text).findViewById(editButton).performClick();
        Intent request = nextStarted(form);
        Activity edit = launch(request);
        // The editor opens on the row's own detail, and its tv_address plus that detail must equal
        // the row's text. So tv_address holds the region prefix.
        assertEquals(text, text(edit, R.id.et_address));
        assertNotNull(findText(form.findViewById(list), text(edit, R.id.tv_address) + text));
        pickArea(edit, 1);
        waitUntil(() -> "浙江省杭州市拱墅区".equals(text(edit, R.id.tv_address)));
        type(edit, R.id.et_address, detail);
        edit.findViewById(R.id.tv_sub).performClick();
        returnResult(form, request, edit);
    }

    /** Picks the area at index area of 浙江省杭州市 in the new-address screen's place picker. */
    private static void pickArea(Activity add, int area) {
        // Records the current latest dialog so the loop below can tell when a new one appears. The
        // click is repeated on each poll until it does.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        waitUntil(() -> {
            add.findViewById(R.id.tv_address).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> columns = new ArrayList<>();
        numberPickers(picker.getWindow().getDecorView(), columns);
        // Columns are gathered in view-tree order; the third one (index 2) is the area column
        // changed here.
        columns.get(2).setValue(area);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Gives the caller the result the started screen finished with, as the system would. */
    private static void returnResult(Activity caller, Intent request, Activity started) {
        // The result code and intent are read only after the started screen is finishing. settle
        // then lets the caller's follow-up work run.
        waitUntil(started::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }

    /** A view of the head bar of the screen's fragment (its host's own head is hidden). */
    private static View head(Activity host, int id) {
        // Throws if the host is not a FragmentActivity or holds no fragment in frameLayout.
        return ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(id);
    }

    /**
     * Returns the direct child of the list whose subtree contains text, the first such child, or
     * null. Only children currently laid out are searched.
     */
    private static View row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findText(rows.getChildAt(i), text) != null) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Throws if the view with this id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first text view under view whose text contains text, or null. */
    private static TextView findText(View view, String text) {
        // Depth-first, parent before children, using substring matching: 3号 would match 人民路3号. An
        // empty text matches the first TextView reached.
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

    private static void numberPickers(View view, List<NumberPicker> found) {
        // A NumberPicker is itself a ViewGroup, so its own children are not searched. Pickers are
        // added in tree order.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                numberPickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
