package com.jaldedex.careconnect.activity.subsidy.claim;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.ButtonUtil;

import java.io.Serializable;

/**
 * Adds or edits the comment of a claim. The claim comes in the "claim" extra; the comment is
 * posted through SubsidyManager, and on success the activity finishes with result code 1.
 */
public class EditCommentActivity extends BaseActivity {

    @BindView(R.id.comment)
    EditText comment;
    SubmissionInfo claim;

    @Override
    public int onLayout() {
        return R.layout.activity_edit_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        claim = (SubmissionInfo) getIntent().getSerializableExtra("claim");
        comment.setText(claim.getComment());
        comment.setSelection(comment.getText().length());
    }

    @OnClick({R.id.back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                if (!ButtonUtil.isFastDoubleClick()) {
                    saveComment();
                }
                break;
        }
    }

    public void saveComment() {
        showLoadingDialog();
        SubsidyManager.getManager().editClaimComment(claim.getClaimId(), comment.getText().toString().trim(), new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable data) {
                dismissLoadingDialog();
                setResult(1);
                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable data) {
                dismissLoadingDialog();
                Toast(s, data.toString());
            }
        });
    }
}
