/*
 * Listener for each step fade of FmpColorfulActivity. On every end it first lets the activity
 * chain the next step, then bumps animationStep. After the first step it shows Tips.get(2), and
 * after the second it shows Tips.get(1) and finishes the activity with RESULT_OK.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.i.Tips;

final class FmpColorfulActivityStepAnimatorEndListener extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;

    FmpColorfulActivityStepAnimatorEndListener(FmpColorfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Runs before the counter moves, so the activity still holds the previous step value here.
        FmpColorfulActivity.onAnimationStepFinished(activity);
        // Advance the step counter; the second step also moves the flow on
        ++activity.animationStep;
        // Only the first two ends show a tip; later ends reach just the call above.
        if (activity.animationStep == 1) {
            FmpColorfulActivity.showTip(activity, Tips.get(2));
        } else if (activity.animationStep == 2) {
            FmpColorfulActivity.showTip(activity, Tips.get(1));
            // The tip is set before finishing, so a text watcher sees Tips.get(1) before the
            // activity reports RESULT_OK.
            FmpColorfulActivity.startNextStep(activity);
        }

    }
}
