/*
 * Lets the user pick an agency from an alphabetical list and hands the updated choice back to the
 * caller. onCreate reads the agency list and any current selection from the launching intent. When
 * the list is absent or empty, it is fetched from SubsidyManager instead. Whichever list ends up
 * in agencies is given to AgencyAdapter and then used by setSideBar to build the letter index, and
 * taps on that index scroll the list. A row tap toggles that agency in selectAgencies, sets result
 * code 1 with the selection and its ids, and closes the screen.
 */
package com.jaldedex.careconnect.activity.subsidy;

import android.content.Intent;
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
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.subsidy.Agency;
import com.jaldedex.careconnect.util.SortUtil;
import com.jaldedex.careconnect.view.WaveSideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectAgencyActivity extends BaseActivity {
    @BindView(R.id.agency_list)
    RecyclerView agency_list;
    @BindView(R.id.side_bar)
    WaveSideBar side_bar;

    /**
     * Index letters shown on side_bar; setSideBar replaces this list each time it runs.
     */
    List<String> chars = new ArrayList<>();
    /**
     * Agencies the caller had already chosen. Rows are matched against this list by
     * agencyCustomerId, and it is the list returned in the result.
     */
    ArrayList<Agency> selectAgencies = new ArrayList<>();
    List<Agency> agencies = new ArrayList<>();
    AgencyAdapter adapter = new AgencyAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are Serializable casts. If the "agencies" extra is missing this is null, and
        // the fetch branch below runs.
        agencies = (List<Agency>) getIntent().getSerializableExtra("agencies");
        if (getIntent().hasExtra("selectAgencies")) {
            selectAgencies = (ArrayList<Agency>) getIntent().getSerializableExtra("selectAgencies");
        }

        if (agencies != null) {
            // Names are compared in lower case so that case does not split the order. "alpha" and
            // "Beta" sort as alpha, Beta, whereas a plain compareTo would put "Beta" first because
            // upper-case letters have lower code points. Only an intent-supplied list is sorted; a
            // fetched list is shown as received.
            Collections.sort(agencies, new Comparator<Agency>() {
                @Override
                public int compare(Agency o1, Agency o2) {
                    return o1.getAgencyName().toLowerCase().compareTo(o2.getAgencyName().toLowerCase());
                }
            });
        }


        agency_list.setLayoutManager(new LinearLayoutManager(this));
        agency_list.setAdapter(adapter);
        // setSideBar reads the agencies field, so in both branches it runs only after agencies
        // holds the list being shown.
        if (agencies == null || agencies.size() == 0) {
            getAllLinkedAgency();
        } else {
            adapter.update(agencies);
            setSideBar();
        }
    }

    @Override
    public int onLayout() {
        return R.layout.activity_select_agency;
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    public void setSideBar() {
        side_bar.setLazyRespond(true);
        chars = SortUtil.getAgencyFirstCharactor(agencies);
        side_bar.setIndexItems(chars);
        side_bar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String s) {
                // Looks the row up through the adapter's current items, so the index follows
                // whatever list update last installed.
                AgencyAdapter adapter = (AgencyAdapter) agency_list.getAdapter();
                int position = adapter.getPositionForSection(s);
                LinearLayoutManager manager = (LinearLayoutManager) agency_list.getLayoutManager();
                // Offset 0 places the first row for the chosen letter at the top of the list.
                manager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    public void getAllLinkedAgency() {
        showLoadingDialog();
        // The first callback handles success and the second handles failure. Both close the
        // loading dialog opened above.
        SubsidyManager.getManager().getAllLinkedAgency(new ResponseCallback() {
            @Override
            public void onResponse(String apiMethod, Serializable response) {
                dismissLoadingDialog();
                // Replaces agencies so that the side bar built next matches the rows now in the
                // adapter.
                agencies = (ArrayList<Agency>) response;
                adapter.update(agencies);
                setSideBar();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String apiMethod, Serializable response) {
                dismissLoadingDialog();
                Toast(apiMethod, response.toString());
            }
        });
    }

    class AgencyAdapter extends RecyclerView.Adapter {
        List<Agency> items = new ArrayList<>();

        public AgencyAdapter() {

        }

        public AgencyAdapter(List<Agency> items) {
            this.items = items;
        }

        /**
         * Stores the given list by reference and redraws every row, since the change is not
         * described in finer detail.
         */
        public void update(List<Agency> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new AgencyViewHolder(LayoutInflater.from(SelectAgencyActivity.this).inflate(R.layout.view_holder_site_select, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            AgencyViewHolder holder = (AgencyViewHolder) viewHolder;
            holder.bindView(items.get(i));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Linear scan that returns the first row whose name starts with section, comparing after
         * upper-casing the first letter. It returns -1 when no row matches. For names apple,
         * Banana, berry and section "B", it returns index 1.
         */
        public int getPositionForSection(String section) {
            for (int i = 0; i < items.size(); i++) {
                String sortStr = items.get(i).getAgencyName().substring(0, 1).toUpperCase();
                if (sortStr.substring(0, 1).equals(section)) {
                    return i;
                }
            }
            return -1;
        }

        class AgencyViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private TextView mtextView;
            private ImageView mselect;

            public AgencyViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                mtextView = itemView.findViewById(R.id.site_name);
                mselect = itemView.findViewById(R.id.select);
            }

            public void bindView(Agency agency) {
                mtextView.setText(agency.getAgencyName());

                Boolean isSelect = false;
                // Selection is decided by agencyCustomerId rather than object identity, so
                // agencies deserialized from separate extras still match.
                for (Agency a : selectAgencies) {
                    if (a.getAgencyCustomerId().equals(agency.getAgencyCustomerId())) {
                        isSelect = true;
                        break;
                    }
                }

                // Both branches set colour and visibility because holders are recycled and would
                // otherwise keep the previous row's state.
                if (isSelect) {
                    mtextView.setTextColor(getColor());
                    mselect.setVisibility(View.VISIBLE);
                } else {
                    mtextView.setTextColor(getResources().getColor(R.color.black));
                    mselect.setVisibility(View.GONE);
                }


                // Tapping a row toggles its agency in the selection, returns the selection and
                // its ids with result 1 and closes the screen.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Boolean flag = false;
                        // Removing inside the for-each works only because break leaves the loop at
                        // once. Iterating on after remove would throw
                        // ConcurrentModificationException.
                        for (Agency a : selectAgencies) {
                            if (a.getAgencyCustomerId().equals(agency.getAgencyCustomerId())) {
                                flag = true;
                                selectAgencies.remove(a);
                                break;
                            }
                        }
                        if (!flag)
                            selectAgencies.add(agency);
                        // Ids follow selection order. With selection [A (id 7)], tapping B (id 9)
                        // returns agencies [A, B] and ids [7, 9]; tapping A instead returns both
                        // lists empty.
                        ArrayList<String> ids = new ArrayList<>();
                        for (Agency a : selectAgencies)
                            ids.add(a.getAgencyCustomerId());
                        setResult(1, new Intent().putExtra("selectAgencies", selectAgencies).putExtra("selectAgencyIds", ids));
                        finish();
                    }
                });

            }
        }
    }
}
