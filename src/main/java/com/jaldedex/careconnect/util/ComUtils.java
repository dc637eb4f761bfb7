/*
 * Static helpers with no shared state. They build FlexboxLayout params, apply a stored language
 * choice to the app's resources, and give a SimpleDraweeView the centring BitmapScaleType. They
 * also map exceptions to string resource ids and delete the plain files in a directory.
 */
package com.jaldedex.careconnect.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.renraria.commonlibrary.util.DipUtils;
import com.jaldedex.careconnect.R;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Locale;

import org.json.JSONException;

public class ComUtils {

    public static FlexboxLayout.LayoutParams createDefaultLayoutParams(Context context){
        // Width wraps the content; height is R.dimen.default_height converted to pixels.
        FlexboxLayout.LayoutParams aweSomeTvLayoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, (int)context.getResources().getDimension(R.dimen.default_height) );
        aweSomeTvLayoutParams.rightMargin = DipUtils.dp2px(context,5);
        aweSomeTvLayoutParams.topMargin = DipUtils.dp2px(context,5);
        return aweSomeTvLayoutParams;
    }
    public static void setLanguageEnvironment(Context context){
        // Reads the "language" preference: 0 selects English and 1 selects Simplified Chinese. Any
        // other value, including the default -1 when nothing is stored, leaves the configuration
        // unchanged.
        switch (SpHandler.getInstance(context).getInteger("language",-1)){
            case 0:
                Resources resources = context.getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Configuration config = resources.getConfiguration();
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
                break;
            case 1:
                Resources resources2 = context.getResources();
                DisplayMetrics dm2 = resources2.getDisplayMetrics();
                Configuration config2 = resources2.getConfiguration();
                config2.locale = Locale.SIMPLIFIED_CHINESE;
                resources2.updateConfiguration(config2, dm2);
                break;
        }
    }
    public static void setDraweeScaleType(Context context, SimpleDraweeView simpleDraweeView){
        // Replaces the view's hierarchy with a new one whose only custom setting is the
        // actual-image scale type.
        simpleDraweeView.setHierarchy( new GenericDraweeHierarchyBuilder(context.getResources()).setActualImageScaleType(new BitmapScaleType()).build() );
    }

    public static int parseException(Throwable e){
        // SocketTimeoutException is a subclass of IOException, so it must be checked first to get
        // the time-out message. Every other exception maps to str_net_error.
        if(e instanceof SocketTimeoutException){
            return R.string.str_net_time_out;
        }else if (e instanceof IOException){
            return R.string.str_net_error;
        }else if (e instanceof JSONException){
            return R.string.str_net_error;
        }else {
            return R.string.str_net_error;
        }
    }

    /**
     * 删除指定文件夹下的文件（不含子文件夹）
     *
     * @param filePath 文件夹路径
     */
    public static void deleteDirectory(String filePath) {
        // A trailing separator is added if absent; File treats "dir" and "dir/" as the same
        // directory.
        if (! filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return;
        }
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // Subdirectories and their contents are skipped, not deleted, and the result of each
            // delete is ignored.
            if (file.isFile() && file.exists()) { // 判断是文件还是文件夹
                file.delete();
            }
        }
    }
}
