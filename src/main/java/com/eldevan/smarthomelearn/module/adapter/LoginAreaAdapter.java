/*
 * Shows a list of area and phone-code entries grouped under letter headings, and reports the
 * tapped entry to a listener. Each row shows either its section letter or a divider line, never
 * both, depending on sectionNameVisible. The holder's views are bound by ButterKnife when it is
 * created.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.model.bean.AreaPhone;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class LoginAreaAdapter extends RecyclerView.Adapter<LoginAreaAdapter.ViewHolder> {

    Context context;
    List<AreaPhone> list;
    OnAreaPhoneSelectedListener listener;

    /**
     * Swaps only the reference. Rows change when the RecyclerView next asks for the count or
     * binds.
     */
    public void setList(List<AreaPhone> list) {
        this.list = list;
    }

    public LoginAreaAdapter(Context context, List<AreaPhone> list, OnAreaPhoneSelectedListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public LoginAreaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_login_areaphone, parent, false));
    }

    @Override
    public void onBindViewHolder(LoginAreaAdapter.ViewHolder holder, final int position) {
        AreaPhone data = list.get(position);
        holder.firstLetterT.setText(data.sectionName);
        // The letter header and the divider line are exclusive. A row that starts a section shows
        // its letter, and every other row shows a thin line. Both values are set on each bind
        // because holders are recycled.
        int letterVisibility = data.sectionNameVisible ? View.VISIBLE : View.GONE;
        holder.firstLetterT.setVisibility(letterVisibility);
        // Reports the visibility change to the analytics agent, as is also done for the line
        // below.
        VdsAgent.onSetViewVisibility(holder.firstLetterT, letterVisibility);
        int lineVisibility = data.sectionNameVisible ? View.GONE : View.VISIBLE;
        holder.lineV.setVisibility(lineVisibility);
        VdsAgent.onSetViewVisibility(holder.lineV, lineVisibility);
        holder.areaT.setText(data.hometown);
        holder.phoneT.setText(data.ereaNumber);
        holder.clickableLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Looks up position in the current list at tap time, so it reflects any list set
                // through setList since the bind.
                listener.onSelect(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so a non-null list must be given in the constructor or
        // through setList.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line_V)
        View lineV;
        @BindView(R.id.firstLetter_T)
        TextView firstLetterT;
        @BindView(R.id.clickable_LL)
        LinearLayout clickableLL;
        @BindView(R.id.area_T)
        TextView areaT;
        @BindView(R.id.phone_T)
        TextView phoneT;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAreaPhoneSelectedListener {
        void onSelect(AreaPhone areaPhone);
    }
}
