/*
 * Fills the fragment's two bound view fields by id from the inflated view, then sets them to null
 * on unbind. The target field is cleared on the first unbind.
 */
package com.eldevan.smarthomelearn.module.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;

public class SearchNomalFragment_ViewBinding implements Unbinder {
    private SearchNomalFragment target;

    public SearchNomalFragment_ViewBinding(SearchNomalFragment target, View source) {
        this.target = target;

        target.courseRV = Utils.findRequiredViewAsType(source, R.id.courseListRV, "field 'courseRV'", RecyclerView.class);
        target.emptyV = Utils.findRequiredView(source, R.id.empty_LL, "field 'emptyV'");
    }

    @Override
    public void unbind() {
        SearchNomalFragment target = this.target;
        // Because target was set to null by the first unbind, a second unbind ends here with an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseRV = null;
        target.emptyV = null;
    }
}
