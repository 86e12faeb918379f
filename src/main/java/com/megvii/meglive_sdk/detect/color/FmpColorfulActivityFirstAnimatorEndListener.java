/*
 * Listener for the opening fade of FmpColorfulActivity; its end hands control to
 * onFirstAnimationEnd, which starts the first step fade.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FmpColorfulActivityFirstAnimatorEndListener extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;

    FmpColorfulActivityFirstAnimatorEndListener(FmpColorfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // AnimatorListenerAdapter's own onAnimationEnd is empty, so this super call adds nothing.
        super.onAnimationEnd(animator);
        // Runs on every animation end; on Android that also follows a cancel, so a cancelled
        // animation still advances.
        FmpColorfulActivity.onFirstAnimationEnd(activity);
    }
}
