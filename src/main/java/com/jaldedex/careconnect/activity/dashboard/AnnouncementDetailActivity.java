/*
 * Reads a serialized AnnouncementModel from the intent and fills three views from it: the logo
 * through Glide, the name as plain text and the body parsed as HTML.
 */
package com.jaldedex.careconnect.activity.dashboard;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.newModel.subsidy.AnnouncementModel;

/**
 * One agency announcement from the dashboard (extra "announcement"): the agency's logo and name
 * and the whole announcement text.
 */
public class AnnouncementDetailActivity extends BaseActivity {
    @BindView(R.id.agency_icon)
    ImageView agency_icon;
    @BindView(R.id.agency_name)
    TextView agency_name;
    @BindView(R.id.announcement)
    TextView announcement;

    @Override
    public int onLayout() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnnouncementModel model = (AnnouncementModel) getIntent().getSerializableExtra("announcement");
        // Without the extra the screen closes at once, before any view is filled.
        if (model == null) {
            finish();
            return;
        }
        // The app icon shows while the logo loads and stays if the load fails.
        Glide.with(this).load(model.getLogoUrl()).placeholder(R.mipmap.round_appicon).error(R.mipmap.round_appicon).into(agency_icon);
        agency_name.setText(model.getAgencyName());
        // fromHtml turns markup in the text into styled spans rather than showing the tags.
        announcement.setText(Html.fromHtml(model.getAnnouncement()));
    }

    /**
     * Only back is bound, and it just closes the screen.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
