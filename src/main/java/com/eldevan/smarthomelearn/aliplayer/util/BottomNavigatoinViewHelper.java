/*
 * Adjusts the icons of a Material BottomNavigationView by walking its view tree: the first child
 * is cast to BottomNavigationMenuView, each of its children to BottomNavigationItemView, and each
 * icon is found by R.id.icon. Two methods change every icon's size or top margin, and two load
 * icon images through Glide. Exceptions inside the try blocks are printed and swallowed. In three
 * methods the first-child cast runs before the try, so a layout whose first child is not a menu
 * view throws to the caller.
 */
package com.eldevan.smarthomelearn.aliplayer.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldevan.smarthomelearn.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * @Description: 底部菜单帮助工具
 */
public class BottomNavigatoinViewHelper {

    /**
     * 设置选项菜单图标大小
     */
    public static void setImageSize(BottomNavigationView view, int height, int width) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                // A null icon makes getLayoutParams throw; the try wraps the whole loop, so the
                // exception also skips every remaining item.
                final ImageView iconView = (ImageView) ((BottomNavigationItemView) menuView.getChildAt(i)).findViewById(R.id.icon);
                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                // Reassigning the params makes the view request a new layout so the new size takes
                // effect.
                iconView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 设置选项菜单图标marginTop
     */
    public static void setImageMarginTop(BottomNavigationView view, int marginTop) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                final ImageView iconView = (ImageView) ((BottomNavigationItemView) menuView.getChildAt(i)).findViewById(R.id.icon);
                // This cast needs the icon's params to support margins; otherwise the
                // ClassCastException ends the loop for all remaining items.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
                layoutParams.topMargin = marginTop;
                iconView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更换选项菜单图标
     */
    public static void replaceItemImage(BottomNavigationView view, String[] str) {


        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView child = (BottomNavigationItemView) menuView.getChildAt(i);
                final ImageView iconView = (ImageView) child.findViewById(R.id.icon);
                boolean selected = child.isSelected();
                // Only the selected item gets a new image, and str is indexed by item position:
                // with four items and item 2 selected, str[2] is loaded. A shorter array throws an
                // index exception, which is caught below.
                if (selected) {
                    Glide.with(view.getContext()).load(str[i]).into(iconView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更换选项菜单图标
     */
    public static void replaceRefreshImage(BottomNavigationView view, int position, String str) {


        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {

            // position is zero-based; getChildAt returns null when it is out of range, and the
            // resulting NullPointerException is caught and printed.
            BottomNavigationItemView child = (BottomNavigationItemView) menuView.getChildAt(position);
            final ImageView iconView = (ImageView) child.findViewById(R.id.icon);
            Glide.with(view.getContext()).load(str).into(iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
