package com.dalrovio.apicloudplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uzmap.pkg.frame.FrameView;
import com.uzmap.pkg.frame.HostExample;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DalroVioModuleTest {

    @Rule
    public TemporaryFolder server = new TemporaryFolder();
    private UZWidgetInfo info;
    private FrameView frame;

    @Before
    public void setUp() {
        info = new UZWidgetInfo();
        // sIsInited is static: every test gives the same key, whichever inits first
        info.setFeatureValue(DalroVioAppProxy.FEATURE_NAME, DalroVioAppProxy.APP_KEY, "key1");
        frame = HostExample.openFrame(info, "http://localhost/index.html");
    }

    private JSONObject call(String method, String args) throws Exception {
        return HostExample.call(frame, "dalrovio", method, new JSONObject(args)).getResults().get(0);
    }

    private void start(String domain) {
        info.setFeatureValue(DalroVioAppProxy.FEATURE_NAME, DalroVioAppProxy.SERVER_DOMAIN, domain);
        new DalroVioAppProxy().onApplicationCreate(RuntimeEnvironment.getApplication(), info);
    }

    @Test
    public void installTraceIsReadFromTheDomainOfAppStartWithTheFeaturesKey() throws Exception {
        File install = server.newFolder("install");
        Files.write(new File(install, "key1").toPath(), "{\"paramsData\":\"a=1\",\"channel\":\"web\"}".getBytes());
        start(server.getRoot().toURI().toString().replaceAll("/$", ""));
        start("");
        HostExample.call(frame, "dalrovio", "init", new JSONObject());
        JSONObject result = call("getInstallTrace", "{}");
        assertEquals("{\"code\":200,\"msg\":\"Success\",\"data\":{\"paramsData\":\"a=1\",\"channel\":\"web\"}}",
                result.toString());
    }

    @Test
    public void installTraceNotThereGivesMinusOne() throws Exception {
        start(server.getRoot().toURI().toString());
        JSONObject result = call("getInstallTrace", "{}");
        assertEquals(-1, result.getInt("code"));
        assertEquals("Extract data fail.", result.getString("msg"));
    }

    @Test
    public void failedReadGivesTheSdksError() throws Exception {
        start("nosuch://trace");
        JSONObject result = call("getInstallTrace", "{}");
        assertEquals(-3, result.getInt("code"));
        assertTrue(result.getString("msg").startsWith("read failed"));
    }

    @Test
    public void wakeUpTraceComesFromIosUrlThenData() throws Exception {
        JSONObject fromIosUrl = call("getWakeupTrace", "{iosUrl:'app://open?x=1&channel=qr&y=2', data:'app://o?z=3'}");
        assertEquals("{\"paramsData\":\"x=1&y=2\",\"channel\":\"qr\"}", fromIosUrl.getJSONObject("data").toString());
        JSONObject fromData = call("getWakeupTrace", "{data:'app://o?z=3'}");
        assertEquals("z=3", fromData.getJSONObject("data").getString("paramsData"));
        JSONObject noQuery = call("getWakeupTrace", "{data:'app://o'}");
        assertEquals(-1, noQuery.getInt("code"));
        assertTrue(HostExample.call(frame, "dalrovio", "getWakeupTrace", new JSONObject()).getResults().isEmpty());
    }
}
