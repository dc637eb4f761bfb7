/*
 * Opens the in-app camera screen after a camera permission check, from either an Activity or a
 * Fragment. When PermissionUtil reports the permission granted, Camera2Activity is started for a
 * result with the given requestCode and a boolean "change" extra set from canChange. When it is
 * denied, the caller's Block runs instead and nothing is started.
 */
package com.jaldedex.careconnect.camera;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;

public class CameraUtil {
    public static void openCamera(Activity context, boolean canChange, int requestCode, Block block) {
        PermissionUtil.checkPermission("camera", new PermissionCallback() {
            @Override
            public void granted() {
                Intent intent = new Intent(context, Camera2Activity.class);
                intent.putExtra("change", canChange);
                context.startActivityForResult(intent, requestCode);
            }

            @Override
            public void denied() {
                block.doSomething();
            }
        });
    }

    public static void openCamera(Fragment fragment, boolean canChange, int requestCode, Block block) {
        PermissionUtil.checkPermission("camera", new PermissionCallback() {
            @Override
            public void granted() {
                Intent intent = new Intent(fragment.getContext(), Camera2Activity.class);
                intent.putExtra("change", canChange);
                // Starting from the fragment delivers the result to the fragment's own
                // onActivityResult rather than only to its host activity.
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            public void denied() {
                block.doSomething();
            }
        });
    }
}
