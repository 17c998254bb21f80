package com.bralator.bralator;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralator.bralator.bean.LocationBean;
import com.bralator.bralator.ui.activity.business.CallActivity;
import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.bralator.bralator.ui.activity.business.PayActivity;
import com.bralator.bralator.ui.activity.business.RouteShowActivity;
import com.bralator.bralator.ui.activity.business.SendSupplyActivity;
import com.bralator.bralator.ui.activity.business.ServiceActivity;
import com.bralator.bralator.ui.fragment.business.SystemFragment;
import com.bralator.bralator.util.FactoryManager;
import com.netease.nim.uikit.nim.custom.CommodityActivity;
import com.netease.nim.uikit.nim.custom.PayBean;
import com.netease.nim.uikit.nim.session.extension.MoneyAttachment;
import com.netease.nim.uikit.nim.session.extension.SupplyAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageJobsTest extends AppTestCase {

    /**
     * The shipper that owns every freight in a test. JUnit makes a new instance per test, so it
     * starts null each time and is set by the first publish or by the test itself.
     */
    private String phone;

    @Test
    public void aDriversCancelRequestIsAgreedOrRefusedAndAFinishConfirmed() {
        List<String> drivers = server.driverIds();
        // Three freights, each carried by a different driver, so their messages stay apart.
        String agreed = freightCarriedBy(drivers.get(0), "");
        String refused = freightCarriedBy(drivers.get(1), "");
        String finished = freightCarriedBy(drivers.get(2), "");
        server.driverAsksToCancel(drivers.get(0), agreed);
        server.driverAsksToCancel(drivers.get(1), refused);
        server.driverFinishes(drivers.get(2), finished);
        // Drivers without any photo value show the placeholder.
        server.setPhoto(drivers.get(0), null);
        server.setPhoto(drivers.get(2), null);
        RecyclerView messages = systemMessages(signedIn(), 8);

        // Newest first: the finish, then the two cancel requests. A row tapped while an answer is
        // on its way leaves the answer to the message it was given on.
        tap(row(messages, 2).findViewById(R.id.tv_Agree));
        View question = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(question, "您确认取消运单吗?") != null);
        // Fetched while the dialog is open, so the finish tap follows the confirmation at once,
        // before its reply arrives.
        View finish = row(messages, 0).findViewById(R.id.ll_Typecomplete);
        find(question, "确定").performClick();
        finish.performClick();
        // Each answer waits for both the server's order status and the row's changed button, so
        // the next decision starts from a settled list.
        waitUntil(() -> server.orderStatus(agreed) == 2 && visible(row(messages, 2), R.id.tv_Agree1));
        decide(messages, 1, R.id.tv_Oppose, "您确认拒绝取消运单吗?");
        waitUntil(() -> server.orderStatus(refused) == 6 && visible(row(messages, 1), R.id.tv_Agree2));
        decide(messages, 0, R.id.tv_CompleteAgree, "确认运输已完成？");
        waitUntil(() -> server.orderStatus(finished) == 1 && visible(row(messages, 0), R.id.tv_CompleteAgree1));
        // Answered rows no longer offer their buttons.
        assertTrue(!visible(row(messages, 2), R.id.tv_Agree) && !visible(row(messages, 0), R.id.tv_CompleteAgree));
        // Restored for the tests after this one, which share these drivers. This is reached only
        // if every check above passes.
        server.setPhoto(drivers.get(0), "");
        server.setPhoto(drivers.get(2), "");
    }

    @Test
    public void aDecisionTheServerTurnsDownLeavesTheMessageAsItWas() {
        String driver = server.driverIds().get(0);
        String freight = freightCarriedBy(driver, "");
        server.driverAsksToCancel(driver, freight);
        RecyclerView messages = systemMessages(signedIn(), 4);

        // Dismissing with 取消 sends nothing, so the status stays as the cancel request left it.
        tap(row(messages, 0).findViewById(R.id.tv_Agree));
        click(ShadowDialog.getLatestDialog(), "取消");
        settle();
        assertEquals(5, server.orderStatus(freight));

        // Answered meanwhile from another phone: the server refuses a second answer.
        new Api().signIn(phone).post("v1/freight/refuse_close", "id", freight);
        decide(messages, 0, R.id.tv_Agree, "您确认取消运单吗?");
        waitUntil(() -> "当前运单状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, server.orderStatus(freight));
        // A refused answer leaves the row's buttons as they were.
        assertTrue(visible(row(messages, 0), R.id.tv_Agree));
    }

    @Test
    public void aMessagesButtonsOpenItsFreightCallTheDriverChatAndShowWhereHeIs() {
        String driver = server.driverIds().get(3);
        String freight = freightCarriedBy(driver, "50");
        server.driverAsksToCancel(driver, freight);
        MainActivity main = signedIn();
        RecyclerView messages = systemMessages(main, 4);

        tap(row(messages, 1).findViewById(R.id.ll_money));
        Intent detail = nextStarted(main);
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(freight, detail.getStringExtra("id"));

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(row(messages, 0).findViewById(R.id.iv_TypePhone));
        click(ShadowDialog.getLatestDialog(), "呼叫");
        assertEquals("tel:13802250004", nextStarted(main).getDataString());
        // The call record reaches the server after the dial, hence the wait.
        waitUntil(() -> new Api().signIn(phone).get("v1/user/call/record").toString().contains("13802250004"));

        tap(row(messages, 0).findViewById(R.id.iv_TypeOnlineMessage));
        // A driver's chat account is the driver id prefixed with "driver".
        assertEquals("driver" + driver, nextStarted(main).getStringExtra("account"));

        tap(row(messages, 0).findViewById(R.id.iv_TypeLocation));
        Intent route = nextStarted(main);
        assertEquals(RouteShowActivity.class.getName(), route.getComponent().getClassName());
        LocationBean location = (LocationBean) route.getSerializableExtra("location_data");
        assertEquals(23.129110, location.getStart_lat(), 1e-6);
        assertEquals(113.264385, location.getEnd_lng(), 1e-6);
    }

    @Test
    public void aChatSendsTextOneOfMyFreightsAndAPaymentRequest() {
        String driver = server.driverIds().get(0);
        String accid = "driver" + driver;
        String carried = freightCarriedBy(driver, "");
        server.driverAsksToCancel(driver, carried);
        // Published after the carried freight, and before one with no fee, so it sits one row
        // below the newest in the picker.
        publish("30");
        String openFee = server.latestFreightId(phone);
        publish("");
        MainActivity main = signedIn();
        tap(row(systemMessages(main, 4), 0).findViewById(R.id.iv_TypeOnlineMessage));
        CommodityActivity chat = launch(nextStarted(main));

        tap(chat.findViewById(R.id.tv_send));
        // An empty message is refused with a toast and nothing is sent, so the session below holds
        // just one.
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        type(chat, R.id.et_message, "明天上午能装货吗");
        tap(chat.findViewById(R.id.tv_send));
        // sent also checks the session size, so each step must add exactly one message.
        assertEquals("明天上午能装货吗", sent(accid, 1).getContent());

        click(chat.getWindow().getDecorView(), "发送货源");
        // Peeked, not taken: returnResult takes this request later to hand the result back.
        SendSupplyActivity supply = launch(shadowOf(chat).peekNextStartedActivityForResult().intent);
        // Row 1 is the freight with the fee, as the tap on its message below confirms.
        pick(chat, supply, 1);
        assertTrue(sent(accid, 2).getAttachment() instanceof SupplyAttachment);
        tap(row(chat.findViewById(R.id.rv_messages), 1).findViewById(R.id.ll_transport));
        assertEquals(openFee, nextStarted(chat).getStringExtra("id"));

        click(chat.getWindow().getDecorView(), "发起支付");
        Intent payIntent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(accid, payIntent.getStringExtra("userId"));
        PayActivity pay = launch(payIntent);
        waitUntil(() -> count(pay.findViewById(R.id.recyclerView)) == 2);
        tap(row(pay.findViewById(R.id.recyclerView), 0));
        Dialog change = ShadowDialog.getLatestDialog();
        tap(change.findViewById(R.id.tv_Confirms));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((TextView) change.findViewById(R.id.et_Change)).setText("80");
        tap(change.findViewById(R.id.tv_Confirms));
        waitUntil(pay::isFinishing);
        PayBean.ListBean asked = (PayBean.ListBean) shadowOf(pay).getResultIntent().getSerializableExtra("data");
        assertEquals("80", asked.getInfo_cost());
        returnResult(chat, pay);
        assertTrue(sent(accid, 3).getAttachment() instanceof MoneyAttachment);
        TextView price = row(chat.findViewById(R.id.rv_messages), 2).findViewById(R.id.tv_money);
        // The amount is shown after a full-width ￥.
        assertEquals("￥80", price.getText().toString());
        // The server lists the request with two decimals, so 80 shows as 80.00.
        waitUntil(() -> new Api().signIn(phone).get("v1/freight/req_pay_list").toString().contains("\"80.00\""));

        // The driver's quote without a freight in it is listed too, with no price.
        MsgService.receiveCustomMessage(accid, "{\"type\":3,\"data\":{}}");
        TextView quote = row(chat.findViewById(R.id.rv_messages), 3).findViewById(R.id.tv_money);
        assertEquals("", quote.getText().toString());
    }

    @Test
    public void aChatOpensFromAVehicleRowAndFromMyFreightsDetail() {
        String driver = server.driverIds().get(1);
        String freight = freightCarriedBy(driver, "");
        MainActivity main = signedIn();
        RecyclerView vehicles = FactoryManager.getFragment(0).getView().findViewById(R.id.recyclerView);
        // At least the four drivers used here; row 0 is driver 0's.
        waitUntil(() -> count(vehicles) >= 4);
        tap(row(vehicles, 0).findViewById(R.id.iv_onlinemessage));
        assertEquals("driver" + server.driverIds().get(0), nextStarted(main).getStringExtra("account"));

        Intent open = new Intent(main, DetailsActivity.class).putExtra("id", freight);
        DetailsActivity detail = launch(open);
        // ll_online may not be inflated yet, hence the null check before isShown.
        waitUntil(() -> detail.findViewById(R.id.ll_online) != null && detail.findViewById(R.id.ll_online).isShown());
        tap(detail.findViewById(R.id.ll_online));
        assertEquals("driver" + driver, nextStarted(detail).getStringExtra("account"));
    }

    @Test
    public void theMessageTabsBadgeCountsAPeersUnreadMessages() {
        MainActivity main = signIn(registerUser());
        TextView badge = badge(main);
        assertEquals(View.GONE, badge.getVisibility());
        MsgService.receiveTextMessage("driver1", "您好");
        waitUntil(() -> shows(badge, "1"));
        // 98 more from the same peer, making 99 in all.
        for (int i = 2; i <= 99; i++) {
            MsgService.receiveTextMessage("driver1", "消息" + i);
        }
        waitUntil(() -> shows(badge, "99"));
        MsgService.receiveTextMessage("driver2", "在吗");
        // A 100th unread message, from a second peer, takes the count past 99, shown as 99+.
        // Layout must settle before the text is measured.
        waitUntil(() -> shows(badge, "99+") && !badge.isLayoutRequested());
        // Laid out over the message tab, the count stands on one line within the badge.
        assertEquals(1, badge.getLayout().getLineCount());
        assertTrue(badge.getLayout().getLineWidth(0) <= badge.getWidth() - badge.getTotalPaddingLeft() - badge.getTotalPaddingRight());

        // Reading a chat (the sessions list, newest first) takes its messages off the count.
        View messageTab = FactoryManager.getFragment(3).getView();
        tap(((RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(3));
        tap(messageTab.findViewById(R.id.tv_chat));
        RecyclerView chats = messageTab.findViewById(R.id.rv_chat);
        tap(row(chats, 0));
        launch(nextStarted(main));
        // Chat 0 is the second peer's single message, the newest. Reading it leaves the first
        // peer's 99.
        waitUntil(() -> shows(badge, "99"));
        tap(row(chats, 1));
        launch(nextStarted(main));
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void callRecordsListTheCallsMadePageByPageAndARowCallsAgain() {
        phone = registerUser();
        Api api = new Api().signIn(phone);
        for (int i = 0; i < 11; i++) {
            // Eleven calls, to 13800001000 up to 13800001010: one page of 10 and one more.
            api.post("v1/user/call/owner", "call_phone", "1380000" + (1000 + i), "call_name", "联系人" + i);
        }
        MainActivity main = signedIn();
        tap(FactoryManager.getFragment(3).getView().findViewById(R.id.tv_call));
        CallActivity calls = launch(nextStarted(main));
        RecyclerView list = calls.findViewById(R.id.recyclerView);
        waitUntil(() -> count(list) == 10);
        list.scrollToPosition(9);
        settle();
        pullUp(calls.findViewById(R.id.smartRefreshLayout));
        waitUntil(() -> count(list) == 11);

        shadowOf(calls.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Row 10 is the oldest call, since the list is newest first.
        tap(row(list, 10));
        click(ShadowDialog.getLatestDialog(), "呼叫");
        assertEquals("tel:13800001000", nextStarted(calls).getDataString());
        // With the new call there are twelve records, so page 2 holds two.
        waitUntil(() -> api.get("v1/user/call/record?page=2").getAsJsonObject("data").getAsJsonArray("list").size() == 2);
    }

    @Test
    public void customerServiceCallsEitherNumberOnlyAfterConfirmingAndPermission() {
        ActivityController<ServiceActivity> controller = Robolectric.buildActivity(ServiceActivity.class).setup();
        ServiceActivity service = controller.get();

        tap(service.findViewById(R.id.tv_move));
        click(ShadowDialog.getLatestDialog(), "拨打");
        // No permission: confirming dials nothing, even after a resume.
        controller.pause().resume();
        assertEquals(0, dialled(service).size());

        tap(service.findViewById(R.id.tv_fixation));
        click(ShadowDialog.getLatestDialog(), "拨打");
        shadowOf(service.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        controller.pause().resume();
        // Only the number confirmed once permission was granted is dialled; the one refused
        // earlier is not.
        assertEquals(Collections.singletonList("tel:0000-12345678"), dialled(service));

        tap(service.findViewById(R.id.tv_move));
        click(ShadowDialog.getLatestDialog(), "取消");
        assertEquals(0, dialled(service).size());
        tap(service.findViewById(R.id.tv_move));
        click(ShadowDialog.getLatestDialog(), "拨打");
        // With permission already granted, confirming dials at once.
        assertEquals(Collections.singletonList("tel:13000000000"), dialled(service));
    }

    // ---- set-up: a certified shipper (phone) with freights a driver carries ----

    /** Publishes a freight of phone's (a new certified shipper's at first) that driver takes. */
    private String freightCarriedBy(String driver, String infoCost) {
        publish(infoCost);
        // Read back only after publishing, so latestFreightId is the freight just made.
        String freight = server.latestFreightId(phone);
        server.driverTakesFreight(driver, freight);
        return freight;
    }

    /** Publishes a freight with this information fee ("" for a hidden one). */
    private void publish(String infoCost) {
        if (phone == null) {
            phone = certifiedUser();
        }
        // Values are spliced in unescaped. The districts are fixed, so all of one shipper's
        // freights share a route.
        new Api().signIn(phone).postJson("v1/freight", "{\"freight_type\":\"钢材\",\"weight\":\"10\",\"info_cost\":\""
                + infoCost + "\",\"car_type_id\":\"2\",\"car_length\":\"3\",\"owner_name\":\"张三\",\"owner_phone\":\""
                + phone + "\",\"start_address_list\":{\"0\":{\"district_adcode\":\"330212\",\"address\":\"\"}},"
                + "\"end_address_list\":{\"0\":{\"district_adcode\":\"320102\",\"address\":\"\"}}}");
    }

    // ---- the screens ----

    /** Signs phone in; the main screen's own permission request is dropped from what it started. */
    private MainActivity signedIn() {
        MainActivity main = signIn(phone);
        // Drains every start so far, so later nextStarted calls see only the test's own.
        dialled(main);
        return main;
    }

    /** Opens the message tab and waits for its system messages. */
    private static RecyclerView systemMessages(MainActivity main, int expected) {
        tap(((RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(3));
        Fragment messageTab = FactoryManager.getFragment(3);
        SystemFragment system = (SystemFragment) messageTab.getChildFragmentManager().findFragmentById(R.id.fl_system);
        RecyclerView list = system.getView().findViewById(R.id.recyclerView);
        // Waits for exactly this many rows; a count that never matches times out after 15 s.
        waitUntil(() -> count(list) == expected);
        return list;
    }

    private static void decide(RecyclerView messages, int position, int button, String question) {
        tap(row(messages, position).findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(find(dialog.getWindow().getDecorView(), question) != null);
        click(dialog, "确定");
    }

    private static boolean shows(TextView badge, String count) {
        return badge.getVisibility() == View.VISIBLE && count.equals(badge.getText().toString());
    }

    private static TextView badge(MainActivity main) {
        ViewGroup parent = (ViewGroup) main.findViewById(R.id.btn_message).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // The badge has no id and is found by its class among the message button's siblings.
            if (parent.getChildAt(i) instanceof com.example.lf.applibrary.util.BadgeView) {
                return (TextView) parent.getChildAt(i);
            }
        }
        throw new AssertionError("no badge");
    }

    /** Picks row position of a list screen and hands its result to the chat. */
    private static void pick(CommodityActivity chat, Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> count(rows) > position);
        tap(row(rows, position));
        returnResult(chat, list);
    }

    private static void returnResult(CommodityActivity chat, Activity list) {
        // Takes the request, then drains the plain start that goes with it, so the next
        // nextStarted on the chat doesn't return this screen.
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).getNextStartedActivity();
        shadowOf(chat).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** The numbers the activity has dialled since last asked (its other starts are dropped). */
    private static List<String> dialled(Activity activity) {
        List<String> numbers = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(next.getAction())) {
                numbers.add(next.getDataString());
            }
        }
        return numbers;
    }

    private static IMMessage sent(String account, int count) {
        List<IMMessage> session = NIMClient.getService(MsgService.class).queryMessageList(account);
        assertEquals(count, session.size());
        // With the count checked, the last message is the one just sent.
        return session.get(count - 1);
    }

    // ---- views ----

    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // A list with no adapter yet counts as 0, so waits can begin before it is set up.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at position, scrolled into view. */
    private static View row(View view, int position) {
        RecyclerView list = (RecyclerView) view;
        // Holders exist only for laid-out rows, so the list is scrolled first and the row waited
        // for.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view and lets the looper run (ButterKnife takes no second tap before it has). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean visible(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void click(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        View button = find(root, text);
        if (button == null) {
            throw new AssertionError("no " + text);
        }
        tap(button);
    }

    private static View find(View view, String text) {
        // Exact match, unlike findText in HallJobsTest, which accepts contained text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
