/*
 * Shows each family with an auto-pay switch and its linked payment source, and lets the user turn
 * auto-pay on by picking one of their saved sources, or turn it off after confirming. On create
 * and on pull-to-refresh it loads the families, then the parents' stored accounts, which are
 * attached to matching families before sorting and binding. The user's own sources load separately
 * into userStripe. Turning auto-pay on stores the family in a field and opens a selection overlay
 * built from userStripe, and the done button saves the chosen source. Turning it off voids the
 * account and then saves an empty source, and every successful save reloads the whole list.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.model.AgencyFamily;
import com.jaldedex.careconnect.familyPortal.model.ChildrenForPay;
import com.jaldedex.careconnect.familyPortal.model.ParentAccountModel;
import com.jaldedex.careconnect.familyPortal.model.ParentStripeAccount;
import com.jaldedex.careconnect.familyPortal.net.manager.AgencyManager;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.util.ButtonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoPayActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.itemPayMethod)
    RecyclerView itemPayMethod;
    @BindView(R.id.no_data_view)
    RelativeLayout no_data_view;
    @BindView(R.id.select_method_view)
    RelativeLayout select_method_view;
    @BindView(R.id.method_list)
    RecyclerView method_list;
    /**
     * Single adapter for the family list; setupAutoPay hands it the autoPays list each time
     * families load.
     */
    AutoPayAdapter adapter = new AutoPayAdapter();

    /**
     * Families from the last load; replaced in getParentUserFamily, then given accounts and sorted
     * in place before the adapter receives this same list.
     */
    ArrayList<AgencyFamily> autoPays = new ArrayList<>();
    /**
     * User's payment sources as raw JSON, empty until getUserStripe succeeds; setupAutoPay
     * rewrites it with IsAutoPay flags and selectCard parses it to build the choice list.
     */
    String userStripe = "";
    /**
     * Card chosen in the overlay; selectCard() clears it, a row tap sets it, and done refuses to
     * continue while it is null.
     */
    JSONObject selectCard;

    /**
     * Family whose switch was turned on, kept so done knows whose account to save.
     */
    AgencyFamily family;




    @Override
    public int onLayout() {
        return R.layout.activity_auto_pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(getString(R.string.auto_pay));
        itemPayMethod.setLayoutManager(new LinearLayoutManager(this));
        itemPayMethod.setAdapter(adapter);
        setRefresh();

        // The two loads run side by side; setupAutoPay marks cards only if userStripe is already
        // filled when the families' accounts arrive.
        getParentUserFamily();
        getUserStripe();
    }


    @OnClick({R.id.back,R.id.done,R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!ButtonUtil.isFastDoubleClick(R.id.back))
                    finish();
                break;
            case R.id.cancel:
                // Hiding the overlay and rebinding puts each switch back to its family's
                // isAutoPay, undoing the check shown when the overlay opened.
                select_method_view.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case R.id.done:
                if (selectCard == null){
                    alert(getString(R.string.select_card));
                    return;
                }
                select_method_view.setVisibility(View.GONE);
                // Reuses the account already linked to the family; otherwise builds a new one for
                // the family's parent, with a null linked id when there is no parent.
                ParentAccountModel parentAccountModel;
                if (family.getAccount() != null){
                    parentAccountModel = family.getAccount().getParentAccount();
                }else {
                    parentAccountModel = new ParentAccountModel();
                    parentAccountModel.setAccountName(parentName(family));
                    parentAccountModel.setCustomerId(family.getCustomerInfo().getCustomerId());
                    parentAccountModel.setLinkedEntityId(family.getParent() == null ? null : family.getParent().getParentId());
                    parentAccountModel.setLinkedEntityType("Parent");
                }

                try {
                    // stripe id is "|customerId|sourceId|type"
                    parentAccountModel.setStripeId("|"+selectCard.getString("CustomerId")+"|"+selectCard.getString("Id")+"|"+selectCard.getString("Type"));
                    // showData keeps a switch enabled only when the stored source has no From or a
                    // From equal to Parent ignoring case, so this tag keeps the new setting
                    // editable here.
                    selectCard.put("From","Parent");
                    // Sends the whole card JSON as the stored source, showing the loading dialog.
                    updateAutoPay(parentAccountModel,selectCard.toString(),true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    public void setRefresh() {
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getResources().getColor(R.color.color_theme));
        mrefresh_layout.setHeaderView(header);
        // Load-more is switched off, so only the pull-down refresh header is active.
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setAutoLoadMore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getParentUserFamily();
                getUserStripe();
                // Ends the refresh animation at once rather than when the requests answer; the
                // loading dialog covers the wait for the families.
                mrefresh_layout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mrefresh_layout.finishLoadmore();
            }
        });
    }

    // lists each family with its auto-pay state
    public class AutoPayAdapter extends RecyclerView.Adapter {
        ArrayList<AgencyFamily> list = new ArrayList<>();
        /**
         * A null list is ignored so the current rows stay; otherwise the given list is used as is.
         */
        public void update(ArrayList<AgencyFamily> list){
            if (list == null)
                return;
            this.list = list;
            notifyDataSetChanged();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AutopayViewHolder(LayoutInflater.from(AutoPayActivity.this).inflate(R.layout.view_holder_autopay_setting,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AutopayViewHolder viewHolder = (AutopayViewHolder) holder;
            if (position < list.size()){
                viewHolder.showData(list.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class AutopayViewHolder extends RecyclerView.ViewHolder{

            TextView customer_name,parent_name,childName,card;
            Switch auto_pay;
            RelativeLayout card_view;
            TextView parent_text;
            LinearLayout auto_pay_view;

            public AutopayViewHolder(View view) {
                super(view);
                parent_name = view.findViewById(R.id.parent_name);
                auto_pay = view.findViewById(R.id.auto_pay);
                childName = view.findViewById(R.id.childName);
                card = view.findViewById(R.id.card);
                card_view = view.findViewById(R.id.card_view);
                auto_pay_view = view.findViewById(R.id.auto_pay_view);
                parent_text = view.findViewById(R.id.parent_text);
                customer_name = view.findViewById(R.id.customer_name);
            }

            public void showData (AgencyFamily family){

                customer_name.setVisibility(View.VISIBLE);
                parent_text.setVisibility(View.VISIBLE);

                customer_name.setText(family.getCustomerInfo().getName());
                parent_name.setText(parentName(family));
                // The switch starts from isAutoPay, which getParentStripeAccount sets true when a
                // stored source is present.
                auto_pay.setChecked(family.isAutoPay());

                // A source saved from elsewhere (From not Parent) locks the switch; a missing
                // source, a missing From or JSON that fails to parse leaves it usable.
                if (family.getAccount() != null && family.getAccount().getStripeAccount() != null && !family.getAccount().getStripeAccount().equals("")){
                    try {
                        JSONObject object = new JSONObject(family.getAccount().getStripeAccount());
                        if (object.has("From") && !object.getString("From").toLowerCase().equals("Parent".toLowerCase())){
                            auto_pay.setEnabled(false);
                        }else {
                            auto_pay.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        auto_pay.setEnabled(true);
                        e.printStackTrace();
                    }

                }else {
                    auto_pay.setEnabled(true);
                }

                String sb = "";

                // two child names per line
                for (ChildrenForPay item : family.getChildren()) {
                    if (sb.equals("")){
                        sb = item.getFirstName()+" "+item.getLastName();
                    }else {
                        // Counts the names so far by splitting on commas; with an even count the
                        // next name starts a new line. For A, B, C: "A", then one part gives "A,
                        // B", then two parts give "A, B, \nC".
                        String[] ss = sb.split(",");
                        if (ss.length%2 == 0){
                            sb += ", \n"+item.getFirstName()+" "+item.getLastName();
                        }else {
                            sb += ", "+item.getFirstName()+" "+item.getLastName();
                        }

                    }
                }

                childName.setText(sb);
                // The card box shows only when a stored source exists and parses with a Last4; a
                // parse failure hides it again.
                if (family.getAccount() == null || family.getAccount().getStripeAccount() == null || family.getAccount().getStripeAccount().equals("")){
                    card_view.setVisibility(View.GONE);
                }else {
                    card_view.setVisibility(View.VISIBLE);
                    try {
                        JSONObject object = new JSONObject(family.getAccount().getStripeAccount());
                        String last4 =  object.getString("Last4");
                        // Without AccountName the label is Brand plus last four, e.g. Brand "X"
                        // and Last4 "4242" give "X 4242" above "(**** **** **** 4242)".
                        String accountName = object.has("AccountName") ? object.getString("AccountName") : object.getString("Brand")+" "+last4;
                        card.setText(accountName+"\n(**** **** **** "+last4+")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        card_view.setVisibility(View.GONE);
                    }
                }

                // Taps go to the whole row, since the switch is made non-clickable below; a
                // disabled switch ignores the tap, so its state changes only through
                // updateAutoPay.
                auto_pay_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (auto_pay.isEnabled()){
                            updateAutoPay(family);
                        }

                    }
                });
                auto_pay.setClickable(false);
            }

            /**
             * Turning on remembers the family, opens the picker and shows the switch checked
             * before anything is saved; cancel or a no-card result rebinds the rows and restores
             * it. Turning off asks to confirm, with the customer's name put in for the CustmerName
             * placeholder.
             */
            public void updateAutoPay(final AgencyFamily family){
                if (!family.isAutoPay()){
                    AutoPayActivity.this.family = family;
                    selectCard();
                    auto_pay.setChecked(true);
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AutoPayActivity.this);
                    builder.setMessage(getString(R.string.close_auto_pay).replace("CustmerName",family.getCustomerInfo().getName()));
                    // No puts the switch back to the saved state.
                    builder.setNegativeButton(getString(R.string.zui_button_label_no), (dialogInterface, i) -> {

                        dialogInterface.dismiss();
                        auto_pay.setChecked(family.isAutoPay());
                    });

                    builder.setPositiveButton(getString(R.string.zui_button_label_yes), (dialogInterface, i) -> {

                        // Yes unchecks at once; the list reloads once the empty source is saved.
                        voidAutoPay(family);
                        auto_pay.setChecked(false);
                        dialogInterface.dismiss();
                    });
                    AlertDialog alertDialog = builder.create();
                    // Tapping outside cannot close the dialog, so the user must pick a button.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }

            }
        }
    }

    private void getParentUserFamily(){
        // The dialog stays up across the account request and is dismissed in
        // getParentStripeAccount's callbacks or in this call's failure callback.
        showLoadingDialog();
        AgencyManager.getManager().getUserFamily(new ResponseCallback() {
            @Override
            public void onResponse(String json, Serializable object) {
                autoPays = (ArrayList<AgencyFamily>) object;
                if (autoPays.size() == 0) {
                    no_data_view.setVisibility(View.VISIBLE);
                    itemPayMethod.setVisibility(View.GONE);
                } else {
                    no_data_view.setVisibility(View.GONE);
                    itemPayMethod.setVisibility(View.VISIBLE);
                }

                // Only families with a parent give an id; the others get no account.
                ArrayList<String> parentLinkIds = new ArrayList<>();
                for (AgencyFamily family : autoPays) {
                    if (family.getParent() != null) {
                        parentLinkIds.add(family.getParent().getParentId());
                    }
                }
                getParentStripeAccount(parentLinkIds);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String json, Serializable object) {
                dismissLoadingDialog();
                Toast(object.toString());
            }
        });
    }

    private void getParentStripeAccount(ArrayList<String> parentLinkIds){

        AgencyManager.getManager().getParentStripeAccount(parentLinkIds, new ResponseCallback() {
            @Override
            public void onResponse(String json, Serializable object) {
                dismissLoadingDialog();
                ArrayList<ParentStripeAccount> result = (ArrayList<ParentStripeAccount>) object;

                // Each account goes to every family whose parent id equals its linked entity id;
                // an empty source leaves isAutoPay as it was.
                for (ParentStripeAccount a : result){

                    for (AgencyFamily family : autoPays) {
                        if (family.getParent() != null && family.getParent().getParentId().equals(a.getParentAccount().getLinkedEntityId())){
                            family.setAccount(a);
                            if (a.getStripeAccount() == null || a.getStripeAccount().equals("")){
                            }else {
                                family.setAutoPay(true);
                            }
                        }
                    }
                }

                // Sorts by parent name, ignoring case; a family without a parent has an empty name
                // and comes first. setupAutoPay then re-sorts by customer
                // name. Collections.sort is stable, so families of one customer stay in
                // parent-name order.
                Collections.sort(autoPays, new Comparator<AgencyFamily>() {
                    @Override
                    public int compare(AgencyFamily o1, AgencyFamily o2) {
                        String name1 = parentName(o1);
                        String name2 = parentName(o2);
                        return name1.toLowerCase().compareTo(name2.toLowerCase());
                    }
                });

                setupAutoPay();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String json, Serializable object) {
                dismissLoadingDialog();
                Toast(object.toString());
            }
        });
    }

    /**
     * Failures are ignored, leaving userStripe as it was, which is empty on the first load.
     */
    private void getUserStripe(){
        AgencyManager.getManager().getUserStripe(new ResponseCallback() {
            @Override
            public void onResponse(String json, Serializable object) {
                userStripe = object.toString();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String json, Serializable object) {
            }
        });
    }

    /**
     * For each source card, sets IsAutoPay true if any family's stored source has the same Id,
     * else false, then writes the JSON back to userStripe. Example: cards s1 and s2 with one
     * family whose source Id is s1 give s1 true, s2 false.
     */
    private void setupAutoPay(){
        if (!userStripe.equals("") && autoPays.size() > 0){
            try {
                JSONObject jsonObject = new JSONObject(userStripe);
                if (jsonObject.has("Sources")){
                    JSONObject sources = jsonObject.getJSONObject("Sources");
                    if (sources.has("Data") && sources.getJSONArray("Data") != null){
                        JSONArray datas = sources.getJSONArray("Data");
                        for (int i = 0; i < datas.length(); i ++){
                            JSONObject data = datas.getJSONObject(i);
                            JSONObject card = data.getJSONObject("Card");
                            Log.i("Card", "setupAutoPay: "+card.getString("Id"));
                            card.put("IsAutoPay",false);
                            for (AgencyFamily family : autoPays){
                                if (family.getAccount() != null && family.getAccount().getStripeAccount() != null && !family.getAccount().getStripeAccount().equals("")){
                                    JSONObject object = new JSONObject(family.getAccount().getStripeAccount());
                                    Log.i("stripeAccount", "setupAutoPay: "+object.optString("Id"));
                                    if (object.has("Id") && object.getString("Id").equals(card.getString("Id"))){
                                        card.put("IsAutoPay",true);
                                    }
                                }

                            }
                        }
                    }
                }
                userStripe = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Uses case-sensitive String.compareTo, unlike the parent-name sort, so uppercase names
        // come before lowercase ones.
        Collections.sort(autoPays, new Comparator<AgencyFamily>() {
            @Override
            public int compare(AgencyFamily o1, AgencyFamily o2) {
                return o1.getCustomerInfo().getName().compareTo(o2.getCustomerInfo().getName());
            }
        });
        adapter.update(autoPays);
    }

    /**
     * Fills the picker from every Sources.Data[i].Card in userStripe. An empty userStripe, an
     * entry without Card or an empty Data array shows the no-card message and rebinds rows so the
     * checked switch goes back.
     */
    public void selectCard(){
        selectCard = null;
        try {
            JSONObject jsonObject = new JSONObject(userStripe);
            if (jsonObject.has("Sources")){
                JSONObject sources = jsonObject.getJSONObject("Sources");
                if (sources.has("Data") && sources.getJSONArray("Data") != null){
                    JSONArray datas = sources.getJSONArray("Data");
                    if (datas.length() > 0){

                        ArrayList<JSONObject> cards = new ArrayList<>();
                        for (int i = 0; i < datas.length(); i ++){
                            JSONObject data = datas.getJSONObject(i);
                            JSONObject card = data.getJSONObject("Card");
                            cards.add(card);
                        }

                        if (cards.size() == 0){
                            Toast(getString(R.string.no_card));
                            adapter.notifyDataSetChanged();
                        }else {
                            // A new adapter each time, with no card preselected since selectCard
                            // was just cleared.
                            select_method_view.setVisibility(View.VISIBLE);
                            method_list.setLayoutManager(new LinearLayoutManager(this));
                            method_list.setAdapter(new PayMethodAdapter(cards));
                        }

                    }else {
                        Toast(getString(R.string.no_card));
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast(getString(R.string.no_card));
            adapter.notifyDataSetChanged();
        }
    }
    class PayMethodAdapter extends RecyclerView.Adapter{
        ArrayList<JSONObject> list = new ArrayList<>();
        public PayMethodAdapter(){}
        /**
         * Keeps the given list itself rather than a copy.
         */
        public PayMethodAdapter(ArrayList<JSONObject> list){
            this.list = list;
        }
        public void update(ArrayList<JSONObject> list){
            this.list = list;
            notifyDataSetChanged();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PayMethodViewHolder(LayoutInflater.from(AutoPayActivity.this).inflate(R.layout.adapter_select_autopay_method,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PayMethodViewHolder viewHolder = (PayMethodViewHolder) holder;
            viewHolder.showData(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class PayMethodViewHolder extends RecyclerView.ViewHolder{
            TextView type,card_number;
            RadioButton select;
            public PayMethodViewHolder(View view) {
                super(view);
                type = view.findViewById(R.id.type);
                card_number = view.findViewById(R.id.card_number);
                select = view.findViewById(R.id.select);
            }

            public void showData(JSONObject payMethod) {
                try {
                    String last4 = payMethod.getString("Last4");
                    String accountName = payMethod.has("AccountName") ? payMethod.getString("AccountName") : payMethod.getString("Brand")+" "+last4;
                    // Type "card" in any case reads as credit card, any other type as bank
                    // account; the tint is applied only on API 21 and later.
                    if (payMethod.getString("Type").toLowerCase().equals("card")){
                        type.setText(getString(R.string.credit_card));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            type.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(AutoPayActivity.this, R.color.credit_background)));
                    }else {
                        type.setText(getString(R.string.bank_account));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            type.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(AutoPayActivity.this, R.color.bank_account_background)));
                    }

                    card_number.setText(accountName+" (**** **** **** "+last4+")");
                    // The radio is checked only on the row whose Id matches the current choice.
                    if (selectCard != null && selectCard.getString("Id").equals(payMethod.getString("Id"))){
                        select.setChecked(true);
                    }else {
                        select.setChecked(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the choice and rebinding every row leaves one radio checked.
                        select.setChecked(true);
                        selectCard = payMethod;
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }


    /**
     * Needs family.getAccount() with a parent account, whose id names the account to void. On
     * success it clears the stripe id and saves an empty source without a second dialog, since the
     * one shown here is still up.
     */
    public void voidAutoPay(AgencyFamily family){
        showLoadingDialog();
        AgencyManager.getManager().voidAutoPay(family.getAccount().getParentAccount().getId(), new ResponseCallback() {
            @Override
            public void onResponse(String json, Serializable object) {
                ParentAccountModel parentAccountModel = family.getAccount().getParentAccount();
                parentAccountModel.setStripeId("");
                updateAutoPay(parentAccountModel,"",false);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String json, Serializable object) {
                dismissLoadingDialog();
                Toast(object.toString());
            }
        });
    }

    /**
     * The family's parent as "First Last"; "" for a family without a parent.
     */
    private static String parentName(AgencyFamily family) {
        return family.getParent() == null ? "" : family.getParent().getFirstName()+" "+family.getParent().getLastName();
    }

    /**
     * Saves the account with the given source JSON; isLoading false skips showing the dialog when
     * the caller already has one up. Success dismisses it, confirms, and reloads all families so
     * the rows show the server's state.
     */
    public void updateAutoPay(ParentAccountModel parentAccountModel,String stripeId,boolean isLoading){
        if (isLoading)
            showLoadingDialog();
        AgencyManager.getManager().updateAutoPay(parentAccountModel, stripeId, new ResponseCallback() {
            @Override
            public void onResponse(String json, Serializable object) {
                dismissLoadingDialog();
                Toast(getString(R.string.save_success));
                getParentUserFamily();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String json, Serializable object) {
                dismissLoadingDialog();
                Toast(object.toString());
            }
        });
    }
}
