/*
 * Hosts a paged document screen for the cached family customer. It pairs a ViewPager of child
 * pages (all, to-complete, submitted and, when e-forms are enabled, forms) with tab labels that
 * follow the current page. pageInit registers with EventBus, then initData fills the fragments
 * list from FamilyCacheUtils.customer, initViews installs the pager adapter over that list, and
 * initListener wires the tabs, back and search. The search icon hides the title bar and tab row
 * and opens the current page's search; a DocumentTabShowEvent with no count and no tab switch
 * restores them. EventBus events also update the to-complete count label and reload the
 * to-complete page.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.eform.EformFragment;
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentAllResp;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDocumentsFragment extends BaseFragment {

    @BindView(R.id.vpDocuments)
    ViewPager vpDocuments;
    @BindView(R.id.tvDocSubtitle)
    TextView tvDocSubtitle;
    @BindView(R.id.tvDocTitle)
    TextView tvDocTitle;
    @BindView(R.id.ivDocumentBack)
    ImageView ivDocumentBack;
    @BindView(R.id.tcTabAll)
    TextView tcTabAll;
    @BindView(R.id.tcTabComplete)
    TextView tcTabComplete;
    @BindView(R.id.tcTabSubmitted)
    TextView tcTabSubmitted;
    @BindView(R.id.tcTabForms)
    TextView tcTabForms;
    @BindView(R.id.ivDocSearch)
    ImageView ivDocSearch;
    @BindView(R.id.llcDocumentTab)
    LinearLayoutCompat llcDocumentTab;
    @BindView(R.id.rlDocumentTitle)
    RelativeLayout rlDocumentTitle;

    /**
     * Pages in pager order: indexes 0 and 1 are AllDocFragment, 2 is DocumentSubmitFragment and 3
     * is EformFragment when present. instantiateItem overwrites each entry with the instance the
     * FragmentManager returns, so later casts and showSearch calls reach the page on screen.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Tab title formats; index 1 holds a %s placeholder that is filled with the to-complete count.
     */
    private String[] documentTitles;

    private String customerName = "";
    private String customerId = "";
    private String familyName = "";
    private String familyExternalId = "";

    /**
     * Pager index where search was last opened; set to -1 when search closes so that no page
     * matches it.
     */
    private int currentPos;
    /**
     * True from a search icon click until a closing DocumentTabShowEvent; while it is set,
     * returning to the page in currentPos keeps its search open.
     */
    private boolean isSearchClick;

    public NewDocumentsFragment() {
    }

    public static NewDocumentsFragment newInstance() {
        return new NewDocumentsFragment();
    }

    @Override
    public void pageInit() {
        // The isRegistered check keeps a repeated call from registering twice, which greenrobot
        // EventBus rejects with an exception.
        super.pageInit();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // initData must run first, because initViews sizes the adapter from fragments and
        // documentTitles, and initListener indexes fragments.
        initData();
        initViews();
        initListener();
    }

    private void initListener() {

        vpDocuments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All four labels are cleared before one is selected, so only the tab matching
                // positions 0 to 3 stays highlighted.
                tcTabAll.setSelected(false);
                tcTabComplete.setSelected(false);
                tcTabSubmitted.setSelected(false);
                tcTabForms.setSelected(false);

                if (position == 0) {
                    tcTabAll.setSelected(true);
                } else if (position == 1) {
                    tcTabComplete.setSelected(true);
                } else if (position == 2) {
                    tcTabSubmitted.setSelected(true);
                } else if (position == 3) {
                    tcTabForms.setSelected(true);
                }

                // Each page type decides whether the header stays hidden: search stays open only
                // when the user is back on the page where it was opened and isSearchClick is still
                // true. Otherwise the header returns and that page's search is hidden.
                BaseFragment fragment = fragments.get(position);

                if (fragment instanceof AllDocFragment) {
                    AllDocFragment allDocFragment = (AllDocFragment) fragment;
                    // Example: opening search on page 0 sets currentPos to 0. Swiping to page 1
                    // shows the header and hides page 1's search, and swiping back to 0 reopens
                    // search there.
                    if (currentPos == position && isSearchClick) {
                        llcDocumentTab.setVisibility(View.GONE);
                        rlDocumentTitle.setVisibility(View.GONE);
                        allDocFragment.showSearch(true, position);
                    } else {
                        llcDocumentTab.setVisibility(View.VISIBLE);
                        rlDocumentTitle.setVisibility(View.VISIBLE);
                        allDocFragment.showSearch(false, position);
                    }
                } else if (fragment instanceof EformFragment) {
                    EformFragment eformFragment = (EformFragment) fragment;
                    eformFragment.showSearch(true);
                    if (currentPos == 3 && isSearchClick) {
                        llcDocumentTab.setVisibility(View.GONE);
                        rlDocumentTitle.setVisibility(View.GONE);
                        eformFragment.showSearch(true);
                    } else {
                        llcDocumentTab.setVisibility(View.VISIBLE);
                        rlDocumentTitle.setVisibility(View.VISIBLE);
                        eformFragment.showSearch(false);
                    }
                } else if (fragment instanceof DocumentSubmitFragment) {
                    DocumentSubmitFragment documentSubmitFragment = (DocumentSubmitFragment) fragment;
                    documentSubmitFragment.showSearch(true);
                    if (currentPos == 2 && isSearchClick) {
                        llcDocumentTab.setVisibility(View.GONE);
                        rlDocumentTitle.setVisibility(View.GONE);
                        documentSubmitFragment.showSearch(true);
                    } else {
                        llcDocumentTab.setVisibility(View.VISIBLE);
                        rlDocumentTitle.setVisibility(View.VISIBLE);
                        documentSubmitFragment.showSearch(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab clicks only move the pager; when the page changes, onPageSelected updates the
        // highlighting and search state.
        tcTabAll.setOnClickListener(view -> vpDocuments.setCurrentItem(0));

        tcTabComplete.setOnClickListener(view -> vpDocuments.setCurrentItem(1));

        tcTabSubmitted.setOnClickListener(view -> vpDocuments.setCurrentItem(2));

        tcTabForms.setOnClickListener(view -> vpDocuments.setCurrentItem(3));

        // Back finishes the hosting activity rather than popping this fragment.
        ivDocumentBack.setOnClickListener(view -> getActivity().finish());

        ivDocSearch.setOnClickListener(view -> {
            isSearchClick = true;
            searchDocuments();
        });
    }

    /**
     * Hides the header and tabs and records the pager index in currentPos, so onPageSelected can
     * restore search on return, then opens search on that page. AllDocFragment also receives the
     * index because pages 0 and 1 share that class.
     */
    private void searchDocuments() {
        llcDocumentTab.setVisibility(View.GONE);
        rlDocumentTitle.setVisibility(View.GONE);

        currentPos = vpDocuments.getCurrentItem();
        BaseFragment fragment = fragments.get(currentPos);
        if (fragment instanceof AllDocFragment) {
            AllDocFragment allDocFragment = (AllDocFragment) fragment;
            allDocFragment.showSearch(true, currentPos);
        } else if (fragment instanceof EformFragment) {
            EformFragment eformFragment = (EformFragment) fragment;
            eformFragment.showSearch(true);
        } else if (fragment instanceof DocumentSubmitFragment) {
            DocumentSubmitFragment documentSubmitFragment = (DocumentSubmitFragment) fragment;
            documentSubmitFragment.showSearch(true);
        }
    }

    private void initViews() {
        // Uses the same showEform flag that decided in initData whether the forms page exists, so
        // the visible tabs match the pages.
        if (FamilyCacheUtils.customer.showEform()) {
            tcTabForms.setVisibility(View.VISIBLE);
        } else {
            tcTabForms.setVisibility(View.GONE);
        }
        // The subtitle is the external id alone, or the external id and family name joined by a
        // space; for example, id A12 and name Smith give "A12 Smith".
        if (StringUtil.strIsNullOrEmpty(familyName)) {
            tvDocSubtitle.setText(familyExternalId);
        } else {
            tvDocSubtitle.setText(familyExternalId + " " + familyName);
        }
        // The to-complete label starts at 0 until a DocumentTabShowEvent or updateToComplete
        // supplies the real count.
        tcTabComplete.setText(String.format(getResources().getString(R.string.to_complete_1), "0"));
        tcTabAll.setSelected(true);
        tvDocTitle.setText(customerName);
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the mode in which off-screen pages are resumed and
        // told their visibility through setUserVisibleHint.
        vpDocuments.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // The FragmentManager may return a restored instance rather than the one built in
                // initData. Storing it keeps fragments pointing at the pages actually shown.
                fragments.set(position, (BaseFragment) fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {

                // Positions past the titles array give an empty title, and position 1 fills its
                // placeholder with "0".
                if (position >= documentTitles.length) {
                    return "";
                }
                return documentTitles != null ? position == 1 ? String.format(documentTitles[position], "0") : documentTitles[position] : "";
            }
        });
        vpDocuments.setCurrentItem(0);
    }

    private void initData() {
        customerName = FamilyCacheUtils.customer.getCustomerName();
        // customerId is kept as text because updateToComplete passes it as a string argument to
        // the document request.
        customerId = String.valueOf(FamilyCacheUtils.customer.getCustomerId());
        familyExternalId = FamilyCacheUtils.customer.getFamilyExternalId();
        familyName = FamilyCacheUtils.customer.getFamilyModel().getFamilyName();
        documentTitles = getResources().getStringArray(R.array.document_titles);
        // Falls back to built-in titles when the resource array is empty.
        if (documentTitles == null || documentTitles.length == 0) {
            documentTitles = new String[]{"all", "To Complete (%s)", "Submitted", "Forms"};
        }

        // The forms tab is only added when e-forms are enabled
        int commonCount = FamilyCacheUtils.customer.showEform() ? documentTitles.length : documentTitles.length - 1;

        // Example: with four titles and e-forms off, commonCount is 3, giving AllDocFragment(0),
        // AllDocFragment(1) and DocumentSubmitFragment. With e-forms on, index 3 adds
        // EformFragment.
        for (int i = 0; i < commonCount; i++) {
            if (i == 3) {
                fragments.add(new EformFragment());
            } else if (i == 2) {
                fragments.add(new DocumentSubmitFragment());
            } else {
                fragments.add(AllDocFragment.newInstance(i));
            }
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.new_documents_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles three cases in order. A count other than -1 only updates the to-complete label.
     * Otherwise switchTab moves the pager and, for events from "form_edit", reloads the count. Any
     * other event closes search mode by restoring the header and tabs, clearing isSearchClick and
     * resetting currentPos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentTabShowEvent tabShowEvent) {
        if (tabShowEvent.toCompleteCount != -1) {
            tcTabComplete.setText(String.format(documentTitles[1], tabShowEvent.toCompleteCount));
        } else if (tabShowEvent.switchTab) {
            vpDocuments.setCurrentItem(tabShowEvent.currentTab);
            if (TextUtils.equals(tabShowEvent.fromActivity, "form_edit")) {
                updateToComplete();
            }
        } else {
            isSearchClick = false;
            rlDocumentTitle.setVisibility(View.VISIBLE);
            llcDocumentTab.setVisibility(View.VISIBLE);
            currentPos = -1;
        }
    }

    /**
     * Fetches the family's document list (page 1, up to 5000 items) and sets the to-complete label
     * to its size. Empty or failed results show 0.
     */
    private void updateToComplete() {
        // familyId falls back to "0" when the cached customer or its family model is absent.
        String familyId = FamilyCacheUtils.customer != null && FamilyCacheUtils.customer.getFamilyModel() !=null?FamilyCacheUtils.customer.getFamilyModel().getFamilyId():"0";
        FamilyDocumentManager.getManager().getFamilyDocuments(customerId, familyId, "", "1", 1, 5000,
                new ResponseCallback() {
                    @Override
                    public void onResponse(String url, Serializable response) {
                        if (!(response instanceof DocumentAllResp)) {
                            tcTabComplete.setText(String.format(documentTitles[1], 0));
                        }
                        DocumentAllResp resp = (DocumentAllResp) response;
                        if (resp != null && resp.Data != null && resp.Data.size() != 0)
                            tcTabComplete.setText(String.format(documentTitles[1], resp.Data.size()));
                        else
                            tcTabComplete.setText(String.format(documentTitles[1], 0));
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String url, Serializable response) {
                        // The error callback resets the label to a count of 0.
                        tcTabComplete.setText(String.format(documentTitles[1], "0"));
                    }
                });
    }

    /**
     * Only a refresh event from "receive_list" reloads page 1, the to-complete list, through its
     * initData(1, "").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentListRefreshEvent event) {
        if (event.isRefresh) {
            if (TextUtils.equals(event.from, "receive_list")) {
                if (fragments != null && fragments.size() > 2) {
                    if (fragments.get(1) != null) {
                        ((AllDocFragment) fragments.get(1)).initData(1, "");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in pageInit, so EventBus stops delivering events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
