/*
 * Builds the report form at construction: inflates the layout, adds one radio button per fixed
 * reason, wires cancel and submit to onClick and stretches the window to full width. onClick
 * dismisses on cancel; on submit it requires a checked reason, hands the reason text and the
 * trimmed description to the listener, then clears both fields.
 */
package com.sollevex.mom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sollevex.mom.R;

/**
 * Report form: one of a few fixed reasons and an optional description. Submit hands both to the
 * listener, which dismisses the dialog and sends the report; the form is then emptied.
 */
public class ReportDialog extends Dialog implements View.OnClickListener {
    private static final String[] REASONS = {"色情低俗", "广告诈骗", "辱骂骚扰", "政治敏感", "其他"};
    private final RadioGroup reasonGroup;
    private final EditText descEt;
    private OnClickListener listener;

    public interface OnClickListener {
        void submit(String reason, String description);
    }

    public ReportDialog(Context context) {
        super(context, R.style.my_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_report);
        reasonGroup = findViewById(R.id.report_reason_rg);
        descEt = findViewById(R.id.report_desc_et);
        for (String reason : REASONS) {
            RadioButton rb = new RadioButton(context);
            // A generated id lets the RadioGroup keep the buttons mutually exclusive and lets
            // onClick find the checked one.
            rb.setId(View.generateViewId());
            rb.setText(reason);
            reasonGroup.addView(rb);
        }
        findViewById(R.id.report_cancel_tv).setOnClickListener(this);
        findViewById(R.id.report_submit_tv).setOnClickListener(this);
        // Set after setContentView so the window takes full width and the height of its content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.report_cancel_tv) {
            dismiss();
            return;
        }
        // With no reason checked the id is -1, findViewById returns null, and the toast asks for a
        // reason without submitting.
        RadioButton checked = reasonGroup.findViewById(reasonGroup.getCheckedRadioButtonId());
        if (checked == null) {
            Toast.makeText(getContext(), "请选择举报原因", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a listener a submit only clears the form.
        if (listener != null) {
            // The reason passed is the button's displayed text; the description may be an empty
            // string.
            listener.submit(checked.getText().toString(), descEt.getText().toString().trim());
        }
        // The callers keep the dialog, so the next report starts empty.
        reasonGroup.clearCheck();
        descEt.setText("");
    }
}
