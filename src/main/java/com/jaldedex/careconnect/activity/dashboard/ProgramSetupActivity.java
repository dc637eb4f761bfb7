/*
 * Sorts the setup items from the intent by getOrder() and shows them through an inner adapter that
 * reads the activity's setups list directly. Each row is bound from its model, and what its click
 * does is decided at tap time. A read item goes straight to openWeb. An unread one goes through
 * markRead, which asks AdministrationManager to record the item's type and, only on success, marks
 * the model read, rebinds every row and then opens the page. Read state therefore lives in the
 * model objects, which the list and the click listeners share.
 */
package com.jaldedex.careconnect.activity.dashboard;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.activity.WebActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.newModel.SetupInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The provider's program-setup checklist passed in under "setups", ordered by getOrder(). Tapping
 * an unread item marks it read on the server and opens its page; a read item opens directly. The
 * dashboard reloads its progress when this screen closes.
 */
public class ProgramSetupActivity extends BaseActivity {
    @BindView(R.id.setup_list)
    RecyclerView setup_list;

    /**
     * Starts empty so a missing extra shows an empty list instead of failing.
     */
    ArrayList<SetupInfoModel> setups = new ArrayList<>();

    @Override
    public int onLayout() {
        return R.layout.activity_program_setup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: the extra must be an ArrayList of SetupInfoModel.
        ArrayList<SetupInfoModel> extra = (ArrayList<SetupInfoModel>) getIntent().getSerializableExtra("setups");
        if (extra != null) {
            setups = extra;
        }
        // Sorted in place before the adapter is set; orders 3 and 1 give 3 - 1 = 2 > 0, so order 1
        // comes first.
        Collections.sort(setups, new Comparator<SetupInfoModel>() {
            @Override
            public int compare(SetupInfoModel a, SetupInfoModel b) {
                return a.getOrder() - b.getOrder();
            }
        });
        setup_list.setLayoutManager(new LinearLayoutManager(this));
        setup_list.setAdapter(new SetUpAdapter());
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    class SetUpAdapter extends RecyclerView.Adapter<SetUpAdapter.SetupViewHolder> {
        @NonNull
        @Override
        public SetupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SetupViewHolder(LayoutInflater.from(ProgramSetupActivity.this).inflate(R.layout.view_holder_program_setup, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SetupViewHolder holder, int position) {
            // position indexes the sorted setups list, which the adapter does not copy.
            holder.bindData(setups.get(position));
        }

        @Override
        public int getItemCount() {
            return setups.size();
        }

        class SetupViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            ImageView read_status;

            SetupViewHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.text);
                read_status = itemView.findViewById(R.id.read_status);
            }

            void bindData(SetupInfoModel model) {
                text.setText(model.getText());
                // Read items are struck through with the check shown; recycled rows are reset.
                text.setPaintFlags(model.isRead() ? text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : text.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                read_status.setVisibility(model.isRead() ? View.VISIBLE : View.GONE);
                // Set on every bind so a recycled row's listener uses its current model, not the
                // one it showed before.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.isRead()) {
                            openWeb(model.getData(), model.getText());
                        } else {
                            // An unread tap opens the page only after the server call succeeds.
                            markRead(model);
                        }
                    }
                });
            }
        }
    }

    private void markRead(SetupInfoModel model) {
        showLoadingDialog();
        AdministrationManager.getManager().updateSetupInfo(model.getType(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable result) {
                dismissLoadingDialog();
                // Set only here, so a failed call leaves the item unread and the next tap retries
                // markRead.
                model.setRead(true);
                // Rebinding all rows gives the changed row its strike-through and check.
                setup_list.getAdapter().notifyDataSetChanged();
                openWeb(model.getData(), model.getText());
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable result) {
                dismissLoadingDialog();
                // The failure's message and result text are shown; the item stays unread.
                Toast(message, result.toString());
            }
        });
    }

    private void openWeb(String data, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        // getData() is passed as the page address under "url", and getText() under "title".
        intent.putExtra("url", data);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
