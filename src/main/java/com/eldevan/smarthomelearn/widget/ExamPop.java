/*
 * Builds its content in code. A vertical layout holds a title and a horizontal radio row for each
 * filter, added in the order type, status, progress. Each row starts with its first choice checked
 * and tells the listener only about later changes. The row's filter index picks the listener
 * method, and the checked button's position picks the code.
 */
package com.eldevan.smarthomelearn.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Filter panel of the exam list: exam type, status and progress, each a row of choices whose
 * code goes to the listener as soon as it is picked (99 = all, the list's starting value).
 * It is not focusable, so the activity itself closes it.
 */
public class ExamPop extends PopupWindow {

    public interface ExamSelectListener {
        void typeSelect(int position);

        void statusSelect(int position);

        void progressSelect(int position);
    }

    /**
     * Called without a null check, so the constructor needs a non-null listener.
     */
    private final ExamSelectListener listener;

    public ExamPop(Activity activity, ExamSelectListener listener) {
        super(activity);
        this.listener = listener;
        // 16dp in pixels, truncated, with half of it as the vertical padding: at density 3 this
        // gives 48 px at the sides and 24 px at the top and bottom.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad / 2, pad, pad / 2);
        // Codes as the exam list request takes them: type 1 专业 2 辅助, status 0 可参加 1 不可参加,
        // progress 1 未完成 2 已完成.
        addRow(body, "考试类型", new String[]{"全部", "专业", "辅助"}, new int[]{99, 1, 2}, 0);
        addRow(body, "考试状态", new String[]{"全部", "可参加", "不可参加"}, new int[]{99, 0, 1}, 1);
        addRow(body, "考试进度", new String[]{"全部", "未完成", "已完成"}, new int[]{99, 1, 2}, 2);
        setContentView(body);
        // Full width, with the height taken from the three rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * names and codes must be the same length, because the button at index i sends codes[i]. A
     * filter of 0 goes to typeSelect, 1 to statusSelect, and anything else to progressSelect.
     */
    private void addRow(LinearLayout body, String title, String[] names, final int[] codes, final int filter) {
        TextView titleT = new TextView(body.getContext());
        titleT.setText(title);
        titleT.setTextColor(Color.parseColor("#333333"));
        body.addView(titleT);
        RadioGroup group = new RadioGroup(body.getContext());
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (String name : names) {
            RadioButton button = new RadioButton(body.getContext());
            // Each button needs its own id for the RadioGroup to keep a single button checked and
            // report which one it is.
            button.setId(View.generateViewId());
            button.setText(name);
            group.addView(button);
        }
        // The first choice is checked before the listener is set, so this starting choice reaches
        // no listener.
        group.check(group.getChildAt(0).getId());
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is turned back into a position. For example, the second button of the
                // status row is index 1, which gives code 0 (可参加).
                int code = codes[group.indexOfChild(group.findViewById(checkedId))];
                if (filter == 0) {
                    listener.typeSelect(code);
                } else if (filter == 1) {
                    listener.statusSelect(code);
                } else {
                    listener.progressSelect(code);
                }
            }
        });
        body.addView(group);
    }
}
