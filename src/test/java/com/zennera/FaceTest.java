/*
 * Exercises the Face module against the stub verification SDK and a Robolectric host activity,
 * recording every message its JS callback receives. types() reduces each message to "type msg".
 * The option echo carries neither field, so it reads "null null". The stub SDK answers only on the
 * main looper, so each test idles it before checking anything after the echo. JUnit builds a new
 * instance per test, which gives each test a fresh face, host and message list.
 */
package com.zennera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

import io.dcloud.feature.uniapp.UniSDKInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FaceTest {
    /**
     * Every value the stub login checks is non-empty. Failing options are made by editing this
     * string: replacing "l" in quotes blanks only the licence, since no other key or value is
     * exactly l.
     */
    private static final String OPTION =
            "{\"appid\":\"a\",\"userId\":\"u\",\"nonce\":\"n\",\"orderNo\":\"o\",\"licence\":\"l\",\"sign\":\"s\",\"faceId\":\"f\"}";
    private final List<JSONObject> messages = new ArrayList<>();
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Field initialisers run in order, so host exists before faceOn binds the module to it.
     */
    private final Face face = faceOn(host);

    private static Face faceOn(Context context) {
        Face face = new Face();
        face.mUniSDKInstance = new UniSDKInstance(context);
        return face;
    }

    private void initFace(String option) {
        face.initFace(JSON.parseObject(option), data -> messages.add((JSONObject) data));
    }

    private String types() {
        // fastjson's getString gives null for a missing key, and string concatenation prints that
        // as "null".
        return messages.stream().map(m -> m.getString("type") + " " + m.getString("msg")).collect(Collectors.joining(";"));
    }

    @Test
    public void completeOptionIsEchoedThenOpensThenMeetsTheLicenceRefusal() {
        initFace(OPTION);
        assertEquals("a", messages.get(0).getString("appid"));
        ShadowLooper.idleMainLooper();
        // Trace: first the echo. Then the stub's posted login success becomes openSuccess. Face
        // then starts verification, and the stub always refuses it, so the third message is
        // faceError carrying the licence domain.
        assertEquals("null null;openSuccess 成功;faceError 验证失败", types());
        assertEquals("WBFaceErrorDomainLicence", messages.get(2).getJSONObject("error").getString("domain"));
    }

    @Test
    public void openErrorTellsParametersFromOtherFailures() {
        // The stub checks names in order and licence comes last, so only the blanked licence
        // fails. The failed login leaves running false, so the next init can still log in.
        initFace(OPTION.replace("\"l\"", "\"\""));
        ShadowLooper.idleMainLooper();
        assertEquals("null null;openError 传入参数有误", types());
        // Face passes the stub error's description through unchanged under error.
        assertEquals("licence is empty", messages.get(1).getString("error"));

        // A finished run is released; one still open makes the next login fail.
        initFace(OPTION);
        // Idling lets this run end, and the existing comment above relies on that end releasing
        // it.
        ShadowLooper.idleMainLooper();
        // Clearing after the idle leaves only the two back-to-back inits in the list.
        messages.clear();
        initFace(OPTION);
        initFace(OPTION);
        ShadowLooper.idleMainLooper();
        // Both logins post before any answer runs. The first sets running, so the second gets the
        // busy error. On idle, the first login's success posts the refusal behind the already
        // queued busy error. That queue order gives openSuccess, then openError 拉起失败, then
        // faceError.
        assertEquals("null null;null null;openSuccess 成功;openError 拉起失败;faceError 验证失败", types());
    }

    /**
     * Replaces the stub's verification in one test with an immediate success carrying a video
     * path. It calls the listener directly instead of posting it to the looper.
     */
    @Implements(WbCloudFaceVerifySdk.class)
    public static class ShadowPassedLicence {
        @Implementation
        protected void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
            listener.onFinish(new WbFaceVerifyResult(true, new WbFaceVerifyResult.WillResult("/videos/will.mp4"), null));
        }
    }

    @Test
    @Config(shadows = ShadowPassedLicence.class, instrumentedPackages = "com.tencent.cloud.huiyansdkface")
    public void behindTheLicenceCheckJsGetsTheVideo() {
        initFace(OPTION);
        ShadowLooper.idleMainLooper();
        assertEquals("null null;openSuccess 成功;faceSuccess 验证成功", types());
        // Face copies the will result's video path into the success message as videoUrl.
        assertEquals("/videos/will.mp4", messages.get(2).getString("videoUrl"));
    }

    @Test
    public void testSyncFuncAnswersSuccess() {
        assertEquals("{\"code\":\"success\"}", face.testSyncFunc().toJSONString());
    }

    @Test
    public void nativePageRoundTripStartsOnlyFromAnActivity() {
        // A module whose context is the application, not an activity, must start nothing, so no
        // activity is recorded on the application.
        faceOn(RuntimeEnvironment.getApplication()).gotoNativePage();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        face.gotoNativePage();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Face.REQUEST_CODE, started.requestCode);
        assertEquals(NativePageActivity.class.getName(), started.intent.getComponent().getClassName());

        // Clicking the page's first child sets the result intent that the three calls below reuse.
        Activity page = Robolectric.buildActivity(NativePageActivity.class, started.intent).setup().get();
        ((FrameLayout) page.<FrameLayout>findViewById(android.R.id.content).getChildAt(0)).getChildAt(0).performClick();
        Intent result = shadowOf(page).getResultIntent();

        // Of the three results only the last may log. A wrong request code is ignored, and an
        // empty intent with the right code adds no log either, so exactly one TestModule line is
        // expected.
        face.onActivityResult(Face.REQUEST_CODE + 1, Activity.RESULT_OK, result);
        face.onActivityResult(Face.REQUEST_CODE, Activity.RESULT_OK, new Intent());
        face.onActivityResult(started.requestCode, shadowOf(page).getResultCode(), result);
        assertEquals(1, ShadowLog.getLogsForTag("TestModule").size());
        assertEquals("原生页面返回----我是原生页面", ShadowLog.getLogsForTag("TestModule").get(0).msg);
    }
}
