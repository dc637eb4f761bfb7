/*
 * Binds one child row in a student list from a Children model: the name with the first name in
 * bold, a sign-in/out badge, an avatar, and a time line. What the time line shows depends on
 * tablet versus phone layout and on whether attendance types are shown. The avatar starts as a
 * default picture. UserManager fetch callbacks then check a view tag holding the picture id, so
 * that responses meant for a previous child on a recycled holder are ignored. ImageUtil also loads
 * the same picture path into the view.
 */
package com.jaldedex.careconnect.ViewHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.commonlibrary.util.TimeUtils;
import com.renraria.commonlibrary.util.glide.ImageUtil;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.model.ccm.Children;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.util.DeviceUtils;
import com.jaldedex.careconnect.util.ImageUtils;

import java.io.Serializable;

public class StudentsViewHolder extends RecyclerView.ViewHolder {
    ImageView profile ;
    TextView status ;
    TextView name ;
    TextView time ;


    /**
     * Views are looked up once, so bindView only sets their content.
     */
    public StudentsViewHolder(View itemview) {
        super(itemview);
        profile = itemview.findViewById(R.id.child_profile);
        status = itemview.findViewById(R.id.status);
        name = itemview.findViewById(R.id.child_name);
        time = itemview.findViewById(R.id.time);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void bindView(Children children , Context context, Boolean showAttendence){
        // With an empty first name, the same text is set without any bold span.
        if(!children.getFirstName().equals("")) {
            // The text reads "last, first middle", and the bold span starts after the last name
            // and ", ". For example, "Lee", "Ann", "Jo" gives "Lee, Ann Jo" with positions 5 to 8
            // in bold. String.valueOf keeps the offset right for a null last name, which
            // concatenation prints as "null".
            SpannableString str=new SpannableString(children.getLastName() + ", " + children.getFirstName()+ " " + children.getMiddleName());
            int firstNameStart = String.valueOf(children.getLastName()).length() + 2;
            str.setSpan(new StyleSpan(Typeface.BOLD),firstNameStart,firstNameStart + children.getFirstName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            name.setText(str);
        }else
            name.setText(children.getLastName() + ", " + children.getFirstName()+ " " + children.getMiddleName());


        // Sign type "1" shows the in badge, "2" out and "3" absent; a null type shows out, and any
        // other value leaves the background from the previous bind.
        if(children.getLastsigntype()!=null){
            if(children.getLastsigntype().equals("1")){
                status.setBackground(context.getResources().getDrawable(R.drawable.in_circle));

            }
            else if(children.getLastsigntype().equals("2")) {
                status.setBackground(context.getResources().getDrawable(R.drawable.out_circle));

            } else if(children.getLastsigntype().equals("3")) {
                status.setBackground(context.getResources().getDrawable(R.drawable.ab_circle));

            }
        } else {
            status.setBackground(context.getResources().getDrawable(R.drawable.out_circle));
        }
        profile.setImageDrawable(context.getResources().getDrawable(R.mipmap.default_user));
        // The tag records which picture this bind asked for; the callbacks below compare against
        // it.
        profile.setTag(R.id.child_profile, children.getChildpicture());
        if (children.getChildpicture()!=null && !children.getChildpicture().equals("") && context!= null) {
            if (!children.getChildpicture().equals("")){
                final String picture = children.getChildpicture();
                UserManager.getManager().getAnyPicture(context, "100", children.getChildpicture(), new ResponseCallback() {
                    @Override
                    public void onResponse(@NonNull String requestKey, @NonNull Serializable res) {
                        // Drops the response when the holder has since been rebound to a different
                        // picture id, so a slow fetch cannot overwrite another child's avatar.
                        if (!picture.equals(profile.getTag(R.id.child_profile))) return;
                        String imgUrl = res.toString();
                        if(imgUrl.equals("")){
                            profile.setImageResource(R.mipmap.default_user);
                        } else {
                            // Keeps the text between the first and second commas, decodes it and
                            // clips it square, falling back to the default picture when decoding
                            // gives null.
                            Bitmap newBitmap =  ImageUtils.ClipSquareBitmap(ImageUtils.stringToBitmap(imgUrl.split(",")[1]),50,25);  // rectangular to square
                            if(newBitmap != null)
                                profile.setImageBitmap(newBitmap);
                            else  //no image
                                profile.setImageResource(R.mipmap.default_user);
                        }
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(@NonNull String requestKey, @NonNull Serializable res) {
                        if (!picture.equals(profile.getTag(R.id.child_profile))) return;
                        profile.setImageResource(R.mipmap.default_user);
                    }
                });
            }

            // A second load of the same picture goes through ImageUtil with the path from
            // ImageUtils.getImagePath; both this load and the fetch above draw into the same view.
            ImageUtil.loadImage(context,ImageUtils.getImagePath(context,children.getChildpicture()),profile,true);

        }
        // The layouts differ: on a tablet with no sign time the attendance text alone may be
        // shown, while a phone then shows nothing.
        if(DeviceUtils.isPad(context)) { // tablet layout
            if(children.getLastsigntime()!=null) {
                // timeSinceNow formats the last sign time relative to now. Attendance types are
                // then joined with ", ", so ["Breakfast","Lunch"] gives "Breakfast, Lunch".
                time.setText(TimeUtils.timeSinceNow(children.getLastsigntime()));
                if (children.getAttendencetype() != null && children.getAttendencetype().size() > 0) {
                    String attendenceText = "";
                    for (String text : children.getAttendencetype()) {
                        if (attendenceText.equals("")) {
                            attendenceText = text;
                        } else
                            attendenceText = attendenceText + ", " + text;
                    }
                    // A tablet puts the attendance text on a second line, and only when
                    // showAttendence is true.
                    if (showAttendence) {
                        time.setText(time.getText().toString() + "\n" + attendenceText);
                    }else
                        time.setText(time.getText().toString());


                }
            } else {
                if (children.getAttendencetype() != null  && children.getAttendencetype().size() > 0) {
                    String attendenceText = "";
                    for (String text: children.getAttendencetype()) {
                        if (attendenceText.equals(""))
                            attendenceText = text;
                        else
                            attendenceText = attendenceText + ", " + text;
                    }
                    // Without a sign time, a tablet shows the joined attendance text alone, or
                    // nothing when it is hidden or the list is empty.
                    if (showAttendence) {
                        time.setText(attendenceText);
                    } else {
                        time.setText("");
                    }
                } else
                    time.setText("");
            }
        } else { // phone layout
            if (children.getLastsigntime() != null) {
                time.setText(TimeUtils.timeSinceNow(children.getLastsigntime()));
                if (children.getAttendencetype() != null && children.getAttendencetype().size() > 0) {
                    String attendenceText = "";
                    for (String text : children.getAttendencetype()) {
                        if (attendenceText.equals("")) {
                            attendenceText = text;
                        } else
                            attendenceText = attendenceText + ", " + text;
                    }
                    if (showAttendence) {
                        // The joined text is empty only when every entry is an empty string; in
                        // that case the time stands alone, otherwise " - " separates the time from
                        // the attendance text.
                        if (attendenceText.equals("")) {
                            time.setText(time.getText().toString());
                        } else
                            time.setText(time.getText().toString() + " - "  + attendenceText);
                    } else
                        time.setText(time.getText().toString());
                    }

            } else {
                // Phone rows with no sign time clear the time, so a recycled row shows no stale
                // value.
                time.setText("");


            }
        }
    }
}
