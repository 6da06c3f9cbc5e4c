package mellelor.universal.activity.player;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import app.listeners.ClickDispatcher;
import app.player.WebVideoPlayer;
import app.task.BaseActivity;
import mellelor.universal.R;
import utils.AppUtils;

/**
 * Plays a trailer on YouTube in a WebView. Extra stream_id: the video id, or a YouTube link, whose
 * id is taken from it. The play/pause button goes through ClickDispatcher's play/pause branch.
 */
public class YouTubePlayerActivity extends BaseActivity {

    public WebView webView;
    public WebVideoPlayer videoPlayer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_youtube_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);

        String videoId = getIntent().getStringExtra("stream_id");
        // Only a value containing "://" is treated as a link; anything else is used as the id as
        // it is.
        if (videoId != null && videoId.contains("://")) {
            videoId = AppUtils.extractVideoId(videoId);
        }
        webView = findViewById(R.id.youtubeWebView);
        videoPlayer = new WebVideoPlayer(webView);
        ImageView playPause = findViewById(R.id.youtubePlayPause);
        // The video starts on its own, so the button first offers to pause (the icon
        // ClickDispatcher shows while playing).
        playPause.setImageResource(R.drawable.ic_pause);
        // Any ClickDispatcher action without a case of its own is the play/pause toggle.
        playPause.setOnClickListener(new ClickDispatcher(videoPlayer.controller, 23, playPause));
        // With no stream_id extra nothing is loaded and the WebView stays empty.
        if (videoId != null) {
            videoPlayer.loadVideo(videoId);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing the WebView with the screen stops the page's processing while the screen is
        // hidden. onResume starts it again.
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The WebView cannot be used after destroy, so this must stay the last step.
        webView.destroy();
    }
}
