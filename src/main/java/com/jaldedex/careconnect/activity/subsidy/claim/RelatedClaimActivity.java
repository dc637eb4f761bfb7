/*
 * Shows a list of claims passed in by intent and lets the user toggle any of them into a selection
 * before moving on to the signature screen. onCreate reads the "claim", optional "date" and
 * "claims" extras and hands the list to RelatedClaimAdapter. Each row's view holder reads and
 * writes the activity's selectedClaims list, so selection state lives in the activity, not in the
 * adapter. Tapping next forwards the chosen claims to SignatureConfirmSubmitActivity with request
 * code 1. A result code of 4 coming back from that screen is passed on to this screen's caller and
 * closes this screen as well.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RelatedClaimActivity extends BaseActivity {
    @Override
    public int onLayout() {
        return R.layout.activity_related_claim;
    }

    /**
     * Filled in by RelatedClaimActivity_ViewBinding; null until that binding runs and again after
     * unbind.
     */
    @BindView(R.id.claim_list)
    RecyclerView claim_list;
    /**
     * Defaults to the moment the activity object is created and is replaced only when the caller
     * supplies a "date" extra; next forwards it unchanged.
     */
    Date date = new Date();
    /**
     * Claims the user has tapped, shared by every row holder. Membership is decided by claim id,
     * and this list is what next sends on as "claims".
     */
    ArrayList<SubmissionInfo> selectedClaims = new ArrayList<>();
    /**
     * The claim passed in under "claim"; it is only forwarded to the next screen, while the rows
     * are built from the "claims" extra.
     */
    SubmissionInfo claim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // claim_list must already be bound here, or this dereference fails.
        claim_list.setLayoutManager(new LinearLayoutManager(this));
        claim = (SubmissionInfo)getIntent().getSerializableExtra("claim");
        if(getIntent().hasExtra("date"))
            date = (Date)getIntent().getSerializableExtra("date");
        // The caller must supply a "claims" extra, because the adapter calls size() on this list
        // without a null check.
        ArrayList<SubmissionInfo> claims = (ArrayList<SubmissionInfo>)getIntent().getSerializableExtra("claims");

        claim_list.setAdapter(new RelatedClaimAdapter(claims));
    }
    /**
     * Receives clicks only from back and next, as wired by RelatedClaimActivity_ViewBinding.
     */
    @OnClick({R.id.back,R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                Intent intent  = new Intent(this, SignatureConfirmSubmitActivity.class);
                intent.putExtra("claim",claim);
                intent.putExtra("claims",selectedClaims);
                intent.putExtra("organizationProfile","");
                intent.putExtra("date",date);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent,1);
                break;

        }
    }
    /**
     * Adapter over the incoming claims. It keeps no selection of its own and reads the enclosing
     * activity's selectedClaims while binding.
     */
    class RelatedClaimAdapter extends RecyclerView.Adapter{
        /**
         * The initial empty list is replaced by the constructor argument, so the adapter holds the
         * caller's list itself, not a copy.
         */
        ArrayList<SubmissionInfo> claims = new ArrayList<>();

        public RelatedClaimAdapter(ArrayList<SubmissionInfo> claims) {
            this.claims = claims;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false so the RecyclerView adds the row itself, while the
            // parent still supplies layout params.
            return new RelatedClaimViewHolder(LayoutInflater.from(RelatedClaimActivity.this).inflate(R.layout.view_holder_related_claim,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            RelatedClaimViewHolder holder = (RelatedClaimViewHolder)viewHolder;
            holder.showData(claims.get(i));
        }

        @Override
        public int getItemCount() {
            return claims.size();
        }
        /**
         * Swaps in a new list and redraws every row. selectedClaims is kept, so rows whose ids are
         * still selected stay highlighted.
         */
        public void update(ArrayList<SubmissionInfo> dataSetList){
            claims = dataSetList;
            notifyDataSetChanged();
        }
        /**
         * Looks up the row's views once so that showData can restyle a recycled row without
         * searching for them again.
         */
        class RelatedClaimViewHolder extends RecyclerView.ViewHolder{
            RelativeLayout header_view;
            ImageView selected_mark;
            TextView claim_text;
            TextView claim_id;
            TextView claim_period;
            TextView program_name;
            TextView invoice_amount;
            TextView fee_amount;
            TextView student;
            TextView comment;
            RelativeLayout select_view;
            TextView select_text;

            public RelatedClaimViewHolder(View itemView) {
                super(itemView);
                header_view = itemView.findViewById(R.id.header_view);
                selected_mark = itemView.findViewById(R.id.selected_mark);
                claim_text = itemView.findViewById(R.id.claim_text);
                claim_id = itemView.findViewById(R.id.claim_id);
                claim_period = itemView.findViewById(R.id.claim_period);
                program_name = itemView.findViewById(R.id.program_name);
                student = itemView.findViewById(R.id.student);
                invoice_amount = itemView.findViewById(R.id.invoice_amount);
                // Both amount labels get fake bold on their paint instead of a bold typeface.
                invoice_amount.getPaint().setFakeBoldText(true);
                fee_amount = itemView.findViewById(R.id.fee_amount);
                fee_amount.getPaint().setFakeBoldText(true);
                comment = itemView.findViewById(R.id.comment);
                select_text = itemView.findViewById(R.id.select_text);
                select_view = itemView.findViewById(R.id.select_view);

            }

            /**
             * Both the selected and unselected branches set every styled view, because a recycled
             * holder still carries the look of the claim it showed before.
             */
            public void showData(SubmissionInfo claim) {
                Boolean is_selected = false;
                // A claim counts as selected when any entry in selectedClaims has an equal claim
                // id, so a different object for the same claim still matches.
                for(SubmissionInfo claim1: selectedClaims){
                    if(claim1.getClaimId().equals(claim.getClaimId())) {
                        is_selected = true;
                        break;
                    }
                }

                if(is_selected){
                    claim_text.setTextColor(getResources().getColor(R.color.white));
                    claim_id.setTextColor(getResources().getColor(R.color.white));
                    header_view.setBackground(getDrawable(R.drawable.gradient_top_corner_background));
                    selected_mark.setImageDrawable(getDrawable(R.mipmap.selected_green));
                    select_text.setText(getString(R.string.deselect_claim));
                    select_text.setTextColor(getResources().getColor(R.color.color_theme));
                }else{
                    claim_text.setTextColor(getResources().getColor(R.color.color11));
                    claim_id.setTextColor(getResources().getColor(R.color.color11));
                    header_view.setBackground(getDrawable(R.drawable.top_corner_gray_background));
                    selected_mark.setImageDrawable(getDrawable(R.mipmap.unselect));
                    select_text.setText(getString(R.string.select_claim));
                    select_text.setTextColor(getResources().getColor(R.color.color11));
                }

                // The label shows getCC3ClaimId, whereas selection matching uses getClaimId.
                claim_id.setText("#"+claim.getCC3ClaimId());
                // Start and end dates arrive as yyyy-MM-dd strings and are shown as MM/dd/yyyy,
                // joined by " - ".
                claim_period.setText(TimeUtils.dateStringToFormatStringNoTimezone(claim.getStartDate(),"yyyy-MM-dd","MM/dd/yyyy")
                        +" - "+ TimeUtils.dateStringToFormatStringNoTimezone(claim.getEndDate(),"yyyy-MM-dd","MM/dd/yyyy"));
                // The name is shown as last, first, then middle, concatenated exactly as the
                // getters return them.
                student.setText(claim.getLastName()+", "+claim.getFirstName()+" "+claim.getMiddleName());
                program_name.setText(claim.getProgram());
                String invoice_amounts = "";
                // Format with four decimals rounded down, then cut to two decimals
                DecimalFormat df = new DecimalFormat("#,##0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));
                // FLOOR rounds toward negative infinity, so 1234.56789 becomes 1,234.5678 and is
                // then cut to 1,234.56; for -5.129 the pattern gives -5.1290 and the cut gives
                // -5.12.
                df.setRoundingMode(RoundingMode.FLOOR);
                // An empty invoice amount string is shown as -- and the numeric amount is not
                // read.
                if(claim.getInvoiceAmountStr().equals("")){
                    invoice_amount.setText("--");
                }else{
                    invoice_amounts = df.format(claim.getInvoiceAmount());
                    // The cut point is the later of the first period and the first comma. For
                    // 1,234.5678 the period is at 5 and the comma at 1, so substring(0, 8) gives
                    // 1,234.56. Because the pattern always emits four decimals, index + 3 stays in
                    // range.
                    int index = invoice_amounts.indexOf(".");
                    int index2 = invoice_amounts.indexOf(",");
                    if (index<index2){
                        index = index2;
                    }

                    invoice_amount.setText("$"+invoice_amounts.substring(0,index+3));

                }
                // The family fee uses the same formatter and the same cut as the invoice amount.
                if(claim.getFamilyFeeStr().equals("")){
                    fee_amount.setText("--");
                }else{
                    invoice_amounts = df.format(claim.getFamilyFee());
                    int index = invoice_amounts.indexOf(".");
                    int index2 = invoice_amounts.indexOf(",");
                    if (index<index2){
                        index = index2;
                    }
                    fee_amount.setText("$"+invoice_amounts.substring(0,index+3));
                }
                // Hides the comment row when it is empty so it takes no space; a recycled row is
                // made visible again when the next claim has a comment.
                if(claim.getComment().equals("")){
                    comment.setVisibility(View.GONE);
                }else{
                    comment.setVisibility(View.VISIBLE);
                    comment.setText(claim.getComment());
                }

                // A new listener is set on every bind so that it closes over the claim now in this
                // row, not the one a recycled holder showed before.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Boolean selected = false;
                        // Toggles the claim: if any entry shares its claim id, the tapped object
                        // is removed, otherwise it is added. Breaking right after remove keeps the
                        // for-each loop from continuing over a modified list.
                        for(SubmissionInfo claim1: selectedClaims){
                            if(claim1.getClaimId().equals(claim.getClaimId())) {
                                selectedClaims.remove(claim);
                                selected = true;
                                break;
                            }
                        }
                        if(!selected) selectedClaims.add(claim);
                        // Rebinds all rows, not only this one, since each row's look is derived
                        // from selectedClaims.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 4 from the signature screen is passed on to this activity's caller
        // and closes it. Any other result leaves the list open with its selection intact.
        if(requestCode == 1 ){
            if (resultCode==4){
                setResult(resultCode);
                RelatedClaimActivity.this.finish();
            }
        }
    }

}
