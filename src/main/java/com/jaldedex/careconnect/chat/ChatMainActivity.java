/*
 * Hosts the chat screens as fragments in one container, using the TalkJS user data passed in the
 * intent under "user". On first creation it adds a new InboxTab built from that user and its
 * signature. After recreation it instead picks up the InboxTab and UsersTab that the fragment
 * manager restored, so inbox and users point at the live instances that hideAllFragment hides. The
 * back view closes the activity.
 */
package com.jaldedex.careconnect.chat;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.net.response.GetORCreatedTalkJsUserModelResponse;

public class ChatMainActivity extends BaseActivity  {
    InboxTab inbox;
    GetORCreatedTalkJsUserModelResponse response;
    UsersTab users;
    TalkJSUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WebView content debugging is turned on only on KitKat and later, and only when the app
        // is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The intent must carry a GetORCreatedTalkJsUserModelResponse under "user"; without it
        // response is null and the next line throws.
        response = (GetORCreatedTalkJsUserModelResponse)getIntent().getSerializableExtra("user");
        user = response.getData().getUser();

        if (savedInstanceState == null) {
            showInboxFragment();
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof InboxTab) {
                    inbox = (InboxTab) fragment;
                } else if (fragment instanceof UsersTab) {
                    users = (UsersTab) fragment;
                }
            }
        }

    }


    @OnClick(R.id.back)
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    void showInboxFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragment(transaction);
        // Each call creates and adds a new InboxTab; unlike showUsersFragment, an existing inbox
        // is not shown again.
        inbox = new InboxTab(user, response.getTalkJSUserSignature());
        transaction.add(R.id.fragment_container, inbox);
        transaction.commit();
    }

    void showUsersFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragment(transaction);
        // UsersTab is added once and afterwards only shown, so its state survives switching
        // between tabs.
        if (users == null) {
            users = new UsersTab();
            transaction.add(R.id.fragment_container, users);
        } else {
            transaction.show(users);
        }
        transaction.commit();
    }

    private void hideAllFragment(FragmentTransaction transaction) {
        if (inbox != null)
            transaction.hide(inbox);
        if (users != null)
            transaction.hide(users);
    }



    @Override
    public int onLayout() {
        return R.layout.activity_main_chat;
    }
}
