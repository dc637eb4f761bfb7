/*
 * Collects claim filter choices on one screen and returns them in a ChildFilter: a set of status
 * codes, a set of claim-status codes and a set of program names. onCreate turns the
 * comma-separated extras into the status and claimStatus lists, paints the toggle buttons and
 * loads the program list, from the local store or from the server. Each tap changes one list, and
 * statusFilter or claimStatusFilter then repaints the buttons and writes the list back into filter
 * as a comma-joined string. Done and clear return filter with result code 1; cancel finishes
 * without setting a result.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.student.ChildFilter;
import com.jaldedex.careconnect.newModel.subsidy.Agency;
import com.jaldedex.careconnect.newModel.subsidy.ClaimProgram;
import com.jaldedex.careconnect.util.DaoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen holding the filter state; with childFilter set, only the program section is shown.
 */
public class ClaimFilterActivity extends BaseActivity {
    Agency agency;
    @BindView(R.id.claim_status_view)
    LinearLayout claim_status_view;
    @BindView(R.id.failure)
    TextView failure;
    @BindView(R.id.new_status)
    TextView new_status;
    @BindView(R.id.no_result)
    TextView no_result;
    @BindView(R.id.not_ready)
    TextView not_ready;
    @BindView(R.id.processed)
    TextView processed;
    @BindView(R.id.program_list)
    RecyclerView program_list;
    @BindView(R.id.ready)
    TextView ready;
    @BindView(R.id.ready_for_parent)
    TextView ready_for_parent;
    @BindView(R.id.received)
    TextView received;
    @BindView(R.id.returned)
    TextView returned;
    @BindView(R.id.select_all)
    TextView select_all;
    @BindView(R.id.select_all_claim_status)
    TextView select_all_claim_status;
    @BindView(R.id.status_view)
    LinearLayout status_view;
    @BindView(R.id.submitted)
    TextView submitted;
    @BindView(R.id.submitting)
    TextView submitting;
    /**
     * Selected status codes as strings. Six codes are known, so a size of 6 is read as "all
     * selected" in several places; this relies on the list never holding duplicates.
     */
    ArrayList<String> status = new ArrayList<>();
    /**
     * Selected claim-status codes "0" to "3"; a size of 4 means all are selected.
     */
    ArrayList<String> claimStatus = new ArrayList<>();
    /**
     * Last loaded program list, reused by the clear action to refresh the adapter.
     */
    List<ClaimProgram> programs = new ArrayList<>();
    String currentIndex = "";
    Boolean fromOrTo = true;
    /**
     * Result object returned to the caller. Its status strings are rewritten after every toggle,
     * and the adapter edits its program list in place.
     */
    ChildFilter filter = new ChildFilter();
    Boolean childFilter = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // program_list is used straight after super.onCreate, so the bound views must already
        // exist by this point.
        program_list.setLayoutManager(new LinearLayoutManager(this));
        childFilter = getIntent().getBooleanExtra("childFilter", false);
        if (getIntent().hasExtra("programs")) {
            // The extra becomes the filter's program list, and row taps later add names to it and
            // remove names from it.
            filter.setProgramList((ArrayList) getIntent().getSerializableExtra("programs"));
        }
        // The child filter only filters by program
        if (childFilter) {
            status_view.setVisibility(View.GONE);
            claim_status_view.setVisibility(View.GONE);
        } else {
            status_view.setVisibility(View.VISIBLE);
            claim_status_view.setVisibility(View.VISIBLE);
        }
        // The caller must pass a "status" extra; an empty string means nothing is selected.
        String statusExtra = getIntent().getStringExtra("status");
        filter.setStatus(statusExtra);
        // Splits on commas: "-1,20" gives ["-1","20"], a single "90" gives ["90"], and "" leaves
        // the list empty.
        if (statusExtra.contains(",")) {
            status = new ArrayList<>(Arrays.asList(statusExtra.split(",")));
        } else if (!statusExtra.equals("")) {
            status.add(statusExtra);
        }
        if (status.size() == 6) {
            select_all.setText(getString(R.string.deselect_all));
        }
        // A missing agency makes getProgramList return at once, so no program rows appear.
        agency = (Agency) getIntent().getSerializableExtra("agency");
        String claimStatusExtra = getIntent().getStringExtra("claimStatus");
        filter.setClaimStatus(claimStatusExtra);
        if (claimStatusExtra.contains(",")) {
            claimStatus = new ArrayList<>(Arrays.asList(claimStatusExtra.split(",")));
        } else if (!claimStatusExtra.equals("")) {
            claimStatus.add(claimStatusExtra);
        }
        if (claimStatus.size() == 4) {
            select_all_claim_status.setText(getString(R.string.deselect_all));
        }
        // Repainting also rewrites the filter strings from the lists, dropping empty entries:
        // "0,,20" splits into three items but is stored back as "0,20".
        statusFilter();
        claimStatusFilter();
        getProgramList();
    }

    @OnClick({R.id.cancel, R.id.done, R.id.select_all, R.id.not_ready, R.id.ready, R.id.ready_for_parent,
            R.id.submitting, R.id.submitted, R.id.failure, R.id.clear, R.id.no_result, R.id.select_all_claim_status,
            R.id.new_status, R.id.processed, R.id.received, R.id.returned})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            // The filter is already current because each toggle rewrote it, so it is returned as
            // is.
            case R.id.done:
                Intent intent = new Intent();
                intent.putExtra("filter", filter);
                setResult(1, intent);
                finish();
                break;
            // Clears every selection, refreshes the rows so no mark stays visible, and then
            // returns the emptied filter at once instead of waiting for done.
            case R.id.clear:
                status.clear();
                select_all.setText(getString(R.string.select_all));
                statusFilter();
                claimStatus.clear();
                select_all_claim_status.setText(getString(R.string.select_all));
                claimStatusFilter();
                filter.setProgramList(new ArrayList<>());
                if (program_list.getAdapter() != null) {
                    ((ProgramAdapter) program_list.getAdapter()).update(programs);
                }
                Intent intent1 = new Intent();
                intent1.putExtra("filter", filter);
                setResult(1, intent1);
                finish();
                break;
            // Switches between no status and all six codes; clearing first keeps the list free of
            // duplicates.
            case R.id.select_all:
                if (status.size() == 6) {
                    status.clear();
                    select_all.setText(getString(R.string.select_all));
                } else {
                    status.clear();
                    status.add("-1");
                    status.add("0");
                    status.add("20");
                    status.add("90");
                    status.add("99");
                    status.add("100");
                    select_all.setText(getString(R.string.deselect_all));
                }
                statusFilter();
                break;
            // Each status button toggles one code in and out of the list.
            case R.id.not_ready:
                updateStatus("-1");
                break;
            case R.id.ready:
                updateStatus("0");
                break;
            case R.id.submitting:
                updateStatus("99");
                break;
            case R.id.ready_for_parent:
                updateStatus("20");
                break;
            case R.id.submitted:
                updateStatus("100");
                break;
            case R.id.failure:
                updateStatus("90");
                break;
            // Tapping the no-result text retries the program load.
            case R.id.no_result:
                getProgramList();
                break;
            case R.id.new_status:
                updateClaimStatus("0");
                break;
            case R.id.processed:
                updateClaimStatus("1");
                break;
            case R.id.received:
                updateClaimStatus("2");
                break;
            case R.id.returned:
                updateClaimStatus("3");
                break;
            // Same switch as select_all, over the four claim-status codes.
            case R.id.select_all_claim_status:
                if (claimStatus.size() == 4) {
                    claimStatus.clear();
                    select_all_claim_status.setText(getString(R.string.select_all));
                } else {
                    claimStatus.clear();
                    claimStatus.add("0");
                    claimStatus.add("1");
                    claimStatus.add("2");
                    claimStatus.add("3");
                    select_all_claim_status.setText(getString(R.string.deselect_all));
                }
                claimStatusFilter();
                break;
            default:
                break;
        }
    }

    public void getProgramList() {
        // Stored programs are keyed by the agency's customer id, so nothing can be looked up
        // without an agency.
        if (agency == null) {
            return;
        }
        // Use cached programs if available, otherwise load them from the server
        programs = DaoUtil.getClaimProgram(agency.getAgencyCustomerId());
        if (programs.size() > 0) {
            program_list.setAdapter(new ProgramAdapter(programs));
            return;
        }
        showLoadingDialog();
        // The request is keyed by the cached site id, but its answer is stored under the agency's
        // customer id.
        SubsidyManager.getManager().getClaimProgramList(CacheUtils.getSiteData("siteId"), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                // The success payload is treated as a list of ClaimProgram.
                programs = (List<ClaimProgram>) data;
                program_list.setAdapter(new ProgramAdapter(programs));
                // Stores the fetched list so the next visit for this agency skips the request.
                DaoUtil.saveClaimProgram(programs, agency.getAgencyCustomerId());
                // The retry text is shown only when the server returns no programs.
                if (programs.size() == 0) {
                    no_result.setVisibility(View.VISIBLE);
                } else {
                    no_result.setVisibility(View.GONE);
                }
            }
        }, new ResponseCallback() {
            // On failure, the dialog is closed and the message is shown.
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                Toast(message, data.toString());
            }
        });
    }

    /**
     * Toggles one code. For example, with ["0","20"], tapping ready removes "0" and leaves ["20"],
     * and the label switches to select all.
     */
    public void updateStatus(String stat) {
        if (status.contains(stat)) {
            status.remove(stat);
        } else {
            status.add(stat);
        }
        if (status.size() == 6) {
            select_all.setText(getString(R.string.deselect_all));
        } else {
            select_all.setText(getString(R.string.select_all));
        }
        statusFilter();
    }

    /**
     * Paints each of the six status buttons as selected (white text on theme_button) or unselected
     * (color4A on simple_border_button), then stores the list in the filter.
     */
    public void statusFilter() {
        if (status.contains("-1")) {
            not_ready.setTextColor(getResources().getColor(R.color.white));
            not_ready.setBackground(getResources().getDrawable(R.drawable.theme_button));
        } else {
            not_ready.setTextColor(getResources().getColor(R.color.color4A));
            not_ready.setBackground(getResources().getDrawable(R.drawable.simple_border_button));
        }

        if (status.contains("0")) {
            ready.setTextColor(getResources().getColor(R.color.white));
            ready.setBackground(getResources().getDrawable(R.drawable.theme_button));
        } else {
            ready.setTextColor(getResources().getColor(R.color.color4A));
            ready.setBackground(getResources().getDrawable(R.drawable.simple_border_button));
        }

        if (status.contains("20")) {
            ready_for_parent.setTextColor(getResources().getColor(R.color.white));
            ready_for_parent.setBackground(getResources().getDrawable(R.drawable.theme_button));
        } else {
            ready_for_parent.setTextColor(getResources().getColor(R.color.color4A));
            ready_for_parent.setBackground(getResources().getDrawable(R.drawable.simple_border_button));
        }


        if (status.contains("90")) {
            failure.setTextColor(getResources().getColor(R.color.white));
            failure.setBackground(getResources().getDrawable(R.drawable.theme_button));
        } else {
            failure.setTextColor(getResources().getColor(R.color.color4A));
            failure.setBackground(getResources().getDrawable(R.drawable.simple_border_button));
        }

        if (status.contains("99")) {
            submitting.setTextColor(getResources().getColor(R.color.white));
            submitting.setBackground(getResources().getDrawable(R.drawable.theme_button));
        } else {
            submitting.setTextColor(getResources().getColor(R.color.color4A));
            submitting.setBackground(getResources().getDrawable(R.drawable.simple_border_button));
        }

        if (status.contains("100")) {
            submitted.setTextColor(getResources().getColor(R.color.white));
            submitted.setBackground(getResources().getDrawable(R.drawable.theme_button));
        } else {
            submitted.setTextColor(getResources().getColor(R.color.color4A));
            submitted.setBackground(getResources().getDrawable(R.drawable.simple_border_button));
        }

        // Joins the non-empty codes with commas. For example, ["-1","","90"] becomes "-1,90", and
        // an empty list becomes "".
        String f = "";
        for (String s : status) {
            if (!s.equals("")) {
                if (f.equals("")) {
                    f = s;
                } else {
                    f = f + "," + s;
                }
            }
        }
        filter.setStatus(f);
    }

    /**
     * Works like updateStatus, but on the claim-status list with four codes.
     */
    public void updateClaimStatus(String stat) {
        if (claimStatus.contains(stat)) {
            claimStatus.remove(stat);
        } else {
            claimStatus.add(stat);
        }
        if (claimStatus.size() == 4) {
            select_all_claim_status.setText(getString(R.string.deselect_all));
        } else {
            select_all_claim_status.setText(getString(R.string.select_all));
        }
        claimStatusFilter();
    }

    /**
     * Paints the four claim-status buttons from the list, then stores it in the filter the same
     * way statusFilter does.
     */
    public void claimStatusFilter() {
        if (claimStatus.contains("0")) {
            new_status.setTextColor(getResources().getColor(R.color.white));
            new_status.setBackground(getResources().getDrawable(R.drawable.theme_button));
        } else {
            new_status.setTextColor(getResources().getColor(R.color.color4A));
            new_status.setBackground(getResources().getDrawable(R.drawable.simple_border_button));
        }

        if (claimStatus.contains("1")) {
            processed.setTextColor(getResources().getColor(R.color.white));
            processed.setBackground(getResources().getDrawable(R.drawable.theme_button));
        } else {
            processed.setTextColor(getResources().getColor(R.color.color4A));
            processed.setBackground(getResources().getDrawable(R.drawable.simple_border_button));
        }

        if (claimStatus.contains("2")) {
            received.setTextColor(getResources().getColor(R.color.white));
            received.setBackground(getResources().getDrawable(R.drawable.theme_button));
        } else {
            received.setTextColor(getResources().getColor(R.color.color4A));
            received.setBackground(getResources().getDrawable(R.drawable.simple_border_button));
        }


        if (claimStatus.contains("3")) {
            returned.setTextColor(getResources().getColor(R.color.white));
            returned.setBackground(getResources().getDrawable(R.drawable.theme_button));
        } else {
            returned.setTextColor(getResources().getColor(R.color.color4A));
            returned.setBackground(getResources().getDrawable(R.drawable.simple_border_button));
        }

        // Same join as in statusFilter: ["3","1"] becomes "3,1", in the order the codes were
        // tapped.
        String f = "";
        for (String s : claimStatus) {
            if (!s.equals("")) {
                if (f.equals("")) {
                    f = s;
                } else {
                    f = f + "," + s;
                }
            }
        }
        filter.setClaimStatus(f);
    }

    @Override
    public int onLayout() {
        return R.layout.activity_claim_filter;
    }

    /**
     * Lists programs by name. A row's mark comes from whether the filter's program list holds that
     * name, so two programs with the same name share one selection.
     */
    class ProgramAdapter extends RecyclerView.Adapter {
        List<ClaimProgram> items = new ArrayList<>();

        public ProgramAdapter(List<ClaimProgram> items) {
            this.items = items;
        }

        /**
         * Replaces the list and rebinds every row, which redraws the marks from the filter's
         * current program list.
         */
        public void update(List<ClaimProgram> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, so RecyclerView attaches the row itself.
            return new ProgramViewHolder(LayoutInflater.from(ClaimFilterActivity.this).inflate(R.layout.view_holder_program_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
            programViewHolder.bindView(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ProgramViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView condition;
            ImageView select_mark;

            public ProgramViewHolder(View view) {
                super(view);
                this.view = view;
                this.condition = view.findViewById(R.id.condition);
                this.select_mark = view.findViewById(R.id.select_mark);
            }

            /**
             * Because views are recycled, the mark is set on every bind, never only when it is
             * shown.
             */
            public void bindView(ClaimProgram prog) {
                condition.setText(prog.getName());
                if (filter.getProgramList().contains(prog.getName())) {
                    select_mark.setVisibility(View.VISIBLE);
                } else {
                    select_mark.setVisibility(View.GONE);
                }
                // The click listener is replaced on each bind, so it always acts on the program
                // shown in the row now.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the mark at once for quick feedback; the rebind below derives it
                        // again from the filter.
                        if (select_mark.getVisibility() == View.GONE) {
                            select_mark.setVisibility(View.VISIBLE);
                        } else {
                            select_mark.setVisibility(View.GONE);
                        }
                        // Adds the name if absent or removes it if present, keeping the filter's
                        // list in step with the marks.
                        if (filter.getProgramList().contains(prog.getName())) {
                            filter.getProgramList().remove(prog.getName());
                            filter.setProgramList(filter.getProgramList());
                        } else {
                            filter.getProgramList().add(prog.getName());
                            filter.setProgramList(filter.getProgramList());
                        }
                        // Rebinds every row so each mark matches the filter's program list.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

}
