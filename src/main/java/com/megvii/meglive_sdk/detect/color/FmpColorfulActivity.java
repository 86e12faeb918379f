/*
 * Runs a fixed chain of fades on one text view. onCreate shows tip 0 and starts a fade whose end
 * starts the first step fade. Each step's end starts a second step only while animationStep is
 * still 0, then counts up and shows a tip. After two steps the activity sets RESULT_OK and
 * finishes, so the tips shown are 0, then 2, then 1. The static helpers are called by the two
 * listener classes in this package, which share animationStep and tip with the activity.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.megvii.meglive_sdk.i.Tips;

/**
 * Colourful liveness page: builds its view in code, plays a first animation, then step animations
 * whose ends show the tips and move the flow on.
 */
public class FmpColorfulActivity extends Activity {
    /**
     * Counts ended step fades, from 0 up to 2. Only the step listener writes it, and only after
     * onAnimationStepFinished has read it.
     */
    int animationStep;
    private TextView tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tip = new TextView(this);
        tip.setTextColor(Color.BLACK);
        tip.setTextSize(30);
        tip.setText(Tips.get(0));
        setContentView(tip);
        animate(this, new FmpColorfulActivityFirstAnimatorEndListener(this));
    }

    private static void animate(FmpColorfulActivity activity, Animator.AnimatorListener listener) {
        // Each call builds a new 500 ms alpha fade from 0 to 1, so tip turns transparent again at
        // the start of every step.
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.tip, "alpha", 0f, 1f).setDuration(500);
        animator.addListener(listener);
        animator.start();
    }

    static void onFirstAnimationEnd(FmpColorfulActivity activity) {
        animate(activity, new FmpColorfulActivityStepAnimatorEndListener(activity));
    }

    static void onAnimationStepFinished(FmpColorfulActivity activity) {
        // The counter has not moved yet: 0 means the first step just ended, so the second plays.
        if (activity.animationStep == 0) {
            animate(activity, new FmpColorfulActivityStepAnimatorEndListener(activity));
        }
    }

    static void showTip(FmpColorfulActivity activity, String text) {
        activity.tip.setText(text);
    }

    static void startNextStep(FmpColorfulActivity activity) {
        // The result is set before finish so that it is in place when the caller reads it.
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
