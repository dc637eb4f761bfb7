package com.hjm.bottomtabbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomTabBarTest {

    public static class First extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            TextView view = new TextView(inflater.getContext());
            view.setText("first page");
            return view;
        }
    }

    public static class Second extends First {
    }

    @Test
    public void choosingATabShowsItsFragmentAndTellsTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BottomTabBar bar = new BottomTabBar(activity);
        activity.setContentView(bar);
        bar.init(activity.getSupportFragmentManager())
                .addTabItem("One", 0, 0, First.class)
                .addTabItem("Two", 0, 0, Second.class);
        List<String> changes = new ArrayList<>();
        bar.setOnTabChangeListener((position, name, view) -> changes.add(position + ":" + name));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof First);

        bar.getTabBar().getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof Second);
        assertTrue(shown(activity).getView().isShown());
        assertEquals(List.of("1:Two"), changes);
    }

    private static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isDetached() && fragment.isAdded()) {
                return fragment;
            }
        }
        return null;
    }
}
