/*
 * Animation that grows or shrinks a view's height by editing its layout params on each frame, then
 * either leaves the view expanded at the target height or hides it. The target is the view's
 * height at construction plus 20 pixels; setHeight can replace it before the animation runs.
 */
package com.normevo.greyocc.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MyCustomAnimation extends Animation {
    public static final int COLLAPSE = 1;
    public static final int EXPAND = 0;
    private View mView;
    private int mEndHeight;
    private int mType;
    private ViewGroup.LayoutParams mLayoutParams;

    public MyCustomAnimation(View view, int duration, int type) {
        setFillAfter(true);
        setFillEnabled(true);
        setFillBefore(false);
        setDuration(duration);

        mView = view;
        // A view not yet laid out has height 0, which gives a 20 px target.
        mEndHeight = mView.getHeight() + 20;
        mLayoutParams = view.getLayoutParams();
        mType = type;
        // EXPAND starts collapsed at height 0, while COLLAPSE and any other type value start at
        // WRAP_CONTENT; the view is made visible either way.
        if (mType == EXPAND) {
            mLayoutParams.height = 0;
        } else {
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setVisibility(View.VISIBLE);
    }

    public int getHeight() {
        return mView.getHeight();
    }

    public void setHeight(int height) {
        mEndHeight = height;

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // With a 100 px view the target is 120, so at time 0.25 EXPAND sets 30 and COLLAPSE sets
        // 90.
        if (interpolatedTime < 1.0f) {
            if (mType == EXPAND) {
                mLayoutParams.height = (int) (mEndHeight * interpolatedTime);
            } else {
                mLayoutParams.height = (int) (mEndHeight * (1 - interpolatedTime));
            }
            mView.requestLayout();
        } else {
            if (mType == EXPAND) {
                // On completion the expanded height is fixed at mEndHeight.
                mLayoutParams.height = mEndHeight;
                mView.requestLayout();
                mView.setVisibility(View.VISIBLE);
            } else {
                // COLLAPSE ends as GONE, with its height left at the last value computed before
                // completion.
                mView.setVisibility(View.GONE);
            }
        }
    }
}
