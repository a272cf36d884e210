package com.talrivel.newdemo.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import backend.DemoServer;

import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.LoginContract;
import com.talrivel.newdemo.entity.PublicEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** J02: logging in with account and password, through LoginPresenter, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private static DemoServer server;
    /** What the presenter told its view: method name to its first argument. */
    private final Map<String, Object> told = new LinkedHashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = DemoServer.start();
        Address.setServer(server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private LoginPresenter presenter() {
        LoginContract.View view = (LoginContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginContract.View.class}, (proxy, method, args) -> {
                    told.put(method.getName(), args == null ? null : args[0]);
                    return null;
                });
        LoginPresenter presenter = new LoginPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(view, RuntimeEnvironment.getApplication());
        return presenter;
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 500 && !told.containsKey("onLoginSuccess") && !told.containsKey("onLoginFailure")
                && !told.containsKey("showDataError"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void rightPasswordLogsTheUserIn() throws Exception {
        presenter().login("13800000001", "lin-pass-1");
        awaitAnswer();
        PublicEntity answer = (PublicEntity) told.get("onLoginSuccess");
        assertNotNull(String.valueOf(told), answer);
        assertEquals(1, answer.getEntity().getId());
        assertEquals("lin", answer.getEntity().getNickname());
        assertNotNull(answer.getSessionId());
    }

    @Test
    public void wrongPasswordFails() throws Exception {
        presenter().login("13800000002", "lin-pass-1");
        awaitAnswer();
        assertTrue(String.valueOf(told), told.containsKey("onLoginFailure"));
        assertTrue(!((PublicEntity) told.get("onLoginFailure")).isSuccess());
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        int before = server.requestCount();
        presenter().login("13800000001", "");
        assertEquals("\u8d26\u53f7\u6216\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a", told.get("showDataError"));
        assertEquals(before, server.requestCount());
    }
}
