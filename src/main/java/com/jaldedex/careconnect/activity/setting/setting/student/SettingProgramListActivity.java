/*
 * Shows the customer's programs in a list, fetched from the server and narrowed on the device by
 * the status filter the user picks in a bottom popup. getProgramList stores the server's reply in
 * programs, and filterProgram then feeds either that list or a filtered copy to ProgramAdapter.
 * The add button and each row's edit icon open AddProgramActivity. A result code of 1 from that
 * screen triggers a fresh fetch. Each row's status icon asks for confirmation and then calls
 * voidProgram or activateProgram. On success, either one flips the row's disable flag locally and
 * re-filters instead of fetching again.
 */
package com.jaldedex.careconnect.activity.setting.setting.student;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.newModel.user.CustomerProgram;
import com.jaldedex.careconnect.util.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SettingProgramListActivity extends BaseActivity {

    @BindView(R.id.program_list)
    RecyclerView program_list;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.status)
    TextView search_status;

    /**
     * Created with the activity and attached in onCreate; it starts with an empty list until the
     * first fetch returns.
     */
    ProgramAdapter adapter = new ProgramAdapter();
    /**
     * Used twice: sent to the server in getProgramList and applied again locally in filterProgram,
     * so status changes made on the device are also reflected without refetching.
     */
    int filter = -1; // select value -1:All, 0: Active, 1: Inactive
    /**
     * Holds the last server reply; voidProgram and activateProgram edit entries inside it so a
     * re-filter sees their new status.
     */
    ArrayList<CustomerProgram> programs = new ArrayList<>();

    /**
     * Built on the first showStatus call and reused afterwards, so its click listeners are wired
     * only once.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        program_list.setLayoutManager(new LinearLayoutManager(this));
        program_list.setAdapter(adapter);
        // The refresh layout is set up before the first fetch so a pull gesture works as soon as
        // the list appears.
        setRefresh();
        getProgramList();
    }

    @Override
    public int onLayout() {
        return R.layout.activity_setting_program_list;
    }

    @OnClick({R.id.back, R.id.add, R.id.filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent(this, AddProgramActivity.class);
                intent.putExtra("edit", false);
                // Request code 2 for adding, 1 for editing; onActivityResult ignores the request
                // code and looks only at the result code.
                startActivityForResult(intent, 2);
                break;
            case R.id.filter:
                showStatus();
                break;
        }
    }

    //    show popup window for choosing program status
    public void showStatus() {
        // First call inflates the popup and wires all four listeners; later calls only show the
        // popup again at the same place.
        if (popupWindow == null) {
            View contentView = View.inflate(this, R.layout.popup_window_program_filter, null);
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable together with outside-touchable lets a tap outside the popup or the back
            // key dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            contentView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option sets filter, updates the label, refetches with the new value and
                    // closes the popup; the three options differ only in the value and label.
                    filter = -1;
                    search_status.setText(getString(R.string.all));
                    getProgramList();
                    popupWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.active).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filter = 0;
                    search_status.setText(getString(R.string.active));
                    getProgramList();
                    popupWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.inactive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filter = 1;
                    search_status.setText(getString(R.string.inactive));
                    getProgramList();
                    popupWindow.dismiss();
                }
            });

            // Shown at the bottom, centred and full width, anchored to the layout's root view.
            popupWindow.showAtLocation((View) findViewById(R.id.view),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            popupWindow.showAtLocation((View) findViewById(R.id.view),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    //    filter programs list by select filter value
    public void filterProgram() {
        // With filter -1 the stored list itself goes to the adapter, so adapter and activity share
        // one list until the next fetch.
        if (filter == -1) {
            adapter.update(programs);
            return;
        }

        ArrayList<CustomerProgram> itemsStudent = new ArrayList<>();
        // Example: programs A (enabled) and B (disabled) give [A] for filter 0 and [B] for filter
        // 1; any filter other than 0 and -1 keeps the disabled ones.
        if (programs.size() > 0) {
            for (CustomerProgram program : programs) {
                if (filter == 0) {
                    if (!program.getDisable()) itemsStudent.add(program);
                } else {
                    if (program.getDisable()) itemsStudent.add(program);
                }
            }
        }
        adapter.update(itemsStudent);
    }

    //    set up refreshing and loading, loading is disabled
    public void setRefresh() {
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(header);
        mrefresh_layout.setOverScrollBottomShow(false);
        // Loading more is turned off; the load-more callback below only closes its indicator.
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setAutoLoadMore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The pull indicator is closed at once in both cases; with no network it just
                // stops, otherwise the list is fetched again behind the loading dialog.
                if (!NetworkUtils.isNetworkConnected(SettingProgramListActivity.this)) {
                    mrefresh_layout.finishRefreshing();
                } else {
                    mrefresh_layout.finishRefreshing();
                    getProgramList();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mrefresh_layout.finishLoadmore();
            }
        });
    }

    //    get program list from server
    public void getProgramList() {
        showLoadingDialog();
        AdministrationManager.getManager().getProgramList("", filter, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                // The reply replaces the stored list entirely before filtering, so edits made
                // locally earlier are dropped in favour of the server's state.
                programs = (ArrayList<CustomerProgram>) data;
                filterProgram();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                Toast(msg, data.toString());
            }
        });
    }

    //   void program(set program disable status)
    public void voidProgram(CustomerProgram customerProgram) {
        showLoadingDialog();
        AdministrationManager.getManager().voidProgram(customerProgram.getId(), new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                Toast(getString(R.string.inactivate_success));
                // The flag is flipped only after the server accepts, then filterProgram runs, so
                // with the Active filter the row disappears from view.
                customerProgram.setDisable(!customerProgram.getDisable());
                filterProgram();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                Toast(msg, data.toString());
            }
        });
    }

    //    activate program(change disable status)
    public void activateProgram(CustomerProgram customerProgram) {
        showLoadingDialog();
        AdministrationManager.getManager().activateProgram(customerProgram.getId(), customerProgram.getProgramName(), new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                // Activation reports a Boolean; false leaves the program disabled and shows a
                // failure message instead.
                if ((Boolean) data) {
                    Toast(getString(R.string.activate_success));
                    customerProgram.setDisable(!customerProgram.getDisable());
                    filterProgram();
                } else {
                    Toast(getString(R.string.activate_failure));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddProgramActivity sets 1 only after a successful save, so both adding and editing
        // reload, while backing out does not.
        if (resultCode == 1) {
            getProgramList();
        }
    }

    //    customer program list adapter define
    class ProgramAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty so getItemCount returns 0 before the first update.
         */
        ArrayList<CustomerProgram> items = new ArrayList<>();

        /**
         * Keeps the given list itself rather than a copy and redraws every row.
         */
        public void update(ArrayList<CustomerProgram> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ProgramViewHolder(LayoutInflater.from(SettingProgramListActivity.this).inflate(R.layout.view_holder_program, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ((ProgramViewHolder) viewHolder).bindView(items.get(i));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ProgramViewHolder extends RecyclerView.ViewHolder {
            TextView program_name, status;
            ImageView edit, inactivate;

            public ProgramViewHolder(@NonNull View itemView) {
                super(itemView);
                program_name = (TextView) itemView.findViewById(R.id.program_name);
                status = (TextView) itemView.findViewById(R.id.status);
                edit = (ImageView) itemView.findViewById(R.id.edit);
                inactivate = (ImageView) itemView.findViewById(R.id.inactivate);
            }

            /**
             * Runs on every bind, so listeners are replaced each time a recycled holder gets a new
             * program and always act on the program shown.
             */
            public void bindView(final CustomerProgram program) {
                program_name.setText(program.getProgramName());
                // A disabled program shows the inactive label and colours and offers the activate
                // icon; an enabled one shows the theme colour and the inactivate icon.
                if (program.getDisable()) {
                    status.setText(getString(R.string.inactive));
                    status.setTextColor(getResources().getColor(R.color.color61));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(SettingProgramListActivity.this, R.color.not_ready)));
                    inactivate.setImageDrawable(getResources().getDrawable(R.mipmap.activate_gray));
                } else {
                    status.setText(getString(R.string.active));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(SettingProgramListActivity.this, R.color.color_theme)));
                    inactivate.setImageDrawable(getResources().getDrawable(R.mipmap.inactivate_gray));
                }

                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SettingProgramListActivity.this, AddProgramActivity.class);
                        intent.putExtra("edit", true);
                        // The program travels as a serializable extra for AddProgramActivity to
                        // prefill and update.
                        intent.putExtra("program", program);
                        startActivityForResult(intent, 1);
                    }
                });

                inactivate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is read at click time, so the dialog and the call match the
                        // status the row shows after any local toggle.
                        if (program.getDisable()) { // activate not active program (make active)
                            alert(getString(R.string.confirm), getString(R.string.activate_program), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    activateProgram(program);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                        } else { // inactivate active program
                            alert(getString(R.string.confirm), getString(R.string.inactivate_program), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    voidProgram(program);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }

    }
}
