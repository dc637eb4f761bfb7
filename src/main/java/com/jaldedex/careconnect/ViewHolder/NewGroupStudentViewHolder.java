/*
 * Binds one child row in a group-selection list. bindView fills the name fields, attendance badge,
 * selection ring and avatar from a DailyChildReturnType, then asks UserManager for the child's
 * picture, and its callbacks decode the picture onto the same row. The holder keeps the bound
 * child in a field so that callbacks arriving after the view was recycled for another child are
 * ignored. setImageUrl is a separate path: it downloads an image on a background thread,
 * downsamples it and posts a rounded version to the avatar view.
 */
package com.jaldedex.careconnect.ViewHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.IOUtils;
import com.renraria.commonlibrary.util.LogUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.newModel.attendance.DailyChildReturnType;
import com.jaldedex.careconnect.util.ImageUtils;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

public class NewGroupStudentViewHolder extends RecyclerView.ViewHolder {
    ImageView profile;
    TextView status;
    TextView firstName;
    TextView middle_name;
    Boolean selected = false;
    TextView lastName;
    /**
     * Child last passed to bindView; the picture callbacks compare it by reference to detect that
     * the holder has been rebound.
     */
    DailyChildReturnType children;
    View itemView;
    View select_circle;
    public DailyChildReturnType getChildren() {
        return children;
    }


    /**
     * Views are looked up once here, so each bindView call only has to set their content.
     */
    public NewGroupStudentViewHolder(Context context , View itemView) {
        super(itemView);
        this.itemView = itemView;
        profile = itemView.findViewById(R.id.child_profile);
        select_circle = itemView.findViewById(R.id.select_circle);
        status = itemView.findViewById(R.id.status);
        firstName = itemView.findViewById(R.id.first_name);
        middle_name  =itemView.findViewById(R.id.middle_name);
        lastName = itemView.findViewById(R.id.last_name);

    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void bindView(DailyChildReturnType children , Context context,Boolean selected) {
        this.children = children ;
        // The first name is bold across its full length; the getters are compared with equals, so
        // they must not return null.
        SpannableString str=new SpannableString(children.getFirstName());
        str.setSpan(new StyleSpan(Typeface.BOLD),0,str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        firstName.setText(str);
        // An empty middle name hides its view instead of leaving a blank gap, and the else branch
        // restores visibility because a recycled holder may have hidden it.
        if(children.getMiddleName().equals("")) {
            middle_name.setVisibility(View.GONE);
        } else {
            middle_name.setVisibility(View.VISIBLE);
            middle_name.setText(children.getMiddleName());
        }
        lastName.setText(children.getLastName());
        status.setVisibility(View.VISIBLE);
        // Absent status "1" takes priority over in/out; otherwise in/out "1" gives the in badge,
        // "2" the out badge, and any other value hides the badge.
        if(children.getAbsentStatus().equals("1")) {// ab //
            status.setBackground(context.getResources().getDrawable(R.drawable.ab_circle));
            profile.setImageResource(R.mipmap.avatar_off);
        } else {
            if(children.getInOutStatus().equals("1")) {  //in
                status.setBackground(context.getResources().getDrawable(R.drawable.in_circle));
                profile.setImageResource(R.mipmap.avatar_on);
            } else if(children.getInOutStatus().equals("2")) { //out
                status.setBackground(context.getResources().getDrawable(R.drawable.out_circle));
                profile.setImageResource(R.mipmap.avatar_off);
            } else { // no status
                status.setVisibility(View.GONE);
                profile.setImageResource(R.mipmap.avatar_off);
            }
        }
        // The selection ring follows the selected argument on every bind, so a recycled row does
        // not keep a previous row's ring.
        if(selected) {
            select_circle.setVisibility(View.VISIBLE);
        } else {
            select_circle.setVisibility(View.GONE);
        }
        // The default picture stays until the fetched picture arrives, and it remains when the
        // child has no picture id.
        profile.setImageDrawable(context.getResources().getDrawable(R.mipmap.default_user));
        if(!children.getChildPicture().equals("")) {
            // Requests the picture with size argument "100"; the first callback handles success
            // and the second handles failure.
            UserManager.getManager().getAnyPicture(context, "100", children.getChildPicture(), new ResponseCallback() {
                @Override
                public void onResponse(@NonNull String requestKey, @NonNull Serializable res) {
                    // If the holder was rebound to another child while the request was pending,
                    // this late result would paint the wrong row, so it is dropped.
                    if (NewGroupStudentViewHolder.this.children != children) {
                        return;
                    }
                    String imgUrl = res.toString();
                    if (imgUrl.equals("")) {
                        profile.setImageResource(R.mipmap.default_user);
                    } else {

                        // Keeps the text between the first and second commas of the response,
                        // decodes it with stringToBitmap and clips it square; a null result falls
                        // back to the default picture.
                        Bitmap newBitmap = ImageUtils.ClipSquareBitmap(ImageUtils.stringToBitmap(imgUrl.split(",")[1]), 50, 25);  // rectangular to square
                        if (newBitmap != null)
                            profile.setImageBitmap(newBitmap);
                        else  //no image
                            profile.setImageResource(R.mipmap.default_user);
                    }
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(@NonNull String requestKey, @NonNull Serializable res) {
                    // Same stale-row check as the success callback; a failure for the current
                    // child shows the default picture.
                    if (NewGroupStudentViewHolder.this.children != children) {
                        return;
                    }
                    profile.setImageResource(R.mipmap.default_user);
                }
            });
        }
    }

    /**
     * Runs the download off the main thread; the URL is passed through ImageUtils.getImagePath
     * before it is opened.
     */
    public void setImageUrl(final Context context, String url){
    LogUtils.e(url);
    new Thread(new Runnable() {
        @Override
        public void run() {
            HttpURLConnection mConnection = null;
            InputStream inputStream1 = null;
            InputStream inputStream = null;
            try {
                URL mImageUrl = new URL(ImageUtils.getImagePath(context, url));
                mConnection = (HttpURLConnection) mImageUrl.openConnection();

                mConnection.setConnectTimeout(6000);
                mConnection.setDoInput(true);
                mConnection.setUseCaches(false);

                // The bounds-only decode consumes inputStream, so the full decode below reads
                // inputStream1 from the connection instead.
                inputStream1 = mConnection.getInputStream();

                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                inputStream = mImageUrl.openStream();
                BitmapFactory.decodeStream(inputStream,null,options);

                //获取图片真实宽高
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                int maxLenth = (imageWidth>imageHeight)?imageWidth:imageHeight;
                // inSampleSize doubles while the halved longer side stays at least 180. For a
                // 1000x600 image, 1000 becomes 500 (size 2), then 250 (size 4), and the next
                // halving to 125 stops the loop, so the image decodes at about 250x150. A
                // 300-pixel longer side keeps a size of 1.
                int inSampleSize = 1;

                // halve until the longer side would drop below 180
                while(maxLenth/2 >= 180){
                    maxLenth /= 2;
                    inSampleSize *= 2;
                }

                BitmapFactory.Options mOptions = new BitmapFactory.Options();
                mOptions.inSampleSize = inSampleSize;

                final Bitmap bitmap = BitmapFactory.decodeStream(inputStream1,null,mOptions);
                inputStream1.close();
                inputStream.close();

                // Views may only be changed on the main thread, so the decoded bitmap is posted to
                // the avatar; a null bitmap leaves the current picture in place.
                profile.post(new Runnable() {
                @Override
                public void run() {
                    if (bitmap != null){
                        Drawable drawable = ImageUtils.roundBitmap(context, bitmap);
                        profile.setImageDrawable(drawable);
                    }
                }
                });
            } catch (Exception e) {
                // Any failure, including a connect timeout after 6000 ms, is only printed, so the
                // avatar keeps what it showed.
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, so the streams and the connection are released
                // even when an exception skipped the explicit closes.
                IOUtils.closeQuietly(inputStream1);
                IOUtils.closeQuietly(inputStream);
                if (mConnection != null) {
                    mConnection.disconnect();
                }
            }
        }
        }).start();
    }
}
