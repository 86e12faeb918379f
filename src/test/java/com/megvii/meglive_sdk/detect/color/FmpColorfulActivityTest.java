/*
 * Checks the colourful page's whole step chain. After create(), onCreate has already set
 * Tips.get(0), so a watcher attached then records only the later tip changes. Once the lifecycle
 * has reached visible(), both step fades are expected to have ended. The recorded tips must then
 * be Tips.get(2) followed by Tips.get(1), and the activity must be finishing with RESULT_OK.
 */
package com.megvii.meglive_sdk.detect.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.TextView;

import com.megvii.meglive_sdk.i.Tips;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FmpColorfulActivityTest {
    @Test
    public void stepsShowBothTipsThenFinish() {
        ActivityController<FmpColorfulActivity> controller = Robolectric.buildActivity(FmpColorfulActivity.class).create();
        List<String> tips = new ArrayList<>();
        // The tip view is the only child of the content frame, since onCreate hands it straight to
        // setContentView.
        TextView tip = (TextView) controller.get().<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        tip.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // afterTextChanged fires once per setText, so each step adds exactly one entry.
                tips.add(s.toString());
            }
        });
        controller.start().resume().visible();
        assertEquals(Arrays.asList(Tips.get(2), Tips.get(1)), tips);
        assertTrue(controller.get().isFinishing());
        // The stub-free page sets RESULT_OK in startNextStep just before finish, so the shadow
        // already holds it here.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }
}
