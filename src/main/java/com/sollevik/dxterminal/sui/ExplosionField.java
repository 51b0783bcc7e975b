/*
 * Gives each leaf view under a root a click that shrinks and fades it to half and back over 300
 * ms, then tells one shared animator listener. The view clicked last is kept in view, so that
 * listener can tell which one it was.
 */
package com.sollevik.dxterminal.sui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ExplosionField {
    public View view;
    private Animator.AnimatorListener listener;

    public ExplosionField(Activity a) {
    }

    public void addListener(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // Groups get no click of their own; only views without children do, and any click
            // listener they had is replaced.
            for (int i = 0; i < g.getChildCount(); i++) addListener(g.getChildAt(i));
            return;
        }
        root.setOnClickListener(v -> {
            view = v;
            // shrink and fade, then back to scale 1 and alpha 1
            ValueAnimator an = ValueAnimator.ofFloat(1f, 0.5f, 1f).setDuration(300);
            an.addUpdateListener(u -> {
                float f = (float) u.getAnimatedValue();
                v.setScaleX(f);
                v.setScaleY(f);
                v.setAlpha(f);
            });
            // listener is read when the click happens, so it may be set before or after
            // addListener.
            an.addListener(listener);
            an.start();
        });
    }

    public void setExplodeAnimationListener(Animator.AnimatorListener l) {
        listener = l;
    }
}
