/*
 * Shows the documents uploaded for the agency held in StudentDocumentActivity.currentAgency, with
 * keyword search, a time filter, pull-to-refresh and local load-more. initData fetches the whole
 * list in one request, sorts it into allServiceDocs and copies a page-sized prefix into documents,
 * the list handed to the adapter. Load-more and the time filter never call the network:
 * loadMoreDocument rebuilds that prefix from allServiceDocs or, while isFiltrate is set, from
 * filtrateDocuments. Keyword submit, cancel, refresh events, changeAgency and time type 0 all
 * reset currentPage to 1 and refetch. Tapping an item runs download, which passes the resolved URL
 * to showDocument.
 */
package com.jaldedex.careconnect.student.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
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
import com.jaldedex.careconnect.both.listeners.DocumentTimeClickListener;
import com.jaldedex.careconnect.both.listeners.SubmitDocClickListener;
import com.jaldedex.careconnect.both.model.DocumentSubmitModel;
import com.jaldedex.careconnect.both.net.DocumentSubmitResp;
import com.jaldedex.careconnect.both.view.DocumentSearchTimeDialog;
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.model.DocumentDownloadModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;
import com.jaldedex.careconnect.familyPortal.util.DocumentUtils;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.DownloadListener;
import com.jaldedex.careconnect.familyPortal.util.ImageBrowserDialog;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;
import com.jaldedex.careconnect.student.adapter.StudentUploadDocsAdapter;
import com.jaldedex.careconnect.student.net.StudentDocumentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生端上传文档列表
 */
public class StudentUploadDocsFragment extends BaseFragment {

    /**
     * These fields are filled from the layout by ButterKnife and are null until the view is bound,
     * so pageInit and later calls rely on binding having run.
     */
    @BindView(R.id.searchDocument)
    SearchView svDocument;

    @BindView(R.id.trlDocuments)
    TwinklingRefreshLayout trlDocuments;

    @BindView(R.id.rlvDocuments)
    RecyclerView rlvDocuments;

    @BindView(R.id.tvAllDocumentNull)
    TextView tvAllDocumentNull;

    @BindView(R.id.rlDocSearch)
    RelativeLayout rlDocSearch;

    @BindView(R.id.viewDocSearchLine1)
    View viewDocSearchLine1;

    @BindView(R.id.tvDocTimeSearch)
    TextView tvDocTimeSearch;

    @BindView(R.id.viewDocSearchLine2)
    View viewDocSearchLine2;

    @BindView(R.id.tvDocCancelSearch)
    TextView tvDocCancelSearch;

    private StudentUploadDocsAdapter itemAdapter;
    /**
     * Local page length, taken from the server's Pagination or defaulting to 10. It stays 0 until
     * the first successful response, and loadMoreDocument divides by it.
     */
    private int pageSize;
    /**
     * Null until a query is submitted. It is sent with every later refetch until cancel clears it.
     */
    private String keyWord;
    /**
     * The number of local pages now shown, starting at 1. documents holds the first currentPage *
     * pageSize items.
     */
    private int currentPage = 1;
    /**
     * The time-filtered subset of allServiceDocs. It is only set for a non-zero filter type and
     * must be non-null whenever isFiltrate is true.
     */
    private List<DocumentSubmitModel> filtrateDocuments;
    private List<DocumentSubmitModel> allServiceDocs;
    public boolean isFiltrate = false;
    private String customerId = "";
    private String familyId = "";

    public static StudentUploadDocsFragment newInstance() {
        return new StudentUploadDocsFragment();
    }

    /**
     * Cleared and refilled in place, and passed to the adapter by setData.
     */
    private List<DocumentSubmitModel> documents = new ArrayList<>();

    public StudentUploadDocsFragment() {
        allServiceDocs = new ArrayList<>();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_item_student_upload_docs;
    }

    /**
     * Registers this fragment with the event bus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(StudentUploadDocsFragment.this)) {
            EventBus.getDefault().register(StudentUploadDocsFragment.this);
        }
    }

    /**
     * Receive message
     *
     * @param event the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentListRefreshEvent event) {
        // Only refresh events reload. The reload keeps the current keyword but drops any time
        // filter.
        if (event.isRefresh) {
            currentPage = 1;
            isFiltrate = false;
            initData(currentPage, keyWord);
        }
    }

    @Override
    public void pageInit() {
        super.pageInit();
        //初始化下拉刷新
        ProgressLayout header = new ProgressLayout(getContext());
        header.setColorSchemeColors(getColor());
        trlDocuments.setHeaderView(header);

        //初始化上拉
        trlDocuments.setOverScrollBottomShow(false);
        // Load-more stays off until initData finds more than one local page.
        trlDocuments.setEnableLoadmore(false);
        trlDocuments.setAutoLoadMore(true);
        LoadingView footer = new LoadingView(getContext());
        trlDocuments.setBottomView(footer);

        //recycleView
        rlvDocuments.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new StudentUploadDocsAdapter(getContext());
        rlvDocuments.setAdapter(itemAdapter);

        //搜索相关
        showSearch(false);
        // Shows the search field expanded instead of as an icon, without taking keyboard focus.
        svDocument.setIconified(false);
        svDocument.setIconifiedByDefault(false);
        svDocument.clearFocus();

        // The first fetch uses keyWord, which is still null here.
        initData(currentPage, keyWord);
        initListener();
    }

    private void initData(int pageNo, String keywords) {
        // With no agency selected, no request is made and the empty state is shown.
        if (StudentDocumentActivity.currentAgency != null) {
            showLoadingDialog();
            String providerId = StudentDocumentActivity.currentAgency.ProviderId;
            String customerId = StudentDocumentActivity.currentAgency.getAgencyCustomerId();
            int pageNum = pageNo;
            // Asks for up to 5000 items at once; paging after that is local, by the field
            // pageSize.
            int pageSize = 5000;
            StudentDocumentManager.getManager().getStudentUploadDocuments(providerId, customerId, keywords, pageNum, pageSize, new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable response) {
                    // Both the pull-to-refresh spinner and the loading dialog end here, whatever
                    // the response holds.
                    trlDocuments.finishRefreshing();
                    dismissLoadingDialog();
                    if (response instanceof DocumentSubmitResp) {
                        DocumentSubmitResp bean = (DocumentSubmitResp) response;
                        if (documents == null) {
                            documents = new ArrayList<>();
                        }
                        if (allServiceDocs == null) {
                            allServiceDocs = new ArrayList<>();
                        }
                        // Page 1 rebuilds both lists. Any other page appends the new items to
                        // allServiceDocs before the re-sort.
                        if (currentPage == 1) {
                            //说明查询的是刷新
                            documents.clear();
                            allServiceDocs.clear();
                        }
                        allServiceDocs.addAll((bean.Data == null || bean.Data.size() == 0) ? new ArrayList<>() : bean.Data);
                        // A pageSize of 0 or a missing Pagination falls back to 10, which keeps
                        // later divisions by pageSize from hitting zero.
                        StudentUploadDocsFragment.this.pageSize = (bean == null || bean.Pagination == null || bean.Pagination.pageSize == 0) ? 10 : bean.Pagination.pageSize;
                        // Newest upload first, an empty or unparsable time last. Equal times, or
                        // no time on both sides, fall back to ascending UploadDocumentName, which
                        // must be non-null here.
                        Collections.sort(allServiceDocs, new Comparator<DocumentSubmitModel>() {
                            @Override
                            public int compare(DocumentSubmitModel bean1, DocumentSubmitModel bean2) {
                                Date date1 = null, date2 = null;
                                if (!TextUtils.isEmpty(bean1.UploadDateTime))
                                    date1 = TimeUtils.timeString2Date(bean1.UploadDateTime, "yyyy-MM-dd HH:mm");
                                if (!TextUtils.isEmpty(bean2.UploadDateTime))
                                    date2 = TimeUtils.timeString2Date(bean2.UploadDateTime, "yyyy-MM-dd HH:mm");

                                if ((date1 == null) != (date2 == null)) {
                                    return date1 == null ? 1 : -1;
                                } else if (date1 == null) {
                                    return bean1.UploadDocumentName.compareTo(bean2.UploadDocumentName);

                                } else {
                                    int result = date1.compareTo(date2);
                                    // For example, 10:00 against 09:00 gives
                                    // date2.compareTo(date1) < 0, so 10:00 comes first.
                                    return result == 0 ? bean1.UploadDocumentName.compareTo(bean2.UploadDocumentName) : date2.compareTo(date1);
                                }
                            }
                        });
                        if (bean != null && bean.Pagination != null) {
                            // Example with pageSize 10 and 25 items on page 1: if totalPageNumber
                            // is at least 1, then 10 < 25, load-more turns on and the first 10 are
                            // shown. With 8 items the else branch shows all 8 and turns load-more
                            // off.
                            if (currentPage > bean.Pagination.totalPageNumber) {
                                //说明不需要再上拉加载了
                                documents.addAll(allServiceDocs.size() == 0 ? new ArrayList<>() : allServiceDocs);
                                trlDocuments.setEnableLoadmore(false);
                            } else if (currentPage * StudentUploadDocsFragment.this.pageSize < allServiceDocs.size()) {
                                trlDocuments.setEnableLoadmore(true);
                                // subList is a view of allServiceDocs; addAll copies its items
                                // into documents.
                                documents.addAll(allServiceDocs.subList(0, currentPage * StudentUploadDocsFragment.this.pageSize));
                            } else {
                                documents.addAll(allServiceDocs.size() == 0 ? new ArrayList<>() : allServiceDocs);
                                trlDocuments.setEnableLoadmore(false);
                            }

                        } else {
                            documents.addAll(allServiceDocs);
                            trlDocuments.setEnableLoadmore(false);
                        }
                        // On an empty result only the empty state changes, and setData is not
                        // called.
                        if (documents != null && documents.size() != 0) {
                            showEmpty(false);
                            if (itemAdapter != null) {
                                itemAdapter.setData(documents);
                            }
                        } else {
                            showEmpty(true);
                        }
                    } else {
                        showEmpty(true);
                    }
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable response) {
                    // On failure the lists and empty state stay as they were. The toast gets the
                    // message plus the response text.
                    dismissLoadingDialog();
                    trlDocuments.finishRefreshing();
                    Toast(message, response.toString());
                }
            });
        } else {
            showEmpty(true);
        }

    }

    private void initListener() {
        // Cancel clears the keyword, query text and time filter, hides the search bar, reloads
        // page 1 and posts DocumentTabShowEvent to other subscribers.
        tvDocCancelSearch.setOnClickListener(view -> {
            isFiltrate = false;
            keyWord = null;
            svDocument.setQuery("", false);
            showSearch(false);
            currentPage = 1;
            initData(1, keyWord);
            EventBus.getDefault().post(new DocumentTabShowEvent());
        });
        tvDocTimeSearch.setOnClickListener(view -> showSearchTimeDialog());
        // An item tap downloads by UploadId with an empty docType.
        itemAdapter.setClickListener(new SubmitDocClickListener() {
            @Override
            public void onSubmitDocClick(DocumentSubmitModel bean) {
                if (bean != null) {
                    download(bean.UploadId, "", bean.UploadDocumentName);
                }
            }
        });

        //下拉刷新，上拉加载更多
        trlDocuments.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                currentPage = 1;
                // Without a time filter, refresh refetches. With one, it finishes the spinner and
                // re-pages filtrateDocuments from page 1 without a request.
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
                // Paging is local, so the load-more indicator ends at once, before the prefix
                // grows by one page.
                trlDocuments.finishLoadmore();
                currentPage += 1;
                loadMoreDocument();
            }
        });

        svDocument.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query is sent as the keyword and stored in keyWord, so a later
                // refresh keeps it. An empty submit returns false and does nothing.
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
                // Typing alone never searches; only a submit does.
                return false;
            }
        });
    }

    /**
     * Resolves a download URL for uploadId and hands it to showDocument, which keeps the loading
     * dialog up until the file download ends.
     */
    public void download(String uploadId, String docType, String docName) {
        showLoadingDialog();
        FamilyDocumentManager.getManager().downloadUploadDocumentV3(uploadId, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                // The success response is taken as a list of DocumentDownloadModel, and only the
                // first entry's DownloadURL is used.
                ArrayList<DocumentDownloadModel> res = (ArrayList<DocumentDownloadModel>) response;
                if (res != null && res.size() != 0 && !TextUtils.isEmpty(res.get(0).DownloadURL)) {
                    showDocument(res.get(0).DownloadURL, docType, docName);
                } else {
                    // With no usable URL the dialog closes and nothing is shown to the user.
                    dismissLoadingDialog();
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                // The error toast uses the response text and falls back to message when the
                // response is null.
                Toast(response == null ? message : response.toString());
            }
        });
    }

    /**
     * Load more document.
     */
    public void loadMoreDocument() {
        // documents is rebuilt from scratch as a prefix of the source list, not appended to.
        documents.clear();
        if (isFiltrate) {
            // Integer division: with pageSize 10 and 25 items, page 1 and page 2 take the middle
            // branch (10 then 20 shown, load-more on), and page 3 gives 3 > 2, so all 25 are shown
            // and load-more turns off. With 20 items, page 2 falls to the last branch.
            if (currentPage > filtrateDocuments.size() / pageSize) {
                //说明不需要再上拉加载了
                documents.addAll(filtrateDocuments);
                trlDocuments.setEnableLoadmore(false);
            } else if (currentPage * pageSize < filtrateDocuments.size()) {
                trlDocuments.setEnableLoadmore(true);
                documents.addAll(filtrateDocuments.subList(0, currentPage * pageSize));
            } else {
                documents.addAll(filtrateDocuments.size() == 0 ? new ArrayList<>() : filtrateDocuments);
                trlDocuments.setEnableLoadmore(false);
            }
        } else {
            // Same paging rule on the unfiltered list, so pageSize must already be set by a
            // response.
            if (currentPage > allServiceDocs.size() / pageSize) {
                //说明不需要再上拉加载了
                documents.addAll(allServiceDocs);
                trlDocuments.setEnableLoadmore(false);
            } else if (currentPage * pageSize < allServiceDocs.size()) {
                trlDocuments.setEnableLoadmore(true);
                documents.addAll(allServiceDocs.subList(0, currentPage * pageSize));
            } else {
                documents.addAll(allServiceDocs.size() == 0 ? new ArrayList<>() : allServiceDocs);
                trlDocuments.setEnableLoadmore(false);
            }
        }
        if (itemAdapter != null) {
            itemAdapter.setData(documents);
        }
    }

    private void showSearchTimeDialog() {
        DocumentSearchTimeDialog timeDialog = new DocumentSearchTimeDialog(getContext());
        timeDialog.setListener(new DocumentTimeClickListener() {
            @Override
            public void onTimeClick(int type, String selectText) {
                // The label shows the chosen range. Every type restarts paging at page 1.
                tvDocTimeSearch.setText(selectText);
                currentPage = 1;
                // Type 0 drops the filter and reloads the full list. Any other type filters the
                // full loaded list and pages through the result locally from page 1.
                if (type == 0) {
                    isFiltrate = false;
                    initData(currentPage, keyWord);
                } else {
                    isFiltrate = true;
                    // The filter runs on allServiceDocs, which already holds only the keyword
                    // matches when a keyword is active.
                    filtrateDocuments = DocumentUtils.getFilterSubmitDocuments(allServiceDocs, type);
                    if (filtrateDocuments.size() == 0) {
                        // An empty filter result shows the empty state and leaves documents and
                        // the adapter untouched.
                        showEmpty(true);
                    } else {
                        showEmpty(false);
                        loadMoreDocument();
                    }
                }
                timeDialog.dismiss();
            }

        });
        timeDialog.show();
    }

    /**
     * Shows or hides the search bar, the time button and the two divider lines together. Showing
     * also stops any refresh in progress.
     */
    public void showSearch(boolean show) {
        if (show) {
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
     * Only the last visibility call on tvAllDocumentNull counts. true hides the list and shows the
     * empty text; false does the reverse.
     */
    public void showEmpty(boolean show) {
        if (show) {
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
     * An empty URL returns early. Otherwise the file is downloaded and then opened on the UI
     * thread.
     */
    public void showDocument(String url, String docType, String docName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadHelper.download(url, docName, getContext(), new DownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                // Download callbacks are posted with runOnUiThread. If the fragment is detached by
                // then, nothing runs, and the loading dialog is not dismissed.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // docType picks the image viewer for image extensions and sharing
                        // otherwise. With the empty docType that item taps pass, no check matches,
                        // so the file goes to OpenFileUtil.sharePdfFile.
                        if (docType.contains("png") || docType.contains("jpg") || docType.contains("jpeg") || docType.contains("gif")) {
                            ImageBrowserDialog dialog = new ImageBrowserDialog(getContext());
                            ArrayList<String> list = new ArrayList<>();
                            list.add(path);
                            dialog.setUrls(list);
                            dialog.show();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(StudentUploadDocsFragment.this);
    }


    /**
     * Reloads page 1 for whatever agency currentAgency now holds, keeping the keyword and leaving
     * isFiltrate unchanged.
     */
    public void changeAgency() {
        currentPage = 1;
        initData(currentPage, keyWord);
    }
}
