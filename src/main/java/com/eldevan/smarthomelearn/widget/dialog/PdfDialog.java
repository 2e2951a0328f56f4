/*
 * A dialog that shows a local PDF file in a scrolling viewer with a close button; creating it
 * displays it at once.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;

/**
 * 显示 PDF 文件的对话框
 */

public class PdfDialog extends Dialog {
    private View contentView;
    private Context context;
    private File pdf;

    /**
     * The file must be ready before construction, because `init` loads it straight away.
     */
    public PdfDialog(@NonNull Context context, File pdf) {
        super(context, R.style.Dialog);
        this.context = context;
        this.pdf = pdf;
        init();
    }

    private void init() {

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pdf, null);
        getWindow().setContentView(contentView);
        this.show();
        VdsAgent.showDialog(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is the screen width minus 40 dp, converted to pixels, leaving a margin beside
        // the dialog; the height fills the screen.
        params.width = (int) (ScreenUtils.getScreenWidth(context) - CommonUtils.dpToPixel(40.0F));
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        PDFView pdf = contentView.findViewById(R.id.pdfDialog);
        // Pages scroll vertically from the first page with 1 unit of spacing, double-tap zoom is
        // off, annotations are rendered, and no password is given.
        pdf.fromFile(this.pdf)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(false)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(1)
                .enableSwipe(true)
                .onPageChange(null)
                .load();
        contentView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PdfDialog.this.dismiss();
            }
        });
    }
}
