package app.player;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays a YouTube video in a WebView through the YouTube IFrame API. The page defines playVideo()
 * and pauseVideo(), which invokeJs calls, and reports each state change to the controller.
 */
public final class WebVideoPlayer implements VideoPlayer {

    public final WebView webView;
    public final PlayPauseController controller;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebVideoPlayer(WebView webView) {
        this.webView = webView;
        // The controller keeps a reference back to this player; the page's reports reach it
        // through onStateChange below.
        this.controller = new PlayPauseController(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Autoplay needs playback without a tap inside the page.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        // Exposed to the page as AppPlayer; the page's onStateChange handler calls
        // AppPlayer.onStateChange with the API state.
        webView.addJavascriptInterface(this, "AppPlayer");
    }

    @Override
    public void loadVideo(String videoId) {
        // The id goes in through quote(), so it stays one JavaScript string literal. playVideo and
        // pauseVideo do nothing until the API has built the player.
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>html,body{margin:0;height:100%;background:#000;overflow:hidden}</style></head><body>"
                + "<div id=\"player\"></div>"
                + "<script src=\"https://www.youtube.com/iframe_api\"></script>"
                + "<script>var player;"
                + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
                + "videoId:" + quote(videoId) + ",playerVars:{autoplay:1,controls:0,playsinline:1,rel:0},"
                + "events:{onStateChange:function(e){AppPlayer.onStateChange(e.data);}}});}"
                + "function playVideo(){if(player)player.playVideo();}"
                + "function pauseVideo(){if(player)player.pauseVideo();}"
                + "</script></body></html>";
        // With this base URL the inline page takes the YouTube site as its origin instead of a
        // blank one.
        webView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null);
    }

    /** Calls function(args...) in the page, on the WebView's thread. */
    public void invokeJs(final WebView view, String function, Object[] args) {
        StringBuilder call = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                call.append(',');
            }
            // Strings are quoted; anything else goes in through String.valueOf. For example,
            // ("seek", {"a'b", 5}) gives seek('a\'b',5).
            call.append(args[i] instanceof String ? quote((String) args[i]) : String.valueOf(args[i]));
        }
        final String script = call.append(')').toString();
        // WebView calls belong on its own thread; posting lets this be called from any thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.evaluateJavascript(script, null);
            }
        });
    }

    /** Called by the page (on the JavaScript bridge's thread) when the player's state changes. */
    @JavascriptInterface
    public void onStateChange(int state) {
        controller.onStateChange(state);
    }

    private static String quote(String value) {
        // "<" is escaped too, so a value cannot close the page's script element.
        return "'" + value.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c") + "'";
    }
}
