/*
 * Click handler shared by the buttons of a movie details screen; mode, fixed at construction,
 * selects the action. Mode 0 closes the screen, 1 toggles the favourite, 2 plays the movie, 3
 * opens the trailer, 4 shares, 5 stops downloads, and any other value starts a download. Every
 * action reads its state from the DetailsMovieActivity it holds (streamId, downloadState,
 * mediaHelper, database, sessionManager), so those must be set before a click arrives.
 */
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
        switch (mode) {

            case 0: {
                activity.finish();
                break;
            }

            case 1: {
                // Removing a favourite deletes its fav_movie row keyed by stream_id. A delete
                // error is only printed, and the icon and toast still switch to the removed state.
                if (Boolean.TRUE.equals(activity.database.isFavourite("fav_movie", activity.streamId))) {
                    try {
                        if (Boolean.TRUE.equals(activity.database.isFavourite("fav_movie", activity.streamId))) {
                            activity.database.db.delete("fav_movie", "stream_id=?", new String[]{activity.streamId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.playButton.setImageResource(R.drawable.ic_favorite_border_white);
                    Toast.makeText(activity, activity.getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                } else {
                    FavoriteMovie favoriteMovie = new FavoriteMovie(activity.streamName, activity.streamId, activity.streamIcon, activity.streamRating,"");
                    activity.database.addFavourite("fav_movie",favoriteMovie, 0);
                    activity.playButton.setImageResource(R.drawable.ic_favorite_white);
                    Toast.makeText(activity, activity.getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                // Playback needs downloadState, which supplies the stream id, name and container.
                // Without it the click does nothing.
                if (activity.downloadState != null) {
                    Intent intent = new Intent(activity, PlayerMovieActivity.class);
                    intent.putExtra("stream_id", activity.downloadState.streamId);
                    intent.putExtra("movie_name", activity.downloadState.name);
                    intent.putExtra("container", activity.downloadState.container);
                    intent.putExtra("stream_rating", activity.streamRating);
                    intent.putExtra("stream_icon", activity.streamIcon);
                    activity.startActivity(intent);
                }
                break;
            }
            case 3: {
                // The trailer opens only while the lin_trailer view is gone and mediaHelper holds
                // a non-empty trailer URL.
                if (activity.findViewById(R.id.lin_trailer).getVisibility() == View.GONE) {
                    if (activity.mediaHelper != null && !activity.mediaHelper.trailerUrl.isEmpty()) {
                        String trailerUrl = activity.mediaHelper.trailerUrl.contains("https://") ? AppUtils.extractVideoId(activity.mediaHelper.trailerUrl) : activity.mediaHelper.trailerUrl;
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("stream_id", trailerUrl);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            case 4: {
                if (activity.mediaHelper != null) {
                    ShareDialog shareDialog = new ShareDialog(activity);
                    // The share text is "Movies - " followed by the title, for example "Movies -
                    // Heat".
                    shareDialog.show("Movies - " + activity.mediaHelper.title);
                }
                break;
            }
            case 5: {
                try {
                    // The stop action is sent to DownloadService only while its download list has
                    // at least one entry.
                    if (DownloadService.downloadList != null && !DownloadService.downloadList.isEmpty()) {
                        Intent intent = new Intent(activity, DownloadService.class);
                        intent.setAction("com.mydownload.action.STOP");
                        activity.startService(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // Without storage permission, checkStoragePermission is called again and no
                // download starts on this click.
                if (Boolean.TRUE.equals(activity.checkStoragePermission())) {
                    if (activity.downloadState != null) {
                        if (activity.downloadState.downloading) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.already_downloading), Toast.LENGTH_SHORT).show();
                        } else {
                            Boolean isNotificationsPermissionGranted = true;
                            // On Android 13 (API 33) and later, except on TV, a missing
                            // notification permission is requested with code 103. This click then
                            // ends, so the user must tap again after granting.
                            if (!AppUtils.isTv(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                    activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 103);
                                    isNotificationsPermissionGranted = false;
                                }
                            }
                            if (Boolean.TRUE.equals(isNotificationsPermissionGranted)) {
                                // A movie already recorded as downloaded with this file extension
                                // only gets a toast.
                                if (Boolean.FALSE.equals(activity.database.isDownloaded(activity.streamId, AppUtils.getFileExtension(activity.downloadState.container)))) {
                                    try {
                                        // downloading is set before the download starts, so a
                                        // repeated tap takes the already-downloading branch above.
                                        activity.downloadState.downloading = true;
                                        // The source has the form server URL + "movie/" + user +
                                        // "/" + password + "/" + stream id + "." + container; for
                                        // example, user u, password p, id 123 and container mkv
                                        // give <server>movie/u/p/123.mkv.
                                        String str = activity.sessionManager.getServerUrl() + "movie/" + activity.sessionManager.getUsername() + "/" + activity.sessionManager.getPassword() + "/" + activity.streamId + "." + activity.downloadState.container;
                                        DownloadItem m = new DownloadItem(activity.streamName,
                                                activity.streamId,
                                                activity.streamIcon,
                                                str,
                                                AppUtils.getFileExtension(activity.downloadState.container));
                                        activity.apiClient.startDownload(m);
                                        // Even with a zero delay, the task is posted to the
                                        // current thread's looper and runs only after this click
                                        // handler returns.
                                        new Handler().postDelayed(new RunnableTask(15, activity), 0L);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(activity, activity.getResources().getString(R.string.already_downloaded), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    activity.checkStoragePermission();
                }
            }
        }
    }
}
