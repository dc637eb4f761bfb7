/*
 * Screen that adds a new program or renames an existing one, chosen by the "edit" and "program"
 * intent extras read in onCreate. Submitting a non-empty name first asks the server, through
 * validateProgram, whether the name may be used. Only on a true reply does it go on to
 * createProgram or updateProgram. A successful save returns result code 1 and closes the screen;
 * each failure callback hides the loading dialog and shows the server's message.
 */
package com.jaldedex.careconnect.activity.setting.setting.student;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.newModel.user.CustomerProgram;
import com.jaldedex.careconnect.view.LastInputEditText;

import java.io.Serializable;

public class AddProgramActivity extends BaseActivity {

    @BindView(R.id.program_name)
    LastInputEditText program_name;
    @BindView(R.id.title)
    TextView title;

    /**
     * Set from the "edit" extra in onCreate and read again after validation to choose between
     * updating and creating.
     */
    Boolean edit = false;
    /**
     * Only set in edit mode, from the "program" extra; it stays null when adding, and
     * updateProgram writes the new name into this same object before sending it.
     */
    CustomerProgram program;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the keyboard as the screen starts so the name can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
//        get edit information
        if (edit = getIntent().getBooleanExtra("edit", false)) {
            title.setText(getString(R.string.edit_program));
            program = (CustomerProgram) getIntent().getSerializableExtra("program");
            program_name.setText(program.getProgramName());
        } else
            title.setText(getString(R.string.add_program));
    }

    @Override
    public int onLayout() {
        return R.layout.activity_add_program;
    }

    @OnClick({R.id.back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Only an exactly empty text is stopped here; any other text, spaces included,
                // goes on to server validation.
                if (program_name.getText().toString().equals("")) {
                    Toast(getString(R.string.program_name_required));
                    return;
                }
                // Hides the keyboard before the loading dialog and the network call start.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                validateProgram();
                break;
        }
    }

    //    validate program, check duplicate from server
    public void validateProgram() {
        // When adding there is no program yet, so an empty id is sent along with the name.
        String program_id = program != null ? program.getId(): "";
        showLoadingDialog();
        AdministrationManager.getManager().validateProgram(program_id, program_name.getText().toString(), new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                // The success payload is a Boolean: true lets the save go ahead, false means the
                // name is refused and nothing is saved.
                if ((Boolean) data) {
                    if (edit) { // edit program
                        updateProgram();
                    } else { // create program
                        createProgram();
                    }
                } else {
                    Toast(getString(R.string.program_name_existed));
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                Toast(msg, data.toString());
            }
        });
    }

    //    request server for creating program
    public void createProgram() {
        showLoadingDialog();
        AdministrationManager.getManager().createProgram(program_name.getText().toString(), new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                // Result code 1 is what the list screen checks in onActivityResult before
                // reloading; leaving by the back button sets no such result, so no reload happens.
                setResult(1);
                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                Toast(msg, data.toString());
            }
        });
    }

    //    update program information
    public void updateProgram() {
        showLoadingDialog();
        // The name is copied into the held program so the whole object, with its original id, is
        // what updateProgram sends.
        program.setProgramName(program_name.getText().toString());
        AdministrationManager.getManager().updateProgram(program, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                setResult(1);
                finish();

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                Toast(msg, data.toString());
            }
        });
    }

}
