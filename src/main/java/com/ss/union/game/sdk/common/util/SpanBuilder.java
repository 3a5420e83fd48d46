/*
 * Wraps text in a SpannableStringBuilder and applies styling spans over character ranges through
 * chained calls. build returns that same builder, so later calls still change text that was
 * already handed out.
 */
package com.ss.union.game.sdk.common.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * 给一段文字加样式
 */
public class SpanBuilder {
    private final SpannableStringBuilder builder;

    private SpanBuilder(CharSequence text) {
        builder = new SpannableStringBuilder(text);
    }

    public static SpanBuilder from(CharSequence text) {
        return new SpanBuilder(text);
    }

    public SpanBuilder setForegroundColor(int color, int start, int end) {
        return setSpan(new ForegroundColorSpan(color), start, end);
    }

    public SpanBuilder setClickSpan(ClickableSpan span, int start, int end) {
        return setSpan(span, start, end);
    }

    public SpanBuilder setRelativeSize(float proportion, int start, int end) {
        return setSpan(new RelativeSizeSpan(proportion), start, end);
    }

    /**
     * Bold text in the accent colour.
     */
    public SpanBuilder highlight(int start, int end) {
        setSpan(new StyleSpan(Typeface.BOLD), start, end);
        // Applies two spans over the same range: a bold StyleSpan and a fixed accent colour parsed
        // from a hex string.
        return setForegroundColor(Color.parseColor("#FF8A00"), start, end);
    }

    public CharSequence build() {
        return builder;
    }

    private SpanBuilder setSpan(Object span, int start, int end) {
        // SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge unstyled. start and end
        // must lie within the text with start no greater than end, or setSpan throws.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
