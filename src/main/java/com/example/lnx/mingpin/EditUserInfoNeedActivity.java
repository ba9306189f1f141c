/*
 * Shows one edit box, titled and hinted from the launching intent. It returns the typed text to
 * the caller as an activity result, or cancels without data.
 */
package com.example.lnx.mingpin;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lnx.mingpin.base.BaseActivity;

/**
 * Edits one text field of the user's profile. Reads the extras "title", "hint" and "maxLength";
 * 保存 returns the typed text in the extra "text" with RESULT_OK.
 */
public class EditUserInfoNeedActivity extends BaseActivity {

    private EditText etInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info_need);
        Intent intent = getIntent();
        TextView tvTitle = findViewById(R.id.tv_edit_title);
        tvTitle.setText(intent.getStringExtra("title"));
        etInfo = findViewById(R.id.et_edit_info);
        etInfo.setHint(intent.getStringExtra("hint"));
        // Without a maxLength extra the limit is Integer.MAX_VALUE, which is in effect no limit.
        // The array replaces any filters set on the view in the layout.
        etInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(intent.getIntExtra("maxLength", Integer.MAX_VALUE))});
        findViewById(R.id.tv_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back sends RESULT_CANCELED with no result intent.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tv_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The text is sent as typed, possibly empty, so the caller decides what an empty
                // value means.
                data.putExtra("text", etInfo.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
