// Stand-in for the QR-scanner screen of a zxing capture module (com.google.zxing.activity, not served by any registry here); only the members the project calls.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scanner screen without a camera: the user types the code's text and confirms. The text goes
 * back in the result extras under "qr_scan_result" with result code 161, which is what both
 * callers (ParentMainActivity and LinkActivity) accept. Back or Cancel returns RESULT_CANCELED.
 * The optional "title" extra is shown at the top.
 */
public class CaptureActivity extends Activity {
    private static final String RESULT_KEY = "qr_scan_result";
    private static final int RESULT_CODE_SCANNED = 161;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        String titleText = getIntent().getStringExtra("title");
        title.setText(TextUtils.isEmpty(titleText) ? "Scan code" : titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        root.addView(title, wrap());

        TextView hint = new TextView(this);
        hint.setText("Type the text of the code");
        root.addView(hint, wrap());

        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setHint("Code text");
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button confirm = new Button(this);
        confirm.setText("Confirm");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    input.setError("Enter the code text");
                    return;
                }
                Intent data = new Intent();
                data.putExtra(RESULT_KEY, text);
                setResult(RESULT_CODE_SCANNED, data);
                finish();
            }
        });
        buttons.addView(cancel, wrap());
        buttons.addView(confirm, wrap());
        root.addView(buttons, wrap());
        setContentView(root);
    }

    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
