/*
 * Drives the Face module by hand under Robolectric as a uni-app host would. A plain activity
 * becomes the module's context, and initFace gets the JSON from the option system property. Every
 * message the JS callback receives is printed. The native page is then round-tripped through
 * onActivityResult, and the colourful liveness page is played while a watcher prints each tip it
 * shows. Messages after initFace's first echo appear only once the main looper is idled, and the
 * native page's result must carry the request code the module started it with.
 */
package com.zennera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.megvii.meglive_sdk.detect.color.FmpColorfulActivity;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: does the uni-app host's part for the Face module and the colourful page, and prints
 * what JS and the user would see. Run it with -Doption='{"appid":…}'.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceExample {
    @Test
    public void run() {
        // Sends android.util.Log output to stdout, so lines the module logs appear among the
        // printed messages.
        ShadowLog.stream = System.out;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Face face = new Face();
        // The module reads its context from this instance, so the host activity must exist before
        // any module call.
        face.mUniSDKInstance = new UniSDKInstance(host);

        System.out.println("testSyncFunc: " + face.testSyncFunc());

        // With no property set the option is {}, which reaches the module with no fields at all.
        face.initFace(JSON.parseObject(System.getProperty("option", "{}")),
                data -> System.out.println("JS gets: " + JSON.toJSONString(data)));
        // The stub SDK posts its login answer and verification result to the main looper, so only
        // the option echo is printed until this idles it.
        ShadowLooper.idleMainLooper();

        face.gotoNativePage();
        // Face starts NativePageActivity for a result from the host activity; the shadow records
        // the intent and request code instead of launching anything.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The page is built from the recorded intent, and the first child of its root layout is
        // clicked, which sets the result read on the next line.
        Activity page = Robolectric.buildActivity(NativePageActivity.class, started.intent).setup().get();
        ((ViewGroup) page.<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getChildAt(0).performClick();
        // Handing back the recorded request code matters: FaceTest shows a different code is
        // ignored, while this one logs one TestModule line.
        face.onActivityResult(started.requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // create() alone runs onCreate, which shows Tips.get(0) and starts the first fade, so the
        // watcher added below catches only the step tips.
        ActivityController<FmpColorfulActivity> colourful = Robolectric.buildActivity(FmpColorfulActivity.class).create();
        TextView tip = (TextView) colourful.get().<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        System.out.println("colourful page tip: " + tip.getText());
        tip.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                System.out.println("colourful page tip: " + s);
            }
        });
        // Moving through the lifecycle lets the queued animations end, so the watcher prints
        // Tips.get(2), then Tips.get(1), and the page finishes with RESULT_OK.
        colourful.start().resume().visible();
        System.out.println("colourful page finished: " + colourful.get().isFinishing()
                + ", result OK: " + (shadowOf(colourful.get()).getResultCode() == Activity.RESULT_OK));
    }
}
