/*
 * Shows a family's documents for one status filter in a pull-to-refresh list, with keyword search,
 * a time filter, an upload button and tap-to-download. One request fetches up to 5000 rows, the
 * rows are sorted on the device by rules that depend on the filter, and they are revealed in
 * growing slices of pageSize rows as load-more fires. The full sorted list, the time-filtered
 * subset and the visible slice are kept in separate fields, and loadMoreDocument rebuilds the
 * visible slice from whichever source isFiltrate selects. EventBus events trigger refetches here
 * and publish counts and refresh notices outward, with registration in onCreate and removal in
 * onDestroy.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.both.activity.DocUploadActivity;
import com.jaldedex.careconnect.both.listeners.DocumentTimeClickListener;
import com.jaldedex.careconnect.both.view.DocumentSearchTimeDialog;
import com.jaldedex.careconnect.familyPortal.adapter.DocumentItemAdapter;
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;
import com.jaldedex.careconnect.familyPortal.model.DocumentDownloadModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentAllResp;
import com.jaldedex.careconnect.familyPortal.util.DocumentUtils;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.DownloadListener;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.util.ImageBrowserDialog;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllDocFragment extends BaseFragment {

    /**
     * Despite its name, the value stored under this key is read into StatusFilter in onCreate. It
     * chooses the status sent to the server, the sort rules, whether the upload button shows and
     * which events are posted.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";

    @BindView(R.id.rlvDocuments)
    RecyclerView rlvDocuments;
    @BindView(R.id.tvAllDocumentNull)
    TextView tvAllDocumentNull;
    @BindView(R.id.trlDocuments)
    TwinklingRefreshLayout trlDocuments;
    @BindView(R.id.ivDocUpload)
    CardView ivDocUpload;
    @BindView(R.id.searchDocument)
    SearchView svDocument;
    @BindView(R.id.rlDocSearch)
    LinearLayout rlDocSearch;
    @BindView(R.id.tvDocCancelSearch)
    TextView tvDocCancelSearch;
    @BindView(R.id.tvDocTimeSearch)
    TextView tvDocTimeSearch;
    @BindView(R.id.viewDocSearchLine1)
    View viewDocSearchLine1;
    @BindView(R.id.viewDocSearchLine2)
    View viewDocSearchLine2;

    /**
     * The adapter is created in pageInit, so listeners and setData calls made before pageInit
     * would find it null.
     */
    private DocumentItemAdapter itemAdapter;
    /**
     * The visible slice handed to the adapter. It is cleared and refilled on each fetch on page 1
     * and on each call to loadMoreDocument.
     */
    private List<DocumentAllModel> documents = new ArrayList<>();
    //不分页-所有数据
    private DocumentAllResp allResp;
    /**
     * The whole sorted server result. Both slicing paths and the time filter read from it, and
     * only initData fills it.
     */
    private List<DocumentAllModel> allServiceDocs = new ArrayList<DocumentAllModel>();
    /**
     * True while a time filter is applied, so that refresh and load-more slice filtrateDocuments
     * instead of allServiceDocs.
     */
    public boolean isFiltrate = false;
    /**
     * The last submitted search text. It stays set across refreshes and event-driven refetches
     * until the cancel button clears it.
     */
    private String keyWord;
    /**
     * The rows of allServiceDocs that pass the time filter chosen in the dialog. It is rebuilt
     * each time a non-zero choice is made.
     */
    private List<DocumentAllModel> filtrateDocuments;
    /**
     * The slice size. It stays 0 until the first response, where a missing or zero server value
     * becomes 10.
     */
    private int pageSize;

    private int StatusFilter;
    private String customerId = "";
    private String familyId = "";
    private int currentPage = 1;
    /**
     * Set by a pull-to-refresh. On filter 0 it makes the next successful fetch post a
     * DocumentListRefreshEvent, and is then cleared.
     */
    private boolean isNotAutoRefresh = false;

    public AllDocFragment() {
    }

    @SuppressWarnings("unused")
    public static AllDocFragment newInstance(int columnCount) {
        AllDocFragment fragment = new AllDocFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            StatusFilter = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        // Both ids fall back to the string "0" when no customer, or no family model, is cached.
        customerId = (FamilyCacheUtils.customer == null) ? "0" : String.valueOf(FamilyCacheUtils.customer.getCustomerId());
        familyId = (FamilyCacheUtils.customer != null && FamilyCacheUtils.customer.getFamilyModel() != null) ? FamilyCacheUtils.customer.getFamilyModel().getFamilyId() : "0";
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentListRefreshEvent event) {
        // Events tagged "receive_list" are skipped. This includes the one this class posts after a
        // filter-0 pull refresh, so that post never causes a refetch in any instance of this
        // class. The time filter is dropped, but keyWord is kept.
        if (event.isRefresh && !TextUtils.equals(event.from,"receive_list")) {
            currentPage = 1;
            isFiltrate = false;
            initData(currentPage, keyWord);
        }
    }

    @Override
    public void pageInit() {
        super.pageInit();
        // The search bar starts hidden. showSearch only reveals it when asked with this fragment's
        // own filter.
        showSearch(false, StatusFilter);

        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(getColor());
        trlDocuments.setHeaderView(headerView);
        trlDocuments.setOverScrollBottomShow(false);
        // Load-more starts disabled. The slicing code in initData and loadMoreDocument turns it on
        // only when rows remain beyond the current slice.
        trlDocuments.setEnableLoadmore(false);
        trlDocuments.setAutoLoadMore(true);
        LoadingView loadingView = new LoadingView(getContext());
        trlDocuments.setBottomView(loadingView);
        // Only the filter-0 list offers the upload button.
        if (StatusFilter == 0) {
            ivDocUpload.setVisibility(View.VISIBLE);
        } else {
            ivDocUpload.setVisibility(View.GONE);
        }

        rlvDocuments.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new DocumentItemAdapter(getContext(), StatusFilter);
        rlvDocuments.setAdapter(itemAdapter);

        // These calls keep the search field expanded rather than collapsed to an icon. clearFocus
        // then leaves it without focus when the page opens.
        svDocument.setIconified(false);
        svDocument.setIconifiedByDefault(false);
        svDocument.clearFocus();
        initData(currentPage, keyWord);
        initListener();
    }

    /**
     * The result arrives asynchronously. On success the rows are sorted, sliced by currentPage and
     * pageSize, and pushed to the adapter. On failure the refresh header closes and the message is
     * shown.
     */
    public void initData(int page, String query) {
        showLoadingDialog();
        // Filter 0 sends an empty status so the server applies no status filter. Any other value
        // is sent as its decimal string. The page size of 5000 lets one response carry the whole
        // list, and the paging that follows happens locally.
        FamilyDocumentManager.getManager().getFamilyDocuments(customerId, familyId,
                query, (StatusFilter == 0 ? "" : (StatusFilter + "")), page, 5000, new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable bean) {
                        trlDocuments.finishRefreshing();
                        dismissLoadingDialog();
                        if (bean instanceof DocumentAllResp) {
                            allResp = (DocumentAllResp) bean;
                            if (documents == null) {
                                documents = new ArrayList<>();
                            }
                            if (allServiceDocs == null) {
                                allServiceDocs = new ArrayList<>();
                            }
                            // The lists are emptied only for page 1; for any later page the new
                            // rows are appended. Callers in this class set currentPage to 1 before
                            // they call.
                            if (currentPage == 1) {
                                documents.clear();
                                allServiceDocs.clear();
                            }
                            // A missing or empty Data list counts as no rows, so the sort and
                            // slicing still run on an empty list.
                            List<DocumentAllModel> tDocuments = allResp == null || allResp.Data == null || allResp.Data.size() == 0 ? new ArrayList<>() : allResp.Data;
                            allServiceDocs.addAll(tDocuments);
                            pageSize = allResp == null || allResp.Pagination == null || allResp.Pagination.pageSize == 0 ? 10 : allResp.Pagination.pageSize;
                            // For filter 1, rows are ordered by earliest DueDate, missing dates
                            // last. If both due dates are missing or equal, they are ordered by
                            // earliest LastReceiveDateTime, missing last, then by Name. For filter 0, the newest
                            // LastReceiveDateTime comes first, missing last, then Name. Any other filter sorts
                            // by Name only.
                            Collections.sort(allServiceDocs, new Comparator<DocumentAllModel>() {
                                @Override
                                public int compare(DocumentAllModel t1, DocumentAllModel t2) {
                                    if (StatusFilter == 1) {
                                        Date time1 = null;
                                        Date time2 = null;
                                        Date createTime1 = null;
                                        Date createTime2 = null;
                                        if (!TextUtils.isEmpty(t1.DueDate)) {
                                            // Dates are parsed as "yyyy-MM-dd HH:mm". An empty
                                            // field stays null and sorts after a parsed date.
                                            time1 = TimeUtils.timeString2Date(t1.DueDate, "yyyy-MM-dd HH:mm");
                                        }
                                        if (!TextUtils.isEmpty(t2.DueDate)) {
                                            time2 = TimeUtils.timeString2Date(t2.DueDate, "yyyy-MM-dd HH:mm");
                                        }
                                        if (!TextUtils.isEmpty(t1.LastReceiveDateTime)) {
                                            createTime1 = TimeUtils.timeString2Date(t1.LastReceiveDateTime, "yyyy-MM-dd HH:mm");
                                        }
                                        if (!TextUtils.isEmpty(t2.LastReceiveDateTime)) {
                                            createTime2 = TimeUtils.timeString2Date(t2.LastReceiveDateTime, "yyyy-MM-dd HH:mm");
                                        }
                                        if (time1 != null && time2 != null && time1.compareTo(time2) != 0)
                                            return time1.compareTo(time2);
                                        else if ((time1 == null) != (time2 == null))
                                            return time1 == null ? 1 : -1;
                                        else if ((createTime1 == null) != (createTime2 == null))
                                            return createTime1 == null ? 1 : -1;
                                        else if (createTime1 == null || createTime1.compareTo(createTime2) == 0) {
                                            return t1.Name.compareTo(t2.Name);
                                        } else {
                                            return createTime1.compareTo(createTime2);
                                        }
                                    } else if (StatusFilter == 0) {
                                        Date createTime1 = null;
                                        Date createTime2 = null;
                                        if (!TextUtils.isEmpty(t1.LastReceiveDateTime)) {
                                            createTime1 = TimeUtils.timeString2Date(t1.LastReceiveDateTime, "yyyy-MM-dd HH:mm");
                                        }
                                        if (!TextUtils.isEmpty(t2.LastReceiveDateTime)) {
                                            createTime2 = TimeUtils.timeString2Date(t2.LastReceiveDateTime, "yyyy-MM-dd HH:mm");
                                        }
                                        if (createTime1 != null && createTime2 != null && createTime1.compareTo(createTime2) != 0)
                                            return createTime2.compareTo(createTime1);
                                        else if ((createTime1 == null) != (createTime2 == null))
                                            return createTime1 == null ? 1 : -1;
                                        return t1.Name.compareTo(t2.Name);
                                    }
                                    return t1.Name.compareTo(t2.Name);
                                }
                            });
                            // This shows the first currentPage * pageSize rows. With a page size
                            // of 10, page 1 and 25 documents, 10 rows show and load-more is
                            // enabled. If Pagination is null, every row shows.
                            if (allResp != null && allResp.Pagination != null) {
                                // When the requested page is past the server's page count, the
                                // whole list is shown and load-more is switched off.
                                if (currentPage > allResp.Pagination.totalPageNumber) {
                                    if (allServiceDocs == null || allServiceDocs.size() == 0) {
                                        allServiceDocs = new ArrayList<>();
                                    }
                                    documents.addAll(allServiceDocs);
                                    trlDocuments.setEnableLoadmore(false);
                                } else if (currentPage * pageSize < allServiceDocs.size()) {
                                    trlDocuments.setEnableLoadmore(true);
                                    documents.addAll(allServiceDocs.subList(0, currentPage * pageSize));
                                } else {
                                    if (allServiceDocs == null || allServiceDocs.size() == 0) {
                                        allServiceDocs = new ArrayList<>();
                                    }
                                    documents.addAll(allServiceDocs);
                                    trlDocuments.setEnableLoadmore(false);
                                }
                            } else {
                                documents.addAll(allServiceDocs);
                                trlDocuments.setEnableLoadmore(false);
                            }

                            // An empty result hides the refresh layout and shows the empty-state
                            // text instead. In that case the adapter keeps its previous data.
                            if (documents == null || documents.size() == 0) {
                                showEmpty(true);
                            } else {
                                showEmpty(false);
                                if (itemAdapter != null)
                                    itemAdapter.setData(documents);
                            }
                            // For filter 1, the count posted for the tab is the size of the full
                            // fetched list, not of the visible slice.
                            if (StatusFilter == 1) {
                                DocumentTabShowEvent documentTabShowEvent = new DocumentTabShowEvent();
                                documentTabShowEvent.toCompleteCount = allServiceDocs.size();
                                EventBus.getDefault().post(documentTabShowEvent);
                            } else if(StatusFilter == 0 && isNotAutoRefresh){
                                isNotAutoRefresh = false;
                                DocumentListRefreshEvent event = new DocumentListRefreshEvent();
                                event.isRefresh = true;
                                event.from = "receive_list";
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            showEmpty(true);
                        }
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable bean) {
                        dismissLoadingDialog();
                        trlDocuments.finishRefreshing();
                        // Any error in the request dismisses the dialog and closes the refresh
                        // header before the message is shown.
                        Toast(message, bean.toString());
                    }
                });
    }


    private void initListener() {
        ivDocUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload screen receives the cached family id, or an empty string when none is
                // cached. This differs from the "0" fallback used for fetching.
                DocUploadActivity.skipToActivity(getContext(), "", getContext().getResources().getString(R.string.additional_document)
                        , true, FamilyCacheUtils.customer != null && FamilyCacheUtils.customer.getFamilyModel() != null ? FamilyCacheUtils.customer.getFamilyModel().getFamilyId() : "");
            }
        });
        // Cancelling search clears the keyword, the time filter and the query text, hides the
        // search bar and refetches page 1. It also posts an empty DocumentTabShowEvent.
        tvDocCancelSearch.setOnClickListener(view -> {
            isFiltrate = false;
            keyWord = null;
            svDocument.setQuery("", false);
            showSearch(false, StatusFilter);
            currentPage = 1;
            initData(currentPage, keyWord);
            EventBus.getDefault().post(new DocumentTabShowEvent());
        });
        tvDocTimeSearch.setOnClickListener(view -> showSearchTimeDialog());
        // A tap does something only when the row's action string contains "download". The document
        // type is passed as an empty string.
        itemAdapter.setListener(new DocumentItemAdapter.DocumentClickListener() {
            @Override
            public void onDocumentClick(int position, DocumentAllModel item) {
                if (item != null && !TextUtils.isEmpty(item.action) && item.action.contains("download")) {
                    download(item.DocId, "", item.Name, item.getShowUnread());
                }
            }
        });
        trlDocuments.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                currentPage = 1;
                isNotAutoRefresh = true;
                // Without a time filter, a pull refresh refetches from the server. With a time
                // filter active, the header closes at once and the filtered list is sliced again
                // from page 1, without a network call.
                if (!isFiltrate) {
                    isFiltrate = false;
                    initData(currentPage, keyWord);
                } else {
                    trlDocuments.finishRefreshing();
                    loadMoreDocument();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more never waits on the network. The footer closes at once and the next,
                // larger slice is cut from lists already in memory.
                trlDocuments.finishLoadmore();
                currentPage++;
                loadMoreDocument();
            }
        });
        svDocument.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submission returns false so SearchView handles it as usual, and nothing
                // is fetched. A non-empty one also drops any active time filter.
                if (!TextUtils.isEmpty(query)) {
                    keyWord = query;
                    currentPage = 1;
                    isFiltrate = false;
                    initData(currentPage, query);
                    svDocument.clearFocus();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never filters; only a submitted query triggers a fetch.
                return false;
            }
        });
    }

    /**
     * This rebuilds the visible slice as the first currentPage * pageSize rows of the active
     * source. It depends on pageSize having been set by a prior response.
     */
    public void loadMoreDocument() {
        documents.clear();
        if (isFiltrate) {
            // The integer division sets the cutoff. With 25 filtered rows and pageSize 10, pages 1
            // and 2 show 10 and 20 rows with load-more on, and page 3 gives 3 > 2, which shows all
            // 25 and turns load-more off. With exactly 20 rows, page 2 falls to the last branch
            // and shows all 20.
            if (currentPage > (filtrateDocuments.size() / pageSize)) {
                documents.addAll(filtrateDocuments);
                trlDocuments.setEnableLoadmore(false);
            } else if (currentPage * pageSize < filtrateDocuments.size()) {
                trlDocuments.setEnableLoadmore(true);
                documents.addAll(filtrateDocuments.subList(0, currentPage * pageSize));
            } else {
                if (filtrateDocuments == null || filtrateDocuments.size() == 0) {
                    filtrateDocuments = new ArrayList<>();
                }
                documents.addAll(filtrateDocuments);
                trlDocuments.setEnableLoadmore(false);
            }
        } else {
            // This applies the same slicing rules as the filtered branch, to the full sorted list.
            if (currentPage > (allServiceDocs.size() / pageSize)) {
                documents.addAll(allServiceDocs);
                trlDocuments.setEnableLoadmore(false);
            } else if (currentPage * pageSize < allServiceDocs.size()) {
                trlDocuments.setEnableLoadmore(true);
                documents.addAll(allServiceDocs.subList(0, currentPage * pageSize));
            } else {
                if (allServiceDocs == null || allServiceDocs.size() == 0) {
                    allServiceDocs = new ArrayList<>();
                }
                documents.addAll(allServiceDocs);
                trlDocuments.setEnableLoadmore(false);
            }
        }
        // Each call replaces the adapter's data with a new, larger slice; rows are not appended.
        if (itemAdapter != null)
            itemAdapter.setData(documents);
    }

    private void showSearchTimeDialog() {
        DocumentSearchTimeDialog searchTimeDialog = new DocumentSearchTimeDialog(getContext());
        searchTimeDialog.setListener(new DocumentTimeClickListener() {
            @Override
            public void onTimeClick(int from, String title) {
                // The dialog's title for the chosen option becomes the label of the time-filter
                // button.
                tvDocTimeSearch.setText(title);
                currentPage = 1;
                // Choice 0 clears the time filter and re-slices the full list from page 1
                // without refetching.
                if (from == 0) {
                    isFiltrate = false;
                    if (allServiceDocs.size() == 0) {
                        showEmpty(true);
                    } else {
                        showEmpty(false);
                        loadMoreDocument();
                    }
                } else {
                    isFiltrate = true;
                    // The subset is taken only from rows already fetched, using the dialog choice
                    // and this fragment's status filter. It is not sent to the server.
                    filtrateDocuments = DocumentUtils.getFilterDocuments(allServiceDocs, from, StatusFilter);
                    if (filtrateDocuments.size() == 0) {
                        //显示没有
                        showEmpty(true);
                    } else {
                        showEmpty(false);
                        loadMoreDocument();
                    }
                }
                searchTimeDialog.dismiss();
            }
        });
        searchTimeDialog.show();
    }


    //下载
    public void download(String docId, String docType, String docName, boolean isShowUnread) {
        showLoadingDialog();
        FamilyDocumentManager.getManager().downloadV3(docId, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable bean) {
                // The success payload is cast straight to a list of download models. An empty
                // list, or a blank first URL, only dismisses the dialog.
                ArrayList<DocumentDownloadModel> downloadModels = (ArrayList<DocumentDownloadModel>) bean;
                if (downloadModels == null || downloadModels.size() == 0 || TextUtils.isEmpty(downloadModels.get(0).DownloadURL)) {
                    dismissLoadingDialog();
                    return;
                }
                String path = downloadModels.get(0).DownloadURL;
                showDocument(path, docType, docName, isShowUnread, docId);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable bean) {
                dismissLoadingDialog();
                // A null error payload is shown as an empty message.
                Toast(bean != null ? bean.toString() : "");
            }
        });
    }

    /**
     * The search bar shows only when isShow is true and statusFilter matches this fragment's
     * filter. Any other call hides it, which lets one call address several fragments at once.
     * Showing it also closes an open refresh header.
     */
    public void showSearch(boolean isShow, int statusFilter) {
        if (isShow && statusFilter == StatusFilter) {
            trlDocuments.finishRefreshing();
            rlDocSearch.setVisibility(View.VISIBLE);
            viewDocSearchLine1.setVisibility(View.VISIBLE);
            tvDocTimeSearch.setVisibility(View.VISIBLE);
            viewDocSearchLine2.setVisibility(View.VISIBLE);
        } else {
            rlDocSearch.setVisibility(View.GONE);
            viewDocSearchLine1.setVisibility(View.GONE);
            tvDocTimeSearch.setVisibility(View.GONE);
            viewDocSearchLine2.setVisibility(View.GONE);
        }
    }


    /**
     * The empty text view is set twice in each branch. Only the last call counts, so the empty
     * state shows the text and hides the list, and the other state does the reverse.
     */
    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            tvAllDocumentNull.setVisibility(View.GONE);
            trlDocuments.setVisibility(View.GONE);
            tvAllDocumentNull.setVisibility(View.VISIBLE);
        } else {
            tvAllDocumentNull.setVisibility(View.VISIBLE);
            trlDocuments.setVisibility(View.VISIBLE);
            tvAllDocumentNull.setVisibility(View.GONE);
        }
    }

    /**
     * The file is downloaded locally and then opened on the UI thread. Image types open in an
     * image browser, and everything else is handed to OpenFileUtil.sharePdfFile.
     */
    public void showDocument(String url, String docType, String docName, boolean isShowUnRead, String docId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        DownloadHelper.download(url, docName, getContext(), new DownloadListener() {
            @Override
            public void onDownloading() {

            }

            @Override
            public void onDownloadSuccess(String path) {
                // The activity is checked both before posting and inside the runnable. The
                // fragment may detach while the download runs or while the runnable waits to run.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        dismissLoadingDialog();
                        // These are substring checks on the type. With the empty type passed from
                        // the list click, none of them match, so the file goes down the non-image
                        // branch.
                        if (docType.contains("png") || docType.contains("jpg") || docType.contains("jpeg") || docType.contains("gif")) {
                            ImageBrowserDialog imageDialog = new ImageBrowserDialog(getContext());
                            ArrayList<String> urls = new ArrayList<>();
                            urls.add(path);
                            imageDialog.setUrls(urls);
                            imageDialog.show();
                        } else {
                            OpenFileUtil.sharePdfFile(getActivity(), path);
                            // For a row flagged unread, page 1 is fetched again with the current
                            // keyword after the file is opened. This rebuilds the list from fresh
                            // server data.
                            if (isShowUnRead) {
                                currentPage = 1;
                                initData(currentPage, keyWord);
                            }
                        }
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        dismissLoadingDialog();
                        Toast(getString(R.string.download_fail));
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreate, so events are no longer delivered to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_all_doc_list;
    }

}
