/*
 * Hosts one connection's screens in a BottomTabBar. onCreate reads a MyConnectionReturnModel from
 * the "customer" extra and stores it in the static FamilyCacheUtils.customer. It then adds tabs
 * chosen by the model's flags: either an applications tab alone with the bar hidden, or documents
 * and billing tabs as each flag allows. Each tab change posts a ConnectionChangeTabEvent on the
 * default EventBus, carrying the tab index and the customer and family ids and names.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.hjm.bottomtabbar.BottomTabBar;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.application.ApplicationListFragment;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.billing.BillingFragment;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.document.NewDocumentsFragment;
import com.jaldedex.careconnect.familyPortal.event.ConnectionChangeTabEvent;
import com.jaldedex.careconnect.familyPortal.model.DynamoPager;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ConnectionDetailActivity extends BaseActivity {

    @BindView(R.id.bottom_bar)
    BottomTabBar mbottom_tab_bar;


    /**
     * Public accessor so code holding this activity can reach its tab bar.
     */
    public BottomTabBar getMbottom_tab_bar() {
        return mbottom_tab_bar;
    }

    MyConnectionReturnModel customer;
    PopupWindow popupWindow;
    View popupView;

    ArrayList<Integer> invoiceFilter = new ArrayList<>();
    Integer paymentFilter = -1;

    int selectIndex = -1;
    String userStripe = "";
    int CurrentPage = 1;
    DynamoPager pager = new DynamoPager();
    boolean onlinePay = false;

    @Override
    public int onLayout() {
        return R.layout.activity_agency_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customer = (MyConnectionReturnModel) getIntent().getSerializableExtra("customer");
        // With no customer extra, onCreate stops here: no tabs are added and no tab listener is
        // set.
        if(customer == null) {
            return;
        }
        // Written to the static cache before any tab is added.
        FamilyCacheUtils.customer = customer;
        mbottom_tab_bar.setImgSize(20, 24);
        mbottom_tab_bar.setFontSize(10);
        BottomTabBar mBottomTabBar = mbottom_tab_bar.init(getSupportFragmentManager());

        // Counts the tabs added. Example: applications off, documents and billing on gives Count
        // 2, with documents at index 0 and billing at 1. With applications on, the other flags are
        // not checked and Count is 1.
        int Count = 0;
        if (customer.showApplication()) {
            mBottomTabBar.addTabItem(getString(R.string.applications),
                            R.drawable.icon_application_green,
                            R.drawable.icon_application_gray,
                            ApplicationListFragment.class);
            // Only one tab exists in this branch, so the tab strip is hidden because there is
            // nothing to switch between.
            mbottom_tab_bar.getTabBar().setVisibility(View.GONE);
            Count++;
        } else if ((customer.showDocument() || customer.showBilling())) {
            if (customer.showDocument()) {
                mBottomTabBar.addTabItem(getString(R.string.documents),
                                R.mipmap.icon_student_hoem_doc,
                                R.mipmap.icon_student_doc,
                                NewDocumentsFragment.class);
                Count++;
            }

            if (customer.showBilling()) {
                mBottomTabBar.addTabItem(getString(R.string.billings),
                                R.drawable.icon_billing_green,
                                R.drawable.icon_billing_gray,
                                BillingFragment.class);
                Count++;
            }
        }
        // With no tab to show, the activity closes.
        if(Count == 0)
            finish();

        // Selects whichever tab was added first.
        mbottom_tab_bar.setCurrentTab(0);

        mbottom_tab_bar.setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
            @Override
            public void onTabChange(int index, String tabText, View tabView) {
                // The index is a position among the added tabs, not a fixed tab type; index 1
                // means billing only when documents was also added.
                EventBus.getDefault().post(new ConnectionChangeTabEvent(index,
                        String.valueOf(customer.getCustomerId()),
                        customer.getCustomerName(),
                        customer.getFamilyModel().getFamilyId(),
                        customer.getFamilyModel().getFamilyName(),
                        customer.getFamilyExternalId()
                ));
            }
        });

        Log.i("TAG", "onClick: " + new Date().getTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
   }

}
