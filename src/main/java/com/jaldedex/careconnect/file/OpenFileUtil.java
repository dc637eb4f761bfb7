/*
 * Routes a document URL to an in-app viewer. PDF-like URLs go to ReadFileActivity inside an
 * Attachment, and other URLs go to DocActivity with the raw URL and a title. Each openFile
 * overload first asks PermissionUtil for the "write" permission and, without it, shows a toast
 * instead of opening anything. The Activity overloads test the whole URL for "pdf" and send only
 * ".doc" or ".txt" URLs to DocActivity, while the Fragment overloads test for ".pdf" and send
 * everything else to DocActivity. sharePdfFile hands a local file to other apps through a share
 * chooser.
 */
package com.jaldedex.careconnect.file;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.renraria.commonlibrary.util.ToastUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.newModel.Attachment;
import com.jaldedex.careconnect.util.PermissionUtil;

import java.io.File;

public class OpenFileUtil {


    public static void openFile(Activity activity, String url) {

        Intent intent;

        if (!PermissionUtil.checkPermission("write")) {
            ToastUtils.showToast(activity, activity.getString(R.string.open_permission));
            return;
        }
        // The display name is the last path segment with any query removed: "a/b/report.pdf?v=2"
        // becomes "a/b/report.pdf", then "report.pdf". split drops trailing empty strings, so
        // "a/b/" yields "b". url must be non-null.
        String temp = url.split("\\?")[0];
        String[] urlSplit = temp.split("/");
        String name = urlSplit[urlSplit.length - 1];

        Attachment attachment = new Attachment();
        attachment.setName(name);
        attachment.setUrl(url);

        // The test runs on the full URL, query included, so "a/file.bin?fmt=pdf" is typed "pdf"
        // here. A URL with ".doc" or ".txt" and no "pdf" anywhere, ".docx" included, skips the
        // attachment and opens DocActivity directly.
        if (url.contains("pdf")) {
            attachment.setType("pdf");
        } else if (url.contains(".doc") || url.contains(".txt")) {
            intent = new Intent(activity, DocActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", name);
            activity.startActivity(intent);
            return;
        } else {
            // After a download, ReadFileActivity turns this empty type into application/pdf.
            attachment.setType("");
        }

        intent = new Intent(activity, ReadFileActivity.class);
        intent.putExtra("attachment", attachment);
        // FLAG_ACTIVITY_NEW_TASK is set on the ReadFileActivity launches in this class but not on
        // the DocActivity ones.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openFile(Fragment fragment, String url) {

        Intent intent;

        if (!PermissionUtil.checkPermission("write")) {
            ToastUtils.showToast(fragment.getContext(), fragment.getContext().getString(R.string.open_permission));
            return;
        }
        String temp = url.split("\\?")[0];
        String[] urlSplit = temp.split("/");
        String name = urlSplit[urlSplit.length - 1];

        Attachment attachment = new Attachment();
        attachment.setName(name);
        attachment.setUrl(url);

        // Unlike the Activity overloads, only a URL containing ".pdf" reaches ReadFileActivity.
        // Every other URL, including one with no extension, falls through to DocActivity.
        if (url.contains(".pdf")) {
            attachment.setType("pdf");
            intent = new Intent(fragment.getContext(), ReadFileActivity.class);
            intent.putExtra("attachment", attachment);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
            return;
        }

        intent = new Intent(fragment.getContext(), DocActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        fragment.startActivity(intent);

    }


    public static void openFile(Activity activity, String url, String name) {

        Intent intent;


        if (!PermissionUtil.checkPermission("write")) {
            ToastUtils.showToast(activity, activity.getString(R.string.open_permission));
            return;
        }

        // A caller-supplied name is kept. Only a null or empty name is derived from the URL, the
        // same way as in the two-argument overload.
        if (TextUtils.isEmpty(name)) {
            String temp = url.split("\\?")[0];
            String[] urlSplit = temp.split("/");
            name = urlSplit[urlSplit.length - 1];
        }

        Attachment attachment = new Attachment();
        attachment.setName(name);
        attachment.setUrl(url);

        if (url.contains("pdf")) {
            attachment.setType("pdf");
        } else if (url.contains(".doc") || url.contains(".txt")) {
            intent = new Intent(activity, DocActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", name);
            activity.startActivity(intent);
            return;
        } else {
            attachment.setType("");
        }

        intent = new Intent(activity, ReadFileActivity.class);
        intent.putExtra("attachment", attachment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openFile(Fragment fragment, String url, String name) {

        Intent intent;

        if (!PermissionUtil.checkPermission("write")) {
            ToastUtils.showToast(fragment.getContext(), fragment.getContext().getString(R.string.open_permission));
            return;
        }

        // Same rule as the Activity overload: a non-empty name overrides the last URL segment.
        if (TextUtils.isEmpty(name)) {
            String temp = url.split("\\?")[0];
            String[] urlSplit = temp.split("/");
            name = urlSplit[urlSplit.length - 1];
        }

        Attachment attachment = new Attachment();
        attachment.setName(name);
        attachment.setUrl(url);

        if (url.contains(".pdf")) {
            attachment.setType("pdf");
            intent = new Intent(fragment.getContext(), ReadFileActivity.class);
            intent.putExtra("attachment", attachment);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
            return;
        }

        intent = new Intent(fragment.getContext(), DocActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        fragment.startActivity(intent);
    }

    public static void sharePdfFile(Activity activity, String filePath)
    {
        Intent intent;
        File file = new File(filePath);

        intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The MIME type is fixed to PDF whatever the file's extension.
        intent.setType("application/pdf");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        Intent chooserIntent = Intent.createChooser(intent, activity.getResources().getString(R.string.share));
        // The chooser starts only if some installed app handles ACTION_SEND for this type;
        // otherwise the call does nothing.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(chooserIntent);
        }

    }
}
