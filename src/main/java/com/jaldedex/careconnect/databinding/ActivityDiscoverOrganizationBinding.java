/*
 * Gives typed access to the views of the activity_discover_organization layout, among them header
 * images, contact icons, three RecyclerViews, a refresh container, description text and a WebView,
 * plus one bindable ProfileModel. Instances come only from the static inflate or bind methods,
 * which return a concrete subclass that implements setDetailModel and decides which views react to
 * the model. Callers create the binding, use its view fields to attach adapters and listeners, and
 * set the model to drive the bound views on the next binding pass.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.net.response.ProfileModel;

public abstract class ActivityDiscoverOrganizationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDetailOrgCover;

  @NonNull
  public final ImageView ivOrgBack;

  @NonNull
  public final ImageView ivOrgBackground;

  @NonNull
  public final ImageView ivOrgCall;

  @NonNull
  public final ImageView ivOrgCall1;

  @NonNull
  public final ImageView ivOrgEmail;

  @NonNull
  public final ImageView ivOrgEmail1;

  @NonNull
  public final ImageView ivOrgLocation;

  @NonNull
  public final ImageView ivOrgWeb;

  @NonNull
  public final ImageView ivOrgWeb1;

  @NonNull
  public final LinearLayoutCompat llIcons;

  @NonNull
  public final LinearLayoutCompat llIcons1;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rlOrgBtns;

  @NonNull
  public final RelativeLayout rlOrgContent;

  @NonNull
  public final RelativeLayout rlOrgTitle;

  @NonNull
  public final RecyclerView rlvOrgBranch;

  @NonNull
  public final RecyclerView rlvOrgTag;

  /**
   * Refresh container from the tkrefreshlayout library that wraps the scrolling content.
   */
  @NonNull
  public final TwinklingRefreshLayout trlOrg;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View tvBranchLine;

  @NonNull
  public final TextView tvBranchLocations;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOrgDesc;

  @NonNull
  public final TextView tvOrgDetailNoData;

  @NonNull
  public final TextView tvOrgTitle;

  @NonNull
  public final View viewLine;

  /**
   * Declared as a WebView, so description content can be loaded as markup rather than set as plain
   * text.
   */
  @NonNull
  public final WebView wbOrgDesc;

  /**
   * Null until setDetailModel is called; any binding expressions must handle that case.
   */
  @Bindable
  protected ProfileModel mDetailModel;

  /**
   * Takes 27 views in a fixed order that must match the subclass call exactly, because each
   * argument is assigned by position to its same-named field.
   */
  protected ActivityDiscoverOrganizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDetailOrgCover, ImageView ivOrgBack,
      ImageView ivOrgBackground, ImageView ivOrgCall, ImageView ivOrgCall1, ImageView ivOrgEmail,
      ImageView ivOrgEmail1, ImageView ivOrgLocation, ImageView ivOrgWeb, ImageView ivOrgWeb1,
      LinearLayoutCompat llIcons, LinearLayoutCompat llIcons1, NestedScrollView nsvContent,
      RecyclerView rlOrgBtns, RelativeLayout rlOrgContent, RelativeLayout rlOrgTitle,
      RecyclerView rlvOrgBranch, RecyclerView rlvOrgTag, TwinklingRefreshLayout trlOrg,
      View tvBranchLine, TextView tvBranchLocations, TextView tvLocation, TextView tvOrgDesc,
      TextView tvOrgDetailNoData, TextView tvOrgTitle, View viewLine, WebView wbOrgDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDetailOrgCover = ivDetailOrgCover;
    this.ivOrgBack = ivOrgBack;
    this.ivOrgBackground = ivOrgBackground;
    this.ivOrgCall = ivOrgCall;
    this.ivOrgCall1 = ivOrgCall1;
    this.ivOrgEmail = ivOrgEmail;
    this.ivOrgEmail1 = ivOrgEmail1;
    this.ivOrgLocation = ivOrgLocation;
    this.ivOrgWeb = ivOrgWeb;
    this.ivOrgWeb1 = ivOrgWeb1;
    this.llIcons = llIcons;
    this.llIcons1 = llIcons1;
    this.nsvContent = nsvContent;
    this.rlOrgBtns = rlOrgBtns;
    this.rlOrgContent = rlOrgContent;
    this.rlOrgTitle = rlOrgTitle;
    this.rlvOrgBranch = rlvOrgBranch;
    this.rlvOrgTag = rlvOrgTag;
    this.trlOrg = trlOrg;
    this.tvBranchLine = tvBranchLine;
    this.tvBranchLocations = tvBranchLocations;
    this.tvLocation = tvLocation;
    this.tvOrgDesc = tvOrgDesc;
    this.tvOrgDetailNoData = tvOrgDetailNoData;
    this.tvOrgTitle = tvOrgTitle;
    this.viewLine = viewLine;
    this.wbOrgDesc = wbOrgDesc;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views update on the next binding
   * pass rather than during this call.
   */
  public abstract void setDetailModel(@Nullable ProfileModel detailModel);

  /**
   * Returns the last model set, or null before the first call.
   */
  @Nullable
  public ProfileModel getDetailModel() {
    return mDetailModel;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityDiscoverOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscoverOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast relies on this layout id being mapped to this binding type.
    return (ActivityDiscoverOrganizationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_discover_organization, null, false, bindingComponent);
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityDiscoverOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscoverOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityDiscoverOrganizationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_discover_organization, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of an activity_discover_organization inflation, otherwise the cast
   * in the overload below fails.
   */
  public static ActivityDiscoverOrganizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiscoverOrganizationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityDiscoverOrganizationBinding)bind(bindingComponent, view, R.layout.activity_discover_organization);
  }
}
