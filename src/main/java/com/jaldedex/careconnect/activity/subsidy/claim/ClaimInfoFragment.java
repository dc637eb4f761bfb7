/*
 * Shows one subsidy claim inside its ClaimDetailActivity host: a status badge and hint, the claim
 * period and submission date, the funding agency's logo, child details, attendance counts, invoice
 * and family-fee amounts with an optional weekly breakdown, and a comment. The fragment reads all
 * of it from the shared claim field, which must be set before showData runs. showData calls
 * initStatus first, then fills each view, and ends by overriding the hint that initStatus showed.
 * Click handlers expand or collapse sections, or open edit and attendance screens with the claim
 * passed as an intent extra. Pull-to-refresh asks the host to reload. mActivity is set in onAttach
 * and cleared in onDetach, and several paths cast it to ClaimDetailActivity.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.attendance.NewAttendanceCalendarActivity;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.administration.GetPictureBlock;
import com.jaldedex.careconnect.newModel.subsidy.Organization;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.jaldedex.careconnect.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that renders a SubmissionInfo claim. Its status string and numeric claim status decide
 * which buttons, hints and sections are visible.
 */
public class ClaimInfoFragment extends BaseFragment {
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.not_ready_hint)
    TextView not_ready_hint;
    @BindView(R.id.claim_id)
    TextView claim_id;
    @BindView(R.id.claim_period)
    TextView claim_period;
    @BindView(R.id.submit_date)
    TextView submit_date;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.customer_profile)
    ImageView customer_profile;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.child_name)
    TextView child_name;
    @BindView(R.id.more_img)
    ImageView more_img;
    @BindView(R.id.program_name)
    TextView program_name;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.claim_status)
    TextView claim_status;
    @BindView(R.id.amount_view)
    RelativeLayout amount_view;
    @BindView(R.id.attended_num)
    TextView attended_num;
    @BindView(R.id.absent_num)
    TextView absent_num;
    @BindView(R.id.incomplete_num)
    TextView incomplete_num;
    @BindView(R.id.no_signature_num)
    TextView no_signature_num;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.claim_info_detail)
    LinearLayout claim_info_detail;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.edit_fee)
    TextView edit_fee;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.view_attendance)
    TextView view_attendance;
    @BindView(R.id.no_signature)
    LinearLayout no_signature;
    @BindView(R.id.edit_comment)
    TextView edit_comment;
    @BindView(R.id.submit_date_view)
    RelativeLayout submit_date_view;
    @BindView(R.id.weekly_invoice_view)
    LinearLayout weekly_invoice_view;
    @BindView(R.id.week1_invoice)
    TextView week1_invoice;
    @BindView(R.id.week2_invoice)
    TextView week2_invoice;
    @BindView(R.id.week3_invoice)
    TextView week3_invoice;
    @BindView(R.id.week4_invoice)
    TextView week4_invoice;
    @BindView(R.id.week5_invoice)
    TextView week5_invoice;
    @BindView(R.id.week6_invoice)
    TextView week6_invoice;
    @BindView(R.id.incomplete)
    LinearLayout incomplete;
    /**
     * Host activity, valid only between onAttach and onDetach. The asynchronous logo callback and
     * showData both stop when it is null.
     */
    public Activity mActivity;
    /**
     * Claim being displayed. It is null until assigned, and showData and the invoice-fee,
     * attendance and comment handlers return early while it is null.
     */
    SubmissionInfo claim;
    @BindView(R.id.invoiceFeeImg)
    ImageView invoiceFeeImg;
    @BindView(R.id.invoiceFeeView)
    LinearLayout invoiceFeeView;
    @BindView(R.id.commentImg)
    ImageView commentImg;
    @BindView(R.id.commentView)
    LinearLayout commentView;
    @BindView(R.id.invoice)
    TextView invoice;
    @BindView(R.id.family_fee)
    TextView family_fee;
    @BindView(R.id.comment)
    TextView comment;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_claim_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setRefresh builds its header views with mActivity. It can do so here because onAttach
        // runs before onViewCreated, so mActivity is already set.
        super.onViewCreated(view, savedInstanceState);
        setRefresh();
        // Fake-bold is set on the text paint of the invoice and family-fee values only, so they
        // stand out from the other amounts.
        invoice.getPaint().setFakeBoldText(true);
        family_fee.getPaint().setFakeBoldText(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as an Activity so the code can later cast it to ClaimDetailActivity
        // and read its launching intent.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference lets late callbacks see that the fragment is gone and skip
        // touching views.
        mActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * One handler serves every clickable view listed here. The invoice, family_fee, comment and
     * customer_name ids have no case, so clicks on them do nothing.
     */
    @OnClick({R.id.edit_fee, R.id.view_attendance, R.id.more, R.id.edit_comment,R.id.expandorCollapseInvoiceFee,R.id.expandorCollapseComment,R.id.invoice,R.id.family_fee,R.id.comment,R.id.customer_name})
    public void onClick(View v) {
        // Each case except the comment and detail toggles is guarded by
        // ButtonUtil.isFastDoubleClick, so a rapid second tap does not toggle twice or start two
        // activities.
        switch (v.getId()) {
            case R.id.expandorCollapseInvoiceFee:
                if (claim == null) return;
                if (!ButtonUtil.isFastDoubleClick()) {
                    // Collapsing returns straight to the break and skips the weekly-view update
                    // below. That update only matters when the section opens.
                    if (invoiceFeeView.getVisibility() == View.VISIBLE) {
                        invoiceFeeView.setVisibility(View.GONE);
                        invoiceFeeImg.setImageResource(R.mipmap.down_gray);
                        break;
                    }
                    invoiceFeeView.setVisibility(View.VISIBLE);
                // The weekly breakdown inside the invoice section is shown only when the agency
                // takes claim amounts weekly.
                if(!claim.getAgencyClaimAmountWeeklyInput()){
                    weekly_invoice_view.setVisibility(View.GONE);
                }else{
                    weekly_invoice_view.setVisibility(View.VISIBLE);
                }
                invoiceFeeImg.setImageResource(R.mipmap.up_gray);
            }
                break;
            case R.id.expandorCollapseComment:
                if (!ButtonUtil.isFastDoubleClick()) {
                    if (commentView.getVisibility() == View.GONE) {
                        commentView.setVisibility(View.VISIBLE);
                        commentImg.setImageResource(R.mipmap.hide);
                    } else {
                        commentView.setVisibility(View.GONE);
                        commentImg.setImageResource(R.mipmap.show);
                    }
                }
                break;
            case R.id.edit_fee:
                // The permission check runs before the double-click check. A user without the
                // permission gets a toast and nothing opens.
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.editInvoiceFamilyFeeBtn")) {
                    Toast(getString(R.string.no_edit_claim_premission));
                    return;
                }
                if (!ButtonUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, EditInvoiceOrFeeActivity.class);
                    intent.putExtra("claim", claim);
                    // Request code 1 is shared with the comment editor below.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.view_attendance:
                // Opening the attendance calendar needs its own permission. The check runs before
                // the null-claim check, so a toast can appear even with no claim loaded.
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.editAttendanceBtn")) {
                    Toast(getString(R.string.no_edit_claim_premission));
                    return;
                }
                if (claim == null) return;
                if (!ButtonUtil.isFastDoubleClick()) {
                    // The calendar opens only for status -1, 0, 90 or -2. For any other status the
                    // tap is silently ignored. It receives the child's date of birth, the claim,
                    // and the month "date" extra from the host's intent, under request code 5.
                    if (claim.getStatus().equals("-1") || claim.getStatus().equals("0") || claim.getStatus().equals("90") || claim.getStatus().equals("-2")) {
                        Intent intent = new Intent(mActivity, NewAttendanceCalendarActivity.class);
                        intent.putExtra("dob", claim.getDateOfBirth());
                        intent.putExtra("claim", claim);
                        intent.putExtra("date", (Date) mActivity.getIntent().getSerializableExtra("date"));
                        startActivityForResult(intent, 5);
                    }
                }
                break;
            case R.id.edit_comment:
                if (claim == null) return;
                if (!ButtonUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, EditCommentActivity.class);
                    intent.putExtra("claim", claim);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.more:
                if (!ButtonUtil.isFastDoubleClick()) {
                    // Toggles the extra claim details. The hide/show icon tracks the new state;
                    // showData forces the section open for submitted claims.
                    if (claim_info_detail.getVisibility() == View.GONE) {
                        claim_info_detail.setVisibility(View.VISIBLE);
                        more_img.setImageResource(R.mipmap.hide);
                    } else {
                        claim_info_detail.setVisibility(View.GONE);
                        more_img.setImageResource(R.mipmap.show);
                    }
                }
                break;
        }
    }

    /**
     * Fills every view from claim. It does nothing when claim is null or the fragment is detached.
     * needAlert is passed through to initStatus, where it only affects status 90.
     */
    public void showData(Boolean needAlert) {
        if (claim == null) return;
        if (mActivity == null) return;
        initStatus(needAlert);
        claim_id.setText("#" + claim.getCC3ClaimId());
        // Start and end dates arrive as yyyy-MM-dd and are shown as MM/dd/yyyy. For example,
        // 2020-03-01 becomes 03/01/2020.
        claim_period.setText(TimeUtils.dateStringToFormatStringNoTimezone(claim.getStartDate(), "yyyy-MM-dd", "MM/dd/yyyy") + " - " + TimeUtils.dateStringToFormatStringNoTimezone(claim.getEndDate(), "yyyy-MM-dd", "MM/dd/yyyy"));
        // The submission-date row is hidden when the date is null or empty. This keeps unsubmitted
        // claims from showing a blank row.
        if (claim.getSubmissionDate() == null || claim.getSubmissionDate().equals("")) {
            submit_date_view.setVisibility(View.GONE);
        } else {
            submit_date_view.setVisibility(View.VISIBLE);
            submit_date.setText(TimeUtils.dateStringToFormatStringNoTimezone(claim.getSubmissionDate(), "yyyy-MM-dd", "MM/dd/yyyy"));
        }
        // First looks up the agency's organization record to get its logo key. Then the bitmap
        // comes from the application memory cache, or is downloaded and cached on a miss.
        getPicture(claim.getAgencyCustomerId(),new GetPictureBlock() {
            @Override
            public void doSomething(String pictureKey) {
                // The logo arrives through callbacks. If the fragment was detached or the host
                // destroyed in the meantime, the image is not set.
                if (mActivity != null && !((ClaimDetailActivity) mActivity).isDestroyed()) {
                    Bitmap bitmap = MApplication.getmApplication().getBitmapFromMemCache(pictureKey);
                    if (bitmap != null) {
                        customer_profile.setImageBitmap(bitmap);
                    } else {
                        UserManager.getManager().getAnyPicture(mActivity, "120", pictureKey, new ResponseCallback() {
                            @Override
                            public void onResponse(String errCode, Serializable data) {
                                String imgData = data.toString();
                                // An empty response falls back to the default organization image,
                                // as does the error callback below.
                                if (imgData.equals("")) {
                                    customer_profile.setImageResource(R.mipmap.default_organization);
                                } else {
                                    // Only the text after the first comma is decoded into a
                                    // bitmap. The bitmap is cached under the same key so the next
                                    // showData skips the download.
                                    Bitmap bitmap = ImageUtils.stringToBitmap(imgData.split(",")[1]);
                                    MApplication.getmApplication().addBitmapToMemoryCache(pictureKey, bitmap);
                                    customer_profile.setImageBitmap(bitmap);
                                }
                            }
                        }, new ResponseCallback() {
                            @Override
                            public void onResponse(String errMsg, Serializable data) {
                                customer_profile.setImageResource(R.mipmap.default_organization);
                            }
                        });
                    }
                }
            }
        });
        // A submitted claim (status "100") always shows its details expanded. Other statuses keep
        // whatever expand state the user left.
        if (claim.getStatus().equals("100")) {
            claim_info_detail.setVisibility(View.VISIBLE);
            more_img.setImageResource(R.mipmap.hide);
        }
        customer_name.setText(claim.getFunding());
        // Formats the child name as "Last, First Middle"; for example Doe, Jane Ann.
        child_name.setText(claim.getLastName() + ", " + claim.getFirstName() + " " + claim.getMiddleName());
        dob.setText(claim.getDateOfBirth());
        program_name.setText(claim.getProgram());
        // The month comes from the host's launching intent, not from the claim, and is shown as
        // MM/yyyy; for example 03/2020.
        month.setText(TimeUtils.dateToString((Date) mActivity.getIntent().getSerializableExtra("date"), "MM/yyyy"));
        // Numeric claim status maps to a label: 0 new, 1 processed, 2 received, 3 returned, 9
        // void. Any other value leaves the previous text in place.
        if (claim.getClaimStatus() == 0) {
            claim_status.setText(getString(R.string.new_up));
        } else if (claim.getClaimStatus() == 1) {
            claim_status.setText(getString(R.string.processed));
        } else if (claim.getClaimStatus() == 2) {
            claim_status.setText(getString(R.string.received));
        } else if (claim.getClaimStatus() == 3) {
            claim_status.setText(getString(R.string.returned));
        } else if (claim.getClaimStatus() == 9) {
            claim_status.setText(getString(R.string.void_status));
        }
        // The paid amount row appears only for processed claims (claim status 1).
        if (claim.getClaimStatus() == 1) {
            amount_view.setVisibility(View.VISIBLE);
        } else {
            amount_view.setVisibility(View.GONE);
        }
        // A negative amount is shown without its sign. For example, -12.5 is turned into a
        // BigDecimal of "12.5" before formatting and displayed as $ followed by that value.
        if (claim.getAmount().doubleValue() < 0) {
            amount.setText("$" + StringUtil.getFormatString(new BigDecimal(String.valueOf(-claim.getAmount().doubleValue()))));
        } else {
            amount.setText("$" + StringUtil.getFormatString(claim.getAmount()));
        }
        attended_num.setText(claim.getDays());
        absent_num.setText(claim.getAbsent());
        incomplete_num.setText(claim.getInComplete());
        // The incomplete-days badge is grey when the count is empty or "0" and red otherwise.
        if (claim.getInComplete().equals("") || claim.getInComplete().equals("0")) {
            incomplete.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color9B)));
        } else {
            incomplete.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_red)));
        }
        // The no-signature count is shown only when the cached permission list includes digital
        // attendance signatures.
        if (CacheUtils.getPermission().contains("providerportal.attendance.digital.signature")) {
            no_signature.setVisibility(View.VISIBLE);
            no_signature_num.setText(claim.getNoSignature());
        }else{
            no_signature.setVisibility(View.GONE);
        }
        // Each of the six weekly amounts shows "--" when its key is missing or holds JSON null.
        // Otherwise it is formatted with a leading $.
        if (claim.getAgencyClaimAmountWeeklyInput()) {
            weekly_invoice_view.setVisibility(View.VISIBLE);
            if (claim.getWeeklyAmountEntity() != null) {
                JSONObject weeklyAmountEntity = claim.getWeeklyAmountEntity();
                try {
                    if(weeklyAmountEntity.has("Week1Amount")&&weeklyAmountEntity.get("Week1Amount")!=JSONObject.NULL){
                        week1_invoice.setText("$" + StringUtil.getFormatString(weeklyAmountEntity.getDouble("Week1Amount")));
                    }else{
                        week1_invoice.setText("--");
                    }
                    if(weeklyAmountEntity.has("Week2Amount")&&weeklyAmountEntity.get("Week2Amount")!=JSONObject.NULL){
                        week2_invoice.setText("$" + StringUtil.getFormatString(weeklyAmountEntity.getDouble("Week2Amount")));
                    }else{
                        week2_invoice.setText("--");
                    }
                    if(weeklyAmountEntity.has("Week3Amount")&&weeklyAmountEntity.get("Week3Amount")!=JSONObject.NULL){
                        week3_invoice.setText("$" + StringUtil.getFormatString(weeklyAmountEntity.getDouble("Week3Amount")));
                    }else{
                        week3_invoice.setText("--");
                    }
                    if(weeklyAmountEntity.has("Week4Amount")&&weeklyAmountEntity.get("Week4Amount")!=JSONObject.NULL){
                        week4_invoice.setText("$" + StringUtil.getFormatString(weeklyAmountEntity.getDouble("Week4Amount")));
                    }else{
                        week4_invoice.setText("--");
                    }
                    if(weeklyAmountEntity.has("Week5Amount")&&weeklyAmountEntity.get("Week5Amount")!=JSONObject.NULL){
                        week5_invoice.setText("$" + StringUtil.getFormatString(weeklyAmountEntity.getDouble("Week5Amount")));
                    }else{
                        week5_invoice.setText("--");
                    }
                    if(weeklyAmountEntity.has("Week6Amount")&&weeklyAmountEntity.get("Week6Amount")!=JSONObject.NULL){
                        week6_invoice.setText("$" + StringUtil.getFormatString(weeklyAmountEntity.getDouble("Week6Amount")));
                    }else{
                        week6_invoice.setText("--");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // With weekly input enabled but no weekly data, all six weeks show placeholders
                // instead of stale values.
                week1_invoice.setText("--");
                week2_invoice.setText("--");
                week3_invoice.setText("--");
                week4_invoice.setText("--");
                week5_invoice.setText("--");
                week6_invoice.setText("--");
            }

        } else {
            weekly_invoice_view.setVisibility(View.GONE);
        }
        // The emptiness test uses the string form of the invoice amount, while the displayed value
        // is formatted from the numeric form.
        if (claim.getInvoiceAmountStr().equals("")) {
            invoice.setText("--");
        } else {
            // Keep only two digits after the decimal separator
            String invoicesring=StringUtil.getFormatString(claim.getInvoiceAmount());
            // The decimal separator is whichever of "." or "," occurs later. The text is cut two
            // characters after it. For "1,234.567", index1 is 5 and index2 is 1, so index is 5 and
            // the result is "1,234.56". For "1.234,567" the comma at 5 wins, giving "1.234,56".
            int index1=invoicesring.indexOf(".");
            int index2=invoicesring.indexOf(",");
            int index=index1<index2?index2:index1;
            String invoice_string=invoicesring.substring(0,index+3);
            invoice.setText("$" + invoice_string);
        }

        if(claim.getFamilyFeeStr().equals("")){
            family_fee.setText("--");
        }else{
            family_fee.setText("$" + StringUtil.getFormatString(claim.getFamilyFee()));
        }
        // With no comment the comment text is hidden and the button reads "add comment"; otherwise
        // it reads "edit".
        if (claim.getComment().equals("")) {
            comment.setVisibility(View.GONE);
            edit_comment.setText(getString(R.string.add_comment));
        } else {

            comment.setVisibility(View.VISIBLE);
            comment.setText(claim.getComment());
            edit_comment.setText(getString(R.string.edit));
        }


        // This chain runs after initStatus and decides the final hint text and visibility. For
        // example, status "-2" with an attendance import job in use falls through to the else
        // branch and hides the hint that initStatus had made visible.
        if (!claim.getUsingClaimAttendanceImportJob() && (claim.getStatus().equals("0") || claim.getStatus().equals("-2"))) {
            not_ready_hint.setText(getString(R.string.timesheet_hint));
            not_ready_hint.setVisibility(View.VISIBLE);
        } else if (claim.getStatus().equals("20")) {
            String hint_string = "";
            // For claims awaiting parent action (status "20"), the hint depends on the contact
            // flag. When lackContactInfo is "1", it names the funding agency by replacing the
            // AgencyName placeholder in the missing-contact text.
            if (claim.getLackContactInfo().equals("1")) {
                hint_string = getString(R.string.missing_contact).replace("AgencyName", claim.getFunding());
            } else {
                hint_string = getString(R.string.notification_sended);
            }
            not_ready_hint.setText(hint_string);
            not_ready_hint.setVisibility(View.VISIBLE);
        } else if (claim.getStatus().equals("99")) {
            not_ready_hint.setText(getString(R.string.submission_success));
            not_ready_hint.setVisibility(View.VISIBLE);
        } else if (claim.getStatus().equals("-1")) {
            // Not-ready claims show a different hint when the agency checks invoice amounts.
            if (claim.getAgencyEnableClaimInvoiceAmountCheck()) {
                not_ready_hint.setText(getString(R.string.not_ready_hint_on));
            } else {
                not_ready_hint.setText(getString(R.string.not_ready_hint));

            }
            not_ready_hint.setVisibility(View.VISIBLE);
        } else {
            not_ready_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the organization for the given agency customer id and passes its logo path to block.
     * On failure it shows a toast built from the error code and the data's string form.
     */
    public void getPicture(String agencyCustomerId,
                           GetPictureBlock block) {
        AdministrationManager.getManager().getOrganizationInfo(agencyCustomerId , new ResponseCallback() {
            @Override
            public void onResponse(String errCode, Serializable data) {
                Organization contact = (Organization)data ;
                block.doSomething(contact.getLogoTruePath() ) ;
            }
        } , new ResponseCallback() {
            @Override
            public void onResponse(String errCode, Serializable data) {
                Toast(errCode,data.toString());
            }
        });
    }


    /**
     * Sets up pull-to-refresh with a coloured progress header 60 high. Load-more is off, so only
     * pull-down does anything.
     */
    public void setRefresh() {
        ProgressLayout headerView = new ProgressLayout(mActivity);
        headerView.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setHeaderHeight(60);
        LoadingView loadingView = new LoadingView(mActivity);
        mrefresh_layout.setBottomView(loadingView);
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The spinner is stopped at once in both branches. When a network connection is
                // available, the host's loading flag is cleared and its updateData is called to
                // reload the claim. The view then scrolls back to the top.
                if (!NetworkUtils.isNetworkConnected(mActivity)) {
                    mrefresh_layout.finishRefreshing();
                } else {
                    mrefresh_layout.finishRefreshing();
                    ((ClaimDetailActivity) mActivity).loading = false;
                    ((ClaimDetailActivity) mActivity).updateData();
                }
                scroll_view.scrollTo(0,0);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    /**
     * Sets the status badge, its colours, and the edit buttons from the claim's status string.
     * not_ready_hint starts hidden and is shown only for -1 and -2, and showData later overrides
     * this. Only -1, 0 and 90 enable fee and comment editing. An unrecognised status leaves the
     * badge and buttons as they were.
     */
    public void initStatus(Boolean needAlert) {
        not_ready_hint.setVisibility(View.GONE);
        // View Attendance is offered and the section is titled "attendance" only for -1, 0 and 90.
        // All other statuses are titled as a submission record.
        if (claim.getStatus().equals("-1") || claim.getStatus().equals("0") || claim.getStatus().equals("90")) {
            view_attendance.setVisibility(View.VISIBLE);
        } else {
            view_attendance.setVisibility(View.GONE);
        }
        if (claim.getStatus().equals("-1") || claim.getStatus().equals("0") || claim.getStatus().equals("90")) {
            type.setText(getString(R.string.attendance));
        } else {
            type.setText(getString(R.string.submission_record));
        }
        if (claim.getStatus().equals("-1")) {
            not_ready_hint.setVisibility(View.VISIBLE);
            edit_fee.setVisibility(View.VISIBLE);
            edit_comment.setVisibility(View.VISIBLE);
            status.setText(getString(R.string.not_ready));
            status.setTextColor(getResources().getColor(R.color.color61));
            status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.not_ready)));
        } else if (claim.getStatus().equals("-2")) {
            not_ready_hint.setVisibility(View.VISIBLE);
            edit_fee.setVisibility(View.GONE);
            edit_comment.setVisibility(View.GONE);
            status.setText(getString(R.string.unable_to_submit));
            status.setTextColor(getResources().getColor(R.color.color61));
            status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.not_ready)));
        } else if (claim.getStatus().equals("20")) {
            status.setText(getString(R.string.ready_for_parent));
            edit_fee.setVisibility(View.GONE);
            edit_comment.setVisibility(View.GONE);
            status.setTextColor(getResources().getColor(R.color.white));
            status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.ready_for_parent)));
        } else if (claim.getStatus().equals("0")) {
            status.setText(getString(R.string.ready));
            edit_fee.setVisibility(View.VISIBLE);
            edit_comment.setVisibility(View.VISIBLE);
            status.setTextColor(getResources().getColor(R.color.white));
            status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.ready)));
        } else if (claim.getStatus().equals("100")) {
            edit_fee.setVisibility(View.GONE);
            edit_comment.setVisibility(View.GONE);
            status.setTextColor(getResources().getColor(R.color.white));
            status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.submitted)));
            status.setText(getString(R.string.submitted));
        } else if (claim.getStatus().equals("99")) {
            edit_fee.setVisibility(View.GONE);
            edit_comment.setVisibility(View.GONE);
            status.setText(getString(R.string.submitting));
            status.setTextColor(getResources().getColor(R.color.white));
            status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.ready_for_parent)));
            ((ClaimDetailActivity) mActivity).float_menu.setVisibility(View.GONE);
            ((ClaimDetailActivity) mActivity).menu_img.setVisibility(View.GONE);
        } else if (claim.getStatus().equals("90")) {
            edit_fee.setVisibility(View.VISIBLE);
            edit_comment.setVisibility(View.VISIBLE);
            status.setText(getString(R.string.failure));
            status.setTextColor(getResources().getColor(R.color.white));
            status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.failure)));
            // For a failed submission ("90") the warning appears only when the caller asks for it.
            // Confirming retries: if needSign is "0", the host checks the claim status and then
            // resubmits as the provider; otherwise it starts signing with goSign(false).
            if (needAlert) {
                alert(getString(R.string.warning), getString(R.string.submit_failure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (claim.getNeedSign().equals("0")) {
                            ((ClaimDetailActivity) mActivity).checkClaimStatus(new Block() {
                                @Override
                                public void doSomething() {
                                    ((ClaimDetailActivity) mActivity).providerSubmit();
                                }
                            });
                        } else {
                            ((ClaimDetailActivity) mActivity).goSign(false);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The second button only closes the dialog, leaving the claim in its
                        // failed state.
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
