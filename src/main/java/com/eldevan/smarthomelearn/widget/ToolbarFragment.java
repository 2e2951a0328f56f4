/*
 * Inflates the toolbar layout, binds it with ButterKnife and puts the activity title in titleT.
 * onViewClicked finishes the activity, and onDestroyView releases the binding.
 */
package com.eldevan.smarthomelearn.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.R;

/**
 * Title bar as a fragment: shows the host activity's title, and its back button closes the
 * activity.
 */
public class ToolbarFragment extends Fragment {
    TextView titleT;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toolbar, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The title is read once each time the view is created; later title changes do not reach
        // the text.
        titleT.setText(requireActivity().getTitle());
        return view;
    }

    void onViewClicked() {
        requireActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs the unbinder from onCreateView, so bind must have run first.
        unbinder.unbind();
    }
}
