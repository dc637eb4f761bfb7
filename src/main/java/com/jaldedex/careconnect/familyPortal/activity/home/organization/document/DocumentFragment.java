/*
 * Shows one customer's documents in two tabs, received and uploaded, and lets the family download,
 * open, upload and fill in e-forms for them. Each tab fetches pages from AgencyManager into a full
 * list, sorts it newest first, and passes a filtered copy to its adapter through filter();
 * received items first get status flags from checkDocItem. The shared selectIndex, the per-tab
 * date bounds, the status selection and the two pagers decide what each fetch asks for and what
 * filter() keeps. Uploads run from a picker or the camera, then onActivityResult, a local copy,
 * Base64 encoding and an upload call, and finally loadData reloads both lists. DeleteFilterEvent
 * messages from the EventBus remove single filter conditions.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.camera.CameraUtil;
import com.jaldedex.careconnect.event.ccm.DeleteFilterEvent;
import com.jaldedex.careconnect.familyPortal.activity.WebActivity;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.ConnectionDetailActivity;
import com.jaldedex.careconnect.familyPortal.adapter.ItemClickListener;
import com.jaldedex.careconnect.familyPortal.adapter.ReceivedDocumentAdapter;
import com.jaldedex.careconnect.familyPortal.adapter.UploadedDocumentAdapter;
import com.jaldedex.careconnect.familyPortal.model.DocumentEnum;
import com.jaldedex.careconnect.familyPortal.model.DocumentItemEx;
import com.jaldedex.careconnect.familyPortal.model.DocumentList;
import com.jaldedex.careconnect.familyPortal.model.DocumentRequestModel;
import com.jaldedex.careconnect.familyPortal.model.DocumentUploadHistoryItem;
import com.jaldedex.careconnect.familyPortal.model.DynamoPager;
import com.jaldedex.careconnect.familyPortal.model.EformClickModel;
import com.jaldedex.careconnect.familyPortal.model.TemplateDetailsReturnEntity;
import com.jaldedex.careconnect.familyPortal.net.manager.AgencyManager;
import com.jaldedex.careconnect.familyPortal.net.response.GetUploadDocumentHistoryListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserDocumentListResponse;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.DownloadListener;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.util.FileUtils;
import com.jaldedex.careconnect.familyPortal.util.ImageBrowserDialog;
import com.jaldedex.careconnect.familyPortal.util.MD5;
import com.jaldedex.careconnect.familyPortal.views.SingleActionView;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.DoneSelectListener;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultipleSelectListView;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.FilterConditionView;
import com.jaldedex.careconnect.view.MyDatePicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be a ConnectionDetailActivity, because showFilter and showBubble cast to
 * it to hide and restore its bottom tab bar while an overlay is open.
 */
public class DocumentFragment extends BaseFragment {
    public DocumentRequestModel documentRequestModel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.received_txt)
    TextView received;
    @BindView(R.id.uploaded_txt)
    TextView uploaded;
    @BindView(R.id.received_date_from)
    TextView received_date_from;
    @BindView(R.id.received_date_to)
    TextView received_date_to;
    @BindView(R.id.condition_view)
    LinearLayout condition_view;
    @BindView(R.id.filter_receive_date_from)
    RelativeLayout filter_receive_date_from;
    @BindView(R.id.filter_receive_date_to)
    RelativeLayout filter_receive_date_to;
    @BindView(R.id.itemDocuments)
    RecyclerView mitemDocuments;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.nomsg_layout)
    RelativeLayout nomsg_layout;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.filter_status)
    RelativeLayout filter_status;
    @BindView(R.id.segment_view)
    LinearLayout segment_view;
    @BindView(R.id.filter_view)
    LinearLayout filter_view;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    @BindView(R.id.filter)
    ImageView filter_img;
    /**
     * Both overlays are built again each time they open and removed from content_view when they
     * close, so they never keep old choices.
     */
    MultipleSelectListView selectListView;
    SingleActionView actionView;
    /**
     * Created on first use and kept, so the same picker serves both date bounds of both tabs; the
     * current bound comes from fromOrTo when Done is pressed.
     */
    MyDatePicker picker;
    /**
     * Filled from FamilyCacheUtils.customer in onViewCreated; customerId and familyId go with
     * every list request, and customerId is also part of the e-form URLs.
     */
    String customerName = "";
    String customerId = "";
    String familyId = "";
    String familyName = "";
    String familyExternalId = "";
    /**
     * Full fetched lists, sorted but never filtered; filter() builds a new list from them on each
     * call, so removing a condition brings hidden items back without a new request.
     */
    ArrayList<DocumentItemEx> receivedDocs = new ArrayList<>();
    ArrayList<DocumentUploadHistoryItem> uploadedDocs = new ArrayList<>();
    /**
     * Paging state for each tab. It is replaced with a fresh DynamoPager to start again from the
     * first page, and with the pager from each response so that a load-more call asks for the
     * following page.
     */
    DynamoPager rpager = new DynamoPager();
    DynamoPager upager = new DynamoPager();
    /**
     * Set just before a load-more fetch. The fetch method reads the flag into a local and clears
     * it right away, so only that one response is appended and every later response replaces the
     * list.
     */
    boolean rLoadMore = false, uLoadMore = false;
    int selectIndex = 0;//0:received,1:uploaded
    /**
     * Request codes for the photo-library pick and the CameraUtil file chooser. onActivityResult
     * does not check them: any result with a data URI takes the same path.
     */
    int IMAGE_REQUEST_CODE = 16;
    int FILE_REQUEST_CODE = 32;
    PopupWindow popupWindow;
    View popupView;
    /**
     * Target of the next upload. The click handlers set it before upload() runs, and both upload
     * methods read its DocId when the request is sent.
     */
    DocumentItemEx currentDoc;
    Boolean loading = false;
    ReceivedDocumentAdapter receivedAdapter = new ReceivedDocumentAdapter();
    UploadedDocumentAdapter uploadedAdapter = new UploadedDocumentAdapter();
    /**
     * Holds Integer status values from 1 to 7. statusContain maps each value to one status flag,
     * and contains(1) only matches because the int is boxed to an equal Integer.
     */
    ArrayList<Object> documentFilter = new ArrayList<>();
    /**
     * true while the start bound is being edited and false for the end bound; getDate and saveDate
     * read it together with selectIndex to choose one of the four date fields.
     */
    boolean fromOrTo = true;
    /**
     * Optional inclusive bounds, one pair per tab; null means that side is open. They are sent
     * with each list request and also checked locally in filter().
     */
    Date received_from, received_to, uploaded_from, uploaded_to;
    /**
     * Request code passed to CameraUtil.openCamera. onActivityResult treats only this code
     * together with resultCode 1 as a finished camera shot.
     */
    private int CHOOSE_CAMERA = 17;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check stops a second register call if onCreate runs again for the same instance;
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The received adapter is attached first because selectIndex starts at 0; the fetch
        // callbacks later swap adapters to match the tab that is open when data arrives.
        mitemDocuments.setLayoutManager(new LinearLayoutManager(getContext()));
        mitemDocuments.setAdapter(receivedAdapter);
        // FamilyCacheUtils.customer and its family model must already be loaded, because these
        // calls read them without a null check.
        customerName = FamilyCacheUtils.customer.getCustomerName();
        customerId = String.valueOf(FamilyCacheUtils.customer.getCustomerId());
        familyExternalId = FamilyCacheUtils.customer.getFamilyExternalId();
        familyId = FamilyCacheUtils.customer.getFamilyModel().getFamilyId();
        familyName = FamilyCacheUtils.customer.getFamilyModel().getFamilyName();
        showTitle();

        setRefreshLayout();
        initDocFilter();
        // Both tabs load at start, but only the received tab, which is shown first, puts up a
        // loading dialog; the uploaded list fills in quietly so switching tabs later has data
        // ready.
        getDocumentReceived(true);
        getDocumentUploaded(false);
        // A tap on an uploaded entry fetches a fresh link for that past upload, using the document
        // id and the history id as text, then downloads and opens it with its stored file type.
        uploadedAdapter.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(String type, Object data, View view) {
                DocumentUploadHistoryItem documentUploadHistoryItem = (DocumentUploadHistoryItem) data;
                redownload(documentUploadHistoryItem.DocId, String.valueOf(documentUploadHistoryItem.getId()), documentUploadHistoryItem.getFileType());
            }
        });

        receivedAdapter.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(String type, Object data, View view) {
                // The received adapter passes the list of actions the item allows. A single action
                // runs at once; with two or more, showBubble lets the user choose.
                ArrayList<MultiSelectModel> arrayList = (ArrayList<MultiSelectModel>) data;
                if (arrayList.size() == 1) {
                    DocumentItemEx documentItemEx = (DocumentItemEx) arrayList.get(0).getValue();
                    String title = arrayList.get(0).getTitle();
                    if (title.equals(getString(R.string.download))) {
                        download(documentItemEx.DocId, documentItemEx.getDocType());
                        // Downloading also marks an unopened document as opened on the server, so
                        // its flags and row can change after the next filter() pass.
                        if (!documentItemEx.getIsOpened()) {
                            reqOpenDocument(documentItemEx);
                        }
                    } else if (title.equals(getString(R.string.upload))) {
                        currentDoc = documentItemEx;
                        upload();
                    }
                } else {
                    showBubble(arrayList);
                }
            }
        });
    }

    /**
     * The default selection 1, 2 and 3 keeps only items flagged new, past or pending, as mapped in
     * statusContain, so the filter icon shows as active from the start.
     */
    private void initDocFilter() {
        documentFilter.add(Integer.valueOf(1));
        documentFilter.add(Integer.valueOf(2));
        documentFilter.add(Integer.valueOf(3));
        showFilterImg();
        showFilterConditionView();
    }

    /**
     * An empty or null family name shows the external id followed by " --" rather than a blank.
     */
    private void showTitle() {
        title.setText(customerName);
        if (StringUtil.strIsNullOrEmpty(familyName))
            subtitle.setText(familyExternalId + " --");
        else
            subtitle.setText(familyExternalId + " " + familyName);
    }

    /**
     * Pull down reloads the open tab from the first page; pulling up at the bottom appends the
     * next page. Bottom over-scroll is off, so load-more starts only from the loading footer.
     */
    public void setRefreshLayout() {
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(true);
        mrefresh_layout.setBottomView(new LoadingView(getContext()));
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The pull indicator closes at once rather than after the response; the loading
                // dialog shown by the fetch covers the wait.
                mrefresh_layout.finishRefreshing();
                if (selectIndex == 0) {
                    // A fresh pager drops the paging position, so the request starts again from
                    // the first page and the result replaces the list.
                    rpager = new DynamoPager();
                    getDocumentReceived(true);
                } else {
                    upager = new DynamoPager();
                    getDocumentUploaded(true);
                }

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mrefresh_layout.finishLoadmore();
                if (selectIndex == 0) {
                    // The flag makes the next response append to the list; the stored pager from
                    // the previous response tells the server where to continue.
                    rLoadMore = true;
                    getDocumentReceived(true);
                } else {
                    uLoadMore = true;
                    getDocumentUploaded(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no more filter events reach this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.received_txt, R.id.uploaded_txt, R.id.nomsg_layout, R.id.filter_status, R.id.filter_receive_date_from, R.id.filter_receive_date_to, R.id.filter, R.id.cancel_filter})
    public void onClick(View view) {
        // Repeated taps on the same view in a short time are dropped, which keeps one tap from
        // starting two fetches or opening two pickers.
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                getLifecycleActivity().finish();
                break;
            case R.id.received_txt:
                selectIndex = 0;
                // Switching tabs resets that tab's pager, so its fetch in showReceived or
                // showUploaded starts from the first page rather than continuing a load-more
                // sequence.
                rpager = new DynamoPager();
                showReceived();
                break;
            case R.id.uploaded_txt:
                selectIndex = 1;
                upager = new DynamoPager();
                showUploaded();

                break;
            case R.id.nomsg_layout:
                // Tapping the empty-state view retries the fetch for the open tab without
                // resetting its pager.
                if (selectIndex == 0)
                    getDocumentReceived(true);
                else
                    getDocumentUploaded(true);
                break;
            case R.id.filter_status:
                showFilter();
                break;
            case R.id.filter_receive_date_from:
                fromOrTo = true;
                filterDateFrom();
                break;
            case R.id.filter_receive_date_to:
                fromOrTo = false;
                filterDateTo();
                break;
            case R.id.filter:
                // The filter bar replaces the tab switch and header; cancel_filter swaps them
                // back. The filter conditions stay set either way.
                filter_view.setVisibility(View.VISIBLE);
                segment_view.setVisibility(View.GONE);
                header.setVisibility(View.GONE);
                break;
            case R.id.cancel_filter:
                filter_view.setVisibility(View.GONE);
                segment_view.setVisibility(View.VISIBLE);
                header.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The empty view is set from the cached list first, so something shows at once; the fetch that
     * follows, and filter() inside it, set the final state. The date labels are shared with the
     * uploaded tab and are renamed for each tab.
     */
    private void showReceived() {
        if (receivedDocs.size() == 0) {
            nomsg_layout.setVisibility(View.VISIBLE);
            no_data.setText(getString(R.string.no_docs));
        } else {
            nomsg_layout.setVisibility(View.GONE);
        }
        received.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
        received.setTextColor(getResources().getColor(R.color.color_theme));
        uploaded.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.segment_background)));
        uploaded.setTextColor(getResources().getColor(R.color.black));
        // The status selector only applies to received items, so it shows here and hides on the
        // uploaded tab.
        getDocumentReceived(true);
        filter_status.setVisibility(View.VISIBLE);
        showFilterConditionView();
        received_date_from.setText(getString(R.string.received_date_from));
        received_date_to.setText(getString(R.string.received_date_to));
    }

    /**
     * Same steps as showReceived for the uploaded tab. Uploaded items are filtered by date only,
     * so the status selector hides and no status chips are drawn.
     */
    private void showUploaded() {
        if (uploadedDocs.size() == 0) {
            nomsg_layout.setVisibility(View.VISIBLE);
            no_data.setText(getString(R.string.no_uploaded_docs));
        } else {
            nomsg_layout.setVisibility(View.GONE);
        }
        uploaded.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
        uploaded.setTextColor(getResources().getColor(R.color.color_theme));
        received.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.segment_background)));
        received.setTextColor(getResources().getColor(R.color.black));
        getDocumentUploaded(true);

        filter_status.setVisibility(View.GONE);
        showFilterConditionView();
        received_date_from.setText(getString(R.string.uploaded_date_from));
        received_date_to.setText(getString(R.string.uploaded_date_to));
    }

    /**
     * Sets the start bound as the target. The click handler already set fromOrTo, so this
     * assignment only matters when the method is called from elsewhere.
     */
    private void filterDateFrom() {
        fromOrTo = true;
        showDatePicker();
    }

    /**
     * Sets the end bound as the target and opens the shared picker.
     */
    private void filterDateTo() {
        fromOrTo = false;
        showDatePicker();
    }

    /**
     * The picker opens at the bound already saved for the current tab and end, or at the current
     * time when none is saved, and shows at the bottom of content_view.
     */
    private void showDatePicker() {

        Date showDate = getDate();
        if (picker == null) {
            picker = new MyDatePicker(getContext(), showDate);
            picker.setOnClickDoneListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveDate(picker.getCurrentDate());
                }
            });
        }
        picker.show(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, showDate);
    }

    /**
     * Returns the saved bound chosen by selectIndex and fromOrTo, falling back to now when that
     * bound is null, so the picker always has a date to show.
     */
    private Date getDate() {
        if (selectIndex == 0) {
            if (fromOrTo) {
                if (received_from != null) {
                    return received_from;
                }
            } else {
                if (received_to != null) {
                    return received_to;
                }
            }

        } else {
            if (fromOrTo) {
                if (uploaded_from != null) {
                    return uploaded_from;
                }
            } else {
                if (uploaded_to != null) {
                    return uploaded_to;
                }
            }
        }
        return new Date();
    }

    /**
     * A start bound is kept as picked. An end bound is moved forward by 86,399,000 ms (23 h + 59
     * min + 59 s); if the picker gives midnight, the bound becomes 23:59:59 of that day and the
     * whole day stays inside the range. The chips are redrawn and the list filtered again.
     */
    private void saveDate(Date date) {
        if (selectIndex == 0) {
            if (fromOrTo) {
                received_from = date;
            } else {
                received_to = new Date(date.getTime() + 23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59 * 1000);
            }
        } else {
            if (fromOrTo) {
                uploaded_from = date;
            } else {
                uploaded_to = new Date(date.getTime() + 23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59 * 1000);
            }
        }
        showFilterConditionView();
        filter();
    }

    /**
     * The received tab counts both the status selection and its dates as active filters; the
     * uploaded tab counts only its dates. Any active filter switches to the filter_exist icon.
     */
    private void showFilterImg() {
        if (selectIndex == 0) {
            if (documentFilter.size() > 0 || received_from != null || received_to != null) {
                filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.filter_exist));
            } else {
                filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.filter));
            }
        } else {
            if (uploaded_from != null || uploaded_to != null) {
                filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.filter_exist));
            } else {
                filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.filter));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Asks whether to use the camera or pick a file. Both choices check the "read" permission
     * first and then hand off to CameraUtil with CHOOSE_CAMERA or FILE_REQUEST_CODE, and the
     * result comes back in onActivityResult. Touching outside does not close the dialog.
     */
    public void uploadFile() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());


        builder.setMessage(getString(R.string.select_media));

        builder.setNegativeButton(getString(R.string.photo),
                (dialog, which) -> {
                    PermissionUtil.checkPermission("read", new PermissionCallback() {
                        @Override
                        public void granted() {
                            CameraUtil.openCamera(DocumentFragment.this, true, CHOOSE_CAMERA, new Block() {
                                @Override
                                public void doSomething() {
                                    Toast(getString(R.string.no_camera_peremisson));
                                }
                            });
                        }

                        @Override
                        public void denied() {
                            Toast(getString(R.string.no_camera_peremisson));
                        }
                    });

                    dialog.dismiss();
                });
        builder.setNeutralButton(getString(R.string.file),
                (dialog, which) -> {
                    PermissionUtil.checkPermission("read", new PermissionCallback() {
                        @Override
                        public void granted() {
                            // A failure reported through the empty block is ignored here, unlike
                            // the camera path, which shows a toast.
                            CameraUtil.chooseFile(DocumentFragment.this, FILE_REQUEST_CODE, new Block() {
                                @Override
                                public void doSomething() {

                                }
                            });
                        }

                        @Override
                        public void denied() {
                            Toast(getString(R.string.no_camera_peremisson));
                        }
                    });
                    dialog.dismiss();
                });

        builder.setPositiveButton(getString(R.string.cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * After the server accepts the opened mark, the item is updated in place and filter() runs, so
     * the adapter redraws its row without a new fetch.
     */
    public void reqOpenDocument(DocumentItemEx documentItemEx) {
        DocumentList.instance().reqOpenDocument(documentItemEx.getDocId(), new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {
                if (result.isSuccess()) {
                    documentItemEx.setIsOpened(true);
                    filter();
                }
            }
        });
    }

    /**
     * Shows the multi-select status list at the bottom of content_view with the current selection
     * checked. Any older list is removed first, so only one is ever attached.
     */
    public void showFilter() {
        ((ConnectionDetailActivity) getLifecycleActivity()).getMbottom_tab_bar().getTabBar().setVisibility(View.GONE);
        content_view.removeView(selectListView);
        selectListView = new MultipleSelectListView(getContext(), null, DocumentEnum.getDocumentStatus(getContext()), documentFilter, true, true);
        selectListView.setClickListener(new DoneSelectListener() {
            @Override
            public void select(ArrayList<Object> arrayList) {
                // The returned list replaces the selection completely; an empty list turns the
                // status filter off, because statusContain then accepts every item.
                documentFilter = arrayList;
                filter();
                showFilterConditionView();
                content_view.removeView(selectListView);
                selectListView = null;
                ((ConnectionDetailActivity) getLifecycleActivity()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void cancel() {
                content_view.removeView(selectListView);
                selectListView = null;
                ((ConnectionDetailActivity) getLifecycleActivity()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
            }
        });
        // Full width and pinned to the bottom of the RelativeLayout, so the overlay sits where the
        // hidden tab bar was.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        selectListView.setLayoutParams(params);
        content_view.addView(selectListView);
    }

    /**
     * Reloads both lists with a dialog only for the received one, without resetting either pager.
     */
    public void setRefresh() {
        getDocumentReceived(true);
        getDocumentUploaded(false);
    }

    /**
     * Fetches one page of received documents within the received date bounds. On success it stores
     * the new pager, appends or replaces the list, sorts it, sets each item's flags, and redraws
     * only if the received tab is still open. On failure it shows the error text from the
     * response.
     */
    public void getDocumentReceived(boolean showloading) {
        // Copied before the request because the flag is cleared right away and the callback runs
        // later; a refresh started meanwhile then cannot turn this response into an append.
        final boolean append = rLoadMore;
        rLoadMore = false;
        if (showloading)
            showLoadingDialog();
        AgencyManager.getManager().getUserReceivedDocumentList(received_from, received_to, customerId, familyId, rpager, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                if (showloading)
                    dismissLoadingDialog();
                GetUserDocumentListResponse response = (GetUserDocumentListResponse) serializable;
                rpager = response.getPager();
                if (append)
                    receivedDocs.addAll(response.getDocumentItems());
                else
                    receivedDocs = response.getDocumentItems();
                Collections.sort(receivedDocs, new Comparator<DocumentItemEx>() {
                    @Override
                    public int compare(DocumentItemEx item1, DocumentItemEx item2) {
                        // Receive dates arrive as MM/dd/yyyy HH:mm:ss text, which would sort by
                        // month before year. Turning them into yyyyMMdd HH:mm:ss makes text order
                        // match time order, so the comparator can sort newest first and break ties
                        // by document name.
                        String date1 = TimeUtils.dateStringToFormatStringNoTimezone(item1.getReceviceDate(), "MM/dd/yyyy HH:mm:ss", "yyyyMMdd HH:mm:ss");
                        String date2 = TimeUtils.dateStringToFormatStringNoTimezone(item2.getReceviceDate(), "MM/dd/yyyy HH:mm:ss", "yyyyMMdd HH:mm:ss");
                        if (date1.compareTo(date2) > 0) {
                            return -1;
                        } else if (date1.compareTo(date2) < 0) {
                            return 1;
                        } else
                            return item1.getDocName().compareTo(item2.getDocName());
                    }
                });
                // Flags are worked out again for the whole list after each fetch, so appended
                // pages get them too; statusContain and the adapter read these flags.
                for (DocumentItemEx doc : receivedDocs) {
                    checkDocItem(doc);
                }
                // Data for a tab the user has already left is stored but not shown; showReceived
                // draws it when that tab opens again.
                if (selectIndex == 0) {
                    mitemDocuments.setAdapter(receivedAdapter);
                    filter();
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                if (showloading)
                    dismissLoadingDialog();
                Toast(serializable.toString());
            }
        });
    }

    /**
     * Derives the uploaded, pending and complete flags from the server status codes. Status 1 is
     * always uploaded. Statuses 10, 2 and 12, and items whose available option is 1, keep their
     * existing flags. Any other item is pending when its upload status is 0 or its status is 8,
     * and uploaded otherwise; for example, status 5 with upload status 0 becomes pending.
     */
    public void checkDocItem(DocumentItemEx doc) {
        if (doc.getStatus() == 1) {
            doc.setStatus_Uploaded(true);
            doc.setStatus_Pending(false);
        } else if (doc.getStatus() != 10 && doc.getStatus() != 2 && doc.getAvailableOpt() != 1 && doc.getStatus() != 12 && doc.getStatus() != 1) {
            if (doc.getUploadStatus() == 0 || doc.getStatus() == 8) {
                doc.setStatus_Pending(true);
                doc.setStatus_Uploaded(false);
            } else {
                doc.setStatus_Uploaded(true);
                doc.setStatus_Pending(false);
            }
        }

        // An item with none of the accepted, uploaded, past, pending or returned flags is marked
        // complete; the flags are never cleared here, so one set earlier stays set.
        if (!doc.isStatus_Accepted() && !doc.isStatus_Uploaded() && !doc.isStatus_Past() && !doc.isStatus_Pending() && !doc.isStatus_Returned()) {
            doc.setStatus_Complete(true);
        }

    }

    /**
     * Same pattern as getDocumentReceived for the uploaded history, using the uploaded date bounds
     * and the uploaded pager. No status flags are derived for these items.
     */
    public void getDocumentUploaded(boolean showloading) {
        final boolean append = uLoadMore;
        uLoadMore = false;
        if (showloading)
            showLoadingDialog();
        AgencyManager.getManager().getUserUploadedDocumentList(uploaded_from, uploaded_to, customerId, familyId, upager, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                if (showloading)
                    dismissLoadingDialog();
                GetUploadDocumentHistoryListResponse response = (GetUploadDocumentHistoryListResponse) serializable;
                upager = response.getPager();
                if (append)
                    uploadedDocs.addAll(response.getDocumentUploadItems());
                else
                    uploadedDocs = response.getDocumentUploadItems();
                Collections.sort(uploadedDocs, new Comparator<DocumentUploadHistoryItem>() {
                    @Override
                    public int compare(DocumentUploadHistoryItem item1, DocumentUploadHistoryItem item2) {
                        // The minus sign gives newest first. Upload times are compared as given,
                        // and uploadDateContain parses them as yyyy-MM-dd HH:mm:ss, a form whose
                        // text order matches time order; equal times fall back to document name
                        // order.
                        int flag = -item1.getUploadDateTime().compareTo(item2.getUploadDateTime());
                        if (flag == 0) {
                            return item1.getDocName().compareTo(item2.getDocName());
                        } else
                            return flag;
                    }
                });
                if (selectIndex == 1) {
                    mitemDocuments.setAdapter(uploadedAdapter);
                    filter();
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                if (showloading)
                    dismissLoadingDialog();
                Toast(serializable.toString());
            }
        });
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_document;
    }

    /**
     * Rebuilds the condition chips from the current tab's state: date chips in MM/dd/yyyy, then,
     * on the received tab only, one chip per selected status. The filter icon is updated
     * afterwards.
     */
    public void showFilterConditionView() {
        condition_view.removeAllViews();
        if (selectIndex == 0) {
            if (received_from != null) {
                FilterConditionView filterConditionView = new FilterConditionView(getContext());
                filterConditionView.showData(TimeUtils.dateToString(received_from, "MM/dd/yyyy"));
                condition_view.addView(filterConditionView);
            }
            if (received_to != null) {
                FilterConditionView filterConditionView = new FilterConditionView(getContext());
                filterConditionView.showData(TimeUtils.dateToString(received_to, "MM/dd/yyyy"));
                condition_view.addView(filterConditionView);
            }
            // Values are turned into int through toString, so both Integer entries and text
            // entries from the selector produce a chip.
            for (Object o : documentFilter) {
                FilterConditionView filterConditionView = new FilterConditionView(getContext());
                filterConditionView.showStatus(Integer.valueOf(o.toString()), DocumentEnum.getStatusStr(getContext(), Integer.valueOf(o.toString())));
                condition_view.addView(filterConditionView);
            }
        } else {
            if (uploaded_from != null) {
                FilterConditionView filterConditionView = new FilterConditionView(getContext());
                filterConditionView.showData(TimeUtils.dateToString(uploaded_from, "MM/dd/yyyy"));
                condition_view.addView(filterConditionView);
            }
            if (uploaded_to != null) {
                FilterConditionView filterConditionView = new FilterConditionView(getContext());
                filterConditionView.showData(TimeUtils.dateToString(uploaded_to, "MM/dd/yyyy"));
                condition_view.addView(filterConditionView);
            }
        }
        showFilterImg();
    }

    /**
     * Removes one condition named by the event. A value found in the status selection is removed
     * from it; otherwise a ten-character value is compared with the MM/dd/yyyy text of the open
     * tab's bounds. The end bound still formats as its picked day despite the 23:59:59 offset, so
     * its chip text matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteFilterEvent event) {
        Object data = event.getData();
        // contains and remove use equals, so the event must carry the same boxed type that is
        // stored in documentFilter for the status to be found.
        if (documentFilter.contains(data)) {
            documentFilter.remove(data);
        } else if (data.toString().length() == 10) {
            if (selectIndex == 0) {
                if (received_from != null && data.toString().equals(TimeUtils.dateToString(received_from, "MM/dd/yyyy"))) {
                    received_from = null;
                } else if (received_to != null && data.toString().equals(TimeUtils.dateToString(received_to, "MM/dd/yyyy"))) {
                    received_to = null;
                }
            } else {
                if (uploaded_from != null && data.toString().equals(TimeUtils.dateToString(uploaded_from, "MM/dd/yyyy"))) {
                    uploaded_from = null;
                } else if (uploaded_to != null && data.toString().equals(TimeUtils.dateToString(uploaded_to, "MM/dd/yyyy"))) {
                    uploaded_to = null;
                }
            }
        }
        showFilterConditionView();
        filter();
    }

    /**
     * An empty selection accepts every item; otherwise the item passes when at least one selected
     * value matches a flag it has set.
     */
    private boolean statusContain(DocumentItemEx doc) {

        return documentFilter.size() == 0 ||
                (documentFilter.contains(1) && doc.isStatus_New()) ||
                (documentFilter.contains(2) && doc.isStatus_Past()) ||
                (documentFilter.contains(3) && doc.isStatus_Pending()) ||
                (documentFilter.contains(4) && doc.isStatus_Uploaded()) ||
                (documentFilter.contains(5) && doc.isStatus_Complete()) ||
                (documentFilter.contains(6) && doc.isStatus_Returned()) ||
                (documentFilter.contains(7) && doc.isStatus_Accepted());
    }

    /**
     * Both bounds are inclusive: an item received exactly at the start bound, or at the 23:59:59
     * end bound, stays in the list.
     */
    private boolean dateContain(DocumentItemEx doc) {
        Date receiveDate = TimeUtils.timeStringToDateNoTimezone(doc.getReceviceDate(), "MM/dd/yyyy HH:mm:ss");
        if (received_from != null && receiveDate.compareTo(received_from) < 0) {
            return false;
        }
        if (received_to != null && receiveDate.compareTo(received_to) > 0) {
            return false;
        }
        return true;
    }

    private boolean uploadDateContain(DocumentUploadHistoryItem doc) {
        // Upload times use a different text format from receive dates, so they are parsed with
        // yyyy-MM-dd HH:mm:ss.
        Date uploadDate = TimeUtils.timeStringToDateNoTimezone(doc.getUploadDateTime(), "yyyy-MM-dd HH:mm:ss");
        if (uploaded_from != null && uploadDate.compareTo(uploaded_from) < 0) {
            return false;
        }
        if (uploaded_to != null && uploadDate.compareTo(uploaded_to) > 0) {
            return false;
        }
        return true;
    }


    /**
     * Builds the visible list for the open tab from the full cached list and the current
     * conditions, hands it to the matching adapter, and shows the empty view when nothing is left.
     */
    public void filter() {
        if (selectIndex == 0) {
            ArrayList<DocumentItemEx> docs = new ArrayList<>();
            // With no conditions the list is copied as is, which skips parsing every receive date.
            if (documentFilter.size() == 0 && received_from == null && received_to == null) {
                docs.addAll(receivedDocs);
            } else {
                for (DocumentItemEx doc : receivedDocs) {
                    if (statusContain(doc) && dateContain(doc)) {
                        docs.add(doc);
                    }
                }
            }
            receivedAdapter.updateReceived(getContext(), docs);
            if (docs.size() == 0) {
                nomsg_layout.setVisibility(View.VISIBLE);
                no_data.setText(getString(R.string.no_docs));
            } else {
                nomsg_layout.setVisibility(View.GONE);
            }
        } else {
            ArrayList<DocumentUploadHistoryItem> docs = new ArrayList<>();
            if (uploaded_from == null && uploaded_to == null) {
                docs.addAll(uploadedDocs);
            } else {
                for (DocumentUploadHistoryItem doc : uploadedDocs) {
                    if (uploadDateContain(doc)) {
                        docs.add(doc);
                    }
                }
            }
            uploadedAdapter.updateUploaded(getContext(), docs);
            if (docs.size() == 0) {
                nomsg_layout.setVisibility(View.VISIBLE);
                no_data.setText(getString(R.string.no_uploaded_docs));
            } else {
                nomsg_layout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Asks the server for a download location for the document, then hands it with the type to
     * showDocument, which fetches and opens the file.
     */
    public void download(String id, String type) {
        showLoadingDialog();
        AgencyManager.getManager().download(id, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                showDocument(serializable.toString(), type);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                Toast(serializable.toString());
            }
        });
    }

    /**
     * Same as download but for one upload history entry, named by the document id and the history
     * id.
     */
    public void redownload(String docId, String idStr, String type) {
        showLoadingDialog();
        AgencyManager.getManager().redownload(docId, idStr, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                showDocument(serializable.toString(), type);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                Toast(serializable.toString());
            }
        });
    }

    /**
     * Downloads the file at the given path through DownloadHelper, then opens images in the image
     * browser and every other type through OpenFileUtil. The loading dialog stays up until the
     * download succeeds or fails.
     */
    public void showDocument(String path, String docType) {
        showLoadingDialog();
        DownloadHelper.download(path, getContext(), new DownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // The download callbacks go through runOnUiThread so that the dialog, toast and
                // opened views are touched on the main thread.
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // The type check looks for the text anywhere in docType, so both a bare
                        // extension such as "png" and a MIME type such as "image/png" count as
                        // images.
                        if (docType.contains("png") || docType.contains("jpg") || docType.contains("jpeg") || docType.contains("gif")) {
                            ImageBrowserDialog imageBrowserDialog = new ImageBrowserDialog(getContext());
                            ArrayList<String> urls = new ArrayList<>();
                            urls.add(path);
                            imageBrowserDialog.setUrls(urls);
                            imageBrowserDialog.show();
                        } else {
                            OpenFileUtil.openFile(DocumentFragment.this, path);
                        }

                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        Toast(getString(R.string.download_fail));
                    }
                });
            }

            @Override
            public void onDownloading() {

            }
        });

    }

    /**
     * Opens the bottom popup for choosing a camera shot, a photo or a file for currentDoc.
     */
    public void upload() {
        showCameraWindow();
    }

    /**
     * The popup view and window are built on first use and reused. The listeners refer to the
     * popupWindow field, which is assigned at the end of this block and so is set before any tap.
     */
    public void showCameraWindow() {
        if (popupView == null) {
            popupView = View.inflate(getContext(), R.layout.popup_window_upload_picture_file, null);
            popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraUtil.openCamera(DocumentFragment.this, true, CHOOSE_CAMERA, new Block() {
                        @Override
                        public void doSomething() {
                            Toast(getString(R.string.no_camera_peremisson));
                        }
                    });
                    popupWindow.dismiss();
                }
            });
            ((TextView) popupView.findViewById(R.id.photo_library)).setText(getString(R.string.image));
            popupView.findViewById(R.id.photo_library).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        PermissionUtil.checkPermission("read", new PermissionCallback() {
                            @Override
                            public void granted() {
                                // Picks one image from the shared media store; the result comes
                                // back under IMAGE_REQUEST_CODE.
                                Intent intent_photo = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent_photo.setType("image/*");
                                startActivityForResult(intent_photo, IMAGE_REQUEST_CODE);
                            }

                            @Override
                            public void denied() {
                                Toast(getString(R.string.no_camera_peremisson));
                            }
                        });
                    } catch (Exception e) {
                    }
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionUtil.checkPermission("read", new PermissionCallback() {

                        @Override
                        public void granted() {
                            // The system chooser offers openable content limited to PDFs and
                            // images, one item at a time; the result returns with request code 7
                            // and is handled like any other picked URI.
                            Intent intent_file = new Intent(Intent.ACTION_GET_CONTENT);
                            intent_file.setType("*/*");
                            intent_file.addCategory(Intent.CATEGORY_OPENABLE);
                            intent_file.putExtra(Intent.EXTRA_MIME_TYPES,
                                    new String[]{"application/pdf", "image/*"});
                            intent_file.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                            try {
                                // If no app can handle the chooser, the exception is caught and
                                // nothing opens.
                                startActivityForResult(Intent.createChooser(intent_file, "Select File"),
                                        7);
                            } catch (ActivityNotFoundException ex) {

                            }
                        }

                        @Override
                        public void denied() {
                            Toast(getString(R.string.no_camera_peremisson));
                        }
                    });
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            // Full width and only as tall as its content, shown at the bottom of content_view.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    /**
     * Writes the bitmap as a JPEG at quality 50 to path/fileName and then recycles it, so the
     * caller must not use the bitmap afterwards. Errors are printed and not passed on.
     */
    public void SavaImage(Bitmap bmp, String path, String fileName) {

        File file = new File(path, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(path + File.separator + fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.close();
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads both tabs after an upload, showing a dialog only for the open one and keeping the
     * current pagers. The cached list is pushed to the adapter first, unfiltered, so the screen
     * shows the old data until the response arrives.
     */
    public void loadData() {
        if (selectIndex == 0) {
            getDocumentReceived(true);
            getDocumentUploaded(false);
            receivedAdapter.updateReceived(getContext(), receivedDocs);
        } else if (selectIndex == 1) {
            getDocumentReceived(false);
            getDocumentUploaded(true);
            uploadedAdapter.updateUploaded(getContext(), uploadedDocs);
        }
    }

    /**
     * Uploads a camera shot for currentDoc. The data from the camera result is sent as is, and the
     * upload name is the MD5 of the timestamp name plus ".jpg".
     */
    void uploadTakePicture(String fileName, String file) {
        showLoadingDialog();
        AgencyManager.getManager().upload(currentDoc.DocId, MD5.getMD5(fileName) + ".jpg"
                , file, new ResponseCallback() {
                    @Override
                    public void onResponse(String s, Serializable serializable) {
                        dismissLoadingDialog();
                        Toast(getString(R.string.success));
                        loadData();
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String s, Serializable serializable) {
                        dismissLoadingDialog();
                        Toast(getString(R.string.failed));
                    }
                });
    }

    /**
     * Reads the chosen file on a background thread and encodes it as Base64: images are decoded
     * and saved again as JPEG at quality 60, other files are read whole as bytes. The upload call
     * then runs on the UI thread, named by the MD5 of the original file name plus the given type.
     */
    void uploadFile(String fileName, String fileName1, String type, Boolean image) {
        showLoadingDialog();
        new Thread() {
            @Override
            public void run() {
                try {
                    String fileDataStr = "";
                    if (image) {
                        // Decoding and compressing happen off the main thread so that large images
                        // do not block the UI.
                        Bitmap bm = BitmapFactory.decodeFile(fileName1);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // 设置位图的压缩格式，质量为60%，并放入字节数组输出流中
                        bm.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                        // 将字节数组输出流转化为字节数组byte[]
                        byte[] imgByte = bos.toByteArray();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                            fileDataStr = android.util.Base64.encodeToString(imgByte, Base64.DEFAULT);
                        }
                    } else {
                        File file = new File(fileName1);
                        FileInputStream fileInputStream = new FileInputStream(file);
                        // The buffer is sized from file.length(), so the cast to int limits it to
                        // files under 2 GiB; the callers stop PDFs above 10 MiB before this point.
                        byte[] buffer = new byte[(int) file.length()];
                        fileInputStream.read(buffer);
                        fileInputStream.close();

                        fileDataStr = Base64.encodeToString(buffer, Base64.DEFAULT);
                    }
                    String finalFileDataStr = fileDataStr;
                    // The network call and dialog changes go back to the main thread; a failure
                    // while reading or encoding goes to the catch block, which shows the failed
                    // toast.
                    getLifecycleActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog();
                            AgencyManager.getManager().upload(currentDoc.DocId, MD5.getMD5(fileName) + "." + type
                                    , finalFileDataStr, new ResponseCallback() {
                                        @Override
                                        public void onResponse(String s, Serializable serializable) {
                                            dismissLoadingDialog();
                                            Toast(getString(R.string.success));
                                            loadData();
                                        }
                                    }, new ResponseCallback() {
                                        @Override
                                        public void onResponse(String s, Serializable serializable) {
                                            dismissLoadingDialog();
                                            Toast(getString(R.string.failed));
                                        }
                                    });
                        }
                    });

                } catch (Exception e) {
                    getLifecycleActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            Toast(getString(R.string.failed));
                        }
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Shows a bottom sheet of item actions. A choice with a non-empty extra is an e-form action;
     * anything else is a plain download or upload, handled as in the single-action path of
     * onViewCreated.
     */
    private void showBubble(ArrayList<MultiSelectModel> arrayList) {
        ((ConnectionDetailActivity) getLifecycleActivity()).getMbottom_tab_bar().getTabBar().setVisibility(View.GONE);
        content_view.removeView(actionView);
        actionView = new SingleActionView(getContext(), arrayList);
        actionView.setClickListener(new DoneSelectListener() {
            @Override
            public void select(ArrayList<Object> object) {
                ((ConnectionDetailActivity) getLifecycleActivity()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
                content_view.removeView(actionView);
                MultiSelectModel listval = (MultiSelectModel) object.get(0);

                // The extra is a MultiSelectModel whose value is an EformClickModel; its type
                // picks between opening the web form and downloading the template file.
                if (listval.getExtra() != null && listval.getExtra().toString().length() != 0) {
                    DocumentItemEx documentItemEx = (DocumentItemEx) listval.getValue();
                    MultiSelectModel extras = (MultiSelectModel) listval.getExtra();
                    EformClickModel eformClickModel = (EformClickModel) extras.getValue();
                    Object templateNameObj = eformClickModel.getEntity().getDetailsMetaEntity().get("TemplateFileName");
                    if (eformClickModel.getType().equals("eform")) {
                        // A details id of "-1" adds the template code id, when the document has an
                        // e-form entity, and the URL-encoded document name to the query; other ids
                        // send only entity, document, external id, source and language.
                        if (eformClickModel.getEntity().getDetailsId().equals("-1")) {
                            String url = AppConfig.getFPHost() + "/eform/eform/" + customerId + "/" + eformClickModel.getEntity().getDetailsId() + "?entityId=" + documentItemEx.getReceiveEntityId() + "&docId=" + documentItemEx.getDocId() + "&externalId=" + documentItemEx.getDocExternalId() + "&templateCodeId=" + ((documentItemEx.getEformEntity() != null) ? documentItemEx.getEformEntity().getTemplateCodeId() : "") + "&docName=" + Uri.encode(documentItemEx.getDocName()) + "&SubmitSources=Document_Upload&language=" + eformClickModel.getEntity().getDetailsLanguage();
                            openEform(url, extras.getExtra().toString());
                        } else {
                            String url = AppConfig.getFPHost() + "/eform/eform/" + customerId + "/" + eformClickModel.getEntity().getDetailsId() + "?entityId=" + documentItemEx.getReceiveEntityId() + "&docId=" + documentItemEx.getDocId() + "&externalId=" + documentItemEx.getDocExternalId() + "&SubmitSources=Document_Upload&language=" + eformClickModel.getEntity().getDetailsLanguage();
                            openEform(url, extras.getExtra().toString());
                        }
                    } else if (eformClickModel.getType().equals("download")) {
                        // The download and upload e-form choices both fetch the template file; the
                        // name comes from TemplateFileName when it is present and not empty,
                        // otherwise from the eform string.
                        downloadEform(eformClickModel.getEntity().getDetailsMetaEntity().get("TemplateFilePath").toString(), (templateNameObj != null && !templateNameObj.toString().equals("")) ? templateNameObj.toString() : getString(R.string.eform));
                    } else if (eformClickModel.getType().equals("upload")) {
                        downloadEform(eformClickModel.getEntity().getDetailsMetaEntity().get("TemplateFilePath").toString(), (templateNameObj != null && !templateNameObj.toString().equals("")) ? templateNameObj.toString() : getString(R.string.eform));
                    }
                } else {
                    DocumentItemEx documentItemEx = (DocumentItemEx) listval.getValue();
                    String title = listval.getTitle();
                    if (title.equals(getString(R.string.download))) {
                        download(documentItemEx.getDocId(), documentItemEx.getDocType());
                        if (!documentItemEx.getIsOpened()) {
                            reqOpenDocument(documentItemEx);
                        }
                    } else if (title.equals(getString(R.string.upload))) {
                        currentDoc = documentItemEx;
                        upload();
                    }
                }

            }

            @Override
            public void cancel() {
                // Cancelling only closes the sheet and brings the tab bar back; no action runs.
                content_view.removeView(actionView);
                ((ConnectionDetailActivity) getLifecycleActivity()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        actionView.setLayoutParams(params);
        content_view.addView(actionView);
    }

    /**
     * Opens the first template of the document's e-form in WebActivity, using the web language
     * from CacheUtils; the URL has the same form as in showBubble.
     */
    private void showEform(DocumentItemEx doc) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        String url = AppConfig.getFPHost() + "/eform/eform/" + customerId + "/" + ((TemplateDetailsReturnEntity) doc.getEformEntity().getDetailsList().get(0)).getDetailsId() + "?entityId=" + doc.getReceiveEntityId() + "&docId=" + doc.getDocId() + "&externalId=" + doc.getDocExternalId() + "&SubmitSources=Document_Upload&language=" + CacheUtils.getWebLanguage();
        intent.putExtra("url", url);
        intent.putExtra("title", doc.getDocName());
        startActivity(intent);
    }

    /**
     * Started for a result with request code 1; onActivityResult handles any returned intent that
     * carries a data URI like a picked file.
     */
    private void openEform(String url, String title) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivityForResult(intent, 1);
    }

    /**
     * Asks the server to prepare the template file and, on success, opens the same url through
     * showDocument. On failure both the message and the response text go to the toast.
     */
    private void downloadEform(String url, String fileName) {
        showLoadingDialog();
        AgencyManager.getManager().downloadEform(url, fileName, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                // The type passed on is the text after the last dot of the file name: "form.pdf"
                // gives "pdf". A name with no dot passes the whole name, which then opens through
                // OpenFileUtil unless it contains an image extension.
                String[] e = fileName.split("\\.");
                showDocument(url, e[e.length - 1]);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                Toast(s, serializable.toString());
            }
        });
    }

    /**
     * For content URIs the name comes from the provider's DISPLAY_NAME column. If that is missing,
     * or the URI uses another scheme, the last path segment is used, and the whole path when it
     * has no separator.
     */
    private String getFileName(Context context, Uri uri) {

        String result = null;

        if (uri.getScheme().equals("content")) {

            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {

                    cursor.close();
                }
            }

        }

        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }

        }

        return result;
    }

    /**
     * Reads the provider's SIZE column for content URIs and returns 0 when the size is unknown;
     * onActivityResult then falls back to the length of the local copy.
     */
    private Long getFileSize(Context context, Uri uri) {

        Long result = null;

        if (uri.getScheme().equals("content")) {

            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {

                    cursor.close();
                }
            }

        }

        return result == null ? 0 : result;
    }

    /**
     * Splits at the last dot, keeping the dot with the extension: "scan.v2.pdf" gives "scan.v2"
     * and ".pdf". A name with no dot gives the whole name and an empty extension.
     */
    private static String[] splitFileName(String fileName) {
        String name = fileName;
        String extension = "";
        int i = fileName.lastIndexOf(".");
        if (i != -1) {
            name = fileName.substring(0, i);
            extension = fileName.substring(i);
        }

        return new String[]{name, extension};
    }

    /**
     * Copies the content behind the URI into a cache folder under the app's external Documents
     * directory and returns that file, replacing any earlier file of the same name.
     */
    public File getFile(Context context, Uri uri) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        String fileName = new File(getFileName(context, uri)).getName();
        String[] splitName = splitFileName(fileName);
        File tempFile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // getExternalFilesDir belongs to the app itself, so writing there needs no storage
            // permission.
            tempFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "CareConnect/cache");
        }

        if (!tempFile.exists())
            tempFile.mkdirs();
        File cacheDir = tempFile;
        tempFile = new File(cacheDir, splitName[0] + splitName[1]);
        // getName() already drops folders from the name, but a name such as ".." still resolves
        // outside the cache folder; the canonical parent check rejects it with an IOException, and
        // the input stream is closed first.
        if (!cacheDir.getCanonicalPath().equals(tempFile.getCanonicalFile().getParent())) {
            if (inputStream != null)
                inputStream.close();
            throw new IOException("Invalid file name: " + fileName);
        }

        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(tempFile);
            // The 1 MiB buffer is reused for each read. The loop stops when read returns 0 or -1,
            // and both streams are closed in finally.
            byte[] buffer = new byte[1024 * 1024];
            int bytesread = 0;

            // write the inputStream to a FileOutputStream
            while ((bytesread = inputStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, bytesread);
            }
            outStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null)
                inputStream.close();
            if (outStream != null)
                outStream.close();
        }

        // A missing file is only logged; the File is returned anyway.
        if (!tempFile.exists()) {
            Log.d("create file failed", "getFile: ");
        }

        return tempFile;
    }

    /**
     * Looks up the MIME type column for the URI. It returns null when there is no row, the value
     * is empty, or the provider has no such column, since getColumnIndexOrThrow then throws
     * IllegalArgumentException.
     */
    public String getType(Uri uri) {
        String[] projection = {MediaStore.Images.Media.MIME_TYPE};
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(uri, projection,
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int mimeTypeIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);
                String mimeType = cursor.getString(mimeTypeIndex);
                if (mimeType != null && !mimeType.equals("")) {
                    return mimeType;
                }
            }
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Names the type from the file name first and falls back to the provider's MIME type. Images
     * come back as image/png, image/jpg or image/jpeg, PDFs as the bare text "pdf", anything else
     * as an empty string.
     */
    public String checkType(Uri uri, String fileName) {

        String type = "";

        // Matching is by substring of the lower-cased name, with png tested before jpg and jpg
        // before jpeg: "Photo.JPEG" has no "jpg" in it and gives image/jpeg, while "png_notes.pdf"
        // gives image/png.
        if (fileName.toLowerCase().contains("png") || fileName.toLowerCase().contains("jpg") || fileName.toLowerCase().contains("jpeg")) {
            if (fileName.toLowerCase().contains("png")) {
                type = "image/png";
            } else if (fileName.toLowerCase().contains("jpg")) {
                type = "image/jpg";
            } else if (fileName.toLowerCase().contains("jpeg")) {
                type = "image/jpeg";
            }
        } else if (fileName.toLowerCase().contains("pdf")) {
            type = "pdf";
        } else {
            type = getType(uri);
            if (type != null && !type.equals("")) {
                if (type.toLowerCase().contains("png") || type.toLowerCase().contains("jpg") || type.toLowerCase().contains("jpeg")) {
                    if (type.toLowerCase().contains("png")) {
                        type = "image/png";
                    } else if (type.toLowerCase().contains("jpg")) {
                        type = "image/jpg";
                    } else if (type.toLowerCase().contains("jpeg")) {
                        type = "image/jpeg";
                    }
                } else if (type.toLowerCase().contains("pdf")) {
                    type = "pdf";
                } else {
                    type = "";
                }
            } else {
                type = "";
            }
        }
        return type;

    }


    /**
     * Sorts results into a camera shot, which needs CHOOSE_CAMERA with result code 1, or any other
     * intent with a data URI, which is copied locally, checked by type and size, and uploaded for
     * currentDoc.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == CHOOSE_CAMERA && resultCode == 1) {
            // The camera result carries its image data in the "picture" extra; the timestamped
            // name only feeds the MD5 upload name.
            String result = intent.getStringExtra("picture");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String fileName = format.format(new Date()) + ".jpg";
            uploadTakePicture(fileName, result);
        } else if (intent != null) {
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            try {
                String fileName = getFileName(getContext(), uri);
                Long fileSize = getFileSize(getContext(), uri);
                try {
                    File file = getFile(getContext(), uri);
                    // A provider that reports no size gives 0, so the length of the copied file is
                    // used instead.
                    if (fileSize == 0) {
                        fileSize = file.length();
                    }
                    String filePath = file.getPath();
                    // Only image and PDF types are accepted; images are always sent as "jpg"
                    // because uploadFile saves them again as JPEG.
                    String mediaType = FileUtils.getMediaType(getContext(), uri);
                    if (mediaType.contains("image")) {
                        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. A larger image is
                        // compressed once by ImageUtils and rejected only if the result is still
                        // over the limit.
                        if (file.length() > (10 * 1024 * 1024)) {
                            String newPicPath = ImageUtils.compressImage(file.getPath());
                            if (new File(newPicPath).length() > (10 * 1024 * 1024)) {
                                alert(getString(R.string.warning), getString(R.string.file_oversize));
                                return;
                            } else {
                                uploadFile(fileName, newPicPath, "jpg", true);
                            }
                        } else
                            uploadFile(fileName, filePath, "jpg", true);
                    } else if (mediaType.contains("pdf")) {
                        // PDFs are not compressed, so the reported or copied size must already be
                        // within 10,485,760 bytes; the type name comes from FileUtils.
                        if (fileSize > (10 * 1024 * 1024)) {
                            alert(getString(R.string.warning), getString(R.string.file_oversize));
                            return;
                        } else
                            uploadFile(fileName, filePath, FileUtils.getFileType(getContext(), uri), false);
                    } else {
                        // The local copy of an unsupported file is deleted before the warning, so
                        // the cache folder does not keep it.
                        file.delete();
                        alert(getString(R.string.warning), getString(R.string.document_type_invalid));
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast(getString(R.string.unsupport_file));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
