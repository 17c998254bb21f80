/*
 * Robolectric tests of the personal tab, the radio group's child at index 4, and of the screens it
 * opens: avatar upload, certification, evaluations, settings and the web pages. Each test signs in
 * a fresh user, clicks a row of the tab, catches the intent that click started, checks its
 * IntentActivityBean name in open(), and launches the screen. Image pickers are answered with
 * receiveResult and a file Uri of a solid PNG made by image(). Server state such as certification
 * outcomes, driver actions and stored switches is set or read through server and Api, and stored
 * client values through SpUtil.
 */
package com.bralator.bralator;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralator.bralator.bean.IntentActivityBean;
import com.bralator.bralator.bean.WebViewBean;
import com.bralator.bralator.ui.activity.business.IntentActivity;
import com.bralator.bralator.util.FactoryManager;
import com.bralator.bralator.webview.WebView;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal tab (我的) and the screens it leads to. */
public class PersonalJobsTest extends AppTestCase {

    @Test
    public void personalTabShowsTheNameAndPhotoAndUploadsANewAvatar() throws IOException {
        String phone = registerUser();
        MainActivity main = signIn(phone);
        View tab = personalTab(main);
        // The tab shows 货主 plus the phone's characters from index 7.
        assertEquals("货主" + phone.substring(7), text(tab, R.id.tv_phone));
        ImageView avatar = tab.findViewById(R.id.iv_myphone);
        // A drawable is present before any upload, so the later width check is what proves the
        // picked image is shown.
        waitUntil(() -> avatar.getDrawable() != null);

        // A cancelled pick changes nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        avatar.performClick();
        answerPicker(main, Activity.RESULT_CANCELED, null);
        assertEquals("", SpUtil.getString("login_photo"));

        // A 40-pixel red square, so its width can tell it apart from whatever was shown before.
        File picked = image(Color.RED, 40);
        avatar.performClick();
        answerPicker(main, Activity.RESULT_OK, picked);
        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The shown bitmap keeps the picked image's 40-pixel width.
        assertEquals(40, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        String photo = SpUtil.getString("login_photo");
        // The stored photo URL points into the test server's upload folder.
        assertTrue(photo, photo.startsWith(server.baseUrl() + "upload/"));
        // The downloaded file equals the picked one byte for byte, so the upload sent the file
        // unchanged.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), download(photo));

        // Signed in again, the tab shows the uploaded photo (the screens started so far are dropped,
        // so the login's next screen is the one read).
        shadowOf(main).clearNextStartedActivities();
        View again = personalTab(signIn(phone));
        ImageView shown = again.findViewById(R.id.iv_myphone);
        // The new session loads the avatar from the stored URL, so the test waits for a 40-pixel
        // bitmap.
        waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void certificationGoesFromUploadThroughReviewToApproval() {
        String phone = registerUser();
        MainActivity main = signIn(phone);
        View tab = personalTab(main);
        waitUntil(() -> "未认证".equals(text(tab, R.id.tv_certificate)));
        tab.findViewById(R.id.ll_certificate).performClick();
        Activity papers = open(main, "PapersActivity");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Front ID, back ID and charter slots; all three are needed before submitting.
        int[] slots = {R.id.iv_shengfengzheng, R.id.iv_unshengfengzheng, R.id.iv_charter};
        for (int i = 0; i < slots.length; i++) {
            papers.findViewById(slots[i]).performClick();
            // Only the third paper is blue; the first two are green.
            answerPicker(papers, Activity.RESULT_OK, image(i == 2 ? Color.BLUE : Color.GREEN, 48));
            // After the second paper, submitting must be refused with a toast; settle lets that
            // toast clear before the third pick.
            if (i == 1) {
                // Two papers are not enough: nothing is sent.
                papers.findViewById(R.id.tv_sub).performClick();
                assertEquals("请上传全部证件再提交", ShadowToast.getTextOfLatestToast());
                settle();
            }
        }
        papers.findViewById(R.id.tv_sub).performClick();
        // A successful submit opens the audit screen and finishes the upload screen.
        open(papers, "AuditActivity");
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(papers.isFinishing());
        // The badge only reloads when the tab is selected again, so each poll switches away and
        // back.
        waitUntil(() -> "审核中".equals(reselectPersonalTab(main)));

        server.approveCertification(phone);
        waitUntil(() -> "已认证".equals(reselectPersonalTab(main)));
        // Approval stores authentication as "2" on the client.
        assertEquals("2", SpUtil.getString("authentication"));
        tab.findViewById(R.id.ll_certificate).performClick();
        // An approved user's certificate row opens the attestation screen, which loads all three
        // papers.
        Activity attestation = open(main, "AttestationActivity");
        for (int slot : slots) {
            waitUntil(() -> ((ImageView) attestation.findViewById(slot)).getDrawable() != null);
        }
    }

    @Test
    public void failedCertificationShowsTheReasonAndLeadsBackToTheUpload() {
        String phone = registerUser();
        Api api = new Api().signIn(phone);
        // The papers are sent through the API, so the user is under review before the app signs
        // in.
        submitPapers(api);
        server.failCertification(phone, "营业执照不清晰");
        MainActivity main = signIn(phone);
        View tab = personalTab(main);
        waitUntil(() -> "认证失败".equals(text(tab, R.id.tv_certificate)));
        tab.findViewById(R.id.ll_certificate).performClick();
        Activity failure = open(main, "AuthenticationfailureActivity");
        // The server's failure reason is shown as given.
        assertEquals("营业执照不清晰", ((TextView) failure.findViewById(R.id.tv_reason)).getText().toString());
        failure.findViewById(R.id.tv_sub).performClick();
        open(failure, "PapersActivity");
        // Retrying opens the upload screen and closes the failure screen.
        assertTrue(failure.isFinishing());
    }

    @Test
    public void myEvaluationsListTheRatingsGivenPageByPage() {
        String phone = registerUser();
        Api api = new Api().signIn(phone);
        submitPapers(api);
        server.approveCertification(phone);
        // The first driver known to the server takes every freight.
        String driver = server.driverIds().get(0);
        for (int i = 0; i < 11; i++) {
            // Each freight is published, taken, finished, confirmed and then rated 4.5 with
            // content 评价0 to 评价10, giving eleven evaluations.
            api.postJson("v1/freight", "{\"freight_type\":\"钢材\",\"weight\":\"10\",\"owner_name\":\"王\","
                    + "\"owner_phone\":\"" + phone + "\",\"start_address_list\":{\"0\":{\"district_adcode\":\"330102\"}},"
                    + "\"end_address_list\":{\"0\":{\"district_adcode\":\"330203\"}}}");
            String freight = server.latestFreightId(phone);
            server.driverTakesFreight(driver, freight);
            server.driverFinishes(driver, freight);
            api.post("v1/freight/confirm", "id", freight);
            assertEquals(1, api.post("v1/freight/assess", "id", freight, "star", "4.5", "content", "评价" + i)
                    .get("status").getAsInt());
        }
        MainActivity main = signIn(phone);
        personalTab(main).findViewById(R.id.ll_myevaluate).performClick();
        Activity evaluations = open(main, "MyevaluateActivity");
        RecyclerView list = evaluations.findViewById(R.id.recyclerView);
        // The first page holds ten of the eleven.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // ll_message is the empty-list notice, hidden once rows exist.
        assertEquals(View.GONE, evaluations.findViewById(R.id.ll_message).getVisibility());
        pullUpAtTheEnd(evaluations);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        Set<String> given = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            given.add("评价" + i);
        }
        // Only the set of texts is compared; the order is not checked.
        assertEquals(given, new HashSet<>(shown(list, R.id.tv_evaluate)));
        // The last page reached, a further pull asks for nothing.
        pullUpAtTheEnd(evaluations);
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void settingsSwitchLocationSharingAndClearTheCache() throws IOException {
        String phone = registerUser();
        MainActivity main = signIn(phone);
        // A 20 KB file in the cache folder makes the reported size non-zero and gives the clear
        // something to delete.
        File cached = new File(main.getCacheDir(), "cached.bin");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(20 * 1024);
        }
        personalTab(main).findViewById(R.id.ll_setting).performClick();
        Activity settings = open(main, "SettingActivity");
        // The phone is masked: the first three characters, ****, then the characters from index 7.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(settings.getWindow().getDecorView(), R.id.tv_phone));

        View locationSwitch = settings.findViewById(R.id.s_switch);
        locationSwitch.performClick();
        waitUntil(() -> "开启定位成功".equals(ShadowToast.getTextOfLatestToast()));
        // The client stores the switch as "1" or "0" under login_complex_star, and the server's
        // location_switch must agree.
        assertEquals("1", SpUtil.getString("login_complex_star"));
        assertEquals("1", locationSwitchOnServer(phone));
        locationSwitch.performClick();
        waitUntil(() -> "关闭定位成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", SpUtil.getString("login_complex_star"));
        assertEquals("0", locationSwitchOnServer(phone));

        TextView size = settings.findViewById(R.id.tv_loca);
        // The cache size is reported in KB.
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        settings.findViewById(R.id.ll_loca).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        settle();
        // Cancelling the dialog leaves the cache in place.
        assertTrue(cached.exists());
        settings.findViewById(R.id.ll_loca).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitUntil(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the size reads "0K".
        assertEquals("0K", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void theClauseAndAboutPagesOpen() {
        MainActivity main = signIn(registerUser());
        View tab = personalTab(main);
        tab.findViewById(R.id.ll_clause).performClick();
        // WebView here is the app's own screen class; its android.webkit.WebView child is reached
        // by id below.
        WebView clause = launch(nextStarted(main));
        assertEquals("服务条款", text(clause.getWindow().getDecorView(), R.id.head_title));
        // The clause page is a local asset loaded into the web view.
        assertEquals("file:///android_asset/clause.html",
                shadowOf((android.webkit.WebView) clause.findViewById(R.id.webView)).getLastLoadedUrl());
        tab.findViewById(R.id.ll_about).performClick();
        Intent about = nextStarted(main);
        // The about page is chosen by the type "about" carried in the WebViewBean extra.
        assertEquals("about", ((WebViewBean) about.getSerializableExtra(WebView.WEB_VIEW)).getType());
        WebView page = launch(about);
        assertEquals("关于我们", text(page.getWindow().getDecorView(), R.id.head_title));
    }

    /** Opens the personal tab (tab 4) and returns its view. */
    private static View personalTab(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(4).performClick();
        // settle lets the tab switch finish before the fragment's view is read.
        settle();
        // Fragment index 4 matches the radio child clicked.
        return FactoryManager.getFragment(4).getView();
    }

    /** Leaves the personal tab and comes back, which reloads the badge; returns the badge's text. */
    private static String reselectPersonalTab(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.radioGroup)).getChildAt(0).performClick();
        View tab = personalTab(main);
        return text(tab, R.id.tv_certificate);
    }

    /** Launches the IntentActivity screen from just started, checking its name. */
    private static Activity open(Activity from, String name) {
        Intent intent = nextStarted(from);
        // Screens opened through IntentActivity are told apart only by the name in the bean, so
        // that name is asserted.
        assertEquals(name, ((IntentActivityBean) intent.getSerializableExtra(IntentActivity.INTENT_NAME)).getIntentName());
        Activity screen = launch(intent);
        settle();
        return screen;
    }

    /** Answers the image picker the host started with the image (a file Uri), or with nothing. */
    private static void answerPicker(Activity host, int resultCode, File image) {
        Intent picker = nextStarted(host);
        // The picker must be a GET_CONTENT request; its intent is needed again to return the
        // result.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A null image gives the cancelled pick no data.
        Intent data = image == null ? null : new Intent().setData(Uri.fromFile(image));
        shadowOf(host).receiveResult(picker, resultCode, data);
        settle();
    }

    /** A solid square PNG written to the app's files folder. */
    private static File image(Color color, int size) {
        // TYPE_INT_RGB has no alpha channel, so every pixel gets the colour's RGB value.
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        try {
            // The file goes in the app's files folder under a unique temp name, so each call gives
            // a new file.
            File file = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getFilesDir());
            ImageIO.write(image, "png", file);
            return file;
        } catch (IOException e) {
            // Rethrowing as AssertionError turns an IO error into a test failure without adding a
            // checked exception to callers.
            throw new AssertionError(e);
        }
    }

    /** Sends the three papers through the server's API, as the upload screen does. */
    private static void submitPapers(Api api) {
        try {
            // A 16-pixel grey PNG; its bytes serve for all three papers sent in one call.
            byte[] bytes = Files.readAllBytes(image(Color.GRAY, 16).toPath());
            assertEquals(1, api.submitPapers(bytes).get("status").getAsInt());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String locationSwitchOnServer(String phone) {
        // Signing in again returns the account's stored location_switch in the response data.
        JsonObject login = new Api().post("v1/login/password", "phone", phone, "password", PASSWORD);
        return login.getAsJsonObject("data").get("location_switch").getAsString();
    }

    private static byte[] download(String url) throws IOException {
        // A plain GET of the photo URL; try-with-resources closes the response after its body is
        // read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** Scrolls the screen's list to its end and pulls it up, which asks for the next page. */
    private static void pullUpAtTheEnd(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // On an empty list this scrolls to position -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        pullUp(screen.findViewById(R.id.smartRefreshLayout));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickText(View root, String text) {
        // Unlike findText, the match must be exact, and every matching view under root is clicked,
        // not only the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
