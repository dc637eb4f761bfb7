/*
 * Shows one image in a zoomable PhotoView. newInstance stores the URL in the fragment arguments
 * under "imgUrl", and onCreateView reads it back and loads it through ImageUtil.
 */
package com.renraria.commonlibrary.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.renraria.commonlibrary.R;
import com.renraria.commonlibrary.util.glide.ImageUtil;

public class ImageViewFragment extends Fragment {
    private PhotoView mImage;
    private String currentImg;

    /**
     * Passing the URL in the arguments rather than a constructor lets the system recreate the
     * fragment with the URL intact.
     */
    public static ImageViewFragment newInstance(String imgUrl) {
        ImageViewFragment imageViewFragment = new ImageViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        imageViewFragment.setArguments(bundle);
        return imageViewFragment;
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_imageviewpager, container, false);
        mImage = (PhotoView) inflate.findViewById(R.id.image);
        // The arguments must have been set by newInstance; without them getArguments() returns
        // null here.
        currentImg = getArguments().getString("imgUrl");
        ImageUtil.loadImage(getContext(),currentImg,mImage,true);
        return inflate;
    }
}
