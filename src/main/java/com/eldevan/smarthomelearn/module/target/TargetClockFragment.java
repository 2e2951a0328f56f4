/*
 * Lets the user switch a daily reminder on or off and pick its hour. init restores both settings
 * from presenter.shared under the keys "ifRemind" and "reminTime", and the checkbox writes
 * "ifRemind" back as soon as it changes. Tapping timeLL opens a dialog that edits a working copy
 * of the time. Only the dialog's commit button copies that text into timeT and stores it, so
 * closing the dialog any other way leaves the saved time unchanged.
 */
package com.eldevan.smarthomelearn.module.target;

import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wzb.imagecheckbox.ImageCheckBox;

/**定时闹钟*/
public class TargetClockFragment extends BaseFragment<TargetClockPresenter> {
    @BindView(R.id.clockImgCB)
    ImageCheckBox clockImgCB;
    @BindView(R.id.timeT)
    TextView timeT;
    @BindView(R.id.timeLL)
    LinearLayout timeLL;
    Unbinder unbinder;
    /**
     * Holds the dialog built by the latest showAlert call; the commit listener dismisses the
     * dialog through this field.
     */
    AlertDialog alert;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target_clock;
    }

    @Override
    protected void init() {
        // The switch is restored before the listener below is attached, so this setChecked call
        // does not write the value straight back.
        boolean ifReminder = presenter.shared.readBoolean("ifRemind") ;
        clockImgCB.setChecked(ifReminder);
        // INVISIBLE rather than GONE keeps the time row's space in the layout while reminders are
        // off.
        int visibility = ifReminder?View.VISIBLE:View.INVISIBLE;
        timeLL.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(timeLL, visibility);
        // When nothing has been stored yet, 18:00 is only displayed; it is saved only if the user
        // commits it from the dialog.
        String time = presenter.shared.readStr("reminTime");
        if(TextUtils.isEmpty(time)){
            time = "18:00";
        }
        timeT.setText(time);
        clockImgCB.setOnCheckedChangeListener(new ImageCheckBox.OnCheckedChangeListener() {
            @Override
            public void chang(ImageCheckBox view, boolean check) {
                int visibility = check?View.VISIBLE:View.INVISIBLE;
                timeLL.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(timeLL, visibility);
                presenter.shared.writeBoolean("ifRemind",check);
            }
        });

    }


    @Override
    protected TargetClockPresenter registPresenter() {
        return new TargetClockPresenter(this);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }



    @OnClick(R.id.timeLL)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timeLL:
                showAlert();
                break;
        }
    }

    /**
     * Builds a fresh dialog on every call. The dialog's own timeT shadows the field, so the plus
     * and minus buttons change only the dialog's copy, which starts from the current field text.
     */
    private void showAlert(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_set_clock,null);
        TextView timeT = view.findViewById(R.id.timeT);
        String time = this.timeT.getText().toString();
        timeT.setText(TextUtils.isEmpty(time)?"08:00":time);
        view.findViewById(R.id.subtractImgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reads the hour from the first two characters and rewrites the text with the
                // minutes fixed at :00, e.g. "18:00" becomes "17:00".
                int hour = Integer.valueOf(timeT.getText().toString().substring(0,2))-1;
                if(hour<0){
                    hour = 24;
                }
                String hourStr = String.valueOf(hour);
                StringBuilder stringBuilder = new StringBuilder();
                // Pads a single-digit hour with a leading zero so the next substring(0,2) still
                // reads the hour, e.g. 9 becomes "09:00".
                if(hourStr.length()==1){
                    stringBuilder.append("0");
                }
                stringBuilder.append(hourStr).append(":00");
                timeT.setText(stringBuilder.toString());
            }
        });

        view.findViewById(R.id.plusImgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Uses the same parsing as the minus button but moves one hour later, e.g. "18:00"
                // becomes "19:00".
                int hour = Integer.valueOf(timeT.getText().toString().substring(0,2))+1;
                if(hour>24){
                    hour = 0;
                }
                String hourStr = String.valueOf(hour);
                StringBuilder stringBuilder = new StringBuilder();
                if(hourStr.length()==1){
                    stringBuilder.append("0");
                }
                stringBuilder.append(hourStr).append(":00");
                timeT.setText(stringBuilder.toString());
            }
        });

        view.findViewById(R.id.commitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String time = timeT.getText().toString();
                // The outer timeT must be reached through TargetClockFragment.this because the
                // local timeT shadows it; the stored value is exactly the text shown on screen.
                TargetClockFragment.this.timeT.setText(time);
                presenter.shared.writeStr("reminTime",time);
                alert.dismiss();
            }
        });

        alert = new AlertDialog.Builder(getContext()).setView(view).create();
        alert.show();
        VdsAgent.showDialog(alert);
    }
}
