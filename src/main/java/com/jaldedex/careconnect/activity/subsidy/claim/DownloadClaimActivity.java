/*
 * Shows a pageable, selectable list of monthly subsidy claims and downloads the timesheets of the
 * chosen claims as a single file. The first page of results, the search filters and the next page
 * number arrive in the launching Intent. Pull-to-refresh and load-more go back through
 * getClaimList with the same filters. The adapter renders from the shared claims list, and item
 * taps and the select-all toggle edit selectedClaims. The download button sends the selected
 * documents' ids to SubsidyManager and passes the returned URL to openFile, which chooses a viewer
 * activity from the URL text.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.file.DocActivity;
import com.jaldedex.careconnect.file.ReadFileActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.Attachment;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.jaldedex.careconnect.util.PermissionUtil;

import java.io.Serializable;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DownloadClaimActivity extends BaseActivity {

    @BindView(R.id.claim_list)
    RecyclerView claim_list;

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;

    @BindView(R.id.no_result)
    RelativeLayout no_result;

    @BindView(R.id.select_text)
    TextView select_text;

    @BindView(R.id.select_mark)
    ImageView select_mark;

    /**
     * Claims the user has ticked; membership is decided by claim id, not object identity, so
     * bindView and the item click handler scan this list comparing getClaimId values.
     */
    List<SubmissionInfo> selectedClaims = new ArrayList<>();
    /**
     * Every claim loaded so far across all pages; after adapter.update(claims) the adapter holds
     * this same list object, so in-place changes are seen by it on the next notify.
     */
    List<SubmissionInfo> claims = new ArrayList<>();
    ClaimAdapter adapter = new ClaimAdapter();


    String programs = "";
    String childName = "";
    String startDate = "";
    String endDate = "";
    String status = "";
    String claimStatus = "";


    /**
     * Next page to request from the server; getClaimList increments it only when a page comes back
     * non-empty.
     */
    int currentPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        claim_list.setLayoutManager(new LinearLayoutManager(this));
        claim_list.setAdapter(adapter);
        // The caller passes its already loaded results and filters so this screen starts with the
        // same list and can continue paging where the caller stopped.
        claims = (List<SubmissionInfo>) getIntent().getSerializableExtra("claims");
        status = getIntent().getStringExtra("status");
        claimStatus = getIntent().getStringExtra("claimStatus");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        childName = getIntent().getStringExtra("childName");
        selectAgencyIds = (ArrayList<String>) getIntent().getSerializableExtra("selectAgencyIds");
        if(getIntent().hasExtra("selectSiteIds")){
            // Site ids are optional; without the extra the empty list from the field initializer
            // is sent as the site filter.
            selectSiteIds = (ArrayList<String>) getIntent().getSerializableExtra("selectSiteIds");
        }
        // Defaults to page 1 when the caller sends no page, so the first load-more re-requests the
        // first page.
        currentPage = getIntent().getIntExtra("currentPage",1);
        adapter.update(claims);
        // With nothing passed in, the empty-state view replaces the list and the download button
        // is hidden so there is nothing to submit.
        if(claims.size()==0){
            no_result.setVisibility(View.VISIBLE);
            findViewById(R.id.download).setVisibility(View.GONE);
        }
        setRefresh();
        claim_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = recyclerView.computeVerticalScrollOffset();// 当前滚动条的位置
                // computeVerticalScrollOffset is in pixels, so multiplying density by 70 makes the
                // threshold 70dp; for example at density 3 the back-to-top button appears once the
                // list has scrolled past 210px.
                if (firstVisibleItem > (DisplayUtil.getScreenDensity(DownloadClaimActivity.this)*70)) {
                    findViewById(R.id.goto_top).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.goto_top).setVisibility(View.GONE);
                }
            }
        });

    }
    @Override
    public int onLayout() {
        return R.layout.activity_download_claim;
    }
    @OnClick({R.id.back,R.id.goto_top,R.id.download,R.id.no_result,R.id.select_all})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.goto_top:
                claim_list.scrollToPosition(0);
                findViewById(R.id.goto_top).setVisibility(View.GONE);
                break;
            case R.id.download:
                // Repeated taps in quick succession are ignored so one press starts only one
                // download request.
                if(!ButtonUtil.isFastDoubleClick(R.id.download)){
                    if(selectedClaims.size() == 0){
                        Toast(getString(R.string.select_child_to_download));
                    }else{
                        downloadTimesheet();
                    }
                }

                break;
            case R.id.no_result:
                // The list is cleared in place and paging restarts at page 1; the adapter shares
                // this list, so it shows the reloaded rows once the response calls update.
                claims.clear();
                currentPage = 1;
                getClaimList();
                break;
            case R.id.select_all:
                // Select-all acts as a toggle: when the selected count equals the loaded count
                // everything is deselected, otherwise every loaded claim is selected and the
                // header icon and text switch to the deselect form.
                if(selectedClaims.size() == claims.size()){
                    selectedClaims.clear();
                    select_mark.setImageDrawable(getDrawable(R.mipmap.unselect));
                    select_text.setText(getString(R.string.select_all_up));
                }else{
                    selectedClaims.clear();
                    for(SubmissionInfo info:claims){
                        selectedClaims.add(info);
                    }
                    select_mark.setImageDrawable(getDrawable(R.mipmap.selected_green));
                    select_text.setText(getString(R.string.deselect_all_up));
                }
                // Rows read their tick state from selectedClaims during binding, so a full rebind
                // is needed to repaint every checkmark.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;

        }
    }

    /**
     * Sets up the refresh header, the load-more footer and the listener that routes both gestures
     * into getClaimList.
     */
    public void setRefresh() {
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(header);
        LoadingView loadingView = new LoadingView(this);
        mrefresh_layout.setBottomView(loadingView);
        mrefresh_layout.setEnableLoadmore(true);
        mrefresh_layout.setAutoLoadMore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if(!NetworkUtils.isNetworkConnected(DownloadClaimActivity.this)){
                    // The spinner is closed straight away in both branches; progress for a real
                    // reload is shown by the loading dialog inside getClaimList instead.
                    mrefresh_layout.finishRefreshing();
                    return;
                }else{
                    mrefresh_layout.finishRefreshing();
                    // A new list replaces claims rather than clearing it, so the adapter keeps
                    // showing the old rows until the response calls adapter.update(claims) with
                    // the new list.
                    claims = new ArrayList<>();
                    currentPage = 1;
                    getClaimList();
                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more requests currentPage, which the previous successful response already
                // advanced, so each pull fetches the following page.
                mrefresh_layout.finishLoadmore();
                getClaimList();
            }
        });
    }

    /**
     * Fetches one page with the stored filters and appends it to claims; the success callback also
     * decides whether load-more stays enabled and whether the empty view or the download button is
     * shown.
     */
    public void getClaimList(){
        showLoadingDialog();
        SubsidyManager.getManager().getMonthlyClaimList(selectAgencyIds, status,
                claimStatus, startDate, endDate,
                childName, selectSiteIds ,
                new ArrayList<>(), currentPage,
                new ResponseCallback() {
                    @Override
                    public void onResponse(String json, Serializable obj) {
                        // The success payload is treated as a List of SubmissionInfo for this
                        // request.
                        List<SubmissionInfo> listResult=(List<SubmissionInfo>)obj;
                        if(listResult.size()!=0) {
                            claims.addAll(listResult);
                            currentPage += 1;
                            mrefresh_layout.setEnableLoadmore(true);
                            no_result.setVisibility(View.GONE);
                            findViewById(R.id.download).setVisibility(View.VISIBLE);
                            // Pages are taken to hold 20 rows: a shorter page means the last page
                            // was reached, so load-more is turned off; for example 20 rows keep it
                            // on and 7 rows turn it off.
                            if(listResult.size() < 20){
                                mrefresh_layout.setEnableLoadmore(false);
                            }else{
                                mrefresh_layout.setEnableLoadmore(true);
                            }
                        }
                        else{
                            mrefresh_layout.setEnableLoadmore(false);
                            // An empty page only shows the empty view when nothing at all has been
                            // loaded; otherwise the rows already collected stay visible with the
                            // download button.
                            if(claims.size()==0) {
                                no_result.setVisibility(View.VISIBLE);
                                findViewById(R.id.download).setVisibility(View.GONE);
                            }
                            else{
                                no_result.setVisibility(View.GONE);
                                findViewById(R.id.download).setVisibility(View.VISIBLE);
                            }
                            mrefresh_layout.setEnableLoadmore(false);
                        }
                        adapter.update(claims);
                        dismissLoadingDialog();
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String json, Serializable obj) {
                        dismissLoadingDialog();
                        Toast(json,obj.toString());
                        // Rebinding on failure matters after a refresh, because claims was
                        // replaced with a new empty list and the adapter must point at it.
                        adapter.update(claims);
                    }
                });

    }

    ArrayList<String> selectAgencyIds = new ArrayList<>();
    ArrayList<String> selectSiteIds = new ArrayList<>();


    /**
     * Displays the claims list. update keeps the list reference it is given instead of copying it,
     * so later changes to that list appear after a notify.
     */
    class ClaimAdapter extends RecyclerView.Adapter {

        List<SubmissionInfo> items = new ArrayList<SubmissionInfo>();
        public ClaimAdapter() {
        }
        public void update(List<SubmissionInfo> i){
            items = i;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ClaimViewHolder(LayoutInflater.from(DownloadClaimActivity.this).inflate(R.layout.view_holder_download_claim_item , viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ClaimViewHolder holder = (ClaimViewHolder) viewHolder;
            holder.bindView(items.get(i));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ClaimViewHolder extends RecyclerView.ViewHolder {

            TextView child_name,status,claim,agency_code,claim_status,amount,fee_invoice;
            ImageView selected;
            public ClaimViewHolder(@NonNull View itemView) {
                super(itemView);
                child_name = itemView.findViewById(R.id.child_name);
                status = itemView.findViewById(R.id.status);
                claim = itemView.findViewById(R.id.claim);
                agency_code = itemView.findViewById(R.id.agency_code);
                selected = itemView.findViewById(R.id.selected);
                claim_status = itemView.findViewById(R.id.claim_status);
                amount = itemView.findViewById(R.id.amount);
                fee_invoice = itemView.findViewById(R.id.fee_invoice);
            }

            /**
             * Fills one row: the tick icon, name, claim number and claim status, agency code,
             * amounts and status chip. It also installs a click handler that toggles this claim in
             * selectedClaims.
             */
            public void bindView(SubmissionInfo submissionInfo) {
                if(selectedClaims.size() > 0){
                    Boolean isContains = false;
                    for(SubmissionInfo info:selectedClaims){
                        if(info.getClaimId().equals(submissionInfo.getClaimId())){
                            isContains = true;
                            break;
                        }
                    }
                    if(isContains){
                        selected.setImageDrawable(getDrawable(R.mipmap.selected_green));
                    }else{
                        selected.setImageDrawable(getDrawable(R.mipmap.unselect));
                    }
                }else{
                    selected.setImageDrawable(getDrawable(R.mipmap.unselect));
                }
                // Name is shown as last name, comma, first name, then middle name.
                child_name.setText(submissionInfo.getLastName()+", "+submissionInfo.getFirstName()+ " "+submissionInfo.getMiddleName());
                // Claim status codes 0, 1, 2, 3 and 9 map to new, processed, received, returned
                // and void; each shows the claim number prefixed with '#'.
                if( submissionInfo.getClaimStatus()==0)
                {
                    claim.setText("#"+submissionInfo.getCC3ClaimId());
                    claim_status.setText(getString(R.string.new_up));
                }
                else if( submissionInfo.getClaimStatus()==1)
                {
                    claim.setText("#"+submissionInfo.getCC3ClaimId());
                    claim_status.setText(getString(R.string.processed));

                    // A processed claim whose status is anything but "-2" is rewritten to "100" on
                    // the model object itself, so the amount and the submitted chip below are
                    // shown, and the change stays for later binds.
                    if(!submissionInfo.getStatus().equals("-2")){
                        submissionInfo.setStatus("100");
                    }
                }

                else if( submissionInfo.getClaimStatus()==2)
                {
                    claim.setText("#"+submissionInfo.getCC3ClaimId());
                    claim_status.setText(getString(R.string.received));
                }
                else if( submissionInfo.getClaimStatus()==3)
                {
                    claim.setText("#"+submissionInfo.getCC3ClaimId());
                    claim_status.setText(getString(R.string.returned));
                }
                else if( submissionInfo.getClaimStatus()==9)
                {
                    claim.setText("#"+submissionInfo.getCC3ClaimId());
                    claim_status.setText(getString(R.string.void_status));
                }
                agency_code.setText(submissionInfo.getAgencyShortName());
                // Locale.CHINA symbols keep '.' as the decimal separator whatever the device
                // locale, so the dot search below finds it; four decimals with FLOOR rounding are
                // kept and then cut to two.
                DecimalFormat df = new DecimalFormat("#0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));
                // setRoundingMode only exists from API 9, so it is guarded by the SDK check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    df.setRoundingMode(RoundingMode.FLOOR);
                }
                // The payable amount is shown only for submitted claims ("100") and hidden for
                // every other status.
                if(submissionInfo.getStatus().equals("100") ){
                    amount.setVisibility(View.VISIBLE);
                    String calculateAmount = df.format(submissionInfo.getAmount());
                    int dot = calculateAmount.indexOf(".");
                    int ifComaInTheValue = calculateAmount.indexOf(",");
                    // If a comma occurs after the dot position (or no dot is found but a comma
                    // is), the comma is used as the separator position instead.
                    if(dot < ifComaInTheValue){
                        dot = ifComaInTheValue;
                    }
                    // Keeps the separator plus two digits; for example 12.3456 formats as
                    // "12.3456", dot is 2, and substring(0,5) gives "$12.34", so cents are
                    // truncated rather than rounded.
                    amount.setText("$"+calculateAmount.substring(0,dot+3));
                }else{
                    amount.setVisibility(View.GONE);
                }
                String familyFee = df.format(submissionInfo.getFamilyFee());
                int dot = familyFee.indexOf(".");
                int ifComaInTheValue = familyFee.indexOf(",");
                if(dot < ifComaInTheValue){
                    dot = ifComaInTheValue;
                }
                // Same two-decimal truncation as the amount: a family fee of 5.999 gives "5.9990"
                // and then "5.99".
                familyFee = familyFee.substring(0,dot+3);

                String totalFeeInvoice = df.format(submissionInfo.getInvoiceAmount());
                int invoice_dot = totalFeeInvoice.indexOf(".");
                int ifComaInTheInvoiceValue = totalFeeInvoice.indexOf(",");
                if(invoice_dot < ifComaInTheInvoiceValue){
                    invoice_dot = ifComaInTheInvoiceValue;
                }
                totalFeeInvoice = totalFeeInvoice.substring(0,invoice_dot+3);
                if(familyFee!=null ) {
                    // Statuses other than "-1" and "0" always get a dollar sign; for those two
                    // statuses "--" is shown only when the formatted text is empty.
                    if(!( submissionInfo.getStatus().equals("-1")||submissionInfo.getStatus().equals("0"))){

                        familyFee="$"+familyFee;
                    }
                    else if(!familyFee.equals("")){
                        familyFee="$"+familyFee;
                    }
                    else{
                        familyFee="--";
                    }
                }else{
                    familyFee="--";
                }
                if(totalFeeInvoice!=null){
                    if(!( submissionInfo.getStatus().equals("-1")||submissionInfo.getStatus().equals("0"))){

                        totalFeeInvoice = "$"+totalFeeInvoice;
                    }
                    else if(!totalFeeInvoice.equals("")){
                        totalFeeInvoice = "$"+totalFeeInvoice;

                    }else{
                        totalFeeInvoice = "--";
                    }
                }

                // The row shows the family fee and the invoice total together, for example
                // "$5.99/$120.00".
                fee_invoice.setText(familyFee+"/"+totalFeeInvoice);

                // Status strings map to chip text and tint: "-1" not ready, "20" ready for parent,
                // "0" ready, "100" submitted, "99" submitting, "90" failure; "99" reuses the
                // ready-for-parent tint.
                if(submissionInfo.getStatus().equals("-1")){
                    status.setText(getString(R.string.not_ready));
                    status.setTextColor(getResources().getColor(R.color.color61));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(DownloadClaimActivity.this,R.color.not_ready)));
                }else if(submissionInfo.getStatus().equals("20")){
                    status.setText(getString(R.string.ready_for_parent));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(DownloadClaimActivity.this,R.color.ready_for_parent)));
                }else if(submissionInfo.getStatus().equals("0")){
                    status.setText(getString(R.string.ready));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(DownloadClaimActivity.this,R.color.ready)));
                }else if(submissionInfo.getStatus().equals("100")){
                    status.setText(getString(R.string.submitted));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(DownloadClaimActivity.this,R.color.submitted)));

                }else if(submissionInfo.getStatus().equals("99")){
                    status.setText(getString(R.string.submitting));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(DownloadClaimActivity.this,R.color.ready_for_parent)));
                }else if(submissionInfo.getStatus().equals("90")){
                    status.setText(getString(R.string.failure));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(DownloadClaimActivity.this,R.color.failure)));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing an item inside the for-each loop is followed at once by break,
                        // so iteration never continues over the changed list.
                        Boolean isContains = false;
                        for(SubmissionInfo info:selectedClaims){
                            if(info.getClaimId().equals(submissionInfo.getClaimId())){
                                selectedClaims.remove(info);
                                isContains = true;
                                break;
                            }
                        }
                        if(!isContains){
                            selectedClaims.add(submissionInfo);
                        }
                        // The header toggle is kept in step with the rows: it reads deselect-all
                        // only when every loaded claim is selected.
                        if(selectedClaims.size() == claims.size()){
                            select_mark.setImageDrawable(getDrawable(R.mipmap.selected_green));
                            select_text.setText(getString(R.string.deselect_all_up));
                        }else{
                            select_mark.setImageDrawable(getDrawable(R.mipmap.unselect));
                            select_text.setText(getString(R.string.select_all_up));
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }



    /**
     * Collects the document id, not the claim id, of each selected claim and asks the server for
     * one combined file. It passes a fixed name and type, then opens the URL returned on success.
     */
    public void downloadTimesheet(){
        showLoadingDialog();
        ArrayList<String> claimIdLists = new ArrayList<>();
        for(SubmissionInfo info:selectedClaims){
            claimIdLists.add(info.getDocId());
        }
        SubsidyManager.getManager().downloadTimesheet(claimIdLists,"",
                "doc_title.pdf", "BlankTimeSheet",
                new ResponseCallback() {
                    @Override
                    public void onResponse(String json, Serializable obj) {
                        dismissLoadingDialog();
                        // The success payload is the download URL as a String; openFile ignores an
                        // empty one.
                        String url = (String)obj;
                        openFile(url);
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String json, Serializable obj) {
                        dismissLoadingDialog();
                        Toast(json,obj.toString());
                    }
                });
    }


    /**
     * Routes a file URL to a viewer: any URL containing "pdf" goes to ReadFileActivity typed as
     * pdf, ".doc" or ".txt" URLs go to DocActivity, and anything else goes to ReadFileActivity
     * with an empty type.
     */
    public void openFile(String file) {
        if(file.equals("")){
            return;
        }

        // Without the write permission the user is only told to grant it and nothing opens.
        if(!PermissionUtil.checkPermission("write")){
            Toast(getString(R.string.open_permission));
            return;
        }

        Attachment attachment = new Attachment();
        attachment.setUrl(file);
        String filetype = "";
        // This is a plain substring test on the whole URL and runs first, so a URL containing both
        // "pdf" and ".doc" is opened as a pdf.
        if(file.contains("pdf")){
            filetype="pdf";
        }else if(file.contains(".doc") || file.contains(".txt")){
            Intent intent =  new Intent(DownloadClaimActivity.this, DocActivity.class);
            intent.putExtra("url",file);
            intent.putExtra("title",getFileyName(file));
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(DownloadClaimActivity.this, ReadFileActivity.class);
        attachment.setType(filetype);
        attachment.setName(getFileyName(file));
        intent.putExtra("attachment",attachment);
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in a new task rather than the current one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Derives a display name from a file URL: the last path segment, or the filename value from a
     * content-disposition style query parameter when the URL mentions "filename".
     */
    private String getFileyName(String file){
        String result = "";


        if(!file.contains("filename")) {
            // The query string is dropped before taking the last path segment; for example
            // "/files/a/report.pdf?x=1" gives "report.pdf".
            result = file.split("\\?")[0];
            String[] resultArr = result.split("/");
            return resultArr[resultArr.length - 1];
        }else{

            // The URL is decoded first so an encoded disposition parameter becomes readable, then
            // split into its '&'-separated parts.
            String[] resultArr = URLDecoder.decode(file).split("&");
            for (String string : resultArr) {
                if (string.contains("filename")) {
                    // The text after the last single quote is taken and semicolons are removed;
                    // for example "attachment;filename*=UTF-8''claims.pdf;" splits into
                    // "...UTF-8", "" and "claims.pdf;", giving "claims.pdf".
                    String[] spl = string.split("'");
                    result = spl[spl.length - 1].replace(";", "");
                    break;
                }
            }
            // Returns an empty string when no part contains "filename".
            return result;
        }
    }

}
