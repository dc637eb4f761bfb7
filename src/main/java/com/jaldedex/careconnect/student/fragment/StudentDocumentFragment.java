/*
 * Shows the documents of the agency held in StudentDocumentActivity.currentAgency for one column,
 * fetching the whole list in a single request and then paging it locally. initData sorts the
 * response into allServiceDocs and copies a page-sized prefix into documents, which the adapter
 * displays; loadMoreDocument later widens that prefix without another request. The time dialog
 * narrows the shown list into filtrateDocuments, and isFiltrate tells refresh and load-more which
 * list to page from. EventBus links this fragment to others: it registers in onCreate, refetches
 * on DocumentListRefreshEvent, and posts DocumentTabShowEvent or a tagged refresh event after
 * responses. Tapping a "download" item fetches a download URL, downloads the file and opens it.
 */
package com.jaldedex.careconnect.student.fragment;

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
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;
import com.jaldedex.careconnect.familyPortal.model.DocumentDownloadModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentAllResp;
import com.jaldedex.careconnect.familyPortal.util.DocumentUtils;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.DownloadListener;
import com.jaldedex.careconnect.familyPortal.util.ImageBrowserDialog;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;
import com.jaldedex.careconnect.student.adapter.StudentDocumentItemAdapter;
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

public class StudentDocumentFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the column number that onCreate reads back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Column number that picks the behaviour: 0 shows the upload button and sends an empty
     * category, 1 uses the due-date sort and posts its count, any other value sorts by name only.
     */
    private int mColumnCount;

    @BindView(R.id.searchStuDocument)
    SearchView searchStuDocument;
    @BindView(R.id.rlDocSearch)
    LinearLayout rlDocSearch;
    @BindView(R.id.viewDocSearchLine1)
    View viewDocSearchLine1;
    @BindView(R.id.tvDocTimeSearch)
    TextView tvDocTimeSearch;
    @BindView(R.id.viewDocSearchLine2)
    View viewDocSearchLine2;
    @BindView(R.id.rlvDocuments)
    RecyclerView rlvDocuments;
    @BindView(R.id.trlDocuments)
    TwinklingRefreshLayout trlDocuments;
    @BindView(R.id.tvAllDocumentNull)
    TextView tvAllDocumentNull;

    /**
     * 1-based page for local paging; the list shows the first currentPage * pageSize sorted items.
     */
    private int currentPage = 1;
    private StudentDocumentItemAdapter itemAdapter;
    /**
     * List handed to the adapter; initData and loadMoreDocument rebuild it as a prefix of the
     * sorted source list.
     */
    private List<DocumentAllModel> documents = new ArrayList<>();
    /**
     * Every item received since the last page-1 request, kept sorted; loadMoreDocument pages from
     * it when no time filter is active.
     */
    private List<DocumentAllModel> allServiceDocs = new ArrayList<>();
    /**
     * Result of the time filter; it stays null until the dialog first picks a non-zero type, and
     * loadMoreDocument reads it only while isFiltrate is true.
     */
    private List<DocumentAllModel> filtrateDocuments;
    /**
     * Page size from the response's Pagination, or 10 when that is missing or zero; it stays 0
     * until the first successful response.
     */
    private int pageSize;

    @BindView(R.id.ivDocUpload)
    CardView ivDocUpload;

    @BindView(R.id.tvDocCancelSearch)
    TextView tvDocCancelSearch;
    /**
     * True while the adapter shows the time-filtered list; every page-1 response resets it to
     * false.
     */
    public boolean isFiltrate = false;
    private DocumentAllResp allResp;
    /**
     * Last submitted search text, reused by refreshes, events and changeAgency; cancelling the
     * search sets it back to null.
     */
    private String keyWord;
    /**
     * Set by a pull refresh so that the next column-0 response posts exactly one "receive_list"
     * refresh event; it is cleared when that event is posted.
     */
    private boolean isNotAutoRefresh = false;

    public StudentDocumentFragment() {
    }

    /**
     * The column travels in the arguments Bundle, so it is still available when the framework
     * recreates the fragment.
     */
    public static StudentDocumentFragment newInstance(int columnCount) {
        StudentDocumentFragment fragment = new StudentDocumentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mColumnCount stays 0 and the fragment behaves as the column-0 list.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Column 0 posts events tagged "receive_list" after a pull refresh; every instance skips them
     * here, so that post does not trigger another fetch in this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentListRefreshEvent event) {
        if (event.isRefresh && !TextUtils.equals(event.from, "receive_list")) {
            currentPage = 1;
            initData(currentPage, keyWord);
        }
    }

    @Override
    public void pageInit() {
        super.pageInit();

        // The search bar starts hidden; only a showSearch call with this fragment's column makes
        // it visible.
        showSearch(false, mColumnCount);

        ProgressLayout header = new ProgressLayout(getContext());
        header.setColorSchemeColors(getColor());
        trlDocuments.setHeaderView(header);
        trlDocuments.setOverScrollBottomShow(false);
        // Load-more starts off; each response switches it on only if sorted items remain beyond
        // the shown prefix.
        trlDocuments.setEnableLoadmore(false);
        trlDocuments.setAutoLoadMore(true);
        LoadingView loadingView = new LoadingView(getContext());
        trlDocuments.setBottomView(loadingView);

        // Upload is offered only in column 0, and only if an agency was set when pageInit ran;
        // changeAgency does not recompute this.
        if (mColumnCount == 0) {//received
            if (StudentDocumentActivity.currentAgency == null)
                ivDocUpload.setVisibility(View.GONE);
            else
                ivDocUpload.setVisibility(View.VISIBLE);//can add doc
        } else {
            ivDocUpload.setVisibility(View.GONE);//can't add doc
        }

        rlvDocuments.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new StudentDocumentItemAdapter(getContext(), mColumnCount);
        rlvDocuments.setAdapter(itemAdapter);
        // These two calls keep the search field expanded instead of collapsed to an icon, and
        // clearFocus stops it from starting focused.
        searchStuDocument.setIconified(false);
        searchStuDocument.setIconifiedByDefault(false);
        searchStuDocument.clearFocus();

        // initListener comes after the adapter is created here, because it attaches the item click
        // listener to that adapter.
        initData(currentPage, keyWord);
        initListener();
    }

    /**
     * With no agency, nothing is requested: the empty text shows, and column 1 reports the current
     * allServiceDocs size with switchTab false. Otherwise one request asks for up to 5000 items of
     * the given page with the keyword; column 0 sends an empty category and other columns send
     * their number as text.
     */
    public void initData(int page, String keyWord) {
        if (StudentDocumentActivity.currentAgency != null) {
            String agencyId = StudentDocumentActivity.currentAgency.ProviderId;
            String studentId = StudentDocumentActivity.currentAgency.getAgencyCustomerId();
            StudentDocumentManager.getManager().getStudentDocuments(agencyId, studentId, keyWord, mColumnCount == 0 ? "" : String.valueOf(mColumnCount), page, 5000, new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable response) {
                    trlDocuments.finishRefreshing();
                    trlDocuments.finishRefreshing();
                    dismissLoadingDialog();

                    if (response instanceof DocumentAllResp) {
                        allResp = (DocumentAllResp) response;
                        if (documents == null)
                            documents = new ArrayList<>();
                        if (allServiceDocs == null)
                            allServiceDocs = new ArrayList<>();
                        // A page-1 response replaces both lists and drops the time filter; any
                        // later page appends to them.
                        if (page == 1) {
                            isFiltrate = false;
                            documents.clear();
                            allServiceDocs.clear();
                        }

                        // A null or empty Data adds nothing, so the lists stay empty rather than
                        // null.
                        allServiceDocs.addAll((allResp.Data == null || allResp.Data.size() == 0) ? new ArrayList<>() : allResp.Data);
                        // For example, a Pagination with pageSize 20 gives 20; a missing
                        // Pagination or a pageSize of 0 gives 10.
                        pageSize = (allResp == null || allResp.Pagination == null || allResp.Pagination.pageSize == 0) ? 10 : allResp.Pagination.pageSize;
                        // Column 1 sorts by DueDate ascending, then by LastReceiveDateTime
                        // ascending, then by Name. Column 0 puts the newest LastReceiveDateTime
                        // first, then sorts by Name. Other columns sort by Name only. An item
                        // without a date goes after one with it; equal or missing dates leave the
                        // order to the next key.
                        Collections.sort(allServiceDocs, new Comparator<DocumentAllModel>() {
                            @Override
                            public int compare(DocumentAllModel o1, DocumentAllModel o2) {
                                if (mColumnCount == 1) {
                                    Date dateToCompleteTime1 = null;
                                    if (!TextUtils.isEmpty(o1.DueDate))
                                        dateToCompleteTime1 = TimeUtils.timeString2Date(o1.DueDate, "yyyy-MM-dd HH:mm");
                                    Date dateToCompleteTime2 = null;
                                    if (!TextUtils.isEmpty(o2.DueDate))
                                        dateToCompleteTime2 = TimeUtils.timeString2Date(o2.DueDate, "yyyy-MM-dd HH:mm");

                                    Date dateUploadTime1 = null;
                                    if (!TextUtils.isEmpty(o1.LastReceiveDateTime))
                                        dateUploadTime1 = TimeUtils.timeString2Date(o1.LastReceiveDateTime, "yyyy-MM-dd HH:mm");
                                    Date dateUploadTime2 = null;
                                    if (!TextUtils.isEmpty(o2.LastReceiveDateTime))
                                        dateUploadTime2 = TimeUtils.timeString2Date(o2.LastReceiveDateTime, "yyyy-MM-dd HH:mm");

                                    if (dateToCompleteTime1 != null && dateToCompleteTime2 != null && dateToCompleteTime1.compareTo(dateToCompleteTime2) != 0)
                                        return dateToCompleteTime1.compareTo(dateToCompleteTime2);
                                    else if ((dateToCompleteTime1 == null) != (dateToCompleteTime2 == null))
                                        return dateToCompleteTime1 == null ? 1 : -1;
                                    else if ((dateUploadTime1 == null) != (dateUploadTime2 == null))
                                        return dateUploadTime1 == null ? 1 : -1;
                                    else if (dateUploadTime1 != null && dateUploadTime2 != null && dateUploadTime1.compareTo(dateUploadTime2) != 0)
                                        return dateUploadTime1.compareTo(dateUploadTime2);
                                    else
                                        return o1.Name.compareTo(o2.Name);
                                } else if (mColumnCount == 0) {
                                    Date dateUploadTime1 = null;
                                    if (!TextUtils.isEmpty(o1.LastReceiveDateTime))
                                        dateUploadTime1 = TimeUtils.timeString2Date(o1.LastReceiveDateTime, "yyyy-MM-dd HH:mm");
                                    Date dateUploadTime2 = null;
                                    if (!TextUtils.isEmpty(o2.LastReceiveDateTime))
                                        dateUploadTime2 = TimeUtils.timeString2Date(o2.LastReceiveDateTime, "yyyy-MM-dd HH:mm");
                                    if (dateUploadTime1 != null && dateUploadTime2 != null && dateUploadTime1.compareTo(dateUploadTime2) != 0)
                                        return dateUploadTime2.compareTo(dateUploadTime1);
                                    else if ((dateUploadTime1 == null) != (dateUploadTime2 == null))
                                        return dateUploadTime1 == null ? 1 : -1;
                                    else
                                        return o1.Name.compareTo(o2.Name);

                                } else
                                    return o1.Name.compareTo(o2.Name);
                            }
                        });

                        //分页数据
                        if (allResp != null && allResp.Pagination != null) {
                            // Worked case with pageSize 10, totalPageNumber 1 and page 1: with 25
                            // items, 1 > 1 fails and 10 < 25 holds, so the first 10 show with
                            // load-more on; with 8 items, 10 < 8 fails, so all 8 show with
                            // load-more off.
                            if (page > allResp.Pagination.totalPageNumber) {
                                documents.addAll(allServiceDocs.size() == 0 ? new ArrayList<>() : allServiceDocs);
                                trlDocuments.setEnableLoadmore(false);
                            } else if (page * pageSize < allServiceDocs.size()) {
                                trlDocuments.setEnableLoadmore(true);
                                documents.addAll(allServiceDocs.subList(0, page * pageSize));
                            } else {
                                documents.addAll(allServiceDocs.size() == 0 ? new ArrayList<>() : allServiceDocs);
                                trlDocuments.setEnableLoadmore(false);
                            }
                        } else {
                            // Without Pagination there is no page size from the server, so every
                            // item shows at once.
                            documents.addAll(allServiceDocs);
                            trlDocuments.setEnableLoadmore(false);
                        }

                        // On an empty result the adapter is not updated; it keeps its earlier data
                        // behind the hidden list.
                        if (documents == null || documents.size() == 0)
                            showEmpty(true);
                        else {
                            showEmpty(false);
                            if (itemAdapter != null)
                                itemAdapter.setData(documents);
                        }

                        // Column 1 reports the full sorted count, not the shown prefix, with
                        // switchTab true.
                        if (mColumnCount == 1) {
                            DocumentTabShowEvent tabShowEvent = new DocumentTabShowEvent();
                            tabShowEvent.toCompleteCount = allServiceDocs.size();
                            tabShowEvent.switchTab = true;
                            EventBus.getDefault().post(tabShowEvent);
                        } else if (mColumnCount == 0 && isNotAutoRefresh) {
                            isNotAutoRefresh = false;
                            DocumentListRefreshEvent event = new DocumentListRefreshEvent();
                            event.isRefresh = true;
                            event.from = "receive_list";
                            EventBus.getDefault().post(event);
                        }

                    } else {
                        // A response of any other type counts as no documents.
                        showEmpty(true);
                    }
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable response) {
                    // The failure path shows a Toast with the message and the response text, or an
                    // empty string when the response is null.
                    dismissLoadingDialog();
                    Toast(message, response == null ? "" : response.toString());
                }
            });
        } else {

            // allServiceDocs may still hold the previous agency's items, and that count is what
            // gets posted.
            if (mColumnCount == 1) {
                DocumentTabShowEvent tabShowEvent = new DocumentTabShowEvent();
                tabShowEvent.toCompleteCount = allServiceDocs.size();
                tabShowEvent.switchTab = false;
                EventBus.getDefault().post(tabShowEvent);
            }
            showEmpty(true);
        }
    }

    /**
     * Called once from pageInit after itemAdapter exists; it wires the upload, cancel, time, item,
     * refresh and search handlers.
     */
    private void initListener() {
        // Opens the upload screen with the agency's ProviderId, or an empty string when no agency
        // is set.
        ivDocUpload.setOnClickListener(v -> DocUploadActivity.skipToActivity(
                getContext(),
                "",
                getContext().getResources().getString(R.string.additional_document),
                false, StudentDocumentActivity.currentAgency == null ? "" : StudentDocumentActivity.currentAgency.ProviderId));
        // Cancel clears the keyword and filter, hides the bar, refetches page 1, and posts a
        // DocumentTabShowEvent with default field values.
        tvDocCancelSearch.setOnClickListener(v -> {
            isFiltrate = false;
            keyWord = null;
            // The second argument of setQuery is the submit flag; isFiltrate is false here, so
            // clearing the text does not fire onQueryTextSubmit.
            searchStuDocument.setQuery("", isFiltrate);
            showSearch(false, mColumnCount);
            currentPage = 1;
            initData(currentPage, keyWord);
            EventBus.getDefault().post(new DocumentTabShowEvent());
        });
        tvDocTimeSearch.setOnClickListener(v -> {
            showSearchTimeDialog();
        });

        // Only items whose action contains "download" respond; the document type is passed as "",
        // which decides the branch taken in showDocument.
        itemAdapter.setListener(new StudentDocumentItemAdapter.DocumentClickListener() {
            @Override
            public void onDocumentClick(int position, DocumentAllModel item) {
                if (item != null && !TextUtils.isEmpty(item.action) && item.action.contains("download")) {
                    download(item.DocId, "", item.Name, item.getShowUnread());
                }
            }
        });

        trlDocuments.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                isNotAutoRefresh = true;
                currentPage = 1;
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
                // Paging is local, so the indicator finishes at once; the larger prefix comes from
                // loadMoreDocument.
                super.onLoadMore(refreshLayout);
                trlDocuments.finishLoadmore();
                currentPage += 1;
                loadMoreDocument();
            }
        });

        searchStuDocument.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String key) {
                if (!TextUtils.isEmpty(key)) {
                    // The submitted key is stored in keyWord, so later refreshes and agency
                    // changes query with it. Empty text returns false and leaves the SearchView's
                    // default handling.
                    keyWord = key;
                    currentPage = 1;
                    isFiltrate = false;
                    initData(currentPage, key);
                    searchStuDocument.clearFocus();
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Rebuilds documents for currentPage from filtrateDocuments while filtered, otherwise from
     * allServiceDocs, using integer division. Example with pageSize 10 and 25 items: page 2 checks
     * 2 > 25/10 = 2 (false) and then 20 < 25, so 20 items show with load-more on; page 3 passes 3
     * > 2, so all 25 show and load-more turns off.
     */
    public void loadMoreDocument() {
        // documents is cleared first, so each call shows a fresh prefix instead of appending to
        // the previous one.
        documents.clear();
        if (isFiltrate) {
            if (currentPage > filtrateDocuments.size() / pageSize) {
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
            if (currentPage > allServiceDocs.size() / pageSize) {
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

        if (itemAdapter != null)
            itemAdapter.setData(documents);
    }

    /**
     * Type 0 from the dialog removes the filter and re-pages allServiceDocs. Any other type
     * filters the list currently shown, not the full fetched list, through DocumentUtils with the
     * type and this column, and then shows the whole filtered result.
     */
    private void showSearchTimeDialog() {
        DocumentSearchTimeDialog timeDialog = new DocumentSearchTimeDialog(getContext());
        timeDialog.setListener(new DocumentTimeClickListener() {
            @Override
            public void onTimeClick(int type, String time) {
                tvDocTimeSearch.setText(time);
                if (type == 0) {
                    isFiltrate = false;
                    // If nothing has been fetched, documents is left as it is and only the empty
                    // state is updated.
                    if (allServiceDocs.size() != 0)
                        loadMoreDocument();
                    showEmpty(documents.size() == 0);
                    itemAdapter.setData(documents);
                } else {
                    filtrateDocuments = DocumentUtils.getFilterDocuments(documents, type, mColumnCount);
                    isFiltrate = true;
                    if (filtrateDocuments.size() == 0)
                        showEmpty(true);
                    else {
                        showEmpty(false);
                        itemAdapter.setData(filtrateDocuments);
                    }
                }

                // The dialog closes after each choice, whichever branch ran.
                timeDialog.dismiss();
            }
        });
        timeDialog.show();
    }

    /**
     * Asks for download data for docId, then hands the first entry's DownloadURL to showDocument;
     * a null or empty result only closes the loading dialog.
     */
    public void download(String docId, String docType, String docName, boolean isUnread) {
        showLoadingDialog();
        FamilyDocumentManager.getManager().downloadV3(docId, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                ArrayList<DocumentDownloadModel> models = (ArrayList<DocumentDownloadModel>) response;
                // showDocument shows its own loading dialog while it downloads.
                dismissLoadingDialog();
                if (models != null && !(models.size() == 0)) {
                    showDocument(models.get(0).DownloadURL, docType, docName, isUnread, docId);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                // The failure Toast shows the response text, or the message when the response is
                // null.
                Toast(response == null ? message : response.toString());
            }
        });
    }

    /**
     * The bar shows only when showSearch is true and the column matches this fragment's own, so a
     * call naming another column hides it here. Showing it also stops any running refresh
     * animation.
     */
    public void showSearch(boolean showSearch, int columnCount) {
        if (showSearch && columnCount == mColumnCount) {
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
     * Refetches page 1 for whatever agency StudentDocumentActivity.currentAgency now holds,
     * keeping the current keyword.
     */
    public void changeAgency() {
        currentPage = 1;
        initData(currentPage, keyWord);
    }

    /**
     * Shows either the empty text or the refresh layout that holds the list, never both.
     */
    public void showEmpty(boolean showEmpty) {
        if (showEmpty) {
            tvAllDocumentNull.setVisibility(View.VISIBLE);
            trlDocuments.setVisibility(View.GONE);
        } else {
            tvAllDocumentNull.setVisibility(View.GONE);
            trlDocuments.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty URL returns before any dialog opens. The download callbacks move their work onto
     * the UI thread and do nothing if the fragment has lost its activity.
     */
    public void showDocument(String url, String docType, String docName, boolean isUnread, String docId) {
        if (TextUtils.isEmpty(url)) return;
        showLoadingDialog();
        DownloadHelper.download(url, docName, getContext(), new DownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // download() always passes "" as docType, which contains none of these
                        // extensions, so documents opened from the list take the file branch.
                        if (docType.contains("png") || docType.contains("jpg") || docType.contains("jpeg") || docType.contains("gif")) {
                            ImageBrowserDialog imageDialog = new ImageBrowserDialog(getContext());
                            ArrayList<String> urls = new ArrayList<>();
                            urls.add(filePath);
                            imageDialog.setUrls(urls);
                            imageDialog.show();
                        } else {
                            OpenFileUtil.sharePdfFile(getActivity(), filePath);
                            // After an unread document is opened, page 1 is refetched with the
                            // current keyword.
                            if (isUnread) {
                                currentPage = 1;
                                initData(currentPage, keyWord);
                            }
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
                        // download_fail is the message shown when the file download fails.
                        Toast(getString(R.string.download_fail));
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so destroyed fragments no longer receive
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getFragmentLayout() {
        // Layout that holds every view bound above with BindView.
        return R.layout.fragment_student_document;
    }
}
