/*
 * Finds MapTaskFragment's taskRV in the root view when constructed and nulls it on unbind. A
 * missing id or a view that is not a RecyclerView fails the lookup.
 */
package com.eldevan.smarthomelearn.module.map;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class MapTaskFragment_ViewBinding implements Unbinder {
  private MapTaskFragment target;

  public MapTaskFragment_ViewBinding(MapTaskFragment target, View source) {
    this.target = target;

    target.taskRV = Utils.findRequiredViewAsType(source, R.id.taskRV, "field 'taskRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapTaskFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRV = null;
  }
}
