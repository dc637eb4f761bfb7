/*
 * Lists the documents uploaded for the cached customer and family in a pull-to-refresh
 * RecyclerView, with keyword search, a local upload-time filter and tap-to-open. initData fetches
 * from FamilyDocumentManager into allServiceDocs, sorts them newest first and puts a window of the
 * first currentPage * pageSize items into documents, which is what itemAdapter displays. Load-more
 * and the time filter then re-slice the cached list, or filtrateDocuments, in loadMoreDocument
 * without calling the server. currentPage, isFiltrate, keyWord and pageSize are shared by all
 * these paths, and every handler that reloads from the server first sets currentPage to 1 so the
 * lists are rebuilt. A DocumentListRefreshEvent arriving through EventBus between onCreate and
 * onDestroy triggers the same reload, and tapping an item fetches a download URL, downloads the
 * file and opens it.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.jaldedex.careconnect.familyPortal.adapter.DocumentSubmitAdapter;
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.model.DocumentDownloadModel;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;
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

public class DocumentSubmitFragment extends BaseFragment {

  /**
   * A 1-based count of the pageSize windows currently shown; handlers that reload from the server
   * reset it to 1, while onLoadMore increments it.
   */
  private int currentPage = 1;
  private DocumentSubmitAdapter itemAdapter;
  @BindView(R.id.rlvDocuments)
  RecyclerView rlvDocuments;
  @BindView(R.id.rlDocSearch)
  LinearLayout rlDocSearch;
  @BindView(R.id.tvDocCancelSearch)
  TextView tvDocCancelSearch;
  @BindView(R.id.searchDocument)
  SearchView svDocument;
  @BindView(R.id.viewDocSearchLine1)
  View viewDocSearchLine1;
  @BindView(R.id.tvDocTimeSearch)
  TextView tvDocTimeSearch;
  @BindView(R.id.viewDocSearchLine2)
  View viewDocSearchLine2;
  @BindView(R.id.tvAllDocumentNull)
  TextView tvAllDocumentNull;
  @BindView(R.id.trlDocuments)
  TwinklingRefreshLayout trlDocuments;
  /**
   * The slice actually handed to itemAdapter; it is cleared and refilled in place on every reload
   * or re-slice.
   */
  private List<DocumentSubmitModel> documents = new ArrayList<>();
  private List<DocumentSubmitModel> allServiceDocs = new ArrayList<>();//所有通过接口请求到的 Service Document
  /**
   * True while the upload-time filter is active, so loadMoreDocument and pull-to-refresh read
   * filtrateDocuments instead of allServiceDocs.
   */
  public boolean isFiltrate = false;
  /**
   * Set once in onCreate from FamilyCacheUtils.customer and sent with every list request.
   */
  private String customerId = "";
  private String familyId = "";
  /**
   * The last submitted search text, null when there is none; reloads pass it again, so a search
   * survives refresh and the time filter's reset.
   */
  private String keyWord;
  /**
   * The result of the local time filter over allServiceDocs; read only while isFiltrate is true.
   */
  private List<DocumentSubmitModel> filtrateDocuments;
  /**
   * The window size for local paging, taken from the response's Pagination.pageSize or else 10; it
   * stays 0 until a DocumentSubmitResp arrives, and loadMoreDocument divides by it.
   */
  private int pageSize;

  public static DocumentSubmitFragment newInstance() {
    return new DocumentSubmitFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyConnectionReturnModel customer = FamilyCacheUtils.customer;
    // Without a cached customer the request goes out with customerId "0" and an empty familyId.
    customerId = customer == null ?"0" :String.valueOf(customer.getCustomerId());
    familyId = customer == null ?"":  customer.getFamilyModel() == null?"":customer.getFamilyModel().getFamilyId();
    // EventBus throws if the same subscriber registers twice, so the check guards against a second
    // registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) //使用eventbus3要注册的方法
  public void onMessageEvent(DocumentListRefreshEvent event) {
    // Only events with isRefresh set cause a reload; it drops the time filter but keeps keyWord,
    // and returns to the first window.
    if(event.isRefresh){
      currentPage = 1;
      isFiltrate = false;
      initData(currentPage,keyWord);
    }
  }

  @Override
  public void pageInit() {
    super.pageInit();
    ProgressLayout headerView = new ProgressLayout(getContext());
    headerView.setColorSchemeColors(getColor());
    trlDocuments.setHeaderView(headerView);
    trlDocuments.setOverScrollBottomShow(false);
    trlDocuments.setEnableLoadmore(false);  //默认没超过 10个文件  无需加载更多
    trlDocuments.setAutoLoadMore(true); //滑动到底部时自动加载更多
    trlDocuments.setBottomView(new LoadingView(getContext()));
    rlvDocuments.setLayoutManager(new LinearLayoutManager(getContext()));
    itemAdapter = new DocumentSubmitAdapter(getContext());
    rlvDocuments.setAdapter(itemAdapter);
    showSearch(false);
    svDocument.setIconified(false);//不缩小，直接显示
    svDocument.setIconifiedByDefault(false);
    // Leaves the expanded query field without focus after the two calls above.
    svDocument.clearFocus();
    initData(currentPage,keyWord);
    // initListener must run after itemAdapter is created above, because it installs the item click
    // listener on the adapter.
    initListener();
  }

  private void initData(int currentPageNo,String searchStr) {
    // Both callbacks below dismiss this dialog and stop the pull-to-refresh header.
    showLoadingDialog();
    FamilyDocumentManager.getManager().getFamilyUploadDocs(customerId, familyId,searchStr,currentPageNo,5000,
            new ResponseCallback() {
              @Override
              public void onResponse(String msg, Serializable data) {
                trlDocuments.finishRefreshing();
                dismissLoadingDialog();
                // A payload of any other type, including null, shows the empty view and leaves
                // allServiceDocs and documents as they were.
                if (!(data instanceof DocumentSubmitResp)) {
                  showEmpty(true);
                  return;
                }
                DocumentSubmitResp resp = (DocumentSubmitResp) data;
                if(documents == null){
                  documents = new ArrayList<>();
                }
                if(allServiceDocs == null){
                  allServiceDocs = new ArrayList<>();
                }
                // Reads the field, not currentPageNo; every caller passes currentPage, so page 1
                // always starts from empty lists.
                if((currentPage == 1)){
                  documents.clear();
                  allServiceDocs.clear();
                }
                // Appends the response's Data, or nothing when it is null or empty.
                allServiceDocs.addAll(resp != null && resp.Data != null && resp.Data.size() != 0? resp.Data :new ArrayList<>());
                pageSize = (resp != null && resp.Pagination != null && resp.Pagination.pageSize != 0) ? resp.Pagination.pageSize: 10;
                // Sorts newest upload first. Items with an empty or unparsable UploadDateTime go
                // after dated ones; ties and undated pairs fall back to UploadDocumentName in
                // ascending order.
                // UploadDocumentName must be non-null or compareTo throws.
                Collections.sort(allServiceDocs, new Comparator<DocumentSubmitModel>() {
                  @Override
                  public int compare(DocumentSubmitModel t1, DocumentSubmitModel t2) {
                    Date d1 = null,d2 = null;
                    if(!TextUtils.isEmpty(t1.UploadDateTime)){
                      d1 = TimeUtils.timeString2Date(t1.UploadDateTime, "yyyy-MM-dd HH:mm");
                    }
                    if(!TextUtils.isEmpty(t2.UploadDateTime)){
                      d2 = TimeUtils.timeString2Date(t2.UploadDateTime, "yyyy-MM-dd HH:mm");
                    }
                    // When exactly one date is null, the reference test d1 != d2 is true; when
                    // both are null it is false and the names decide.
                    if(d1 == null || d2 == null){
                      if(d1 != d2){
                        return d1 == null ? 1 : -1;
                      }
                      return  t1.UploadDocumentName.compareTo(t2.UploadDocumentName);
                    }
                    int temp = d1.compareTo(d2);
                    // Dates that differ return d2.compareTo(d1), which reverses the natural order,
                    // so the later upload compares as smaller and comes first.
                    return temp != 0? d2.compareTo(d1):t1.UploadDocumentName.compareTo(t2.UploadDocumentName);
                  }
                });
                //判断当前页码中是否已经不够完整的每页条数
                if (resp != null && resp.Pagination != null) {
                  // Example: with totalPageNumber 0, page 1 is already past the last page, so the
                  // whole list is shown and load-more is turned off.
                  if(currentPage > resp.Pagination.totalPageNumber){  //已经取最后一页  全部取出剩余的
                    documents.addAll(allServiceDocs.size() == 0 ? new ArrayList<>() : allServiceDocs);
                    trlDocuments.setEnableLoadmore(false);
                  }else{  //截取前 currentPage*pageSize 条
                    // Example: pageSize 10 and 25 documents on page 1 give 10 < 25, so the first
                    // 10 show and load-more is turned on; with 8 documents the else branch shows
                    // all 8.
                    if(currentPage*pageSize < allServiceDocs.size()){
                      //不是最后一页还有下一页请求
                      trlDocuments.setEnableLoadmore(true);
                      documents.addAll(allServiceDocs.subList(0, currentPage * pageSize));
                    }else{
                      //当前是最后一页 全部取剩余的
                      documents.addAll(allServiceDocs.size() == 0 ? new ArrayList<>() : allServiceDocs );
                      trlDocuments.setEnableLoadmore(false);
                    }
                  }
                } else {
                  // Without Pagination there is no window: every fetched document is shown at
                  // once.
                  documents.addAll(allServiceDocs);
                  trlDocuments.setEnableLoadmore(false);
                }

                // An empty result hides the list and skips setData, so the adapter keeps its
                // previous items behind the empty view.
                if (documents == null || documents.size() == 0) {
                  showEmpty(true);
                  return;
                }
                showEmpty(false);
                if (itemAdapter != null) {
                  itemAdapter.setData(documents);
                }
              }
            }, new ResponseCallback() {
              @Override
              public void onResponse(String msg, Serializable data) {
                // On failure the lists and adapter are left untouched; only the spinner, the
                // refresh header and a toast change.
                dismissLoadingDialog();
                trlDocuments.finishRefreshing();
                Toast(msg,data.toString());
              }
            });
  }

  private void initListener(){
    // 取消搜索
    tvDocCancelSearch.setOnClickListener(view -> {
      // Resets search fully: clears the query, keyWord and the filter flag, hides the search bar,
      // reloads page 1 from the server, and posts DocumentTabShowEvent for other EventBus
      // subscribers.
      isFiltrate = false;
      svDocument.setQuery("",false);
      keyWord = null;
      showSearch(false);
      currentPage = 1;
      initData(currentPage,keyWord);
      EventBus.getDefault().post(new DocumentTabShowEvent());
    });

    // 时间筛选
    tvDocTimeSearch.setOnClickListener(view -> {
      showSearchTimeDialog();
    });

    itemAdapter.setClickListener(new SubmitDocClickListener() {
      @Override
      public void onSubmitDocClick(DocumentSubmitModel model) {
        if (model != null) {
          // The item's type is not known here, so docType is passed as empty; see showDocument for
          // what that selects.
          download(model.UploadId, "", model.UploadDocumentName);
        }
      }
    });

    trlDocuments.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        //刷新上传的历史记录
        currentPage = 1;
        //如果当前是刷新操作   直接刷新获取新的docList或者直接获取全部
        if(!isFiltrate){
          isFiltrate = false;
          initData(currentPage,keyWord);
        }else{
          //筛选后的加载更多在本地进行 不走服务器
          trlDocuments.finishRefreshing();
          // With currentPage already 1, this shows the first window of filtrateDocuments again
          // without a network call.
          loadMoreDocument();
        }
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        //加载更多
        trlDocuments.finishLoadmore();
        // Load-more never calls the server: it closes the footer, moves one window further and
        // re-slices the cached list in loadMoreDocument.
        currentPage++;
        loadMoreDocument();
      }
    });
    svDocument.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // An empty submission returns false and leaves SearchView's default handling. A non-empty
        // query goes to the server and is stored in keyWord, so a later refresh keeps the search.
        if(!TextUtils.isEmpty(query)){
          currentPage = 1;
          keyWord = query;
          isFiltrate = false;
          initData(currentPage,query);
          svDocument.clearFocus();
          return true;
        }
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        return false;
      }
    });
  }

  //点击条目时下载对应的 document
  public void download(String uploadId, String docType, String downloadFileName) {
    // On success the dialog stays up until showDocument's download listener dismisses it.
    showLoadingDialog();
    FamilyDocumentManager.getManager().downloadUploadDocumentV3(uploadId, new ResponseCallback() {
              @Override
              public void onResponse(String msg, Serializable data) {
                // Success data is cast to an ArrayList of DocumentDownloadModel; only the first
                // entry's DownloadURL is used, and a null, empty or URL-less result just closes
                // the dialog.
                ArrayList<DocumentDownloadModel> models = (ArrayList<DocumentDownloadModel>)data;
                if (models == null || models.size() == 0 || TextUtils.isEmpty(models.get(0).DownloadURL)) {
                  dismissLoadingDialog();
                  return;
                }
                DocumentDownloadModel model = models.get(0);
                showDocument(model.DownloadURL, docType, downloadFileName);
              }
            }, new ResponseCallback() {
              @Override
              public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                // Toasts the error payload, or msg when the payload is null.
                Toast(data == null ? msg : data.toString());
              }
            });
  }


  //加载更多 document记录
  public void loadMoreDocument() {
    // The visible list is rebuilt from scratch on each call, so the window always starts at the
    // first item.
    documents.clear();
    if(isFiltrate){
      // Integer division: with 25 items and pageSize 10 the bound is 2, so page 2 shows 20 and
      // keeps load-more on, while page 3 exceeds it and shows all 25; with exactly 20 items, page
      // 2 falls to the else branch and shows all 20.
      if(currentPage > (filtrateDocuments.size() / pageSize)){
        documents.addAll(filtrateDocuments);
        trlDocuments.setEnableLoadmore(false);
      }else{
        //截取前 currentPage*pageSize 条
        //例如：每页10个  当前页码是2 则取出前20个  当前页码是3则 取出30个 以此类推
        if(currentPage*pageSize < filtrateDocuments.size()){
          //不是最后一页还有下一页请求
          trlDocuments.setEnableLoadmore(true);
          documents.addAll(filtrateDocuments.subList(0, currentPage * pageSize));
        }else{
          //当前是最后一页 全部取剩余的
          documents.addAll(filtrateDocuments.size() == 0 ? new ArrayList<>() : filtrateDocuments );
          trlDocuments.setEnableLoadmore(false);
        }
      }
    }else{
      // The same windowing, applied to allServiceDocs when no time filter is active.
      if(currentPage > (allServiceDocs.size() / pageSize)){
        documents.addAll(allServiceDocs);
        trlDocuments.setEnableLoadmore(false);
      }else{
        //截取前 currentPage*pageSize 条
        //例如：每页10个  当前页码是2 则取出前20个  当前页码是3则 取出30个 以此类推
        if(currentPage*pageSize < allServiceDocs.size()){
          //不是最后一页还有下一页请求
          trlDocuments.setEnableLoadmore(true);
          documents.addAll(allServiceDocs.subList(0, currentPage * pageSize));
        }else{
          //当前是最后一页 全部取剩余的
          documents.addAll(allServiceDocs.size() == 0 ? new ArrayList<>() : allServiceDocs );
          trlDocuments.setEnableLoadmore(false);
        }
      }
    }
    if (itemAdapter != null) {
      itemAdapter.setData(documents);
    }
  }

  //点击搜索栏时弹出的时间筛选对话框
  private void showSearchTimeDialog() {
    DocumentSearchTimeDialog dialog = new DocumentSearchTimeDialog(getContext());
    dialog.setListener(new DocumentTimeClickListener() {
      @Override
      public void onTimeClick(int type, String time) {
        tvDocTimeSearch.setText(time);
        currentPage = 1;
        //上传的日期筛选在本地进行操作  不向服务器提交时间筛选
        if(type != 0){
          // Any non-zero type filters the already fetched allServiceDocs through DocumentUtils;
          // type 0 clears the filter and reloads from the server instead.
          isFiltrate = true;
          filtrateDocuments = DocumentUtils.getFilterSubmitDocuments(allServiceDocs,type);
          // An empty filter result only shows the empty view; documents and the adapter keep their
          // previous items behind it.
          if(filtrateDocuments.size() != 0){
            showEmpty(false);
            loadMoreDocument();
          }else{
            showEmpty(true);  // 显示无数据
          }
        }else{
          isFiltrate = false;
          initData(currentPage,keyWord);
        }
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  public void showSearch(boolean isShow) {
    if (isShow) {
      // Opening the search bar also stops a refresh animation that may be running.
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
      // 关闭搜索
    }
  }

  public void showEmpty(boolean showEmpty) {
    if (showEmpty) {
      // Only the last setVisibility on tvAllDocumentNull counts: empty shows the message and hides
      // the list, and otherwise the reverse.
      tvAllDocumentNull.setVisibility(View.GONE);
      trlDocuments.setVisibility(View.GONE);
      tvAllDocumentNull.setVisibility(View.VISIBLE);
    } else {
      tvAllDocumentNull.setVisibility(View.VISIBLE);
      trlDocuments.setVisibility(View.VISIBLE);
      tvAllDocumentNull.setVisibility(View.GONE);
    }
  }

  public void showDocument(String netUrl, String docType, String uploadDocName) {
    if (TextUtils.isEmpty(netUrl)) {
      return;
    }
    // The listener's callbacks post back with runOnUiThread before touching dialogs, and give up
    // if the fragment no longer has an Activity.
    DownloadHelper.download(netUrl, uploadDocName, getContext(), new DownloadListener() {
      @Override
      public void onDownloading() {
      }

      @Override
      public void onDownloadSuccess(String filePath) {
        Activity activity = getActivity();
        if (activity == null) {
          return;
        }
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dismissLoadingDialog();
            // With the empty docType from the item click, none of these substrings match, so that
            // path always hands the file to OpenFileUtil.sharePdfFile.
            if (docType.contains("png") || docType.contains("jpg") || docType.contains("jpeg") || docType.contains("gif")) {
              ImageBrowserDialog dialog = new ImageBrowserDialog(getContext());
              ArrayList<String> urls = new ArrayList<>();
              urls.add(filePath);
              dialog.setUrls(urls);
              dialog.show();
            }  else {
              OpenFileUtil.sharePdfFile(getActivity(), filePath);
            }
          }
        });
      }

      @Override
      public void onDownloadFailed() {
        Activity activity = getActivity();
        if (activity == null) {
          return;
        }
        activity.runOnUiThread(new Runnable() {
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
    // Pairs with the registration in onCreate, so refresh events stop reaching the fragment once
    // it is destroyed.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public int getFragmentLayout() {
    return R.layout.fragment_document_submit_list;
  }
}
