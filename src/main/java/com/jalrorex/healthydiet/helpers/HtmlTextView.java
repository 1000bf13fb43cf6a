/*
 * Text view that renders an HTML string and makes its link spans respond to taps. setHtmlText
 * unescapes the input and parses it into a Spanned, and onTouchEvent maps each touch to a
 * character offset so that a tap on a ClickableSpan runs that span.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * View to be used to show html text having link
 */

public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setHtmlText(String string) {
        if (string != null) {
            // Entities are unescaped first, so text that arrives as &lt;b&gt; becomes a real tag
            // that Html.fromHtml parses; Java escapes such as \n are then turned into their
            // characters.
            string = StringEscapeUtils.unescapeHtml4(string);
            string = StringEscapeUtils.unescapeJava(string);
            setText(Html.fromHtml(string));
        } else {
            setText("");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) && getText() instanceof Spanned) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch point from view coordinates to layout coordinates by removing the
            // padding and adding the scroll offset, so a scrolled view still hits the right
            // character.
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();
            x += getScrollX();
            y += getScrollY();

            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            Spanned spannedText = (Spanned) getText();
            ClickableSpan[] link = spannedText.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                // Both DOWN and UP over a link are consumed so that the UP arrives here, but the
                // link fires only on UP, once per tap.
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(this);
                }
                return true;

            }
        }
        // Any other touch returns false without calling the superclass.
        return false;
    }
}
