/*
 * Tests the reply pipeline by pushing one parsed reply bean through an observer built by
 * SubscriberFactory and recording, in order, which observer callbacks fire. deliver wraps the bean
 * in a one-item Observable, subscribes the wrapped SimpleObserver, then idles the main looper
 * before the test reads the record. Status 1 with data gives next then end. Status 3 gives a
 * toast, a login screen start and only end. Any other status, or missing data, gives an error
 * carrying the message, then end.
 */
package com.example.lf.applibrary.engine;

import android.content.Intent;
import android.os.Looper;

import com.bralator.bralator.ui.activity.business.ServiceActivity;
import com.bralator.bralator.ui.activity.login.LoginActivity;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The reply pipeline every screen subscribes through: SubscriberFactory and the proxy observers. */
@RunWith(RobolectricTestRunner.class)
public class ReplyPipelineTest {

    /**
     * Callback names in firing order, such as "next" or "error:" plus the message; JUnit makes a
     * fresh instance per test, so the list starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    private <T extends BaseBean> void deliver(T bean) {
        Observable.just(bean).subscribe(SubscriberFactory.newInstance(new SimpleObserver<T>() {
            @Override
            protected void onSuccess(T t) {
                calls.add("next");
            }

            @Override
            protected void handleError(ExceptionCause cause) {
                calls.add("error:" + cause.showMsg());
            }

            @Override
            public void onEnd(T t) {
                super.onEnd(t);
                calls.add("end");
            }
        }));
        // Runs work queued on the main looper, so callbacks, toasts and started screens exist
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaseSingleBean<?> reply(String json) {
        return new Gson().fromJson(json, BaseSingleBean.class);
    }

    @Test
    public void statusOneReachesTheScreenThenEnds() {
        deliver(reply("{\"status\":1,\"msg\":\"ok\",\"data\":\"x\"}"));
        assertEquals("[next, end]", calls.toString());
    }

    @Test
    public void statusThreeToastsOpensTheLoginScreenAndEnds() {
        ServiceActivity screen = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        deliver(reply("{\"status\":3,\"msg\":\"登录已过期\",\"data\":\"x\"}"));
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The screen's onEnd still runs, so its wait dialog closes.
        assertEquals("[end]", calls.toString());
    }

    @Test
    public void otherStatusAndNullDataReachHandleErrorWithTheMessage() {
        deliver(reply("{\"status\":0,\"msg\":\"手机号未注册\",\"data\":\"x\"}"));
        assertEquals("error:手机号未注册", calls.get(0));
        // Cleared so the second reply's record starts again at index 0.
        calls.clear();
        // With no data field, data parses as null, so even status 1 ends in handleError before
        // end.
        deliver(reply("{\"status\":1,\"msg\":\"ok\"}"));
        assertEquals(2, calls.size());
        assertEquals("end", calls.get(1));
        assert calls.get(0).startsWith("error:");
    }
}
