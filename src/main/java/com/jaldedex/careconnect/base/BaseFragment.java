/*
 * Base for app fragments that inflates and binds a subclass layout once, then offers shared UI
 * helpers: a themed accent color, a loading dialog, message toasts that map network and auth
 * errors, and several warning or yes/no dialogs. The view is cached in mContainerView, so pageInit
 * runs only on first creation. The loading dialog lives in mLoadingDialog: the show methods create
 * it lazily, dismissLoadingDialog hides it, and onPause discards it so the next show builds a new
 * one. Every alert checks that the host activity is neither finishing nor destroyed before
 * showing.
 */
package com.jaldedex.careconnect.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.renraria.commonlibrary.util.ToastUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.util.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    /**
     * Created on first show and set back to null in onPause; dismissLoadingDialog leaves it in
     * place for reuse.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Root view inflated on the first onCreateView and returned on later calls, so a fragment
     * whose view is created again keeps its existing views and bindings.
     */
    private View mContainerView;

    static final int TOAST_DURATION = 3 * 1000;

    /**
     * Layout resource id that onCreateView inflates; subclasses supply it.
     */
    public abstract int getFragmentLayout();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding and pageInit happen only when no view is cached, so they run once per
        // fragment instance.
        if (null == mContainerView) {
            mContainerView = inflater.inflate(getFragmentLayout(), container, false);
            // Binding must follow inflation and precede pageInit, so subclass setup already sees
            // bound view fields.
            ButterKnife.bind(this, mContainerView);
            pageInit();
        }
        return mContainerView;
    }

    // called once, after the fragment layout has been inflated and bound
    public void pageInit() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclasses may register with EventBus; the check skips unregistering fragments that
        // never did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public int getColor() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        try{
            // Resolves the theme attribute to its color resource; if the theme lacks it,
            // resourceId stays 0, getColor throws, and control falls through to the fixed
            // color_theme value.
            theme.resolveAttribute(R.attr.custom_theme_color, typedValue, true);
            return ResourcesCompat.getColor(getResources(), typedValue.resourceId, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return getResources().getColor(R.color.color_theme);
    }

    public void showLoadingDialog() {
        // Dismissing first means a repeated call hides and then shows the same dialog again
        // instead of doing nothing.
        dismissLoadingDialog();
        try {
            if (null == mLoadingDialog)
                mLoadingDialog = new LoadingDialog(getContext());
            // The context must be a BaseActivity; any other context throws ClassCastException,
            // which the empty catch swallows, so no dialog appears. Showing is also skipped while
            // the activity is finishing or destroyed.
            if (!((BaseActivity) getContext()).isFinishing() && !((BaseActivity) getContext()).isDestroyed()) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        } catch (Exception e) {
        }
    }

    public void showLoadingDialog(String message) {
        dismissLoadingDialog();
        try {
            // An existing dialog is reused as it is, so message only takes effect when a new
            // dialog is built, for example after onPause has cleared the field.
            if (null == mLoadingDialog)
                mLoadingDialog = new LoadingDialog(getContext(), message);
            if (!((BaseActivity) getContext()).isFinishing() && !((BaseActivity) getContext()).isDestroyed()) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dropping the reference makes the next show call build a new dialog, which picks up a new
        // message and the current context.
        if (mLoadingDialog != null) {
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // The dialog's context must be a ContextWrapper; its base context is unwrapped to find
            // the owning activity.
            Context context = ((ContextWrapper)mLoadingDialog.getContext()).getBaseContext();

            if (context instanceof Activity) {
                try {
                    // Dismissing is skipped on a finishing or destroyed activity; the dialog stays
                    // referenced until onPause clears it.
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        mLoadingDialog.dismiss();
                } catch (Exception e) {
                }
            } else {
                // Non-activity base contexts are dismissed directly, and any failure is ignored.
                try {
                    mLoadingDialog.dismiss();
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Hides the loading indicator before reporting, then shows message as given, without the error
     * mapping that Toast applies.
     */
    public void networkRequestFailed(String message) {
        dismissLoadingDialog();
        ToastUtils.showToast(getContext(), message);
    }

    public void Toast(String message) {
        // message must be non-null; an empty message or a detached fragment shows nothing.
        // Matching is case-insensitive: "Unable to resolve host api" contains the lowercased
        // phrase, so it shows the localized no-network text. Only an exact "not authorized"
        // triggers a token refresh, and that case shows no toast.
        if (!message.equals("") && getContext() != null) {
            if (message.toLowerCase().contains("unable to resolve host")) {
                ToastUtils.showToast(getContext(), getContext().getString(R.string.str_net_not_connect));
            } else if (message.toLowerCase().equals("not authorized")) {
                MApplication.getmApplication().refreshToken();
            } else {
                ToastUtils.showToast(getContext(), message);
            }
        }
    }

    /**
     * Same mapping as Toast(String), but with the long toast duration.
     */
    public void ToastLong(String message) {
        if (!message.equals("") && getContext() != null) {
            if (message.toLowerCase().contains("unable to resolve host")) {
                ToastUtils.showToastLong(getContext(), getString(R.string.str_net_not_connect));
            } else if (message.toLowerCase().equals("not authorized")) {
                MApplication.getmApplication().refreshToken();
            } else {
                ToastUtils.showToastLong(getContext(), message);
            }
        }
    }

    public void Toast(String code, String message) {
        // code must be non-null. A "401" code refreshes the token whatever the message, even an
        // empty one; other codes fall back to the same message mapping as Toast(String).
        if (code.equals("401")) {
            MApplication.getmApplication().refreshToken();
        } else {
            if (!message.equals("") && getContext() != null) {
                if (message.toLowerCase().contains("unable to resolve host")) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.str_net_not_connect));
                } else if (message.toLowerCase().equals("not authorized")) {
                    MApplication.getmApplication().refreshToken();
                } else {
                    ToastUtils.showToast(getContext(), message);
                }
            }
        }
    }

    /**
     * Warning dialog whose only button, labelled yes, just closes it.
     */
    public void alert(String str) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.warning)
                .setMessage(str)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();
        // getContext() must be an Activity; the lifecycle check avoids showing a window on an
        // activity that is going away.
        if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
            alertDialog.show();
        }

    }

    /**
     * The ok button runs listener. Touching outside does not close the dialog, but the back key
     * can still cancel it without calling listener.
     */
    public void alert(String str, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.warning)
                .setMessage(str)
                .setPositiveButton(R.string.ok,
                        listener)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
            alertDialog.show();
        }
    }

    public void alert(String titlestr, String str) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(titlestr)
                .setMessage(str)
                .setNegativeButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();
        if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
            alertDialog.show();
        }

    }

    /**
     * withtitle must be non-null because it is unboxed. It only decides whether the warning title
     * is set; both branches offer yes, which runs listener, and no, which dismisses.
     */
    public void alert(Boolean withtitle, String str, DialogInterface.OnClickListener listener) {
        if (withtitle) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.warning)
                    .setMessage(str)
                    .setPositiveButton(R.string.yes,
                            listener)
                    .setNegativeButton(R.string.no,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
                alertDialog.show();
            }
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(str)
                    .setPositiveButton(R.string.yes,
                            listener)
                    .setNegativeButton(R.string.no,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
                alertDialog.show();
            }
        }
    }

    public void alert(String title, String message1, String message2, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener1) {
        // message2 goes on a new line; the whole text is tinted with color11 and bolded from the
        // newline onward. For message1 "Delete?" (7 chars) and message2 "Cannot undo" (11), the
        // text is 19 chars and bold covers 7 to 19, which is the newline plus message2.
        String ss1 = new StringBuilder().append(message1).append("\n").append(message2).toString();

        SpannableString ss = new SpannableString(ss1);

        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color11));
        ss.setSpan(new StyleSpan(Typeface.BOLD), message1.length(), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(ss)
                .setPositiveButton(R.string.yes,
                        listener)
                .setNegativeButton(R.string.no,
                        listener1)
                .create();
        if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
            alertDialog.show();
        }
    }

    /**
     * Both buttons are supplied by the caller: yes runs listener, no runs listener1.
     */
    public void alert(String title, String message, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener1) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes,
                        listener)
                .setNegativeButton(R.string.no,
                        listener1)
                .create();
        if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
            alertDialog.show();
        }
    }

    /**
     * str becomes the title and there is no body text; ok runs listener and cancel just dismisses.
     */
    public void alert(String str, DialogInterface.OnClickListener listener, Boolean confirm) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(str)
                .setPositiveButton(R.string.ok,
                        listener)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
            alertDialog.show();
        }
    }

    /**
     * Same as the previous overload, but with a separate title and message body.
     */
    public void alert(String title, String str, DialogInterface.OnClickListener listener, Boolean confirm) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(str)
                .setPositiveButton(R.string.ok,
                        listener)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();

        if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
            alertDialog.show();
        }
    }

}
