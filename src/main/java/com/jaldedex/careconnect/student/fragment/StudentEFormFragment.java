/*
 * Shows the current agency's e-form templates grouped by category, with search, pull-to-refresh
 * and actions to fill in, download or open each form. getEformList fetches the whole list for
 * StudentDocumentActivity.currentAgency into eformList. filter then rebuilds the grouped, sorted
 * view from that list, using the search box text, and hands it to eformAdapter. A tapped item
 * carries an EformClickModel whose type decides the path: an e-form opens EditDocFormsActivity,
 * either straight from stored content or after getFormUrl, while download and upload entries fetch
 * the template file through downloadEform and showDocument. formioSubmitModel is shared state that
 * is filled before an e-form opens, and EventBus refresh requests are received between onCreate
 * and onDestroy.
 */
package com.jaldedex.careconnect.student.fragment;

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
import com.jaldedex.careconnect.familyPortal.util.ImageBrowserDialog;
import com.jaldedex.careconnect.familyPortal.views.SingleActionView;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.DoneSelectListener;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;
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

public class StudentEFormFragment extends BaseFragment {

    public static StudentEFormFragment newInstance() {
        return new StudentEFormFragment();
    }

    @BindView(R.id.nomsg_layout)
    RelativeLayout nomsg_layout;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.filter_view)
    LinearLayoutCompat filter_view;
    @BindView(R.id.search_view)
    SearchView search_view;
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    @BindView(R.id.itemDocuments)
    RecyclerView mitemDocuments;
    /**
     * Last list returned by the server, unfiltered. filter reads it on every call, so it must be
     * replaced before filter runs for new data to show.
     */
    ArrayList<TemplateCodeReturnEntity> eformList = new ArrayList<TemplateCodeReturnEntity>();
    EformAdapter eformAdapter = new EformAdapter();
    /**
     * Last submitted search text. filter reads search_view's query itself; this value only decides
     * whether emptying the box triggers a reload.
     */
    String queryStr = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void pageInit() {
        mitemDocuments.setLayoutManager(new LinearLayoutManager(getContext()));

        mitemDocuments.setAdapter(eformAdapter);
        setRefreshLayout();
        // The load is asynchronous, so setting the click listener and search handlers after it is
        // fine; results arrive later through the callbacks.
        getEformList(true);
        eformAdapter.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(String key, Object item, View view) {
                // Only MultiSelectModel items lead anywhere; any other clicked item is ignored.
                if (!(item instanceof MultiSelectModel))
                    return;
                MultiSelectModel model = (MultiSelectModel) item;
                selectedEFrom(model);

            }
        });
        initSearch();
    }

    private void selectedEFrom(MultiSelectModel model) {

        // Each tap starts a fresh submit model, so fields from an earlier form are not carried
        // into this one.
        formioSubmitModel = new FormioSubmitModel();
        EformClickModel value = (EformClickModel) model.getValue();
        // TemplateFileName may be absent or empty; in that case each branch below uses the
        // R.string.eform text as the title.
        Object name = value.getEntity().getDetailsMetaEntity().get("TemplateFileName");
        if (value.getType().equals("eform")) {
            this.formioSubmitModel.TemplateLanguage =value.getEntity().getDetailsLanguage()+"";
            // SubmitType is 1 when the entry has no template code id and 0 when it has one.
            // TemplateId prefers the details id and falls back to the template code id only when
            // the details id is empty. For example, an empty details id with code id T1 gives
            // TemplateId T1 and SubmitType 0.
            this.formioSubmitModel.SubmitType = TextUtils.isEmpty(value.getEntity().getDetailsTempalteCodeId()) ? 1 : 0;
            this.formioSubmitModel.TemplateId = TextUtils.isEmpty(value.getEntity().getDetailsId()) ? value.getEntity().getDetailsTempalteCodeId() : value.getEntity().getDetailsId();
            this.formioSubmitModel.SubmitSource = "EForm";


            // When both a template code id and stored content exist, the content opens at once,
            // titled by the model's extra. Otherwise the form path is first fetched from the
            // server by details id.
            if (!TextUtils.isEmpty(value.getEntity().getDetailsTempalteCodeId()) &&
                    !TextUtils.isEmpty(value.getEntity().getDetailsContent())) {
                openEform(value.getEntity().getDetailsContent(), model.getExtra().toString(), "");
            } else
                getFormUrl(value.getEntity().getDetailsId(), name == null || name.toString().equals("") ? getString(R.string.eform) : name.toString());
        } else if (value.getType().equals("download")) {
            // The file at TemplateFilePath is fetched and then shown, and the model's extra
            // becomes the local document name.
            downloadEform(value.getEntity().getDetailsMetaEntity().get("TemplateFilePath").toString(), name == null || name.toString().equals("") ? getString(R.string.eform) : name.toString(), model.getExtra().toString());
        } else if (value.getType().equals("upload")) {
            // Upload entries take the same path as download entries: the template file is fetched
            // and shown.
            downloadEform(value.getEntity().getDetailsMetaEntity().get("TemplateFilePath").toString(), name == null || name.toString().equals("") ? getString(R.string.eform) : name.toString(), model.getExtra().toString());
        }
    }


    /**
     * Pull-down and load-more both stop their animation at once and reload the full list with the
     * loading dialog. The list is not paged, so load-more simply refreshes it.
     */
    public void setRefreshLayout() {
        ProgressLayout header = new ProgressLayout(getContext());
        header.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(header);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(true);
        mrefresh_layout.setAutoLoadMore(true);
        mrefresh_layout.setBottomView(new LoadingView(getContext()));
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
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
        // Not iconified, so the box shows as an open field. Focus is cleared so the search box
        // does not start focused.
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
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                search_view.clearFocus();
                // Submitting stores the query and reloads. filter then keeps only entries whose
                // template name contains the text, ignoring case.
                queryStr = s;
                getEformList(true);

                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does not filter live. The full list reloads only when the box is emptied
                // after a query was submitted. Resetting queryStr stops further empty changes from
                // reloading again.
                if (newText.equals("")) {
                    if (!queryStr.equals("")) {
                        queryStr = "";
                        search_view.clearFocus();
                        getEformList(true);
                    }
                }
                return false;
            }
        });

    }

    @OnClick({R.id.cancel_filter, R.id.nomsg_layout})
    public void onClick(View view) {
        // Fast repeated taps on the same view are dropped, so one tap sends one reload.
        if (ButtonUtil.isFastDoubleClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.cancel_filter:
                filter_view.setVisibility(View.GONE);
                // Passing false clears the text without calling onQueryTextSubmit.
                // onQueryTextChange still sees the empty text, so it may also reload if a query
                // had been submitted.
                search_view.setQuery("", false);
                getEformList(true);
                EventBus.getDefault().post(new DocumentTabShowEvent());
                break;
            case R.id.nomsg_layout:
                // Tapping the empty-state view retries the load.
                getEformList(true);
                break;
        }
    }

    /**
     * Shows or hides the search bar; hiding it leaves the current query text in place.
     */
    public void showSearch(boolean isShow) {
        if (isShow) {
            filter_view.setVisibility(View.VISIBLE);
            search_view.requestFocus();
        } else {
            filter_view.setVisibility(View.GONE);
        }
    }

    public void getFormUrl(String templateId, String formName) {
        showLoadingDialog();
        // On success the response is stored on formioSubmitModel as InstantSubmitType before the
        // edit screen opens, so it travels with the model.
        AgencyManager.getManager().getFormUrl(templateId, CacheUtils.getUserId(), new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable entity) {
                FormUrlDataResponse response = (FormUrlDataResponse) entity;
                formioSubmitModel.InstantSubmitType = response;
                openEform(response.FormPath, formName, templateId);
                dismissLoadingDialog();

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable error) {
                // On failure the server message and error are shown in a toast and the loading
                // dialog is closed.
                Toast(message, error.toString());
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_student_e_form;
    }

    /**
     * Shared by selectedEFrom, showMenu and getFormUrl's callback; its fields are set before
     * openEform passes it on.
     */
    private FormioSubmitModel formioSubmitModel;

    private void openEform(String path, String title, String FormsId) {
        // The provider id passed along is empty when no agency is selected.
        EditDocFormsActivity.skipToActivity(getContext(), path, title, false, formioSubmitModel, StudentDocumentActivity.currentAgency == null ? "" : StudentDocumentActivity.currentAgency.ProviderId);
    }

    private void downloadEform(String path, String title, String docName) {
        showLoadingDialog();
        // Two steps: the server call yields the file location as entity.toString(), then
        // showDocument downloads it locally. The first loading dialog is dismissed before
        // showDocument shows a second one.
        AgencyManager.getManager().downloadEform(path, title, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable entity) {
                dismissLoadingDialog();
                showDocument(entity.toString(), docName);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable error) {
                dismissLoadingDialog();
                Toast(message, error.toString());
            }
        });
    }

    public void showDocument(String formPath, String docName) {
        showLoadingDialog();
        DownloadHelper.download(formPath, docName, getContext(), new DownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // If the fragment is no longer attached to an activity, the result is dropped.
                if (getActivity() == null)
                    return;
                // Dialog and file work is moved onto the UI thread with runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // Images are matched by substring anywhere in the path: a/scan.jpg opens
                        // the image browser, while a/form.pdf goes to sharePdfFile. The check is
                        // case-sensitive, so a path ending in .PNG takes the file branch.
                        if (path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg") || path.contains(".gif")) {
                            ImageBrowserDialog dia = new ImageBrowserDialog(getContext());
                            ArrayList<String> urls = new ArrayList<>();
                            urls.add(path);
                            dia.setUrls(urls);
                            dia.show();
                        } else {
                            OpenFileUtil.sharePdfFile(getActivity(), path);
                        }
                    }
                });
            }

            @Override
            public void onDownloading() {

            }

            @Override
            public void onDownloadFailed() {
                if (getActivity() == null)
                    return;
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

    private void showMenu(TemplateCodeReturnEntity entity) {
        // The action sheet lists the choices from entity.getSelectModel and sits at the bottom of
        // content_view. Both select and cancel remove it and clear actionView.
        actionView = new SingleActionView(getContext(), entity.getSelectModel(getContext()));
        actionView.setClickListener(new DoneSelectListener() {
            @Override
            public void select(ArrayList<Object> selectedList) {
                // Only the first selection is used. The handling mirrors selectedEFrom, but it
                // fills the existing formioSubmitModel in place rather than creating a new one.
                MultiSelectModel model = (MultiSelectModel) selectedList.get(0);
                EformClickModel value = (EformClickModel) model.getValue();
                Object name = value.getEntity().getDetailsMetaEntity().get("TemplateFileName");
                if (value.getType().equals("eform")) {
                    formioSubmitModel.TemplateLanguage =value.getEntity().getDetailsLanguage()+"";
                    formioSubmitModel.SubmitType = TextUtils.isEmpty(value.getEntity().getDetailsTempalteCodeId()) ? 1 : 0;
                    formioSubmitModel.TemplateId = TextUtils.isEmpty(value.getEntity().getDetailsId()) ? value.getEntity().getDetailsTempalteCodeId() : value.getEntity().getDetailsId();
                    formioSubmitModel.SubmitSource = "EForm";
                    if (!TextUtils.isEmpty(value.getEntity().getDetailsTempalteCodeId()) &&
                            !TextUtils.isEmpty(value.getEntity().getDetailsContent())) {
                        openEform(value.getEntity().getDetailsContent(), model.getExtra().toString(), "");
                    } else
                        getFormUrl(value.getEntity().getDetailsId(), name == null || name.toString().equals("") ? getString(R.string.eform) : name.toString());
                } else if (value.getType().equals("download")) {
                    downloadEform(value.getEntity().getDetailsMetaEntity().get("TemplateFilePath").toString(), name == null || name.toString().equals("") ? getString(R.string.eform) : name.toString(), model.getExtra().toString());

                } else if (value.getType().equals("upload")) {
                    downloadEform(value.getEntity().getDetailsMetaEntity().get("TemplateFilePath").toString(), name == null || name.toString().equals("") ? getString(R.string.eform) : name.toString(), model.getExtra().toString());
                }
                content_view.removeView(actionView);
                actionView = null;
            }

            @Override
            public void cancel() {
                content_view.removeView(actionView);
                actionView = null;
                // Cancel rebuilds the list from eformList with the current search text.
                filter();
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        actionView.setLayoutParams(params);
        content_view.addView(actionView);
    }

    /**
     * Non-null only while the action sheet is inside content_view.
     */
    SingleActionView actionView;

    public void setRefresh() {
        getEformList(true);
    }

    public void getEformList(boolean isLoading) {
        // With no agency selected, only the empty view is shown, nothing is requested, and the
        // adapter keeps whatever it held before.
        if (StudentDocumentActivity.currentAgency == null) {
            nomsg_layout.setVisibility(View.VISIBLE);
        } else {
            // isLoading guards both showing and dismissing the dialog, so each show has a matching
            // dismiss in the success and error callbacks.
            if (isLoading)
                showLoadingDialog();
            nomsg_layout.setVisibility(View.GONE);
            // Requests the agency's form list under the fixed list key
            // CareConnect_Signature_FormList.
            AgencyManager.getManager().getEformList(StudentDocumentActivity.currentAgency.getAgencyCustomerId(), "CareConnect_Signature_FormList", new ResponseCallback() {
                @Override
                public void onResponse(String code, Serializable entity) {
                    if (isLoading)
                        dismissLoadingDialog();
                    // The response is cast unchecked to the entity list and replaces eformList
                    // entirely before filter regroups it.
                    eformList = (ArrayList<TemplateCodeReturnEntity>) entity;
                    mitemDocuments.setAdapter(eformAdapter);
                    filter();
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable error) {
                    if (isLoading)
                        dismissLoadingDialog();
                    Toast(error.toString());
                }
            });
        }

    }

    /**
     * Rebuilds the groups from eformList on each call. Entries that fail the search are skipped.
     * Entries with no FormCategory key, an empty category string, or no categories after splitting
     * go to a shared no-category bucket if isShowDocument holds. Entries for which isShowDocument
     * is false are added to no group.
     */
    public void filter() {
        ArrayList<EformModel> filtered = new ArrayList<>();
        ArrayList<TemplateCodeReturnEntity> noCategory = new ArrayList<>();
        for (TemplateCodeReturnEntity templateCodeReturnEntity : eformList) {
            if (search_view.getQuery().length() != 0 && !templateCodeReturnEntity.getTemplateName().toLowerCase().contains(search_view.getQuery().toString().toLowerCase()))
                continue;
            if (!templateCodeReturnEntity.getTemplateMetaEntity().containsKey("FormCategory")) {
                if (templateCodeReturnEntity.isShowDocument())
                    noCategory.add(templateCodeReturnEntity);
                continue;
            }
            // The category text is stripped of brackets and quotes, then split on commas. For
            // example, ["Health","Intake"] gives Health and Intake, while [,] leaves a single
            // comma whose split is empty, so the entry lands in no-category. Spaces are not
            // trimmed, so Health, Intake yields " Intake" as a separate name.
            String categories = templateCodeReturnEntity.getTemplateMetaEntity().get("FormCategory").toString().replace("[", "").replace("]", "").replace("\"", "");
            if (categories.length() <= 0) {
                if (templateCodeReturnEntity.isShowDocument())
                    noCategory.add(templateCodeReturnEntity);
                continue;
            }
            List<String> categoriesList = Arrays.asList(categories.split(","));
            if (categoriesList == null || categoriesList.size() == 0) {
                if (templateCodeReturnEntity.isShowDocument())

                    noCategory.add(templateCodeReturnEntity);
                continue;
            }

            boolean isFound = false;
            // First adds the entry to each existing group named in its list, and re-sorts that
            // group by template name, ignoring case, on every match.
            for (EformModel eformModel : filtered) {
                if (categoriesList.contains(eformModel.getGroup())) {
                    isFound = true;
                    if (templateCodeReturnEntity.isShowDocument())
                        eformModel.getEntities().add(templateCodeReturnEntity);
                    if (eformModel.getEntities().size() > 1)
                        Collections.sort(eformModel.getEntities(), new Comparator<TemplateCodeReturnEntity>() {
                            @Override
                            public int compare(TemplateCodeReturnEntity eformModel, TemplateCodeReturnEntity eformModel2) {
                                return eformModel.getTemplateName().toLowerCase().compareTo(eformModel2.getTemplateName().toLowerCase());
                            }
                        });
                }
            }

            // New groups are created for its categories that have no group yet.
            for (String category : categoriesList) {
                // isFound is reset for each category. A new group is kept only if the entry was
                // added to it, so a category whose only entries are hidden never appears.
                isFound = false;
                for (EformModel eformModel : filtered)
                    if (eformModel.getGroup().equals(category))
                        isFound = true;
                if (isFound)
                    continue;
                EformModel model = new EformModel(category);
                if (templateCodeReturnEntity.isShowDocument())
                    model.getEntities().add(templateCodeReturnEntity);
                if (model.getEntities() != null && model.getEntities().size() != 0)
                    filtered.add(model);
            }
        }

        // No-category entries are sorted by name and appended as one group labelled with
        // R.string.no_category.
        if (noCategory.size() > 1) {
            Collections.sort(noCategory, new Comparator<TemplateCodeReturnEntity>() {
                @Override
                public int compare(TemplateCodeReturnEntity eformModel, TemplateCodeReturnEntity eformModel2) {
                    return eformModel.getTemplateName().toLowerCase().compareTo(eformModel2.getTemplateName().toLowerCase());
                }
            });
        }
        if (noCategory.size() > 0) {
            EformModel model = new EformModel(getContext().getResources().getString(R.string.no_category));
            model.getEntities().addAll(noCategory);
            if (model.getEntities() != null && model.getEntities().size() != 0)
                filtered.add(model);
        }
        // The empty view shows when no group survives, for example when the search matches
        // nothing.
        if (filtered.size() == 0)
            nomsg_layout.setVisibility(View.VISIBLE);
        else
            nomsg_layout.setVisibility(View.GONE);
        // All groups, the no-category one included, are ordered by name ignoring case; for
        // example, intake and Health become Health, intake.
        if (filtered.size() > 1) {
            Collections.sort(filtered, new Comparator<EformModel>() {
                @Override
                public int compare(EformModel eformModel, EformModel t1) {

                    return eformModel.getGroup().toLowerCase().compareTo(t1.getGroup().toLowerCase());
                }
            });
        }
        eformAdapter.updateEform(getContext(), filtered);
    }

    /**
     * filter runs at once on the list already held. The response callback calls filter again once
     * the fresh list arrives.
     */
    public void loadData() {
        getEformList(true);
        filter();
    }

    /**
     * Switching agency only reloads; getEformList reads the new currentAgency itself.
     */
    public void changeAgency() {
        setRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentListRefreshEvent refreshEvent) {
        // Delivered on the main thread; only events with isRefresh set trigger a reload.
        if (refreshEvent.isRefresh) {
            setRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed fragment receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

}
