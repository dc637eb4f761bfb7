/*
 * Lists the families of one site with their active children and the sign-in PINs of their parents,
 * and lets staff choose families to send those PINs to by text. onCreate picks the site from the
 * "site" intent extra or the global current site, and fetches the site list if neither is set.
 * showPinList then loads the families from the server, keeps only children whose status is "1" and
 * passes the families to PinAdapter. Each family row nests a ChildAdapter for its children and,
 * when expanded, a ParentAdapter for up to two parents whose PINs can be shown or hidden by
 * tapping. Send-PIN mode shares the fields sendPin, selectFamilyIds and parentCount between the
 * row checkboxes and "select all", and cancelSendPin resets all three.
 */
package com.jaldedex.careconnect.activity.attendance;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.SelectSiteAndClassroomActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.attendance.AttendanceManager;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetFamilyParentPinListResponse;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewParentPinActivity extends BaseActivity {
    @BindView(R.id.site_name)
    TextView site_name;
    @BindView(R.id.site_name2)
    TextView site_name2;
    @BindView(R.id.select_txt)
    TextView select_txt;
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.select_mark)
    ImageView select_mark;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.no_result)
    RelativeLayout no_result;
    @BindView(R.id.send_pin_view)
    RelativeLayout send_pin_view;
    @BindView(R.id.send_pin_bottom_view)
    RelativeLayout send_pin_bottom_view;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.search_view)
    SearchView search_view;
    @BindView(R.id.select_site)
    LinearLayout select_site;
    View popupView;
    PopupWindow popupWindow;
    /**
     * Site whose families are listed. It stays null until it is resolved, and showPinList returns
     * early while it is null.
     */
    SiteAndClassroom site;
    PinAdapter adapter = new PinAdapter();
    /**
     * True while send-PIN selection mode is on. Rows read it each time they bind to decide whether
     * their checkbox shows.
     */
    Boolean sendPin = false;
    /**
     * Family ids of the selected rows, each taken from the first child of its family. This is the
     * list sendPinByText sends, and "select all" compares its size with the adapter's item count
     * to tell whether every row is selected.
     */
    ArrayList<String> selectFamilyIds =  new ArrayList<>();
    /**
     * Number of parents in the selected families, counting parent A and parent B only where their
     * id is non-empty. For example, selecting a family with both parents and a family with one
     * parent gives 3. Zero blocks sending, and the value fills the confirmation text.
     */
    int parentCount = 0;
    /**
     * Last submitted search text, passed to getParentPin on every load. An empty string means the
     * list is loaded unfiltered.
     */
    String queryStr = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A site passed in by the caller takes precedence over the global current site.
        if(getIntent().hasExtra("site")){
            site = (SiteAndClassroom)getIntent().getSerializableExtra("site");
        }else{
            site = GlobalDataUtil.getCurrentSite();
        }
        // Keeps the search field expanded at all times, then drops its focus so the screen does
        // not open with the field focused.
        search_view.setIconified(false);
        search_view.setIconifiedByDefault(false);
        search_view.clearFocus();
        // Closing the search only reloads the list. queryStr is left as it was, so the reload
        // still uses the last submitted query.
        search_view.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                search_view.clearFocus();
                showPinList();
                return false;
            }
        });
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search_view.clearFocus();
                queryStr = query;
                showPinList();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never searches; only submitting does. This branch fires only when
                // the text is cleared after a query had been submitted. Example: submit "smith",
                // then clear the field, and queryStr becomes "" and the full list is reloaded.
                // Clearing it again does nothing, because queryStr is already "".
                if(newText.equals("") && !queryStr.equals("")){
                    queryStr = "";
                    search_view.clearFocus();
                    showPinList();
                }
                return false;
            }
        });
        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setAdapter(adapter);
        // With no site known yet, getSiteAndClassroomList is called, and in its callback the
        // global current site is read again. If that is still null, a network error is shown and
        // the list stays empty.
        if(site == null){
            showLoadingDialog();
            getSiteAndClassroomList(new Block() {
                @Override
                public void doSomething() {
                    dismissLoadingDialog();
                    site = GlobalDataUtil.getCurrentSite();
                    if(site!=null){
                        showPinList();
                    }else{
                        Toast(getString(R.string.str_net_error));
                    }
                }
            });
        }else{
            showPinList();
        }
        // Pull-to-refresh is set up whether or not the site has been resolved yet.
        setRefresh();
        // Without this permission the send-PIN button is hidden, so selection mode cannot be
        // entered from this screen.
        if(!CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.list.sendPinBtn")){
            findViewById(R.id.send_pin).setVisibility((View.GONE));
        }
    }

    @OnClick({R.id.back, R.id.select_site, R.id.done_send, R.id.select_all, R.id.cancel,R.id.send_pin})
    public void onClick(View v){
        // One handler serves the toolbar buttons and the send-PIN bars, switching on the clicked
        // view's id.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.select_site:
                // Opens the site picker with classrooms, the "all" option and global selection
                // turned off. The pick comes back through onActivityResult, which checks the
                // result code 1 and not this request code.
                Intent intent = new Intent(this, SelectSiteAndClassroomActivity.class);
                intent.putExtra("showClass", false);
                intent.putExtra("showAll", false);
                intent.putExtra("site", site);
                intent.putExtra("global", false);
                startActivityForResult(intent, 1);
                break;
            case R.id.send_pin:
                // Enters selection mode: the header is replaced by the send-PIN bars, and every
                // row is rebound so its checkbox appears.
                sendPin = true;
                header.setVisibility(View.GONE);
                send_pin_view.setVisibility(View.VISIBLE);
                send_pin_bottom_view.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                break;
            case R.id.cancel:
                cancelSendPin();
                break;
            case R.id.select_all:
                // parentCount is rebuilt from scratch on each toggle, so it always matches the
                // full selection or the empty one.
                parentCount = 0;
                // When every row is already selected, the toggle clears them all. Otherwise it
                // selects every row and replaces any partial selection. Example: with 3 of 5 rows
                // selected, the list is cleared, then all 5 ids are added and the parents are
                // counted again.
                if(selectFamilyIds.size() == adapter.getItemCount()){
                    selectFamilyIds.clear();
                    select_txt.setText(getString(R.string.select_all_up));
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                }else{
                    selectFamilyIds.clear();
                    for(GetFamilyParentPinListResponse.FamilyReturnEntity it : adapter.items){
                        // get(0) is safe here because showPinList only keeps families that have at
                        // least one active child.
                        selectFamilyIds.add(it.getChildrenList().get(0).getFamilyId());
                        if(!it.getFamilyInfo().getParentAId().equals("")){
                            parentCount ++;
                        }
                        if(!it.getFamilyInfo().getParentBId().equals("")){
                            parentCount ++;
                        }
                    }
                    select_txt.setText(getString(R.string.deselect_all_up));
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.done_send:
                // Sending needs its own permission, separate from the one that shows the send-PIN
                // button.
                if(!CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.list.sendPin.textSignInPin")){
                    Toast(getString(R.string.no_send_pin_premission));
                    return;
                }
                // Returns without any message when the selected families have no parents.
                if(parentCount == 0){
                    return;
                }
                // The "NUM" placeholder in the hint becomes the parent count. For example,
                // parentCount 3 turns "NUM" into "3".
                String str = getString(R.string.send_pin_hint).replace("NUM", String.valueOf(parentCount));
                // Sending only starts from the dialog's click listener.
                alert(false, str, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendPinByText();
                    }
                });
                break;
        }
    }

    /**
     * Leaves selection mode. Called by the cancel button and after a successful send. The
     * selection and parentCount are cleared together so the two never disagree.
     */
    public void cancelSendPin(){
        sendPin = false;
        selectFamilyIds.clear();
        parentCount = 0;
        header.setVisibility(View.VISIBLE);
        send_pin_view.setVisibility(View.GONE);
        send_pin_bottom_view.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        select_txt.setText(getString(R.string.select_all_up));
        select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
    }

    /**
     * Sends the current selectFamilyIds to the server. On success a toast is shown, and its
     * callback resets the screen.
     */
    public void sendPinByText(){
        showLoadingDialog();
        AttendanceManager.getManager().sendPinByText(selectFamilyIds, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable obj) {
                dismissLoadingDialog();
                Toast(getString(R.string.send_success), new Block() {
                    @Override
                    public void doSomething() {
                        // cancelSendPin changes views, so it is posted to the UI thread from the
                        // toast's callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancelSendPin();
                            }
                        });
                    }
                });
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable obj) {
                // On failure the selection and selection mode are kept, so the user can send
                // again.
                dismissLoadingDialog();
                Toast(msg, obj.toString());
            }
        });
    }

    /**
     * Reloads the family list for the current site and query. It updates both site name labels
     * before the request is made.
     */
    public void showPinList(){
        if(site == null){
            return;
        }
        site_name.setText(site.getName());
        site_name2.setText(site.getName());
        showLoadingDialog();
        // Both the site id and the current queryStr go to the server, so filtering happens in the
        // request and not on the device.
        AttendanceManager.getManager().getParentPin(site.getId(), queryStr, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable obj) {
                dismissLoadingDialog();
                ArrayList<GetFamilyParentPinListResponse.FamilyReturnEntity> list = (ArrayList<GetFamilyParentPinListResponse.FamilyReturnEntity>)obj;
                ArrayList<GetFamilyParentPinListResponse.FamilyReturnEntity> result = new ArrayList<>();
                // Keeps only children whose status is "1" and drops families that have none left.
                // Example: a family with children of status "1" and "0" keeps one child; a family
                // whose children all have "0" is dropped. The kept entity has its child list
                // replaced in place.
                for(GetFamilyParentPinListResponse.FamilyReturnEntity entity : list){
                    ArrayList<GetFamilyParentPinListResponse.ChildrenInfoV2ChildSimple> childs = new ArrayList<>();
                    for(GetFamilyParentPinListResponse.ChildrenInfoV2ChildSimple child : entity.getChildrenList()){
                        if(child.getStatus().equals("1")){
                            childs.add(child);
                        }
                    }
                    if(childs.size() > 0){
                        entity.setChildrenList(childs);
                        result.add(entity);
                    }
                }
                // Shows the empty-state view when nothing is left after filtering.
                if(result.size() == 0){
                    no_result.setVisibility(View.VISIBLE);
                }else{
                    no_result.setVisibility(View.GONE);
                }
                // Replaces the whole list. selectFamilyIds and parentCount are not touched here.
                adapter.update(result);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable obj) {
                dismissLoadingDialog();
                Toast(msg, obj.toString());
            }
        });
    }
    /**
     * Sets up pull-to-refresh with a progress header tinted by getColor(). Only the pull-down
     * refresh is used, because load-more is turned off.
     */
    public void setRefresh(){
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(header);
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setOnRefreshListener( new RefreshListenerAdapter(){
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The refresh spinner is stopped at once in both branches. The reload then shows
                // its own loading dialog.
                if(NetworkUtils.isNetworkConnected(ViewParentPinActivity.this)) {
                    mrefresh_layout.finishRefreshing();
                    showPinList();
                }else{
                    mrefresh_layout.finishRefreshing();
                    Toast(getString(R.string.str_net_error));
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 is taken to carry the picked site in the "site" extra, and the list
        // is reloaded for it.
        if(resultCode == 1){
            site = (SiteAndClassroom)data.getSerializableExtra("site");
            showPinList();
        }
    }

    @Override
    public int onLayout() {
        return R.layout.activity_parent_pin;
    }

    /**
     * Adapter for the outer list, one row per family. It holds the list given to update as is,
     * without copying it.
     */
    class PinAdapter extends RecyclerView.Adapter{
        ArrayList<GetFamilyParentPinListResponse.FamilyReturnEntity> items = new ArrayList<>();
        public void update(ArrayList<GetFamilyParentPinListResponse.FamilyReturnEntity> data){
            items = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PinViewHolder(LayoutInflater.from(ViewParentPinActivity.this).inflate(R.layout.view_holder_pin, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PinViewHolder)holder).showContent(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns "A" to "F" for 10 to 15 and the decimal text for any other value. For example,
         * 12 gives "C", 7 gives "7" and 16 gives "16".
         */
        private String toHexUtil(int n){
            String rlt="";
            switch(n){
                case 10:
                    rlt+= "A";break;
                case 11:
                    rlt+= "B";break;
                case 12:
                    rlt+= "C";break;
                case 13:
                    rlt+= "D";break;
                case 14:
                    rlt+= "E";break;
                case 15:
                    rlt+= "F";break;
                default:rlt+= n;
            }
            return rlt;
        }

        /**
         * Lists the parents of a single family, one row per parent whose id is non-empty, so it
         * has 0 to 2 rows.
         */
        class ParentAdapter extends  RecyclerView.Adapter{
            GetFamilyParentPinListResponse.ChildrenInfoV2FamilySimple familySimple;
            public ParentAdapter(GetFamilyParentPinListResponse.ChildrenInfoV2FamilySimple family){
                familySimple = family;
                notifyDataSetChanged();
            }

            public void update(GetFamilyParentPinListResponse.ChildrenInfoV2FamilySimple family){
                familySimple = family;
                notifyDataSetChanged();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ParentViewHolder(LayoutInflater.from(ViewParentPinActivity.this).inflate(R.layout.view_holder_pin_parent, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ParentViewHolder ph = (ParentViewHolder)holder;
                // Row 0 shows parent A only if A has an id; otherwise every row shows parent B.
                // Example: with A empty and B set, the count is 1 and row 0 shows B. With both
                // set, row 0 shows A and row 1 shows B.
                if(position == 0 && !familySimple.getParentAId().equals("")){
                    ph.showParent(familySimple, true, position);
                }else{
                    ph.showParent(familySimple, false, position);
                }

            }

            @Override
            public int getItemCount() {
                // Counts the parents with non-empty ids. This matches the rule used for
                // parentCount in the activity.
                int rlt = 0;
                if(!familySimple.getParentAId().equals("")){
                    rlt ++;
                }
                if(!familySimple.getParentBId().equals("")){
                    rlt ++;
                }
                return rlt;
            }

            class ParentViewHolder extends RecyclerView.ViewHolder{
                ImageView profile;
                TextView profile_txt;
                TextView name;
                TextView relationship;
                ImageView show_hide;
                TextView pin_code;
                TextView hide_pin_code;
                /**
                 * URL last bound to this holder. The picture callbacks compare their own URL
                 * against it and drop the result if the holder has since been rebound to another
                 * parent.
                 */
                String boundUrl;
                public ParentViewHolder(View itemView) {
                    super(itemView);
                    profile = (ImageView)itemView.findViewById(R.id.profile);
                    profile_txt = (TextView)itemView.findViewById(R.id.profile_txt);
                    name = (TextView)itemView.findViewById(R.id.name);
                    relationship = (TextView)itemView.findViewById(R.id.relationship);
                    show_hide = (ImageView)itemView.findViewById(R.id.show_hide);
                    pin_code = (TextView)itemView.findViewById(R.id.pin_code);
                    hide_pin_code = (TextView)itemView.findViewById(R.id.hide_pin_code);

                }

                public void showParent(GetFamilyParentPinListResponse.ChildrenInfoV2FamilySimple family, boolean isParentA, int position){
                    String first, last, middle, relShip, url;
                    if(isParentA){
                        first = family.getParentAFirstName();
                        last = family.getParentALastName();
                        middle = family.getParentAMiddleInitial();
                        // The name shows as "Last, First M", for example "Doe, Jane Q".
                        name.setText(last + ", " + first + " " + middle);
                        profile_txt.setText("");
                        // Initials are built from the first letters of the first and last names,
                        // and an empty name is skipped. Example: "Jane" and "Doe" give "JD"; an
                        // empty first name with "Doe" gives "D".
                        if(first.length() > 0){
                            profile_txt.setText( first.substring(0, 1));
                        }
                        if(last.length() > 0){
                            profile_txt.setText(profile_txt.getText() + last.substring(0, 1));
                        }
                    }else{
                        first = family.getParentBFirstName();
                        last = family.getParentBLastName();
                        middle = family.getParentBMiddleInitial();
                        name.setText(last + ", " + first + " " + middle);
                        profile_txt.setText("");
                        if(first.length() > 0){
                            profile_txt.setText( first.substring(0, 1));
                        }
                        if(last.length() > 0){
                            profile_txt.setText(profile_txt.getText() + last.substring(0, 1));
                        }
                    }
                    url = (isParentA? family.getParentAPictureUrl() : family.getParentBPictureUrl());
                    boundUrl = url;
                    if(url != null && url.length() > 0){
                        final String p = url;
                        // A picture is looked up in the application's memory cache by its URL
                        // before any request is made.
                        Bitmap bp = MApplication.getmApplication().getBitmapFromMemCache(url);
                        if(bp != null){
                            profile.setImageBitmap(bp);
                            profile.setVisibility(View.VISIBLE);
                            profile_txt.setVisibility(View.GONE);
                        }else {
                            UserManager.getManager().getAnyPicture(ViewParentPinActivity.this, "160", url, new ResponseCallback() {
                                @Override
                                public void onResponse(String msg, Serializable obj) {
                                    // Skips a response that arrives after the holder was rebound
                                    // to a different URL.
                                    if(!p.equals(boundUrl)){
                                        return;
                                    }
                                    String tmp = obj.toString();
                                    // An empty response means there is no picture, so the initials
                                    // are shown instead.
                                    if(tmp.equals("")){
                                        profile.setVisibility(View.GONE);
                                        profile_txt.setVisibility(View.VISIBLE);
                                    }else{
                                        // Only the text after the first comma is decoded into a
                                        // bitmap. The bitmap is then clipped to a square and
                                        // cached under the URL, so the next bind finds it in the
                                        // cache.
                                        Bitmap bitmap = ImageUtils.stringToBitmap(tmp.split(",")[1]);
                                        bitmap = ImageUtils.ClipSquareBitmap(bitmap, 80, 40);
                                        MApplication.getmApplication().addBitmapToMemoryCache(p, bitmap);
                                        if (bitmap != null) {
                                            profile.setImageBitmap(bitmap);
                                            profile.setVisibility(View.VISIBLE);
                                            profile_txt.setVisibility(View.GONE);
                                        }else{
                                            profile.setVisibility(View.GONE);
                                            profile_txt.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }, new ResponseCallback() {
                                @Override
                                public void onResponse(String msg, Serializable obj) {
                                    if(!p.equals(boundUrl)){
                                        return;
                                    }
                                    profile.setVisibility(View.GONE);
                                    profile_txt.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }else {
                        profile.setVisibility(View.GONE);
                        profile_txt.setVisibility(View.VISIBLE);
                    }

                    relShip = isParentA? family.getParentARelationShip() : family.getParentBRelationShip();
                    // An empty relationship shows as "--".
                    relationship.setText((relShip.equals("")? "--" : relShip));
                    if(isParentA){
                        // With no PIN, the PIN text, its hidden form and the eye icon are all
                        // hidden. Otherwise the per-parent show flag, stored on the family object,
                        // decides whether the real PIN or its hidden form is shown, so the choice
                        // survives rebinding.
                        if(family.getParentAPinCode().equals("")){
                            pin_code.setVisibility(View.GONE);
                            hide_pin_code.setVisibility(View.GONE);
                            show_hide.setVisibility(View.GONE);
                        }else{
                            pin_code.setVisibility(View.VISIBLE);
                            hide_pin_code.setVisibility(View.VISIBLE);
                            show_hide.setVisibility(View.VISIBLE);
                            if(family.getShowParentAPIN()){
                                pin_code.setVisibility(View.VISIBLE);
                                hide_pin_code.setVisibility(View.GONE);
                                pin_code.setText(family.getParentAPinCode());
                                show_hide.setImageDrawable(getResources().getDrawable(R.mipmap.unview));
                            }else{
                                pin_code.setVisibility(View.GONE);
                                hide_pin_code.setVisibility(View.VISIBLE);
                                show_hide.setImageDrawable(getResources().getDrawable(R.mipmap.view));
                            }
                        }
                    }else{
                            if(family.getParentBPinCode().equals("")){
                                pin_code.setVisibility(View.GONE);
                                hide_pin_code.setVisibility(View.GONE);
                                show_hide.setVisibility(View.GONE);
                            }else{
                                pin_code.setVisibility(View.VISIBLE);
                                hide_pin_code.setVisibility(View.VISIBLE);
                                show_hide.setVisibility(View.VISIBLE);
                                if(family.getShowParentBPIN()){
                                    pin_code.setVisibility(View.VISIBLE);
                                    hide_pin_code.setVisibility(View.GONE);
                                    pin_code.setText(family.getParentBPinCode());
                                    show_hide.setImageDrawable(getResources().getDrawable(R.mipmap.unview));
                                }else{
                                    pin_code.setVisibility(View.GONE);
                                    hide_pin_code.setVisibility(View.VISIBLE);
                                    show_hide.setImageDrawable(getResources().getDrawable(R.mipmap.view));
                                }
                            }
                    }
                    // A tap flips the show flag on the shared family object and rebinds only this
                    // row, at the position captured when it was bound.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(isParentA){
                                family.setShowParentAPIN(!family.getShowParentAPIN());
                            }else{
                                family.setShowParentBPIN(!family.getShowParentBPIN());
                            }
                            notifyItemChanged(position);
                        }
                    });
                }
            }
        }

        /**
         * Lists the active children of a single family. Its list is replaced through update.
         */
        class ChildAdapter extends RecyclerView.Adapter{
            ArrayList<GetFamilyParentPinListResponse.ChildrenInfoV2ChildSimple> childs = new ArrayList<>();

            public void update(ArrayList<GetFamilyParentPinListResponse.ChildrenInfoV2ChildSimple> data){
                childs = data;
                notifyDataSetChanged();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new childViewHolder(LayoutInflater.from(ViewParentPinActivity.this).inflate(R.layout.view_holder_pin_child, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                childViewHolder ch = (childViewHolder)holder;
                ch.showChild(childs.get(position));
            }

            @Override
            public int getItemCount() {
                return childs.size();
            }

            class childViewHolder extends  RecyclerView.ViewHolder{
                ImageView profile;
                TextView profile_txt;
                TextView name;
                public childViewHolder(View itemView) {
                    super(itemView);
                    profile = (ImageView)itemView.findViewById(R.id.profile);
                    profile_txt = (TextView)itemView.findViewById(R.id.profile_txt);
                    name = (TextView)itemView.findViewById(R.id.name);

                }

                public void showChild(GetFamilyParentPinListResponse.ChildrenInfoV2ChildSimple child){
                    String first = child.getChildFirstName();
                    String last = child.getChildLastName();
                    String middle = child.getChildMiddleInitial();
                    // Names and initials follow the same rules as the parent rows, for example
                    // "Doe, Jane Q" and "JD".
                    name.setText(last + ", " + first + " " + middle);
                    profile_txt.setText("");
                    if(first.length() > 0){
                        profile_txt.setText( first.substring(0, 1));
                    }
                    if(last.length() > 0){
                        profile_txt.setText(profile_txt.getText() + last.substring(0, 1));
                    }
                    // The picture loading uses the same cache and fetch steps as the parent rows,
                    // keyed by the child's picture URL. An empty response, a failure or a missing
                    // URL falls back to the initials.
                    if(child.getPictureUrl() != null && child.getPictureUrl().length() != 0){
                        Bitmap bp = MApplication.getmApplication().getBitmapFromMemCache(child.getPictureUrl());
                        if(bp != null){
                            profile.setImageBitmap(bp);
                            profile.setVisibility(View.VISIBLE);
                            profile_txt.setVisibility(View.GONE);
                        }else {
                            UserManager.getManager().getAnyPicture(ViewParentPinActivity.this, "160", child.getPictureUrl(), new ResponseCallback() {
                                @Override
                                public void onResponse(String msg, Serializable obj) {
                                    String tmp = obj.toString();
                                    if(tmp.equals("")){
                                        profile.setVisibility(View.GONE);
                                        profile_txt.setVisibility(View.VISIBLE);
                                    }else{
                                        Bitmap bitmap = ImageUtils.stringToBitmap(tmp.split(",")[1]);
                                        bitmap = ImageUtils.ClipSquareBitmap(bitmap, 80, 40);
                                        MApplication.getmApplication().addBitmapToMemoryCache(child.getPictureUrl(), bitmap);
                                        if (bitmap != null) {
                                            profile.setImageBitmap(bitmap);
                                            profile.setVisibility(View.VISIBLE);
                                            profile_txt.setVisibility(View.GONE);
                                        }else{
                                            profile.setVisibility(View.GONE);
                                            profile_txt.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }, new ResponseCallback() {
                                @Override
                                public void onResponse(String msg, Serializable obj) {
                                    profile.setVisibility(View.GONE);
                                    profile_txt.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }else {
                        profile.setVisibility(View.GONE);
                        profile_txt.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * Row for one family. Each holder owns one ChildAdapter, and its ParentAdapter is created
         * lazily; both are reused when the holder is bound to another family.
         */
        class PinViewHolder extends  RecyclerView.ViewHolder{
            LinearLayout child_view;
            ImageView select_family;
            RecyclerView child_list;
            ImageView expandOrCollapse;
            RelativeLayout parent_view;
            RecyclerView parent_list;
            ChildAdapter childAdapter = new ChildAdapter();
            /**
             * Stays null until the row is first shown expanded for a family that has at least one
             * parent.
             */
            ParentAdapter parentAdapter = null;
            GetFamilyParentPinListResponse.FamilyReturnEntity familyEntity;
            LinearLayout child_line;
            /**
             * Kept so the previous listener can be removed on each rebind.
             */
            RecyclerView.OnItemTouchListener touchListener;
            public PinViewHolder(View itemView) {
                super(itemView);
                child_view = (LinearLayout)itemView.findViewById(R.id.child_view);
                select_family = (ImageView)itemView.findViewById(R.id.select_mark);
                child_list = (RecyclerView)itemView.findViewById(R.id.child_list);
                expandOrCollapse = (ImageView)itemView.findViewById(R.id.expandOrCollapse);
                parent_view = (RelativeLayout)itemView.findViewById(R.id.parent_view);
                parent_list = (RecyclerView)parent_view.findViewById(R.id.parent_list);
                child_line = (LinearLayout)itemView.findViewById(R.id.child_line);
                child_list.setLayoutManager(new LinearLayoutManager(ViewParentPinActivity.this));
                parent_list.setLayoutManager(new LinearLayoutManager(ViewParentPinActivity.this));
            }

            public void showContent(GetFamilyParentPinListResponse.FamilyReturnEntity data, int position){
                familyEntity = data;
                child_list.setAdapter(childAdapter);
                childAdapter.update(data.getChildrenList());
                // The checkbox shows only in selection mode, and it is ticked when the family id
                // of the first child is in selectFamilyIds.
                if(sendPin){
                    select_family.setVisibility(View.VISIBLE);
                    if(selectFamilyIds.contains(data.getChildrenList().get(0).getFamilyId())){
                        select_family.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
                    }else{
                        select_family.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                    }

                }else{
                    select_family.setVisibility(View.GONE);
                }
                // The expanded flag lives on the entity, so the state follows the family and not
                // the recycled holder.
                if(data.getExpended()){
                    // A family with no parent ids shows no parent section, even when expanded.
                    if(data.getFamilyInfo().getParentAId().equals("") && data.getFamilyInfo().getParentBId().equals("")){
                        parent_view.setVisibility(View.GONE);
                    }else{
                            parent_view.setVisibility(View.VISIBLE);
                            if(parentAdapter == null){
                                parentAdapter = new ParentAdapter(data.getFamilyInfo());
                                parent_list.setAdapter(parentAdapter);
                            }else {
                                parentAdapter.update(data.getFamilyInfo());
                            }
                    }
                    expandOrCollapse.setImageDrawable(getResources().getDrawable(R.mipmap.up_gray));
                }else {
                    parent_view.setVisibility(View.GONE);
                    expandOrCollapse.setImageDrawable(getResources().getDrawable(R.mipmap.down_gray));
                }
                // Because familyL is typed as ViewGroup.LayoutParams, the MarginLayoutParams copy
                // constructor copies only the width and height. params.leftMargin is therefore 0,
                // and the line's other margins start at 0 as well. The indent then comes to 10 *
                // scaledDensity; for example, a scaledDensity of 3 gives 30 px.
                if(parent_view.getVisibility() == View.VISIBLE){
                    ViewGroup.LayoutParams familyL = child_view.getLayoutParams();
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(familyL);
                    ViewGroup.LayoutParams lineL = child_line.getLayoutParams();
                    ViewGroup.MarginLayoutParams params2 = new ViewGroup.MarginLayoutParams(lineL);
                    DisplayMetrics dm1 = DisplayUtil.getDisplayMetrics(ViewParentPinActivity.this);

                    params2.setMargins((int)(params.leftMargin + 10 * dm1.scaledDensity), params2.topMargin, params2.rightMargin,params2.bottomMargin);
                    child_line.setLayoutParams(new LinearLayout.LayoutParams(params2));
                }else{
                    ViewGroup.LayoutParams lineL = child_line.getLayoutParams();
                    ViewGroup.MarginLayoutParams params2 = new ViewGroup.MarginLayoutParams(lineL);
                    // With no parent section showing, the line is not indented.
                    params2.leftMargin = 0;
                    child_line.setLayoutParams(new LinearLayout.LayoutParams(params2));
                }
                // Without this removal each rebind would add another listener, and one tap would
                // toggle the row several times.
                if(touchListener != null){
                    child_list.removeOnItemTouchListener(touchListener);
                }
                touchListener = new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                        return true;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                        // On finger up the expanded flag is flipped, and this holder's views are
                        // updated directly, following the same rules as showContent, without
                        // rebinding the list.
                        if(e.getAction() == MotionEvent.ACTION_UP) {
                            familyEntity.setExpended(!familyEntity.getExpended());
                            if(familyEntity.getExpended()){
                                if(familyEntity.getFamilyInfo().getParentAId().equals("") && familyEntity.getFamilyInfo().getParentBId().equals("")){
                                    parent_view.setVisibility(View.GONE);
                                }else {
                                    parent_view.setVisibility(View.VISIBLE);
                                    if(parentAdapter == null){
                                        parentAdapter = new ParentAdapter(familyEntity.getFamilyInfo());
                                        parent_list.setAdapter(parentAdapter);
                                    }else {
                                        parentAdapter.update(familyEntity.getFamilyInfo());
                                    }
                                }
                                expandOrCollapse.setImageDrawable(getResources().getDrawable(R.mipmap.up_gray));
                            }else{
                                parent_view.setVisibility(View.GONE);
                                expandOrCollapse.setImageDrawable(getResources().getDrawable(R.mipmap.down_gray));
                            }
                        }
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                };
                child_list.addOnItemTouchListener(touchListener);
                select_family.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles this family's selection and changes parentCount by the same rule
                        // "select all" uses, so the two stay in step.
                        String id = data.getChildrenList().get(0).getFamilyId();
                        if(selectFamilyIds.contains(data.getChildrenList().get(0).getFamilyId())){
                            selectFamilyIds.remove(id);
                            if(!data.getFamilyInfo().getParentAId().equals("")){
                                parentCount --;
                            }
                            if(!data.getFamilyInfo().getParentBId().equals("")){
                                parentCount --;
                            }
                        }else {
                            selectFamilyIds.add(id);
                            if(!data.getFamilyInfo().getParentAId().equals("")){
                                parentCount ++;
                            }
                            if(!data.getFamilyInfo().getParentBId().equals("")){
                                parentCount ++;
                            }
                        }

                        // The "select all" label and mark are kept in line with whether every row
                        // is now selected.
                        if(selectFamilyIds.size() == adapter.getItemCount()){
                            select_txt.setText(getString(R.string.deselect_all_up));
                            select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
                        }else {
                            select_txt.setText(getString(R.string.select_all_up));
                            select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                        }
                        // All rows are rebound so every checkbox reflects the new selection.
                        adapter.notifyDataSetChanged();
                    }
                });
                // A click on the child area flips the expanded flag. notifyDataSetChanged here
                // belongs to PinAdapter, so every family row is rebound.
                child_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.setExpended(!data.getExpended());
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
