/*
 * Shows a form that creates a new absence type or edits one passed in the launching intent. It
 * checks each name against the server for duplicates, then sends the record to
 * AdministrationManager. Leaving the display-name or full-name field runs checkAbsenceType, and
 * its reply sets the matching duplicate flag. The submit button validates lengths and copies the
 * switches and description into absentType, then either clears focus so a pending check can call
 * submit, or calls submit directly. submit refuses while either duplicate flag is set, then
 * updates or adds depending on edit. Both paths finish with result code 1, which makes the caller
 * reload.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.newModel.setting.AbsentTypeModel;
import com.jaldedex.careconnect.view.LastInputEditText;

import java.io.Serializable;

public class AbsenceTypeEditActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.dispaly_name)
    LastInputEditText dispaly_name;
    @BindView(R.id.full_name)
    LastInputEditText full_name;
    @BindView(R.id.description)
    LastInputEditText description;
    @BindView(R.id.provider_paid)
    Switch provider_paid;
    @BindView(R.id.enrolled_hour)
    Switch enrolled_hour;

    /**
     * Read from the "edit" extra; when the extra is missing it stays false, which means add mode.
     */
    Boolean edit=false;
    AbsentTypeModel absentType;

    /**
     * Records that the user has asked to save, so a duplicate-check reply that comes back clear
     * goes on to call submit by itself; submit resets it to false while a name is still flagged,
     * so later checks do not save unprompted.
     */
    Boolean submitted=false;
    /**
     * Both flags start true, so a new type cannot be saved until the server has answered that each
     * name is free; edit mode sets them false because the loaded names already belong to this
     * record.
     */
    Boolean duplicateDisplayName=true;
    Boolean duplicateFullName=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        edit=getIntent().getBooleanExtra("edit",false);
        if(edit){
            title.setText(getString(R.string.edit_absence_type));
            // The record must arrive as a Serializable under "absenceType"; its id is later sent
            // with every duplicate check.
            absentType= (AbsentTypeModel) getIntent().getSerializableExtra("absenceType");
            duplicateDisplayName=false;
            duplicateFullName=false;
            showData();
        }else {
            title.setText(getString(R.string.add_absence_type));
            absentType=new AbsentTypeModel();
        }

        dispaly_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                // Only a non-empty display name of at most 50 characters is checked; longer text
                // is left to the length toast on submit.
                if(!dispaly_name.getText().toString().equals("")&&dispaly_name.getText().toString().length()<=50) {
                    checkAbsenceType(1);
                }
                }
            }
        });

        full_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                // Unlike the display name, the full name is checked whenever it is non-empty, with
                // no length limit at this point.
                if(!full_name.getText().toString().equals("")) {
                    checkAbsenceType(0);
                }
                }
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.activity_edit_absence_type;
    }

@OnClick({R.id.back,R.id.submit})
public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Set before validation, so a duplicate-check reply that arrives after this click
                // can carry on to submit even if a toast below stops the click itself.
                submitted=true;
                if(dispaly_name.getText().toString().equals("")){
                    Toast(getString(R.string.display_name_required));
                    return;
                }
                if(dispaly_name.getText().toString().length()>50){
                    Toast(getString(R.string.display_name_length));
                    return;
                }
                if(full_name.getText().toString().equals("")){
                    Toast(getString(R.string.full_name_required));
                    return;
                }
                if(full_name.getText().toString().length()>50){
                    Toast(getString(R.string.full_name_length));
                    return;
                }


                // Enrolled hour is stored as the int 1 or 0 and provider paid as the string "1" or
                // "0", the same encodings showData reads back.
                if(enrolled_hour.isChecked()){
                    absentType.setEnrolledHour(1);
                }else {
                    absentType.setEnrolledHour(0);
                }

                if(provider_paid.isChecked()){
                    absentType.setIsPay("1");
                }else {
                    absentType.setIsPay("0");
                }

                // The keyboard is hidden before focus is cleared, so leaving the name field does
                // not leave the keyboard open over the loading dialog.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                absentType.setDescription(description.getText().toString());

                // Clearing focus from a name field runs its duplicate check, which submits once it passes
                if(!description.hasFocus()&&!provider_paid.hasFocus()&&!enrolled_hour.hasFocus()){
                    findViewById(R.id.view).clearFocus();
                }else {
                    // With focus on the description or a switch, this click starts no name check,
                    // so the save runs now against the flags already stored.
                    submit();
                }

                break;
        }
}

    public void submit(){

        // Stops while either name is flagged, or in add mode has not yet been answered; focus
        // moves to the first flagged field, display name before full name, so leaving it later
        // runs a fresh check.
        if(duplicateDisplayName||duplicateFullName){
            submitted=false;
            if(duplicateDisplayName) {
                Toast(getString(R.string.display_name_exist));
                dispaly_name.requestFocus();
            }else if(duplicateFullName){
                Toast(getString(R.string.full_name_exist));
                full_name.requestFocus();
            }

            return;
        }

        // Lengths are checked again because submit is also reached from a check reply, after the
        // fields may have been edited since the click.
        if(full_name.getText().toString().length()>50){
            Toast(getString(R.string.full_name_length));
            return;
        }
        if(dispaly_name.getText().toString().length()>50){
            Toast(getString(R.string.display_name_length));
            return;
        }

        submitted=true;

        // The names are copied into the model only here, after both duplicate checks pass; onClick
        // already copied the switches and description.
        absentType.setTypeName(full_name.getText().toString());
        absentType.setShortName(dispaly_name.getText().toString());

        if(edit){
            updateAbsenceType();
        }else {
            addAbsenceType();
        }
    }

    public void showData(){

        dispaly_name.setText(absentType.getShortName());
        full_name.setText(absentType.getTypeName());
        description.setText(absentType.getDescription());

        // Only the string "1" turns the paid switch on and only the int 1 turns the enrolled-hour
        // switch on; any other value leaves the switch off.
        if(absentType.getIsPay().equals("1")){
            provider_paid.setChecked(true);
        }else {
            provider_paid.setChecked(false);

        }

        if(absentType.getEnrolledHour()==1){
            enrolled_hour.setChecked(true);
        }else {
            enrolled_hour.setChecked(false);

        }

    }



    /**
     * Type 0 checks the full name and any other value the display name; the same code is sent to
     * the server. The reply data is a Boolean, true when the name is taken. Example: in add mode
     * the display-name reply was false, and submit is pressed with focus in the full name.
     * Clearing focus sends check 0; a false reply clears duplicateFullName, and because submitted
     * is true, submit passes both flags and calls addAbsenceType.
     */
    public void checkAbsenceType(int type){
        String text;
        if(type==0){
            text=full_name.getText().toString();
        }else  {
            text= dispaly_name.getText().toString();

        }

        AdministrationManager.getManager().checkbsenceType(absentType.getId(), text, type, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                if(type==0){
                    duplicateFullName= (Boolean) data;
                }else {
                    duplicateDisplayName= (Boolean) data;
                }

                // A clear reply saves only if submit was already pressed; a taken reply just shows
                // a toast and leaves submitted as it is.
                if(!(Boolean)data){
                    if(submitted){
                        submit();
                    }
                }else {
                    String text1;
                        if(type==0){
                            text1=getString(R.string.full_name_exist);
                        }else {
                            text1=getString(R.string.display_name_exist);
                        }
                        Toast(text1);

                    }

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                // A failed check only shows the message; the duplicate flag keeps its earlier
                // value.
                Toast(message,data.toString());
            }
        });
    }

    /**
     * On success the record returned by the server goes back under "absenceType" with result code
     * 1; on failure the dialog closes and the screen stays open for another try.
     */
    public void updateAbsenceType(){
        showLoadingDialog();
        AdministrationManager.getManager().updateAbsenceType(absentType, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                Intent intent=new Intent();
                intent.putExtra("absenceType",data);
                setResult(1,intent);
                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                Toast(message,data.toString());
            }
        });
    }

    /**
     * On success the typed display name goes back under "absentType" with result code 1, which
     * makes AbsenceTypeListActivity reload its list.
     */
    public void addAbsenceType(){
        showLoadingDialog();
        AdministrationManager.getManager().addAbsenceType(absentType, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                Intent intent=new Intent();
                intent.putExtra("absentType",dispaly_name.getText().toString());
                setResult(1,intent);
                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                Toast(message,data.toString());
            }
        });
    }




    }
