package com.ss.union.game.sdk.common.ui.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.ResourceUtils;

/**
 * The float ball: a round view over its activity's content.
 */
public class FloatBallView extends TextView {
    private final Activity activity;

    public FloatBallView(Activity activity) {
        super(activity);
        this.activity = activity;
        setGravity(Gravity.CENTER);
        setText(ResourceUtils.getString("lg_float_ball_text"));
        setBackgroundResource(ResourceUtils.getDrawableId("lg_float_ball_bg"));
    }

    /**
     * True once the ball is gone with its activity.
     */
    public boolean isActivityGone() {
        // Finishing is true before destruction ends and destroyed stays true afterwards, so either
        // one means the ball's activity is going.
        return activity.isFinishing() || activity.isDestroyed();
    }
}
