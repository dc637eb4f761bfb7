/*
 * Shows a student's documents for one linked agency as pages in a ViewPager, with one page per
 * document title. onCreate registers for EventBus and requests the linked agencies. The success
 * callback keeps only those for the current dashboard site, picks the first as the static
 * currentAgency, and only then builds the fragments and the pager adapter. Tab labels, page
 * changes, the search icon and the agency dialog all work on the shared fragments list and the
 * search flags. Events posted by the fragments update the To Complete count, switch tabs or close
 * search mode.
 */
package com.jaldedex.careconnect.student.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.databinding.ActivityStudentDocumentBinding;
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentAllResp;
import com.jaldedex.careconnect.fragment.NewDashboardFragment;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.subsidy.Agency;
import com.jaldedex.careconnect.student.fragment.StudentDocumentFragment;
import com.jaldedex.careconnect.student.fragment.StudentEFormFragment;
import com.jaldedex.careconnect.student.fragment.StudentUploadDocsFragment;
import com.jaldedex.careconnect.student.listeners.AgencyClickListener;
import com.jaldedex.careconnect.student.net.StudentDocumentManager;
import com.jaldedex.careconnect.student.views.StudentAgencyDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentDocumentActivity extends BaseActivity {

    private ActivityStudentDocumentBinding binding;
    private List<BaseFragment> fragments = new ArrayList<>();
    private String[] documentTitles;

    private ArrayList<Agency> allAgencies = new ArrayList<>();
    private boolean isSearchClick;
    private int currentPos;
    private boolean isChangeAgency;
    /**
     * Static and public, so other classes can read the agency chosen here. It is null when no
     * linked agency matches the current site, and it is replaced whenever an agency is picked in
     * the dialog.
     */
    public static Agency currentAgency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EventBus check keeps registration to a single time, because EventBus throws if the
        // same subscriber is registered twice.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_student_document);
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The To Complete label shows a count of 0 until a DocumentTabShowEvent or
        // updateToComplete supplies the real number.
        binding.tvStudentTabComplete.setText(String.format(getResources().getString(R.string.to_complete_1),"0"));
        // Pages are created only in this request's success callback, so fragments stays empty
        // until then, and showSearchView returns early for that reason.
        getAllLinkedAgency(true);
        initListener();
    }

    private void initListener() {
        binding.vpStudentDoc.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.tvStudentTabReceived.setSelected(false);
                binding.tvStudentTabComplete.setSelected(false);
                binding.tvStudentTabSubmitted.setSelected(false);
                binding.tvStudentTabForms.setSelected(false);
                // Pages 0 to 3 each light one tab label. Any other index leaves all four labels
                // cleared.
                if (position == 0) {
                    binding.tvStudentTabReceived.setSelected(true);
                } else if (position == 1) {
                    binding.tvStudentTabComplete.setSelected(true);
                } else if (position == 2) {
                    binding.tvStudentTabSubmitted.setSelected(true);
                } else if (position == 3) {
                    binding.tvStudentTabForms.setSelected(true);
                }
                // This relies on fragments being filled by initData before the adapter is set, and
                // on instantiateItem having replaced entries with the live instances.
                BaseFragment fragment = fragments.get(position);
                if (fragment instanceof StudentDocumentFragment) {
                    StudentDocumentFragment fragment1 = (StudentDocumentFragment) fragment;
                    // Search stays open only when the selected page is the one where search was
                    // opened. For example, with search opened on page 1 (currentPos 1), swiping to
                    // page 2 shows the header and tabs again and hides that page's search.
                    if (currentPos == position && isSearchClick) {
                        binding.rlStuDocTitle.setVisibility(View.GONE);
                        binding.llcStuDocTab.setVisibility(View.GONE);

                        fragment1.showSearch(true, position);
                    } else {
                        binding.llcStuDocTab.setVisibility(View.VISIBLE);
                        binding.rlStuDocTitle.setVisibility(View.VISIBLE);
                        fragment1.showSearch(false, position);
                    }
                    // isChangeAgency is set to true when an agency is picked and is not reset in
                    // this class, so after the first pick every page selection asks the selected
                    // fragment to reload for the agency.
                    if (isChangeAgency) {
                        fragment1.changeAgency();
                    }
                } else if (fragment instanceof StudentEFormFragment) {
                    StudentEFormFragment fragment1 = (StudentEFormFragment) fragment;
                    fragment1.showSearch(true);
                    // Compares currentPos with the fixed index 3, which matches position because
                    // initData always places StudentEFormFragment at index 3.
                    if (currentPos == 3 && isSearchClick) {
                        binding.llcStuDocTab.setVisibility(View.GONE);
                        binding.rlStuDocTitle.setVisibility(View.GONE);
                        fragment1.showSearch(true);
                    } else {
                        binding.llcStuDocTab.setVisibility(View.VISIBLE);
                        binding.rlStuDocTitle.setVisibility(View.VISIBLE);
                        fragment1.showSearch(false);
                    }
                    if (isChangeAgency) {
                        fragment1.changeAgency();
                    }
                } else if (fragment instanceof StudentUploadDocsFragment){
                    StudentUploadDocsFragment fragment1 = (StudentUploadDocsFragment) fragment;
                    fragment1.showSearch(true);
                    // Same pattern as above, with index 2, where initData places
                    // StudentUploadDocsFragment.
                    if (currentPos == 2 && isSearchClick) {
                        binding.llcStuDocTab.setVisibility(View.GONE);
                        binding.rlStuDocTitle.setVisibility(View.GONE);
                        fragment1.showSearch(true);
                    } else {
                        binding.llcStuDocTab.setVisibility(View.VISIBLE);
                        binding.rlStuDocTitle.setVisibility(View.VISIBLE);
                        fragment1.showSearch(false);
                    }
                    if (isChangeAgency) {
                        fragment1.changeAgency();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.tvStudentTabReceived.setOnClickListener(v -> binding.vpStudentDoc.setCurrentItem(0));
        binding.tvStudentTabComplete.setOnClickListener(v -> binding.vpStudentDoc.setCurrentItem(1));
        binding.tvStudentTabSubmitted.setOnClickListener(v -> binding.vpStudentDoc.setCurrentItem(2));
        binding.tvStudentTabForms.setOnClickListener(v -> binding.vpStudentDoc.setCurrentItem(3));

        binding.ivStudentDocumentBack.setOnClickListener(v -> finish());

        binding.ivStudentDocSearch.setOnClickListener(v -> showSearchView());


        binding.llcAgency.setOnClickListener(v -> {
            // The dialog opens only after the agency request has returned at least one agency for
            // this site.
            if (allAgencies == null || allAgencies.size() == 0)
                return;
            StudentAgencyDialog dialog = new StudentAgencyDialog(this);
            dialog.setAgencies(allAgencies);
            dialog.setListener(new AgencyClickListener() {
                @Override
                public void onAgencyItemClick(Agency agency) {
                    if (agency == null) {
                        return;
                    }
                    currentAgency = agency;
                    binding.tvStudentDocTitle.setText(agency.getAgencyName());
                    isChangeAgency = true;
                    // Only the visible page reloads right away. Other pages reload when they are
                    // next selected, through the isChangeAgency check in onPageSelected.
                    BaseFragment fragment = fragments.get(binding.vpStudentDoc.getCurrentItem());
                    if (fragment instanceof StudentDocumentFragment) {

                        ((StudentDocumentFragment) fragment).changeAgency();
                    }  else if (fragment instanceof StudentUploadDocsFragment) {
                        ((StudentUploadDocsFragment) fragment).changeAgency();
                    } else if (fragment instanceof StudentEFormFragment) {
                        ((StudentEFormFragment) fragment).changeAgency();
                    }
                    // Also reloads the To Complete list at index 1. The cast holds because
                    // initData builds a StudentDocumentFragment for every index other than 2 and
                    // 3.
                    if (fragments != null && fragments.size() > 2 && fragments.get(1) != null){
                        ((StudentDocumentFragment) fragments.get(1)).initData(1,"");

                    }

                }
            });
            dialog.show();
        });
    }

    /**
     * Records the page where search was opened in currentPos, hides the title bar and tabs, and
     * turns on that page's search. onPageSelected compares against currentPos, and a close event
     * resets it.
     */
    private void showSearchView() {
        if (fragments.isEmpty()) {
            return;
        }
        isSearchClick = true;
        binding.rlStuDocTitle.setVisibility(View.GONE);
        binding.llcStuDocTab.setVisibility(View.GONE);
        currentPos = binding.vpStudentDoc.getCurrentItem();

        BaseFragment fragment = fragments.get(currentPos);
        if (fragment instanceof StudentDocumentFragment) {

            ((StudentDocumentFragment) fragment).showSearch(true, currentPos);
        } else if (fragment instanceof StudentEFormFragment) {
            ((StudentEFormFragment) fragment).showSearch(true);
        } else if (fragment instanceof StudentUploadDocsFragment) {
            ((StudentUploadDocsFragment) fragment).showSearch(true);
        }
    }

    private void initViews() {
        binding.tvStudentTabReceived.setSelected(true);
        // instantiateItem stores the instance the pager actually uses, new or restored, in
        // fragments, so the pager and this activity call methods on the same objects.
        binding.vpStudentDoc.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                // The FragmentManager calls getItem only when it has no fragment of its own for
                // this position, such as one kept from before a configuration change.
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, (BaseFragment) fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles past the end of the array come back empty. Index 1 is formatted with "2",
                // so the fallback "To Complete (%s)" becomes "To Complete (2)".
                if (position >= documentTitles.length) {
                    return "";
                }
                return documentTitles == null ? "" : position == 1 ? String.format(documentTitles[position], "2") : documentTitles[position];
            }

            @Override
            public int getCount() {
                // The page count follows the size of fragments, which initData sets from the
                // number of titles.
                return fragments == null ? 0 : fragments.size();
            }
        });
        binding.vpStudentDoc.setCurrentItem(0);
    }

    private void initData() {
        // If the resource array is empty, four fallback titles are used, which gives four pages.
        documentTitles = getResources().getStringArray(R.array.document_titles);
        if (documentTitles == null || documentTitles.length == 0) {
            documentTitles = new String[]{"Received", "To Complete (%s)", "Submitted", "Forms"};
        }

        int tabCount = documentTitles.length;
        // Maps each title index to a fragment type. With four titles, indices 0 and 1 get
        // StudentDocumentFragment with types 0 and 1, index 2 gets StudentUploadDocsFragment, and
        // index 3 gets StudentEFormFragment. Indices past 3 get StudentDocumentFragment. Items are
        // appended to fragments, which is not cleared here.
        for (int i = 0; i < tabCount; i++) {
            if (i == 3){
                fragments.add(StudentEFormFragment.newInstance());
            } else if (i == 2) {
                fragments.add(StudentUploadDocsFragment.newInstance());
            } else {
                fragments.add(StudentDocumentFragment.newInstance(i));
            }
        }
    }

    /**
     * Opens this activity with an empty intent, so all of its state comes from the agency request
     * and from static fields.
     */
    public static void skipToActivity(Context context) {
        Intent i = new Intent(context, StudentDocumentActivity.class);
        context.startActivity(i);
    }

    /**
     * showLoading only decides whether a loading dialog is shown and then dismissed.
     */
    public void getAllLinkedAgency(boolean showLoading) {
        if (showLoading)
            showLoadingDialog();
        SubsidyManager.getManager().getAllLinkedAgency(new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable data) {
                // The success data is taken to be an ArrayList of Agency.
                ArrayList<Agency> agencies = (ArrayList<Agency>) data;
                if (allAgencies == null)
                    allAgencies = new ArrayList<Agency>();
                allAgencies.clear();

                // Keep each agency once, and only those belonging to the current site
                for (Agency agency : agencies) {
                    boolean isExist = false;
                    for (Agency agency1 : allAgencies) {
                        if (agency1.getAgencyCustomerId().equals(agency.getAgencyCustomerId())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist && NewDashboardFragment.currentSite != null
                            && TextUtils.equals(NewDashboardFragment.currentSite.getId(), agency.ProviderId)) {
                        allAgencies.add(agency);
                    }
                }
                if (allAgencies == null || allAgencies.size() == 0) {
                    currentAgency = null;
                    binding.tvStudentDocTitle.setText(getResources().getString(R.string.no_agency));
                } else {
                    // The first kept agency becomes current and gets its selected flag set.
                    currentAgency = allAgencies.get(0);
                    currentAgency.selected = true;
                    binding.tvStudentDocTitle.setText(currentAgency.getAgencyName());
                }
                binding.tvStudentDocSubtitle.setText(NewDashboardFragment.currentSite != null ? NewDashboardFragment.currentSite.getName() : "");
                // The fragments and the adapter are built here, after currentAgency and the titles
                // have been set.
                initData();
                initViews();
                if (showLoading)
                    dismissLoadingDialog();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable data) {
                // On failure no pages are built, so the pager stays empty and search does nothing.
                if (showLoading)
                    dismissLoadingDialog();
                Toast(url, data.toString());
            }
        });
    }

    /**
     * Handles three mutually exclusive cases in this order: a count update when toCompleteCount is
     * not -1, a tab switch when switchTab is set, and otherwise closing search. For example,
     * toCompleteCount 3 with the fallback titles sets the label to "To Complete (3)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentTabShowEvent event) {
        if (event.toCompleteCount != -1) {
            binding.tvStudentTabComplete.setText(String.format(documentTitles[1], event.toCompleteCount));
        } else if (event.switchTab) {
            // currentTab must be a valid index into fragments, because the same value is used for
            // the list lookup below.
            binding.vpStudentDoc.setCurrentItem(event.currentTab);

            BaseFragment fragment = fragments.get(event.currentTab);
            if (fragment instanceof StudentUploadDocsFragment) {
                ((StudentUploadDocsFragment) fragment).changeAgency();
            }
            // After a return from form editing, the To Complete count is fetched again from the
            // server.
            if (TextUtils.equals(event.fromActivity,"form_edit")) {
                updateToComplete();
            }
        } else {
            isSearchClick = false;
            binding.rlStuDocTitle.setVisibility(View.VISIBLE);
            binding.llcStuDocTab.setVisibility(View.VISIBLE);
            // A currentPos of -1 matches no page, so later page changes keep the header and tabs
            // visible until search is opened again.
            currentPos = -1;
        }
    }

    /**
     * Fetches the current agency's documents and writes the size of the returned list into the To
     * Complete label. With no current agency, the label shows 0.
     */
    private void updateToComplete() {
        if (currentAgency != null) {
            String mainCusId = currentAgency.ProviderId;
            String agencyCusId = currentAgency.getAgencyCustomerId();

            StudentDocumentManager.getManager().getStudentDocuments(mainCusId, agencyCusId, "",
                    "1",
                    1, 5000, new ResponseCallback() {

                        @Override
                        public void onResponse(String url, Serializable data) {
                            if (!(data instanceof DocumentAllResp)) {
                                binding.tvStudentTabComplete.setText(String.format(documentTitles[1], 0));
                            }
                            DocumentAllResp resp = (DocumentAllResp) data;
                            // A missing response or an empty Data list both show a count of 0.
                            if (resp == null || resp.Data == null || resp.Data.size() == 0) {
                                binding.tvStudentTabComplete.setText(String.format(documentTitles[1], 0));
                                return;
                            }
                            binding.tvStudentTabComplete.setText(String.format(documentTitles[1], resp.Data.size()));
                        }
                    }, new ResponseCallback() {
                        @Override
                        public void onResponse(String url, Serializable data) {
                            // The failure callback dismisses the loading dialog and shows the
                            // error, and the label keeps its previous count.
                            dismissLoadingDialog();
                            Toast(url, data == null ? "" : data.toString());
                        }
                    });
        } else {
            binding.tvStudentTabComplete.setText(String.format(documentTitles[1], 0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so EventBus stops delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentListRefreshEvent event) {
        // Only refresh events from the receive list with isRefresh set reload the To Complete
        // page, under the same index-1 rule as the agency pick.
        if (event.isRefresh && TextUtils.equals(event.from,"receive_list")){
            if (fragments != null && fragments.size() > 2 && fragments.get(1) != null){
                ((StudentDocumentFragment) fragments.get(1)).initData(1,"");

            }
        }
    }

}
