/*
 * Keeps a list of chosen strings, shown as rows in selected_list, and for tags a list of
 * server-supplied choices in options_list that leaves out anything already chosen. Tapping a
 * chosen row removes it, and tapping a choice or pressing add inserts it; each change rebuilds
 * both lists. Save returns the chosen list to the caller.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.student.StudentManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Edits one of a child's string lists (allergies, medication, diet restrictions or tags).
 * In: "type" (allergy, medication, diet_restriction or tag) and "selected". Out: RESULT_OK with
 * "tags". For tags the customer's child tags are offered as choices.
 */
public class NewEditTagActicity extends BaseActivity implements View.OnClickListener {

    TextView title;
    EditText input;
    LinearLayout selected_list;
    LinearLayout options_list;

    /**
     * Any type other than the first three, including null, takes the tag branch in onCreate.
     */
    String type;
    ArrayList<String> selected = new ArrayList<>();
    /**
     * Replaced by the server response for tags; it stays empty for other types, so no choices are
     * shown.
     */
    ArrayList<String> options = new ArrayList<>();

    @Override
    public int onLayout() {
        return R.layout.activity_new_edit_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = findViewById(R.id.title);
        input = findViewById(R.id.input);
        selected_list = findViewById(R.id.selected_list);
        options_list = findViewById(R.id.options_list);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);

        type = getIntent().getStringExtra("type");
        ArrayList<String> list = (ArrayList<String>) getIntent().getSerializableExtra("selected");
        if (list != null) selected.addAll(list);
        if ("allergy".equals(type)) {
            title.setText(R.string.edit_allergies);
        } else if ("medication".equals(type)) {
            title.setText(R.string.edit_medication);
        } else if ("diet_restriction".equals(type)) {
            title.setText(R.string.edit_diet_restrictions);
        } else {
            title.setText(R.string.edit_tags);
            // The fetch is asynchronous: showSelected below runs first, and the choices appear
            // when the reply arrives.
            StudentManager.getManager().getCustomerTagByType("4", new ResponseCallback() {
                @Override
                public void onResponse(String errorCode, Serializable resultObject) {
                    options = (ArrayList<String>) resultObject;
                    showOptions();
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String errorCode, Serializable resultObject) {
                    // On failure the choices stay as they were and a toast shows the error.
                    Toast(errorCode, resultObject.toString());
                }
            });
        }
        showSelected();
    }

    private void showSelected() {
        selected_list.removeAllViews();
        for (String s : selected) {
            TextView row = row(selected_list, s);
            row.setOnClickListener(v -> {
                // Removes the first equal entry and redraws; showOptions lets the removed value
                // reappear as a choice.
                selected.remove(s);
                showSelected();
                showOptions();
            });
        }
    }

    /**
     * Clears and refills the choices, skipping any already selected, then hides choices_heading
     * when no row was added. Example: options [a, b] with selected [b] shows only a.
     */
    private void showOptions() {
        options_list.removeAllViews();
        if (options == null) return;
        for (String s : options) {
            if (selected.contains(s)) continue;
            TextView row = row(options_list, s);
            row.setOnClickListener(v -> add(s));
        }
        findViewById(R.id.choices_heading).setVisibility(options_list.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private TextView row(LinearLayout parent, String text) {
        TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.view_holder_edit_tag, parent, false);
        row.setText(text);
        parent.addView(row);
        return row;
    }

    /**
     * Trims before checking, so " peanut " is stored as "peanut", and a blank entry or one already
     * chosen is ignored.
     */
    private void add(String s) {
        String tag = s.trim();
        if (tag.isEmpty() || selected.contains(tag)) return;
        selected.add(tag);
        showSelected();
        showOptions();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.add) {
            add(input.getText().toString());
            // The input is cleared even when add ignored the text.
            input.setText("");
        } else if (id == R.id.save) {
            Intent intent = new Intent();
            // The list is passed as a Serializable extra under "tags", in the order entries were
            // added after the initial ones.
            intent.putExtra("tags", selected);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
