/*
 * Calls multipleClick once a view has been clicked count times within duration milliseconds. It
 * does this by keeping the times of the last count clicks in a sliding array.
 */
package org.cocos2dx.javascript.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * ClassName: OnMultipleClickListener
 * 实现多次快速点击事件
 */
public abstract class OnMultipleClickListener implements View.OnClickListener {

    private int mCount;
    private long mDuration;
    /**
     * Holds the oldest click time at index 0 and the newest at the end; a zero marks a slot that
     * no click has filled yet.
     */
    long[] mHits;

    /**
     * @param count 按下次数
     * @param duration 按下时间 毫秒单位
     */
    public OnMultipleClickListener(int count, long duration) {
        if (count <= 0) {
            throw new IllegalArgumentException("count must > 0");
        }
        if (duration <= 0) {
            throw new IllegalArgumentException("duration must > 0");
        }
        this.mCount = count;
        this.mDuration = duration;
        mHits = new long[this.mCount];
    }

    // 重置hits数组，以便从头再来
    private void resetHits() {
        for (int i = 0; i < mHits.length; i++) {
            mHits[i] = 0;
        }
    }
    public abstract void multipleClick(View v);

    @Override
    public void onClick(View v) {
        // Drops the oldest time and makes room for this click. With count 1 the copy length is
        // zero, so every single click fires.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // Example with count 3 and duration 500: clicks at 1000, 1200 and 1400 leave
        // [1000,1200,1400], and 1000 >= 1400-500 = 900, so it fires.
        if (mHits[0] >= (SystemClock.uptimeMillis() - mDuration)) {
            multipleClick(v);
            // Zeroing the array means the next trigger needs count fresh clicks.
            resetHits();
        }
    }

}
