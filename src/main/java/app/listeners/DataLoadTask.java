/*
 * Runs one of three network loads on an AsyncTask and writes the results into the screen that
 * started it: a movie's cast row, the home slider's poster list, or the sign-in screen's list of
 * registered devices. The constructor used fixes taskType, and every later switch casts target and
 * argument by that type. onPreExecute shows progress on the UI thread, doInBackground fills items
 * off that thread and returns "1" or "0", and onPostExecute reads items back on the UI thread to
 * build adapters. As an AsyncTask, each instance can be executed only once.
 */
package app.listeners;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.ActivityWrapper;
import actions.ClickAction;
import app.ui.adapters.CastAdapter;
import app.ui.adapters.SignInDeviceAdapter;
import app.anim.ListItemAnimator;
import config.AppConstants;
import app.models.CastMember;
import app.model.DeviceModel;
import app.models.PosterSlide;
import app.movie.listener.MovieSyncCallback;
import okhttp3.MultipartBody;
import toast.ToastUtils;
import utils.AppUtils;
import mellelor.universal.R;
import mellelor.universal.activity.DetailsMovieActivity;
import mellelor.universal.activity.SignInDeviceActivity;
import mellelor.universal.activity.ui.MovieUIActivity;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public final class DataLoadTask extends AsyncTask<String, String, String> {

    /**
     * Receives the results. Its runtime class must match taskType for the casts below to succeed.
     */
    public final Object target;
    // 0: cast list, 1: poster slider, 2: registered devices
    public final int taskType;
    /**
     * Holds the TMDB id string for the cast load, or the multipart request body for the poster and
     * device loads.
     */
    public final Object argument;
    /**
     * Filled in doInBackground and read in onPostExecute. The cast constructor stores the caller's
     * own list, so any earlier contents stay and the caller sees each addition.
     */
    public final ArrayList items;

    public DataLoadTask(DetailsMovieActivity activity, String tmdbId, ArrayList items) { this.taskType=0; this.target=activity; this.argument=tmdbId; this.items=items; }
    /**
     * The poster and device loads each start with a new empty list of their own.
     */
    public DataLoadTask(MovieSyncCallback callback, MultipartBody body) { this.taskType=1; this.target=callback; this.argument=body; this.items=new ArrayList(); }
    public DataLoadTask(SignInHolder holder, MultipartBody body) { this.taskType=2; this.target=holder; this.argument=body; this.items=new ArrayList(); }



    /**
     * Every branch returns "1" once the whole response has been walked and "0" on any exception,
     * including network and JSON errors. Rows added before a failure remain in items.
     */
    @Override
    public final String doInBackground(String... strings) {
        switch (taskType){
            case 1:{
                String string = "0";
                try {
                    // The endpoint comes from the universal.backend.url system property when it is
                    // set.
                    String result = AppUtils.fetch(System.getProperty("universal.backend.url", "https://backend.example/api.php"), (MultipartBody) this.argument);
                    JSONArray arrayEle = new JSONObject(result).getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < arrayEle.length(); i++) {
                        JSONObject objectEle = arrayEle.getJSONObject(i);
                        // Entries that carry a success key are status records, not slides, so they
                        // are skipped. A response made only of such entries still gives "1" with
                        // an empty list.
                        if (!objectEle.has("success")) {
                            String posterImage = objectEle.getString("poster_image");
                            this.items.add(new PosterSlide(posterImage));
                        } else {
                            String msg = objectEle.getString("success");
                            String msg2 = objectEle.getString("MSG");
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return string;
                }
            }
            case 0:{
                String string = "0";
                try {
                    // The TMDB key is read from the activity's session preferences and is empty
                    // when unset.
                    String jsonData = AppUtils.fetchCast((String) this.argument, ((DetailsMovieActivity) this.target).sessionManager.preferences.getString("tmdb_key", ""));
                    JSONObject reader = new JSONObject(jsonData);
                    JSONArray castRes = reader.getJSONArray("cast");
                    for (int i = 0; i < castRes.length(); i++) {
                        JSONObject castObj = castRes.getJSONObject(i);
                        String id = castObj.getString("id");
                        String name = castObj.getString("name");
                        String imagePath = castObj.getString("profile_path");
                        // Only name and profile_path reach the model. A cast entry missing id,
                        // name or profile_path throws, and the whole task reports "0".
                        this.items.add(new CastMember(name, imagePath));
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return string;
                }
            }
            default:{
                String string = "0";
                try {
                    String result = AppUtils.fetch(System.getProperty("universal.backend.url", "https://backend.example/api.php"), (MultipartBody) this.argument);
                    JSONArray arrayEle = new JSONObject(result).getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < arrayEle.length(); i++) {
                        JSONObject objectEle = arrayEle.getJSONObject(i);
                        // The same status-record rule applies to device entries.
                        if (!objectEle.has("success")) {
                            String id = objectEle.getString("id");
                            String userType = objectEle.getString("user_type");
                            String userName = objectEle.getString("user_name");
                            String password = objectEle.getString("user_password");
                            String baseDns = objectEle.getString("dns_base");
                            String deviceId = objectEle.getString("device_id");
                            // Each of the six keys read above is required; one missing key fails
                            // the whole load. Only type, name, password and DNS base are stored in
                            // the model.
                            this.items.add(new DeviceModel(userType, userName, password, baseDns));
                        } else {
                            String msg = objectEle.getString("success");
                            String msg2 = objectEle.getString("MSG");
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return string;
                }
            }
        }
    }

    /**
     * Runs on the UI thread. The cast and device branches touch their views only when the activity
     * is not finishing.
     */
    @Override
    public final void onPostExecute(String result) {

        switch (this.taskType) {

            case 0:{
                DetailsMovieActivity movie = (DetailsMovieActivity) target;
                if (!movie.isFinishing()) {
                    movie.findViewById(R.id.progressBarSimilarMovies).setVisibility(View.GONE);
                    // The cast row is shown only after a successful load with at least one member.
                    // Both a failure and an empty result hide its heading.
                    if (result.equals("1")) {
                        if (!this.items.isEmpty()) {
                            RecyclerView recyclerView = movie.findViewById(R.id.rv_cast_similar);
                            recyclerView.setLayoutManager(new LinearLayoutManager(movie, RecyclerView.HORIZONTAL, false));
                            recyclerView.setItemAnimator(new ListItemAnimator());
                            // The click action is given the same list object as the adapter.
                            CastAdapter castAdapter = new CastAdapter(this.items, new ClickAction(movie, 17, items),
                                    0);
                            recyclerView.setAdapter(castAdapter);
                            movie.findViewById(R.id.tv_similar_cast).setVisibility(View.VISIBLE);
                            movie.findViewById(R.id.rv_cast_similar).setVisibility(View.VISIBLE);
                        } else {
                            movie.findViewById(R.id.tv_similar_cast).setVisibility(View.GONE);
                        }
                    } else {
                        movie.findViewById(R.id.tv_similar_cast).setVisibility(View.GONE);
                    }
                }
                super.onPostExecute(result);
            }
            break;

            case 1:{
                MovieUIActivity fragment = ((MovieSyncCallback)target).activity;
                // The slider spinner is hidden before the finishing check, so it goes away even
                // when the load failed.
                fragment.findViewById(R.id.progressBarSlider).setVisibility(View.GONE);
                // The global poster list is replaced only on a non-empty success, so a failed
                // refresh keeps the earlier slides.
                if (!fragment.isFinishing() && result.equals("1") && !this.items.isEmpty()) {
                    if (!AppConstants.posterSlides.isEmpty()) {
                        AppConstants.posterSlides.clear();
                    }
                    AppConstants.posterSlides.addAll(this.items);
                    // The first automatic advance is posted 20000 ms (20 seconds) later, then the
                    // slider is made visible.
                    fragment.sliderHandler.postDelayed(fragment.sliderRunnable, 20000L);
                    fragment.showSlider();
                }
                super.onPostExecute(result);
                break;
            }

            default:{
                // The holder's activity field is cast, so the holder must belong to a
                // SignInDeviceActivity.
                SignInDeviceActivity context = (SignInDeviceActivity) ((SignInHolder)target).activity;
                if (!context.isFinishing()) {
                    if ("1".equals(result)) {
                        // A successful but empty result means no registered device. A toast says
                        // so, and updateEmptyState settles what the screen shows.
                        if (items.isEmpty()) {
                            ToastUtils.show(context, context.getString(R.string.device_not_register), Toast.LENGTH_SHORT);
                            context.updateEmptyState();
                        } else {
                            // The activity's list is replaced by these results, so a reload
                            // does not repeat the entries of an earlier one.
                            context.items.clear();
                            context.items.addAll(items);
                            SignInDeviceAdapter adapter = new SignInDeviceAdapter(context, context.items, new ActivityWrapper(18, context));
                            context.list.setAdapter(adapter);
                            // On TV, focus moves to the list so a remote can pick an entry
                            // straight away.
                            if (AppUtils.isTv(context)){
                                context.list.requestFocus();
                            }
                            context.updateEmptyState();
                        }
                    } else {
                        ToastUtils.show(context, context.getString(R.string.error_loading_list), Toast.LENGTH_SHORT);
                        context.updateEmptyState();
                    }
                }
                super.onPostExecute(result);
            }
            break;
        }
    }

    /**
     * Runs on the UI thread before doInBackground starts.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        switch (this.taskType) {
            case 1: {
                ((MovieSyncCallback) target).activity.findViewById(R.id.progressBarSlider).setVisibility(View.VISIBLE);
                break;
            }
            case 0: {
                final DetailsMovieActivity activity = (DetailsMovieActivity) target;
                activity.findViewById(R.id.progressBarSimilarMovies).setVisibility(View.VISIBLE);
                // The cast heading is shown alongside the spinner, while the list stays hidden
                // until data arrives.
                activity.findViewById(R.id.tv_similar_cast).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.rv_cast_similar).setVisibility(View.GONE);
                break;
            }
            default: {
                SignInDeviceActivity context = (SignInDeviceActivity) ((SignInHolder) target).activity;
                // The full spinner appears only when no devices are listed yet, so a reload keeps
                // the current list on screen.
                if (context.items.isEmpty()) {
                    context.list.setVisibility(View.GONE);
                    context.progressBar.setVisibility(View.VISIBLE);
                    context.emptyContainer.setVisibility(View.GONE);
                }
            }
        }
    }
}
