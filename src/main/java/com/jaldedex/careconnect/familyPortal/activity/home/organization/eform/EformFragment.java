/*
 * Shows the cached customer's e-forms as a searchable list grouped by category, and opens, fetches
 * or downloads the form the user taps. getEformList requests the template list for customerId and
 * stores it in eformList. filter() then regroups that list by its FormCategory meta value and the
 * SearchView text, and hands the groups to EformAdapter. Search, pull-to-refresh, load-more, a tap
 * on the empty view and DocumentListRefreshEvent all lead back to getEformList. A tap runs
 * selectedEFrom, which rebuilds formioSubmitModel, and openEform and getFormUrl read it
 * afterwards, so it must be set before either of them runs.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.eform;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.both.activity.EditDocFormsActivity;
import com.jaldedex.careconnect.familyPortal.adapter.EformAdapter;
import com.jaldedex.careconnect.familyPortal.adapter.ItemClickListener;
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.model.EformClickModel;
import com.jaldedex.careconnect.familyPortal.model.EformModel;
import com.jaldedex.careconnect.familyPortal.model.FormioSubmitModel;
import com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity;
import com.jaldedex.careconnect.familyPortal.net.manager.AgencyManager;
import com.jaldedex.careconnect.familyPortal.net.response.FormUrlDataResponse;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.DownloadListener;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.util.ImageBrowserDialog;
import com.jaldedex.careconnect.familyPortal.views.SingleActionView;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.util.ButtonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EformFragment extends BaseFragment {

    @BindView(R.id.nomsg_layout)
    RelativeLayout nomsg_layout;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.search_view)
    SearchView search_view;
    @BindView(R.id.itemDocuments)
    RecyclerView mitemDocuments;
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.filter_view)
    LinearLayoutCompat filter_view;

    SingleActionView actionView;
    /**
     * These stay empty strings until onViewCreated copies them from FamilyCacheUtils.customer;
     * customerId is the value the list request sends.
     */
    String customerName = "", customerId = "", familyId = "", familyName="",familyExternalId="";
    /**
     * Each successful fetch replaces this list wholesale, and filter() reads it on every
     * regrouping.
     */
    ArrayList<TemplateCodeReturnEntity> eformList = new ArrayList<>();
    /**
     * A single adapter is kept for the fragment's life and refilled through updateEform, so
     * reloads never create a new one.
     */
    EformAdapter eformAdapter = new EformAdapter();
    /**
     * Holds the last submitted query and is used only to notice when the search text is cleared;
     * filter() reads the SearchView text itself.
     */
    String queryStr = "";
    /**
     * 启动的参数
     */
    private FormioSubmitModel formioSubmitModel;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_eform;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the check; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mitemDocuments.setLayoutManager(new LinearLayoutManager(getContext()));
        mitemDocuments.setAdapter(eformAdapter);
        // FamilyCacheUtils.customer and its family model are read without a null check here, so
        // they must be set before this view is created.
        customerName = FamilyCacheUtils.customer.getCustomerName();
        customerId = String.valueOf(FamilyCacheUtils.customer.getCustomerId());
        familyExternalId = FamilyCacheUtils.customer.getFamilyExternalId();
        familyId =FamilyCacheUtils.customer.getFamilyModel().getFamilyId();
        familyName = FamilyCacheUtils.customer.getFamilyModel().getFamilyName();
        // The refresh header and footer are set up before the first fetch, and that fetch shows
        // the loading dialog.
        setRefreshLayout();
        getEformList(true);
        // Only MultiSelectModel items are acted on and the button string is ignored; any other
        // entity type does nothing.
        eformAdapter.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(String button, Object entity, View v) {
                if (entity instanceof MultiSelectModel) {
                    MultiSelectModel data = (MultiSelectModel) entity;
                    selectedEFrom(data);
                }

            }
        });
        initSearch();
    }

    /**
     * Chooses an action from the EformClickModel type: "eform" opens a fillable form, while
     * "download" and "upload" both fetch the file at TemplateFilePath; any other type does
     * nothing.
     */
    private void selectedEFrom(MultiSelectModel data) {
        formioSubmitModel = new FormioSubmitModel();
        EformClickModel model = (EformClickModel) data.getValue();
        // A null or empty TemplateFileName falls back to the R.string.eform text wherever a title
        // is needed below.
        Object templatename = model.getEntity().getDetailsMetaEntity().get("TemplateFileName");
        if (model.getType().equals("eform")) {
            formioSubmitModel.TemplateLanguage = model.getEntity().getDetailsLanguage() + "";
            // SubmitType is 1 when the entity has no template code id and 0 when it has one;
            // TemplateId prefers the details id and falls back to the template code id.
            formioSubmitModel.SubmitType = TextUtils.isEmpty(model.getEntity().getDetailsTempalteCodeId()) ? 1 : 0;
            formioSubmitModel.TemplateId = TextUtils.isEmpty(model.getEntity().getDetailsId()) ? model.getEntity().getDetailsTempalteCodeId() : model.getEntity().getDetailsId();
            formioSubmitModel.SubmitSource = "EForm";
            // The form is opened directly only when both the template code id and the content are
            // present. Otherwise its URL is fetched first, for example when the code id is "" and
            // the content is non-empty.
            if (TextUtils.isEmpty(model.getEntity().getDetailsTempalteCodeId()) || TextUtils.isEmpty(model.getEntity().getDetailsContent())) {
                getFormUrl(model.getEntity().getDetailsId(), templatename != null && !templatename.toString().equals("") ? templatename.toString() : getString(R.string.eform));
            } else {
                openEform(model.getEntity().getDetailsContent(), data.getExtra().toString(), "");
            }
        } else if (model.getType().equals("download")) {
            downloadEform(model.getEntity().getDetailsMetaEntity().get("TemplateFilePath").toString(), templatename != null && !templatename.toString().equals("") ? templatename.toString() : getString(R.string.eform), data.getExtra().toString());
        } else if (model.getType().equals("upload")) {
            downloadEform(model.getEntity().getDetailsMetaEntity().get("TemplateFilePath").toString(), templatename != null && !templatename.toString().equals("") ? templatename.toString() : getString(R.string.eform), data.getExtra().toString());
        }
    }

    /**
     * Hiding the bar leaves the query text as it is; only cancel_filter clears it.
     */
    public void showSearch(boolean b) {
        if (b) {
            filter_view.setVisibility(View.VISIBLE);
            search_view.requestFocus();
        } else {
            filter_view.setVisibility(View.GONE);
        }
    }

    /**
     * The list has no paging, so pull-to-refresh and load-more both stop their animation at once
     * and reload the whole list behind the loading dialog.
     */
    public void setRefreshLayout() {
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(true);
        mrefresh_layout.setAutoLoadMore(true);
        mrefresh_layout.setBottomView(new LoadingView(getContext()));
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mrefresh_layout.finishRefreshing();
                getEformList(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mrefresh_layout.finishLoadmore();
                getEformList(true);
            }
        });
    }

    private void initSearch() {
        // Keeps the SearchView expanded, and clearing focus stops it from grabbing the keyboard
        // when the screen opens.
        search_view.setIconified(false);
        search_view.setIconifiedByDefault(false);
        search_view.clearFocus();
        search_view.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                search_view.clearFocus();
                queryStr = "";
                getEformList(true);
                return false;
            }
        });
        // Typing does not filter live. A submit stores the query and reloads, and filter() then
        // matches on the current text.
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search_view.clearFocus();
                queryStr = query;
                getEformList(true);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Reloads only when the text becomes empty after a submitted query. For example,
                // submit "tax" and then erase it: queryStr goes from "tax" back to "" and the
                // unfiltered list returns.
                if (s.equals("") && !queryStr.equals("")) {
                    queryStr = "";
                    search_view.clearFocus();
                    getEformList(true);
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.cancel_filter, R.id.nomsg_layout})
    public void onClick(View v) {
        // isFastDoubleClick is checked per view id, so a rapid second tap on the same view is
        // dropped.
        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
            switch (v.getId()) {
                case R.id.cancel_filter:
                    filter_view.setVisibility(View.GONE);
                    // Clears the text without submitting it, so the reload that follows sees an
                    // empty query and lists every form.
                    search_view.setQuery("", false);
                    getEformList(true);
                    EventBus.getDefault().post(new DocumentTabShowEvent());
                    break;
                case R.id.nomsg_layout:
                    getEformList(true);
                    break;
            }
        }
    }

    /**
     * Get Agency Code Form Url
     */
    public void getFormUrl(String templateId, String name) {
        showLoadingDialog();
        AgencyManager.getManager().getFormUrl(templateId, CacheUtils.getUserId()
                , new ResponseCallback() {
                    @Override
                    public void onResponse(String errMsg, Serializable responseBody) {
                        FormUrlDataResponse detailsBean = (FormUrlDataResponse) responseBody;
                        formioSubmitModel.InstantSubmitType = detailsBean;
                        openEform(detailsBean.FormPath, name, templateId);
                        dismissLoadingDialog();
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String errMsg, Serializable responseBody) {
                        Toast(errMsg, responseBody.toString());
                        dismissLoadingDialog();
                    }
                });
    }

    private void openEform(String detailsContent, String templateName, String id) {
        // The family id comes from the cache when customer and family model are present and is ""
        // otherwise.
        EditDocFormsActivity.skipToActivity(getContext(), detailsContent,
                templateName, true, formioSubmitModel,(null != FamilyCacheUtils.customer && null != FamilyCacheUtils.customer.getFamilyModel())?FamilyCacheUtils.customer.getFamilyModel().getFamilyId():"");
    }

    /**
     * Works in two steps: the first call returns a file URL as the response body, then
     * showDocument downloads it, using docName as the file name.
     */
    private void downloadEform(String url, String title, String docName) {
        showLoadingDialog();
        AgencyManager.getManager().downloadEform(url, title
                , new ResponseCallback() {
                    @Override
                    public void onResponse(String errMsg, Serializable responseBody) {
                        dismissLoadingDialog();
                        showDocument(responseBody.toString(), docName);
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String errMsg, Serializable responseBody) {
                        dismissLoadingDialog();
                        Toast(errMsg, responseBody.toString());
                    }
                });
    }


    /**
     * DownloadHelper callbacks may arrive off the main thread, so UI work is posted with
     * runOnUiThread and skipped once the fragment has no activity.
     */
    public void showDocument(String url, String docName) {
        showLoadingDialog();
        DownloadHelper.download(url, docName, getContext(), new DownloadListener() {
            @Override
            public void onDownloading() {
            }

            @Override
            public void onDownloadSuccess(String path) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // The check is a case-sensitive substring test on the path: "a.png" opens
                        // in the image viewer, while "a.PNG" or a PDF goes to sharePdfFile.
                        if (path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg")
                                || path.contains(".gif")) {
                            ImageBrowserDialog imageBrowserDialog = new ImageBrowserDialog(getContext());
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(path);
                            imageBrowserDialog.setUrls(strings);
                            imageBrowserDialog.show();
                        } else {
                            OpenFileUtil.sharePdfFile(getActivity(), path);
                        }
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        Toast(getString(R.string.download_fail));
                    }
                });
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    public void setRefresh() {
        getEformList(true);
    }

    /**
     * All callers in this fragment pass true, so the loading dialog is always shown and then
     * dismissed in both callbacks.
     */
    public void getEformList(boolean showloading) {
        if (showloading)
            showLoadingDialog();
        AgencyManager.getManager().getEformList(customerId, "FP_Signature_FormList",new ResponseCallback() {
            @Override
            public void onResponse(String errMsg, Serializable responseBody) {
                if (showloading)
                    dismissLoadingDialog();
                // The response is cast straight to the list type, then the adapter is reattached
                // and the groups are rebuilt from the new list.
                eformList = (ArrayList<TemplateCodeReturnEntity>) responseBody;
                mitemDocuments.setAdapter(eformAdapter);
                filter();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String errMsg, Serializable responseBody) {
                if (showloading)
                    dismissLoadingDialog();
                Toast(responseBody.toString());
            }
        });
    }

    /**
     * Builds the groups shown in the list. Entries whose name contains the search text, ignoring
     * case, are split by FormCategory into named groups, or into the no_category group when they
     * have none. Entries with isShowDocument false are never added to any group.
     */
    public void filter() {
        ArrayList<EformModel> models = new ArrayList<>();
        ArrayList<TemplateCodeReturnEntity> uncategorized = new ArrayList<>();
        for (TemplateCodeReturnEntity entity : eformList) {
            if (search_view.getQuery().length() == 0 || entity.getTemplateName().toLowerCase().contains(search_view.getQuery().toString().toLowerCase())) {
                if (!entity.getTemplateMetaEntity().containsKey("FormCategory")) {
                    if (entity.isShowDocument())
                        uncategorized.add(entity);
                } else {
                    // Removes brackets and double quotes so that a value like ["A","B"] becomes
                    // A,B, which the split below turns into [A, B]. Spaces are kept, so "A, B"
                    // yields the category " B".
                    String formCategory = entity.getTemplateMetaEntity().get("FormCategory").toString().replace("[", "").replace("]", "").replace("\"", "");
                    if (formCategory.length() > 0) {
                        List<String> categoryList = Arrays.asList(formCategory.split(","));
                        // A value made only of commas, such as ",", has a length above zero but
                        // splits into an empty list, so it lands in uncategorized.
                        if (categoryList == null || categoryList.size() == 0) {
                            if (entity.isShowDocument())
                                uncategorized.add(entity);
                        } else {
                            boolean isInGroup = false;
                            // An entity joins every existing group whose name is in its category
                            // list. New groups are created for its categories that have no group
                            // yet.
                            for (EformModel group : models) {
                                // This first pass adds the entity to each existing group whose
                                // name appears in its list and re-sorts that group by name,
                                // ignoring case.
                                if (categoryList.contains(group.getGroup())) {
                                    if (entity.isShowDocument()) {
                                        group.getEntities().add(entity);
                                    }
                                    if (group.getEntities().size() > 1) {
                                        Collections.sort(group.getEntities(), new Comparator<TemplateCodeReturnEntity>() {
                                            @Override
                                            public int compare(TemplateCodeReturnEntity template1, TemplateCodeReturnEntity template2) {
                                                return template1.getTemplateName().toLowerCase().compareTo(template2.getTemplateName().toLowerCase());
                                            }
                                        });
                                    }
                                    isInGroup = true;
                                }
                            }
                            {
                                // This second pass creates a group for each category that has none
                                // yet. A repeated category such as "A,A" makes only one group,
                                // because the second "A" finds the group the first one made.
                                for (String categoryStr : categoryList
                                ) {
                                    isInGroup = false;
                                    for (EformModel group : models) {
                                        if (group.getGroup().equals(categoryStr)) {
                                            isInGroup = true;
                                        }
                                    }
                                    if (isInGroup) {
                                        continue;
                                    }
                                    EformModel noCategory = new EformModel(categoryStr);
                                    if (entity.isShowDocument()) {
                                        noCategory.getEntities().add(entity);
                                    }
                                    // A new group is kept only if it received the entity, so a
                                    // category whose entries are all hidden never appears.
                                    if (noCategory.getEntities() == null || noCategory.getEntities().size() == 0) {
                                        continue;
                                    } else {
                                        models.add(noCategory);
                                    }
                                }

                            }

                        }
                    } else {
                        if (entity.isShowDocument())
                            uncategorized.add(entity);
                    }
                }
            }
        }
        if (uncategorized.size() > 1) {
            Collections.sort(uncategorized, new Comparator<TemplateCodeReturnEntity>() {
                @Override
                public int compare(TemplateCodeReturnEntity template1, TemplateCodeReturnEntity template2) {
                    return template1.getTemplateName().toLowerCase().compareTo(template2.getTemplateName().toLowerCase());
                }
            });
        }
        if (uncategorized.size() > 0) {
            EformModel NoCatetory = new EformModel(getContext().getResources().getString(R.string.no_category));
            NoCatetory.getEntities().addAll(uncategorized);
            if (NoCatetory.getEntities() != null && NoCatetory.getEntities().size() != 0) {
                models.add(NoCatetory);
            }
        }
        // With no groups left, either because nothing matched the search or because nothing is
        // shown, the empty view shows no_forms, and tapping it reloads the list.
        if (models.size() == 0) {
            nomsg_layout.setVisibility(View.VISIBLE);
            no_data.setText(getString(R.string.no_forms));
        } else {
            nomsg_layout.setVisibility(View.GONE);
        }
        // Groups are sorted by name ignoring case, so the no_category group takes its alphabetical
        // place rather than staying last.
        if (models.size() > 1) {
            Collections.sort(models, new Comparator<EformModel>() {
                @Override
                public int compare(EformModel group1, EformModel group2) {
                    return group1.getGroup().toLowerCase().compareTo(group2.getGroup().toLowerCase());
                }
            });
        }
        eformAdapter.updateEform(getContext(), models);
    }

    /**
     * filter() runs straight away on the list already held; the fetched list is filtered again
     * when its callback fires.
     */
    public void loadData() {
        getEformList(true);
        filter();
    }

    /**
     * Delivered on the main thread, and the list reloads only when isRefresh is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentListRefreshEvent event) {
        if (event.isRefresh)
            setRefresh();
    }
}
