/*
 * toggleEllipsize either shows the whole text or collapses it to maxLines lines, and one method
 * serves both states. The cut is measured on the laid-out text, so it runs in a runnable posted
 * after the text is set.
 */
package com.eldevan.smarthomelearn.utils.palana;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ViewUtils {

    /**
     * Expanded, or when the text fits in maxLines, the full text is shown. Otherwise it is cut
     * so that the text, "..." and endText (in colorRes) fill maxLines, e.g. "long message...全文 ".
     * The cut needs the laid-out width, so it runs after the next layout pass.
     */
    public static void toggleEllipsize(final Context context, final TextView textView, final int maxLines,
                                       final String text, final String endText, final int colorRes,
                                       final boolean expanded) {
        // The full text is set first so that the posted runnable can read its layout; the expanded
        // case stops right after this.
        textView.setText(text);
        if (expanded || TextUtils.isEmpty(text)) {
            return;
        }
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
                // A null layout means the view had not been laid out when the runnable ran, and
                // the full text then stays.
                if (layout == null || layout.getLineCount() <= maxLines) {
                    return;
                }
                String tail = "..." + endText;
                // Only the last allowed line is shortened and earlier lines stay whole; maxLines
                // must be at least 1.
                int lineStart = layout.getLineStart(maxLines - 1);
                int end = layout.getLineEnd(maxLines - 1);
                // room is the line width left once the tail is measured with the view's own paint.
                float room = layout.getWidth() - textView.getPaint().measureText(tail);
                // One character is dropped at a time from the line's end. With width 600 and a
                // tail of 90, room is 510, so characters go until the line measures at most 510;
                // at lineStart the line keeps nothing.
                while (end > lineStart && textView.getPaint().measureText(text, lineStart, end) > room) {
                    end--;
                }
                // A trailing line break would push the tail onto another line.
                String kept = text.substring(0, end).replaceAll("\\s+$", "");
                SpannableStringBuilder builder = new SpannableStringBuilder(kept).append(tail);
                // The span covers exactly endText at the end, so "..." keeps the view's own color.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                        builder.length() - endText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
        });
    }
}
