/*
 * Sets RecyclerView item offsets for grid and linear layouts from spacings given in dp. The
 * constructors convert every value to pixels once with dp2px, which reads context, so context is
 * assigned first. horizontalSpace and verticalSpace are gaps between items, while top, bottom,
 * left and right are outer margins at the list edges. The outer margins stay 0 with the
 * three-argument constructor. getItemOffsets picks its rules by layout manager type and
 * orientation; other layout managers get no offsets.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @描述: item 边距分割线
 */

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    private int horizontalSpace;
    private int verticalSpace;
    private int top;
    private int bottom;
    private int left;
    private int right;

    /**
     * param context
     * param horizontalSpace 横向间距 dp
     * param verticalSpace   纵向间距 dp
     */
    public MyItemDecoration(Context context, int horizontalSpace, int verticalSpace) {
        this.context = context;
        this.horizontalSpace = dp2px(horizontalSpace);
        this.verticalSpace = dp2px(verticalSpace);
    }

    public MyItemDecoration(Context context, int horizontalSpace, int verticalSpace, int top, int bottom, int left, int right) {
        this.context = context;
        this.horizontalSpace = dp2px(horizontalSpace);
        this.verticalSpace = dp2px(verticalSpace);
        this.top = dp2px(top);
        this.bottom = dp2px(bottom);
        this.left = dp2px(left);
        this.right = dp2px(right);
    }


    /**
     * 根据布局管理器及其滚动方向设置ItemView的偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemCount = parent.getAdapter().getItemCount();// item的总数
        int childPosition = parent.getChildAdapterPosition(view);//当前位置
        //考虑GridLayoutManager
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams)
                    view.getLayoutParams();
            int childCount = layoutManager.getSpanCount();
            // 当前item 在第几列
            int index = lp.getSpanIndex();
            //纵向滚动
            if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                // Edge margins are set first and the inner-gap rules below overwrite them, so
                // order matters: with three columns, index 0 gets left = left but right =
                // horizontalSpace / 2.
                if (childPosition < childCount) {//第一行
                    outRect.top = top;
                }
                // Matches the last spanCount positions: with spanCount 3 and 7 items, positions 4
                // to 6. For positions 4 and 5 the following bottom rule then replaces this with
                // verticalSpace / 2.
                if (childPosition >= itemCount - childCount) {//最后一行
                    outRect.bottom = bottom;
                }
                if (index == 0) {//第一列
                    outRect.left = left;
                }
                if (index == childCount - 1) {//最后一列
                    outRect.right = right;
                }
                if (index < childCount - 1) {//内间距
                    outRect.right = horizontalSpace / 2;
                }
                if (index > 0) {//内间距
                    outRect.left = horizontalSpace / 2;
                }
                // True when a later row exists. Position 4 at index 1 gives 4 + 3 - 1 = 6 < 7, so
                // it gets half the vertical gap. Position 6 at index 0 gives 9, so it keeps the
                // outer bottom.
                if (childPosition + childCount - index < itemCount) {
                    outRect.bottom = verticalSpace / 2;
                }
                // Rows after the first get half the vertical gap on top, so two adjacent rows add
                // up to one full verticalSpace.
                if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, childCount) > 0) {
                    outRect.top = verticalSpace / 2;
                }
            } else {
                int position = childPosition;
                // 根据position 和 spanCount计算出当前item在第几行
                int lineNo = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, childCount);
                //横向滚动case
                if (lineNo == 0) { // 第一行
                    // When scrolling horizontally a span group is a column of items. Only the
                    // first group gets a left gap while every item gets a right gap, so groups end
                    // up separated by horizontalSpace.
                    outRect.left = horizontalSpace;// 设置左边间距
                }
                outRect.right = horizontalSpace;//距右距离

                // 如果spanSize等于spanCount，则占全部列,top强制设置为verticalSpace
                if (lp.getSpanSize() == childCount) {
                    // A full-span item takes verticalSpace on both sides.
                    outRect.top = verticalSpace;
                    outRect.bottom = verticalSpace;
                } else {//每一列

                    // Shares the gaps among spans. With spanCount 2 and verticalSpace 20, index 0
                    // gets top 20 and bottom 30 - 20 = 10, and index 1 gets top 10 and bottom 20,
                    // so neighbouring items meet with 10 + 10 = 20. The int casts truncate
                    // fractions.
                    float col = (float) (childCount - (lp.getSpanIndex()));
                    // 除以spanCount，以便于item分得宽度
                    outRect.top = (int) ((col / (float) childCount) * verticalSpace);
                    // 减去当前top值，得到bottom值
                    outRect.bottom = (int) ((float) verticalSpace * (childCount + 1) / (float) childCount - outRect.top);
                }
            }

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();

            //处理水平方向
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // The gap between items sits on the leading side. Position 0 takes the outer left
                // margin instead, and only the last item gets the outer right margin.
                if (childPosition > 0) {
                    outRect.left = horizontalSpace;//item之间的间距
                }
                outRect.top = top;
                if (childPosition == 0) {
                    outRect.left = left;
                }
                if (childPosition == itemCount - 1) {
                    outRect.right = right;
                }
                outRect.bottom = bottom;
            } else if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                //处理垂直方向
                if (childPosition > 0) {
                    // Vertical lists mirror this: a gap above every item but the first, the outer
                    // top above the first, the outer bottom only below the last, and side margins
                    // on all.
                    outRect.top = verticalSpace;
                }
                if (childPosition == 0) {
                    outRect.top = top;
                }
                outRect.left = left;
                outRect.right = right;
                if (childPosition == itemCount - 1) {
                    outRect.bottom = bottom;
                }
            }
        }
    }

    /**
     * Converts with the screen density and truncates: 5 dp at density 1.5 is 7.5, returned as 7.
     */
    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
