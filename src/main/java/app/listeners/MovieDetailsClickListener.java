package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.dialogs.ShareDialog;
import model.DownloadItem;
import models.FavoriteMovie;
import scanner.handler.RunnableTask;
import utils.AppUtils;
import mellelor.universal.R;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.DownloadService;
import mellelor.universal.activity.player.PlayerMovieActivity;
import mellelor.universal.activity.player.YouTubePlayerActivity;

/**
 * Click handler for the movie details screen; the mode fixed at construction picks one action, and
 * any mode outside 0 to 5 starts a download.
 */
public final class MovieDetailsClickListener implements View.OnClickListener
{
    public final int mode;
    public final DetailsMovieActivity activity;

    public MovieDetailsClickListener(DetailsMovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        DetailsMovieActivity context = activity;
        switch (mode) {

            case 0: {
                context.finish();
                break;
            }

            case 1: {
                // The favorite check runs twice, once to choose between remove and add and again
                // inside the try, so a failed delete still updates the icon and shows the toast.
                if (Boolean.TRUE.equals(context.database.isFavourite("fav_movie", context.streamId))) {
                    try {
                        if (Boolean.TRUE.equals(context.database.isFavourite("fav_movie", context.streamId))) {
                            context.database.db.delete("fav_movie", "stream_id=?", new String[]{context.streamId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    context.playButton.setImageResource(R.drawable.ic_favorite_border_white);
                    Toast.makeText(context, context.getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                } else {
                    // The favorite row stores the name, id, icon and rating held by the activity,
                    // with an empty string as the last field.
                    FavoriteMovie favoriteMovie = new FavoriteMovie(context.streamName, context.streamId, context.streamIcon, context.streamRating,"");
                    context.database.addFavourite("fav_movie",favoriteMovie, 0);
                    context.playButton.setImageResource(R.drawable.ic_favorite_white);
                    Toast.makeText(context, context.getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                // Playback needs downloadState for the stream id, name and container; without it
                // the click does nothing.
                if (context.downloadState != null) {
                    Intent intent = new Intent(context, PlayerMovieActivity.class);
                    intent.putExtra("stream_id", context.downloadState.streamId);
                    intent.putExtra("movie_name", context.downloadState.name);
                    intent.putExtra("container", context.downloadState.container);
                    intent.putExtra("stream_rating", context.streamRating);
                    intent.putExtra("stream_icon", context.streamIcon);
                    context.startActivity(intent);
                }
                break;
            }
            case 3: {
                // The trailer opens only while the inline trailer row is hidden.
                if (context.findViewById(R.id.lin_trailer).getVisibility() == View.GONE) {
                    if (context.mediaHelper != null && !context.mediaHelper.trailerUrl.isEmpty()) {
                        // A full https link is reduced to a video id before it goes to the player;
                        // any other value is passed as it is.
                        String trailerUrl = context.mediaHelper.trailerUrl.contains("https://") ? AppUtils.extractVideoId(context.mediaHelper.trailerUrl) : context.mediaHelper.trailerUrl;
                        Intent intent = new Intent(context, YouTubePlayerActivity.class);
                        intent.putExtra("stream_id", trailerUrl);
                        context.startActivity(intent);
                    }
                }
                break;
            }
            case 4: {
                if (context.mediaHelper != null) {
                    ShareDialog shareDialog = new ShareDialog(context);
                    // The share text is "Movies - " followed by the title, and needs mediaHelper
                    // to be present.
                    shareDialog.show("Movies - " + context.mediaHelper.title);
                }
                break;
            }
            case 5: {
                try {
                    // STOP is sent only while the service list holds entries, so an idle service
                    // is not started just to be stopped.
                    if (DownloadService.downloadList != null && !DownloadService.downloadList.isEmpty()) {
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.setAction("com.mydownload.action.STOP");
                        context.startService(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // When storage permission is missing, checkStoragePermission is called again in
                // the else branch, which leaves the download for a later click.
                if (Boolean.TRUE.equals(context.checkStoragePermission())) {
                    if (context.downloadState != null) {
                        if (context.downloadState.downloading) {
                            Toast.makeText(context, context.getResources().getString(R.string.already_downloading), Toast.LENGTH_SHORT).show();
                        } else {
                            Boolean isNotificationsPermissionGranted = true;
                            // Notification permission is asked for only on non-TV devices running
                            // Android 13 (TIRAMISU) or later; when it is requested, this click
                            // starts nothing.
                            if (!AppUtils.isTv(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                    context.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 103);
                                    isNotificationsPermissionGranted = false;
                                }
                            }
                            if (Boolean.TRUE.equals(isNotificationsPermissionGranted)) {
                                // A stream that is already stored for this container type only
                                // gets the "already downloaded" toast and is not queued again.
                                if (Boolean.FALSE.equals(context.database.isDownloaded(context.streamId, AppUtils.getFileExtension(context.downloadState.container)))) {
                                    try {
                                        // The downloading flag is set before enqueueing so a
                                        // second click shows "already downloading"; if enqueue
                                        // throws, the flag stays set.
                                        context.downloadState.downloading = true;
                                        // The URL is base, then "movie/", user, password and
                                        // stream id, ending in "." and the container, e.g. base +
                                        // "movie/u/p/42.mp4".
                                        String str = context.sessionManager.getServerUrl() + "movie/" + context.sessionManager.getUsername() + "/" + context.sessionManager.getPassword() + "/" + context.streamId + "." + context.downloadState.container;
                                        DownloadItem m = new DownloadItem(context.streamName,
                                                context.streamId,
                                                context.streamIcon,
                                                str,
                                                AppUtils.getFileExtension(context.downloadState.container));
                                        context.apiClient.startDownload(m);
                                        // A delay of 0 still runs the runnable after this click
                                        // returns, on the next pass of the main looper.
                                        new Handler().postDelayed(new RunnableTask(15, context), 0L);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(context, context.getResources().getString(R.string.already_downloaded), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    context.checkStoragePermission();
                }
            }
        }
    }
}
