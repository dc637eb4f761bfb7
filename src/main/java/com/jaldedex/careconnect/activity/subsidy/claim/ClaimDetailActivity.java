/*
 * Shows one subsidy claim, passed in as the "claim" extra, and runs the claim's actions from a
 * floating action menu. The info and attachment fragments share the activity's claim field. Each
 * refresh in getClaimDetail or checkClaimStatus replaces that object and points every existing
 * fragment at the new one. Submission passes through a chain of checks: submit, familyFeeCheck,
 * submitClaim or goSign, checkClaimStatus, providerSubmit, then getRelatedClaim. It then hands off
 * to a related-claims or confirm screen, whose result code sets changeData. The loading flag, set
 * around most network calls, blocks the back key, and changeData makes the activity return result
 * 1 when it closes.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.file.DocActivity;
import com.jaldedex.careconnect.file.ReadFileActivity;
import com.jaldedex.careconnect.model.ccm.CheckAgencyProhibitEarlySubmitRtnModel;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetClaimDocIdResponse;
import com.jaldedex.careconnect.newModel.Attachment;
import com.jaldedex.careconnect.newModel.subsidy.GetClaimParentContactInfoRtnModel;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.PermissionUtil;

import java.io.Serializable;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Expects a SubmissionInfo "claim" extra and a Date "date" extra. The date is formatted through
 * TimeUtils with the pattern yyyy-MM-dd into the start and end of its month, which bound every
 * claim-detail and real-time attendance request.
 */
public class ClaimDetailActivity extends BaseActivity {

    @BindView(R.id.float_menu)
    FloatingActionsMenu float_menu;
    @BindView((R.id.fragment_container))
    FrameLayout fragment_container;
    @BindView(R.id.shadow)
    RelativeLayout shadow;
    @BindView(R.id.send_to_parent)
    FloatingActionButton send_to_parent;
    @BindView(R.id.revoke)
    FloatingActionButton revoke;
    @BindView(R.id.view_attendance_record)
    FloatingActionButton view_attendance_record;
    @BindView(R.id.view_attendance_with_daily_signature)
    FloatingActionButton view_attendance_with_daily_signature;
    @BindView(R.id.view_log)
    FloatingActionButton view_log;
    @BindView(R.id.view_submission_record)
    FloatingActionButton view_submission_record;
    @BindView(R.id.submit)
    FloatingActionButton submit;
    @BindView(R.id.menu_img)
    ImageView menu_img;
    @BindView(R.id.claim_info)
    TextView claim_info;
    @BindView(R.id.claim_attachment)
    TextView claim_attachment;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    String claimId="";
    /**
     * The current claim. Successful detail fetches replace it with a new object, so any code that
     * holds a reference, such as the fragments' claim fields, must be updated at the same time.
     */
    SubmissionInfo claim;
    /**
     * Becomes true after anything that may have changed the claim on the server: timesheet marked
     * read, revoke, or a child screen result. The back button and the back key then set result 1
     * before leaving.
     */
    Boolean changeData=false;
    /**
     * True while a blocking request is running. onKeyDown consumes the back key during that time.
     * Each request that sets it also resets it in both its success and its failure callback.
     */
    Boolean loading=false;
    /**
     * Lets onResume tell the first resume, which loads with alerts enabled, from later resumes,
     * which refresh quietly.
     */
    boolean initial=true;
    /**
     * Created on first use by showInfoFragment. It stays null until then, so every update of it is
     * guarded by a null check.
     */
    ClaimInfoFragment infoFragment;
    /**
     * Created only when the attachment tab is first opened. Until then, refreshes skip it.
     */
    ClaimAttachmentFragment attachmentFragment;
    /**
     * Cached document list for the claim. It is null until the first getClaimDocIdList reply. The
     * download buttons search it before asking the server again.
     */
    List<GetClaimDocIdResponse.Doc> DownloadDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step reads this object, so the caller must supply it. The header uses it
        // straight away to build the name and claim number.
        claim=(SubmissionInfo)getIntent().getSerializableExtra("claim");
        // Builds "Last, First Middle". With an empty middle name the text ends in a trailing
        // space.
        title.setText(claim.getLastName()+", "+claim.getFirstName()+" "+claim.getMiddleName());
        subtitle.setText(getString(R.string.claim)+" #"+claim.getCC3ClaimId());

        // A claim with ClaimStatus 1 is shown as status "100" unless its status is "-2"
        if (claim.getClaimStatus()==1&& !claim.getStatus().equals("-2")) {
            claim.setStatus("100");
        }

        // "0" means the timesheet is unread. readTimesheet reports it, and on success it sets
        // changeData so the caller gets result 1.
        if (claim.getTimeSheetIsRead().equals("0")){
            readTimesheet(claim.getClaimId());
        }
        // The info tab is shown at once with the passed-in claim. The network load comes later
        // from onResume, because initial starts true.
        showInfoFragment();

        float_menu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // Recomputes which action buttons and titles appear for the claim's current status
                // each time the menu opens.
                clickFloatingBtn();
                // A one-shot Timer waits 200 ms and then, on the UI thread, hides the menu icon
                // only if the menu is still open. A quick collapse therefore leaves the icon
                // visible. The timer cancels itself after firing.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (float_menu.isExpanded()) {
                                    menu_img.setVisibility(View.GONE);
                                }
                                timer.cancel();
                            }
                        });
                    }
                }, 200);
            }

            @Override
            public void onMenuCollapsed() {
                // Collapsing undoes what expansion did: it removes the overlay and brings the icon
                // back.
                shadow.setVisibility(View.GONE);
                menu_img.setVisibility(View.VISIBLE);
            }
        });


        // The shadow overlay consumes every touch because it returns true, so views underneath
        // can't be tapped while the menu is open. A debounced touch collapses the menu.
        shadow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!ButtonUtil.isFastDoubleClick()) {
                    float_menu.collapseImmediately();
                }
                return true;
            }
        });

        // Both callbacks ignore the reply, so nothing in this activity waits on this request or
        // depends on its result.
        getPermission();
    }

    private void getPermission(){
        UserManager.getManager().getPermission(new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (initial){
            initial=false;
            initData();
        }else {
            updateData();
        }
    }

    /**
     * Hides both fragments, then adds the info fragment on first use or shows the existing one.
     * Either way it is pointed at the current claim. The floating menu and its icon appear only
     * with this tab.
     */
    void showInfoFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        if (infoFragment == null) {
            infoFragment = new ClaimInfoFragment();
            infoFragment.claim=claim;
            transaction.add(R.id.fragment_container, infoFragment);

        } else {
            infoFragment.claim=claim;
            transaction.show(infoFragment);
        }

        menu_img.setVisibility(View.VISIBLE);
        float_menu.setVisibility(View.VISIBLE);
        transaction.commit();

    }
    /**
     * Same pattern as showInfoFragment, but it hides the menu and its icon, so claim actions are
     * reachable only from the info tab.
     */
    void showAttachmentFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        if (attachmentFragment == null) {
            attachmentFragment = new ClaimAttachmentFragment();
            attachmentFragment.claim=claim;
            transaction.add(R.id.fragment_container, attachmentFragment);
        } else {
            attachmentFragment.claim=claim;
            transaction.show(attachmentFragment);
        }

        menu_img.setVisibility(View.GONE);
        float_menu.setVisibility(View.GONE);
        transaction.commit();

    }

    /**
     * Hides any fragment created so far. Fragments that are still null are skipped, so this is
     * safe before either tab has been opened.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (infoFragment != null) {
            transaction.hide(infoFragment);
        }
        if (attachmentFragment != null) {
            transaction.hide(attachmentFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loading){
                return true;
            }
            if (changeData){
                setResult(1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public int onLayout() {
        return R.layout.activity_claim_detail;
    }


    @OnClick({R.id.back, R.id.send_to_parent, R.id.revoke, R.id.view_attendance_record, R.id.view_log, R.id.submit,R.id.view_attendance_with_daily_signature,R.id.view_submission_record,R.id.claim_info,R.id.claim_attachment,R.id.blank_timesheet,R.id.print_attendance_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (changeData){
                    setResult(1);
                }
                finish();
                break;
            case R.id.claim_info:
                // The selected tab gets theme-coloured text on white. The other tab gets black
                // text on color_d8.
                claim_info.setTextColor(getResources().getColor(R.color.color_theme));
                claim_info.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                claim_attachment.setTextColor(getResources().getColor(R.color.black));
                claim_attachment.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_d8)));
                showInfoFragment();
                break;
            case R.id.claim_attachment:
                claim_attachment.setTextColor(getResources().getColor(R.color.color_theme));
                claim_attachment.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                claim_info.setTextColor(getResources().getColor(R.color.black));
                claim_info.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_d8)));
                showAttachmentFragment();
                break;
            // Sending first fetches the parent's contacts through send and getClaimContact; the
            // actual send happens only after the user confirms the list.
            case R.id.send_to_parent:
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.sendToParentBtn")){
                    Toast(getString(R.string.no_send_att_premission));
                    return;
                }
                if (!ButtonUtil.isFastDoubleClick()) {
                    float_menu.collapseImmediately();
                    menu_img.setVisibility(View.VISIBLE);
                    send();
                }
                break;
            case R.id.revoke:
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.withdrawAttendanceBtn")){
                    Toast(getString(R.string.no_withdraw_premission));
                    return;
                }
                if (!ButtonUtil.isFastDoubleClick()) {
                    float_menu.collapseImmediately();
                    menu_img.setVisibility(View.VISIBLE);
                    revoke();
                }
                break;
            case R.id.view_attendance_record:
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.downloadDocumentBtn")){
                    Toast(getString(R.string.no_download_premission));
                    return;
                }
                if (!ButtonUtil.isFastDoubleClick()) {
                    float_menu.collapseImmediately();
                    menu_img.setVisibility(View.VISIBLE);
                    // Looks in the cached list for a form code containing "submission", ignoring
                    // case, and downloads the first match. Without a cache or a match it refetches
                    // in mode "1", which downloads a match from the reply or shows the no_download
                    // toast.
                    if (DownloadDoc == null) {
                        getClaimDocIdList("1");
                    } else {
                        boolean has = false;
                        for (GetClaimDocIdResponse.Doc doc : DownloadDoc) {
                            if (doc.getFormCode().toLowerCase().contains("submission")) {
                                downloadAttendanceRecord(doc.getDocId());
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            getClaimDocIdList("1");
                        }
                    }
                }
                break;
            case R.id.print_attendance_record:
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.downloadDocumentBtn")){
                    Toast(getString(R.string.no_download_premission));
                    return;
                }
                if (!ButtonUtil.isFastDoubleClick()) {
                    float_menu.collapseImmediately();
                    menu_img.setVisibility(View.VISIBLE);
                    // Always requests a freshly generated record from the server in mode "1" and
                    // never uses DownloadDoc.
                    downloaRealTimedAttendanceRecord("1");
                }
                break;
            case R.id.view_attendance_with_daily_signature:
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.downloadDocumentBtn")){
                    Toast(getString(R.string.no_download_premission));
                    return;
                }
                if (!ButtonUtil.isFastDoubleClick()) {
                    float_menu.collapseImmediately();
                    menu_img.setVisibility(View.VISIBLE);
                    // Same pattern as the attendance record, matching "signature" in the cache. A
                    // refetch uses mode "2", which matches the exact, case-sensitive text
                    // "AttendanceWithDailySignature".
                    if (DownloadDoc == null) {
                        getClaimDocIdList("2");
                    } else {
                        boolean has = false;
                        for (GetClaimDocIdResponse.Doc doc : DownloadDoc) {
                            if (doc.getFormCode().toLowerCase().contains("signature")) {
                                downloadTimesheet(doc.getDocId(), "AttendanceWithDailySignature");
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            getClaimDocIdList("2");
                        }
                    }
                }
                break;
            case R.id.view_submission_record:
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.viewSubmissionDetailBtn")){
                    Toast(getString(R.string.no_permission));
                    return;
                }
                if (claim==null){
                    return;
                }
                if (!ButtonUtil.isFastDoubleClick()) {
                    float_menu.collapseImmediately();
                    menu_img.setVisibility(View.VISIBLE);
                    // An empty ClaimAttendanceId gives the no_download toast instead of opening
                    // the viewer.
                    if (claim.getClaimAttendanceId().equals("")) {
                        Toast(getString(R.string.no_download));
                    } else {
                        Intent intent = new Intent(this, ViewSubmissionRecordWebActivity.class);
                        intent.putExtra("claim", claim);
                        intent.putExtra("date",(Date)getIntent().getSerializableExtra("date"));
                        // A claim with a non-empty sign process id, or with status "100", opens in
                        // "record" mode along with that id. Other claims open in "oldRecord" mode.
                        // onActivityResult acts on the result code only, not on request code 2.
                        if ((claim.getSignProcessId() != null && !claim.getSignProcessId().equals("")) || claim.getStatus().equals("100")) {
                            intent.putExtra("type", "record");
                            intent.putExtra("signProcessId", claim.getSignProcessId());
                        } else {
                            intent.putExtra("type", "oldRecord");
                        }

                        startActivityForResult(intent, 2);
                    }
                }
                break;
            case R.id.blank_timesheet:
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.downloadDocumentBtn")){
                    Toast(getString(R.string.no_download_premission));
                    return;
                }
                if (!ButtonUtil.isFastDoubleClick()) {
                    float_menu.collapseImmediately();
                    menu_img.setVisibility(View.VISIBLE);
                    // An empty docId makes downloadTimesheet fall back to the claim's own DocId.
                    downloadTimesheet("", "BlankTimeSheet");
                }
                break;
            case R.id.view_log:
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.viewLogBtn")){
                    Toast(getString(R.string.no_permission));
                    return;
                }
                if (claim==null){
                    return;
                }
                if (!ButtonUtil.isFastDoubleClick()) {
                    float_menu.collapseImmediately();
                    Intent intent = new Intent(this, ChildLogActivity.class);
                    intent.putExtra("claim", claim);
                    startActivity(intent);
                }
                break;
            case R.id.submit:
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.submitAttendanceBtn")){
                    Toast(getString(R.string.no_submit_premission));
                    return;
                }
                // The menu collapses before the checks. A claim whose InComplete is not "0" gets
                // the not_ready_hint alert. providerSubmit repeats this check later on the claim
                // as refreshed by then.
                float_menu.collapseImmediately();
                if (!claim.getInComplete().equals("0")) {
                    alert(getString(R.string.not_ready_hint));
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * Fetches the claim for the month of the "date" extra, replaces claim, reapplies the
     * ClaimStatus 1 to "100" mapping and pushes the new object into both fragments. showAlert is
     * passed to infoFragment.showData. This fetch doesn't set loading, so back still works while
     * it runs.
     */
    public void getClaimDetail(boolean showAlert){
        // A claim with no attendance that is also not linked to the current customer gets the
        // generated_attendance loading text. Every other claim gets the plain loading dialog.
        if (!claim.getHasClaimAttendance()&&!claim.getLinkedToCurrentCustomer()){
            showLoadingDialog(getString(R.string.generated_attendance));
        }else {
            showLoadingDialog();
        }

        Date date= (Date)getIntent().getSerializableExtra("date");
        SubsidyManager.getManager().getClaimDetail(claim.getClaimId(), TimeUtils.getDateStrForMonthFirst(date, "yyyy-MM-dd"), TimeUtils.getDateStrForMonthLast(date, "yyyy-MM-dd"), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                // A null reply only closes the dialog. The old claim and the fragments stay as
                // they were.
                if (response == null) {
                    return;
                }
                claim = (SubmissionInfo) response;

                // The fetched object comes without the local "100" mapping, so it is applied again
                // before any fragment reads it.
                if (claim.getClaimStatus()==1&& !claim.getStatus().equals("-2")) {
                    claim.setStatus("100");
                }

                if (infoFragment!=null){
                    infoFragment.claim=claim;
                    infoFragment.showData(showAlert);
                }

                if (attachmentFragment!=null){
                    attachmentFragment.claim=claim;
                    attachmentFragment.updateView();
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                // On failure the current claim is kept, and the info fragment is still redrawn so
                // it leaves any pending state.
                dismissLoadingDialog();
                Toast(message, response.toString());
                if (infoFragment!=null){
                    infoFragment.showData(showAlert);
                }
            }
        });
    }

    /**
     * Marks the claim's timesheet as read on the server. Success only sets changeData, and failure
     * shows the server message.
     */
    public void readTimesheet(String claimId) {
        SubsidyManager.getManager().readTimesheet(claimId, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                changeData=true;
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                Toast(message, response.toString());
            }
        });
    }

    /**
     * First load: detail with alerts on, plus a quiet document-list fetch ("") that sets the
     * visibility of the two download buttons.
     */
    public void initData(){
        getClaimDetail(true);
        getClaimDocIdList("");
    }
    /**
     * Later loads do the same two requests as initData, but without the detail alerts.
     */
    public void updateData(){
        getClaimDetail(false);
        getClaimDocIdList("");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultcode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultcode, intent);
        // Result codes 4, 2, 1 and 3 (invoice or fee edited) all mark the claim as changed. 4 also reports a successful
        // submission, and 2 reports that a notification was sent unless the claim lacks contact
        // info ("1").
        if (resultcode==4 ){
           changeData=true;
            alert(getString(R.string.submission),getString(R.string.submission_success));
        }else if (resultcode==2){
           changeData=true;
            if (!claim.getLackContactInfo().equals("1")){
                alert(Boolean.valueOf(false), getString(R.string.notification_sended));
            }
        }else if (resultcode==1 || resultcode==3){
           changeData=true;
        }
    }
    /**
     * Asks for confirmation first. On confirm it revokes with loading set, and on success marks
     * the claim changed and refreshes both the detail and the document list. A failure only shows
     * the server message. The cancel button just closes the dialog.
     */
    public void revoke() {
        alert(getString(R.string.revoke), getString(R.string.revoke_warning), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingDialog();
                        loading=true;
                        SubsidyManager.getManager().revokeClaim(claim.getClaimId(),new ResponseCallback() {
                            @Override
                            public void onResponse(String message, Serializable response) {
                                dismissLoadingDialog();
                                loading=false;
                                changeData=true;
                                getClaimDetail(false);
                                getClaimDocIdList("");
                            }
                        }, new ResponseCallback() {
                            @Override
                            public void onResponse(String message, Serializable response) {
                                dismissLoadingDialog();
                                loading=false;
                                Toast(message, response.toString());
                            }
                        });
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
    public void submit() {
        // Debounced. Unless the claim uses an attendance import job, status "0" or "-2" stops at
        // timesheet_hint. Then status "20" goes to parent signing and "0" runs the attendance and
        // invoice checks. For "90", NeedSign "0" re-checks the status and then submits, and any
        // other value goes through goSign. Every other status, "-2" included, does nothing here.
        if (!ButtonUtil.isFastDoubleClick()) {
            float_menu.collapseImmediately();
            menu_img.setVisibility(View.VISIBLE);
            if (!claim.getUsingClaimAttendanceImportJob()&&(claim.getStatus().equals("0")||claim.getStatus().equals("-2"))){
                alert(getString(R.string.timesheet_hint));
                return;
            }
            if (claim.getStatus().equals("20")) {
                parentSubmit();
            } else if (claim.getStatus().equals("0")) {
                // Days and Absent are compared as strings. Both being "0" means nothing was
                // recorded, and submission stops with a warning.
                if (claim.Days.equals("0")&&claim.Absent.equals("0")){
                    alert(getString(R.string.warning),getString(R.string.no_attendance));
                    return;
                }
                // A zero invoice doesn't block submission: the user may confirm and continue to
                // familyFeeCheck or cancel.
                if (claim.getInvoiceAmount().doubleValue()==0.0){
                    alert(getString(R.string.warning),getString(R.string.no_invoice), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            familyFeeCheck();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                familyFeeCheck();
            } else if (claim.getStatus().equals("90")) {
                if (claim.getNeedSign().equals("0")) {
                  checkClaimStatus(new Block() {
                      @Override
                      public void doSomething() {
                          providerSubmit();
                      }
                  });
                } else {
                    goSign(false);
                }

            }
        }
    }
    /**
     * Runs only when the agency enables the family-fee check. It submits at once when a family fee
     * is already set or the recommended fee is "", "0" or "0.00". Otherwise it warns with the
     * recommended fee and lets the user submit anyway or cancel. Without the agency flag it goes
     * straight to submitClaim.
     */
    public void familyFeeCheck(){
        if (claim.getAgencyEnableClaimFamilyFeeCheck()){
            if (claim.getFamilyFee().doubleValue()!=0.0||claim.RecommendFamilyFee.equals("0")||claim.RecommendFamilyFee.equals("")||claim.RecommendFamilyFee.equals("0.00")){
                submitClaim();
                return;
            }
            String familyFee="";
            if (claim.getRecommendFamilyFee().equals("")){
                familyFee="$0.00";
            }else {
                // Formats with four decimals using Locale.CHINA symbols, whose decimal separator
                // is '.', so output doesn't depend on the device locale. It then keeps two places
                // after the separator. For example 12.999 becomes "12.9990" and then "$12.99",
                // which truncates instead of rounding up.
                DecimalFormat df = new DecimalFormat("#0.0000",DecimalFormatSymbols.getInstance(Locale.CHINA));
                // FLOOR is set only from API level 9. Below that, DecimalFormat's default
                // HALF_EVEN rounding is used for the fourth decimal.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    df.setRoundingMode(RoundingMode.FLOOR);
                }
                String fl=df.format(Double.valueOf(claim.getRecommendFamilyFee()));
                // Takes whichever of '.' and ',' occurs later. The pattern has no grouping
                // separator, so with these symbols this is the decimal point.
                int index=fl.indexOf(".")>fl.indexOf(",")?fl.indexOf("."):fl.indexOf(",");
                familyFee="$"+fl.substring(0,index+3);
            }
            alert(getString(R.string.warning), getString(R.string.no_family_fee) + familyFee + getString(R.string.submit_or_not),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            submitClaim();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }else {
            submitClaim();
        }
    }
    /**
     * Both branches end in providerSubmit after a fresh status check. NeedSign "0" calls
     * checkClaimStatus directly, and any other value calls goSign(false), which does the same
     * check first.
     */
    public void submitClaim(){
        if (claim.getNeedSign().equals("0")) {
           checkClaimStatus(new Block() {
               @Override
               public void doSomething() {
                   providerSubmit();
               }
           });
        } else {
            goSign(false);
        }
    }
    /**
     * Re-checks completeness on the claim as refreshed by checkClaimStatus. If the agency forbids
     * early digital submission, the server decides through checkClaim. A false isCouldSubmit shows
     * the future_claim alert and stops.
     */
    public void providerSubmit(){
        if (!claim.getInComplete().equals("0")) {
            alert(getString(R.string.not_ready_hint));
            return;
        }
        if (claim.getAgencyProhibitEarlyClaimDigitalSubmission()){
            showLoadingDialog();
            SubsidyManager.getManager().checkClaim(claim.getClaimId(), new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable response) {
                    dismissLoadingDialog();
                    CheckAgencyProhibitEarlySubmitRtnModel model=(CheckAgencyProhibitEarlySubmitRtnModel)response;
                    if (model.isCouldSubmit()){
                        getRelatedClaim();
                    }else {
                        alert(getString(R.string.future_claim));
                    }
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable response) {
                    dismissLoadingDialog();
                    Toast(message, response.toString());
                }
            });
        }else {
            getRelatedClaim();
        }
    }
    /**
     * A non-empty related-claims list opens RelatedClaimActivity with the list. An empty list goes
     * straight to SignatureConfirmSubmitActivity. Both use request code 1 and send an empty
     * organizationProfile.
     */
    public void getRelatedClaim(){
        showLoadingDialog();
        SubsidyManager.getManager().getRelatedClaim(claim.getClaimId(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                // The reply is used as a raw ArrayList and passed on unchanged as the "claims"
                // extra.
                ArrayList dataList=(ArrayList)response;

                if (dataList.size()>0){
                    Intent intent=new Intent(ClaimDetailActivity.this, RelatedClaimActivity.class);
                    intent.putExtra("claim",claim);
                    intent.putExtra("claims",dataList);
                    intent.putExtra("organizationProfile","");
                    intent.putExtra("date",(Date)getIntent().getSerializableExtra("date"));
                    startActivityForResult(intent, 1);
                }else {
                    Intent intent=new Intent(ClaimDetailActivity.this, SignatureConfirmSubmitActivity.class);
                    intent.putExtra("claim",claim);
                    intent.putExtra("organizationProfile","");
                    intent.putExtra("date",(Date)getIntent().getSerializableExtra("date"));
                    startActivityForResult(intent, 1);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                Toast(message, response.toString());
            }
        });
    }
    /**
     * A claim that already has a sign process id continues it in the web viewer in "sign" mode.
     * Otherwise ParentSignActivity starts a new parent signature. Each result comes back through
     * onActivityResult.
     */
    public void parentSubmit(){
        if (claim.getSignProcessId() != null && !claim.getSignProcessId().equals("")) {
            Intent intent = new Intent(this, ViewSubmissionRecordWebActivity.class);
            intent.putExtra("type", "sign");
            intent.putExtra("claim", claim);
            intent.putExtra("signProcessId", claim.getSignProcessId());
            intent.putExtra("date",(Date)getIntent().getSerializableExtra("date"));
            startActivityForResult(intent, 1);
        }else {
            Intent intent = new Intent(this, ParentSignActivity.class);
            intent.putExtra("parentSign", true);
            intent.putExtra("claim", claim);
            intent.putExtra("date",(Date)getIntent().getSerializableExtra("date"));
            startActivityForResult(intent, 1);
        }
    }
    /**
     * Does not send directly. It first shows the parent contacts and asks for confirmation.
     */
    public void send() {
        getClaimContact();
    }
    /**
     * Sends to the parent using the claim, site and attendance ids.
     */
    public void sendToParent() {
        if (claim==null){
            return;
        }
        showLoadingDialog();
        loading=true;
        SubsidyManager.getManager().sendToParent(claim.getClaimId(), claim.getSiteId(), claim.getClaimAttendanceId(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                loading=false;
                Toast(getString(R.string.send_success));
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                loading=false;
                // These two server error texts both mean there is no usable parent contact. They
                // are replaced by the localized no_contact_information text, with the placeholder
                // AgencyName swapped for the claim's funding name.
                if (response.toString().equals("No ParentInfo")||response.toString().equals("The Parent has no effective contact way, please contact agency.")) {
                    String hint = getString(R.string.no_contact_information).replace("AgencyName", claim.getFunding());
                    Toast(hint);
                    return;
                }
                Toast(message, response.toString());
            }
        });
    }
    /**
     * Fetches the parent's email and cell number, shows them, and calls sendToParent only when the
     * user confirms.
     */
    public void getClaimContact(){
        if (claim==null){
            return;
        }
        showLoadingDialog();
        loading=true;
        SubsidyManager.getManager().getClaimContact(claim.getClaimId(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                loading=false;
                GetClaimParentContactInfoRtnModel model=(GetClaimParentContactInfoRtnModel)response;
                // Each non-empty value is added on its own line after a newline. An email plus a
                // cell gives "\nemail\ncell", and both empty leave "" and trigger the
                // missing_contact warning.
                String contact="";
                if (!model.getEmail().equals("")){
                    contact=contact+"\n"+model.getEmail();
                }
                if (!model.getCell().equals("")){
                    contact=contact+"\n"+model.getCell();
                }
                if (contact.equals("")){
                    // The placeholder AgencyName in the string resource is replaced with the
                    // claim's funding name.
                    String missing = getString(R.string.missing_contact).replace("AgencyName", claim.getFunding());
                    alert(getString(R.string.warning),missing);
                }else {
                    alert(getString(R.string.warning),getString(R.string.send_to_parent_hint),contact, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    sendToParent();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                loading=false;
                Toast(message, response.toString());
            }
        });
    }
    /**
     * Needs the claim and write permission. It downloads the document of the given type and opens
     * the local path returned on success. An empty docId uses the claim's DocId, as the blank
     * timesheet does.
     */
    public void downloadTimesheet(String docId, final String type) {
        if (claim==null){
            return;
        }
        if (!PermissionUtil.checkPermission("write")) {
            Toast(getString(R.string.open_permission));
            return;
        }
        showLoadingDialog();
        loading=true;
        String id=docId.equals("")?claim.getDocId():docId;
        SubsidyManager.getManager().downloadTimesheet(id, claim.getSiteId(), "doc_title.pdf", type, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                loading=false;
                String path = (String) response;
                openFile(path);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                loading=false;
                Toast(message, response.toString());
            }
        });
    }


    /**
     * str selects the mode. "" is a silent refresh that only sets the visibility of the two
     * download buttons. "1" downloads the first submission record, and "2" downloads the first
     * daily-signature document. Only modes "1" and "2" show a dialog and set loading. Every
     * successful reply replaces the DownloadDoc cache.
     */
    public void getClaimDocIdList(final String str) {
        if (claim==null){
            return;
        }
        if (!str.equals("")) {
            showLoadingDialog();
            loading=true;
        }
        SubsidyManager.getManager().getClaimDocIdList(claim.getClaimId(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                DownloadDoc = (List<GetClaimDocIdResponse.Doc>) response;

                // Silent mode matches "submission" and "signature" ignoring case across the whole
                // list, so either button appears if any document matches.
                if (str.equals("")) {
                    Boolean withAttendanceRecord=false;
                    Boolean withAttendanceWithSign=false;
                    for (GetClaimDocIdResponse.Doc doc:DownloadDoc){
                        if (doc.getFormCode().toLowerCase().contains("submission")){
                            withAttendanceRecord=true;
                        }
                        if (doc.getFormCode().toLowerCase().contains("signature")){
                            withAttendanceWithSign=true;
                        }
                    }
                    // The signature button also needs the digital-signature permission string in
                    // the cached permissions, whatever documents exist.
                    if (!CacheUtils.getPermission().contains("providerportal.attendance.digital.signature")){
                        withAttendanceWithSign=false;
                    }
                    if (withAttendanceRecord){
                        view_attendance_record.setVisibility(View.VISIBLE);
                    }else {
                        view_attendance_record.setVisibility(View.GONE);
                    }
                    if (withAttendanceWithSign){
                        view_attendance_with_daily_signature.setVisibility(View.VISIBLE);
                    }else {
                        view_attendance_with_daily_signature.setVisibility(View.GONE);
                    }
                }else {
                    dismissLoadingDialog();
                    loading=false;
                    // Stops at the first matching document. Mode "2" matches
                    // "AttendanceWithDailySignature" exactly and with case. An empty list, or no
                    // match, shows the no_download toast.
                    if (DownloadDoc.size() != 0) {
                        boolean has = false;
                        for (GetClaimDocIdResponse.Doc doc : DownloadDoc) {
                            if (str.equals("1") && doc.getFormCode().toLowerCase().contains("submission")) {
                                downloadAttendanceRecord(doc.getDocId());
                                has = true;
                                break;
                            }
                            if (str.equals("2") && doc.getFormCode().contains("AttendanceWithDailySignature")) {
                                downloadTimesheet(doc.getDocId(), "AttendanceWithDailySignature");
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            Toast(getString(R.string.no_download));
                        }
                    } else {
                        Toast(getString(R.string.no_download));
                    }
                }

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                // Silent mode never showed a dialog, so it only closes one in the other modes. The
                // error toast appears in every mode.
                if (!str.equals("")) {
                    dismissLoadingDialog();
                    loading=false;
                }
                Toast(message, response.toString());
            }
        });
    }

    /**
     * Needs the claim and write permission. HasAttendanceData "0" shows the no_download toast
     * without any request. Otherwise it downloads the record and opens the returned path.
     */
    public void downloadAttendanceRecord(String docId) {
        if (claim==null){
            return;
        }
        if (!PermissionUtil.checkPermission("write")) {
            Toast(getString(R.string.open_permission));
            return;
        }
        if (!claim.getHasAttendanceData().equals("0")) {
            showLoadingDialog();
            loading=true;
            SubsidyManager.getManager().downloadAttendanceRecord(docId, claim.getSiteId(), "doc_title.pdf", new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable response) {
                    dismissLoadingDialog();
                    loading=false;
                    String path = (String) response;
                    openFile(path);
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String message, Serializable response) {
                    dismissLoadingDialog();
                    loading=false;
                    Toast(message, response.toString());
                }
            });
        } else {
            dismissLoadingDialog();
            Toast(getString(R.string.no_download));
        }

    }

    /**
     * Asks the server to build the attendance record for the month of the "date" extra. It passes
     * the customer-link flag, claim and site ids and the mode string, then opens the returned
     * path.
     */
    public void downloaRealTimedAttendanceRecord(String str) {
        if (claim==null){
            return;
        }
        if (!PermissionUtil.checkPermission("write")) {
            Toast(getString(R.string.open_permission));
            return;
        }
        showLoadingDialog();
        loading=true;
        SubsidyManager.getManager().downloaRealTimedAttendanceRecord(claim.getLinkedToCurrentCustomer(), claim.getClaimId(), claim.getSiteId(), TimeUtils.getDateStrForMonthFirst((Date) getIntent().getSerializableExtra("date"), "yyyy-MM-dd"), TimeUtils.getDateStrForMonthLast((Date) getIntent().getSerializableExtra("date"), "yyyy-MM-dd"), str, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                loading=false;
                String path = (String) response;
                openFile(path);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                loading=false;
                Toast(message, response.toString());
            }
        });
    }

    /**
     * An empty path is ignored and write permission is checked again. The tests use contains and
     * run in order: ".pdf" opens ReadFileActivity as "pdf", ".doc" (which also covers ".docx") or
     * ".txt" opens DocActivity, and any other path opens ReadFileActivity with an empty type.
     */
    public void openFile(String path) {
        if (path.equals("")) {
            return;
        }
        String type = "";

        if (!PermissionUtil.checkPermission("write")) {
            Toast(getString(R.string.open_permission));
            return;
        }
        Attachment attachment = new Attachment();
        attachment.setUrl(path);
        if (path.contains(".pdf")) {
            type = "pdf";
        } else if (path.contains(".doc") || path.contains(".txt")) {
            Intent intent = new Intent(this, DocActivity.class);
            intent.putExtra("url", path);
            intent.putExtra("title", getFileyName(path));
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, ReadFileActivity.class);
        attachment.setType(type);
        attachment.setName(getFileyName(path));
        intent.putExtra("attachment", attachment);
        startActivity(intent);
    }

    /**
     * A path containing "filename" is URL-decoded and split on '&'. In the first part containing
     * "filename", the text after the last quote is taken with ';' removed, so
     * "filename*=UTF-8''report.pdf" gives "report.pdf". Any other path uses its last segment
     * before '?', so "/a/b/file.pdf?x=1" gives "file.pdf".
     */
    private String getFileyName(String path) {
        String fileName = "";
        if (path.contains("filename")) {
            String[] url = URLDecoder.decode(path).split("&");
            for (String sub : url) {
                if (sub.contains("filename")) {
                    final String[] arr = sub.split("'");
                    fileName = arr[arr.length - 1].replace(";", "");
                    break;
                }
            }
        } else {
            final String[] arr = path.split("\\?")[0].split("/");
            fileName = arr[arr.length - 1];
        }
        return fileName;
    }

    /**
     * Runs on each menu expansion. It shows the overlay and the log button and hides revoke, which
     * only status "20" shows again. The first block sets the send and submission-record buttons,
     * and the second sets the submit button's title and visibility.
     */
    public void clickFloatingBtn() {
        shadow.setVisibility(View.VISIBLE);
        view_log.setVisibility(View.VISIBLE);
        revoke.setVisibility(View.GONE);
        // "-1" and "0" hide send and the submission record. "-2" shows submit and hides both. "20"
        // shows send, and shows the record only when ClaimAttendanceId is non-empty. "100" and
        // "99" hide send and show the record only with an attendance id.
        if (!claim.getStatus().equals("-1") && !claim.getStatus().equals("0")) {
            if (claim.getStatus().equals("-2")) {
                submit.setVisibility(View.VISIBLE);
                send_to_parent.setVisibility(View.GONE);
                view_submission_record.setVisibility(View.GONE);
            } else if (claim.getStatus().equals("20")) {
                revoke.setVisibility(View.VISIBLE);
                if (claim.getClaimAttendanceId().equals("")) {
                    send_to_parent.setVisibility(View.VISIBLE);
                    view_submission_record.setVisibility(View.GONE);
                } else {
                    send_to_parent.setVisibility(View.VISIBLE);
                    view_submission_record.setVisibility(View.VISIBLE);
                }
            } else if (claim.getStatus().equals("100") || claim.getStatus().equals("99")) {
                if (claim.getClaimAttendanceId().equals("")) {
                    send_to_parent.setVisibility(View.GONE);
                    view_submission_record.setVisibility(View.GONE);
                } else {
                    send_to_parent.setVisibility(View.GONE);
                    view_submission_record.setVisibility(View.VISIBLE);
                }
            } else if (claim.getStatus().equals("90")) {
                // For "90", both download buttons are also hidden, overriding what
                // getClaimDocIdList set. They stay hidden until the next silent document refresh
                // sets them again.
                view_attendance_record.setVisibility(View.GONE);
                view_attendance_with_daily_signature.setVisibility(View.GONE);
                send_to_parent.setVisibility(View.GONE);
                view_submission_record.setVisibility(View.GONE);
            }
        } else {
            send_to_parent.setVisibility(View.GONE);
            view_submission_record.setVisibility(View.GONE);
        }

        // "20" labels submit as parent_signature. "0", "-2" and "90" use submit_status. "-1",
        // "100" and "99" hide it. Any other status clears the title and leaves the visibility as
        // it was.
        if (claim.getStatus().equals("-1")) {
            submit.setVisibility(View.GONE);
        } else if (claim.getStatus().equals("20")) {
            submit.setTitle(getString(R.string.parent_signature));
            submit.setVisibility(View.VISIBLE);
        } else if (claim.getStatus().equals("0")) {
            submit.setTitle(getString(R.string.submit_status));
            submit.setVisibility(View.VISIBLE);
        } else if (claim.getStatus().equals("-2")) {
            submit.setTitle(getString(R.string.submit_status));
            submit.setVisibility(View.VISIBLE);
        } else if (claim.getStatus().equals("100")) {
            submit.setVisibility(View.GONE);
        } else if (claim.getStatus().equals("99")) {
            submit.setVisibility(View.GONE);
        } else if (claim.getStatus().equals("90")) {
            submit.setTitle(getString(R.string.submit_status));
            submit.setVisibility(View.VISIBLE);
        } else {
            submit.setTitle("");
        }
    }

    /**
     * Runs the status check first. When parentSign is true it continues an existing sign process
     * through parentSubmit or starts ParentSignActivity, and otherwise it calls providerSubmit. In
     * this class it is only called with false.
     */
    public void goSign(final Boolean parentSign) {
        checkClaimStatus(new Block() {
            @Override
            public void doSomething() {
                if (parentSign){
                    if (claim.getSignProcessId() != null && !claim.getSignProcessId().equals("")) {
                        parentSubmit();
                    }else {
                        Intent intent = new Intent(ClaimDetailActivity.this, ParentSignActivity.class);
                        intent.putExtra("parentSign", true);
                        intent.putExtra("claim", claim);
                        intent.putExtra("date",(Date)getIntent().getSerializableExtra("date"));
                        startActivityForResult(intent, 1);
                    }
                }else {
                    providerSubmit();
                }
            }
        });
    }

    /**
     * Fetches the claim again for the same month and runs block only when the fetched status
     * string equals the current claim's status. A mismatch shows the claim_status_update alert. In
     * both cases claim is replaced, mapped to "100" where it applies, and the info fragment is
     * redrawn without alerts.
     */
    public void checkClaimStatus(final Block block){
        showLoadingDialog();
        loading=true;
        Date date= (Date)getIntent().getSerializableExtra("date");
        SubsidyManager.getManager().getClaimDetail(claim.getClaimId(), TimeUtils.getDateStrForMonthFirst(date, "yyyy-MM-dd"), TimeUtils.getDateStrForMonthLast(date, "yyyy-MM-dd"), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                loading=false;
                SubmissionInfo currentClaim = (SubmissionInfo) response;

                if (!currentClaim.getStatus().equals(claim.getStatus())){
                    alert(getString(R.string.claim_status_update));
                }else {
                    block.doSomething();
                }
                claim = (SubmissionInfo) response;
                if (claim.getClaimStatus()==1&& !claim.getStatus().equals("-2")) {
                    claim.setStatus("100");
                }
                if (infoFragment!=null){
                    infoFragment.claim=claim;
                    infoFragment.showData(false);
                }
                if (attachmentFragment!=null){
                    // The attachment fragment is pointed at the new object but not redrawn here,
                    // unlike in getClaimDetail.
                    attachmentFragment.claim=claim;
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                loading=false;
                // On failure neither the block nor any submission runs. The current claim stays,
                // and the info fragment is redrawn from it.
                Toast(message, response.toString());
                if (infoFragment!=null){
                    infoFragment.showData(false);
                }
            }
        });
    }
}
