package com.jaldedex.careconnect.familyPortal.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;

import androidx.databinding.DataBindingUtil;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.databinding.ActivityPlayBinding;

/**
 * Plays one moment video. Extras: "videoUrl" and "thumbUrl" (the cover, unused while playing).
 */
public class PlayActivity extends BaseActivity {
    /**
     * Set in onCreate, and onDestroy relies on it when it stops playback.
     */
    private ActivityPlayBinding binding;

    /**
     * Both values travel as Intent extras; the receiving onCreate reads only videoUrl.
     */
    public static void startActivity(Context context, String videoUrl, String thumbUrl) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("thumbUrl", thumbUrl);
        context.startActivity(intent);
    }

    @Override
    public int onLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view comes from the layout id given here, not from onLayout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play);
        // Tapping ivPlayBack simply finishes the activity, and onDestroy then stops playback.
        binding.ivPlayBack.setOnClickListener(v -> finish());
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // With a null or empty URL the VideoView is never given a source, so nothing plays and
        // only the back control acts.
        if (!TextUtils.isEmpty(videoUrl)) {
            // The MediaController gives the user pause, seek and play controls over vvPlay.
            binding.vvPlay.setMediaController(new MediaController(this));
            binding.vvPlay.setVideoURI(Uri.parse(videoUrl));
            binding.vvPlay.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the VideoView before the activity goes away so the player does not keep running.
        binding.vvPlay.stopPlayback();
        super.onDestroy();
    }
}
