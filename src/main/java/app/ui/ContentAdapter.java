/*
 * Feeds a list view from one of five data sets, and the constructor used fixes mode 0 to 4: player
 * track categories, series episodes, streams, saved playlists or catch-up channels. The untyped
 * fields list, database, extra and data change meaning with the mode. getItemCount,
 * onCreateViewHolder and onBindViewHolder switch on that same mode, so each row is built and bound
 * with the matching holder and casts. Click listeners created during binding receive the adapter
 * itself and read these fields back, so each mode's field layout must stay in step with
 * ItemClickListener and the other listener classes.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import app.listeners.EpisodeSelectListener;
import app.ui.adapters.EpisodeHolder;
import app.ui.adapters.ItemLongClickListener;
import app.ui.adapters.PlaylistHolder;
import app.ui.adapters.StreamHolder;

import java.util.ArrayList;
import java.util.List;

import mellelor.universal.R;
import mellelor.universal.activity.DetailsSeriesActivity;

import androidx.media3.common.Player;

import player.ui.ActionListener;

import app.base.CancelableTask;
import app.base.BaseViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import utils.AppUtils;

public final class ContentAdapter extends CancelableTask {
    /**
     * Holds the subtitle array in mode 0, the episode listener in mode 1, the row list in modes 2
     * and 3, and the channel list in mode 4.
     */
    public final Object list;
    /**
     * Holds the PlayerControls fragment in mode 0, a Database opened on the given context in modes
     * 1 to 3, and the catch-up loader in mode 4.
     */
    public final Object database;
    public final int mode;
    /**
     * Holds the icon array in mode 0, the series icon text in mode 1, the action listener in mode
     * 2 and the activity wrapper in mode 3; it is left unset in mode 4.
     */
    public Object extra;
    /**
     * Holds the title array in mode 0 and the episodes in mode 1; in modes 2 and 3 it is the
     * Context used for resource strings, and in mode 4 the same channel list as list.
     */
    public Object data;

    /**
     * The subtitle array starts with one null per title, so every subtitle stays hidden until text
     * is stored in it. Icons are read by the same position, so the icon array needs at least as
     * many entries as titles.
     */
    public ContentAdapter(PlayerControls fragment, String[] titles, Drawable[] icons) {
        this.mode = 0;
        this.database = fragment;
        this.data = titles;
        this.list = new String[titles.length];
        this.extra = icons;
    }

    /**
     * Opens its own Database so that binding can read each episode's saved playback position.
     */
    public ContentAdapter(DetailsSeriesActivity detailsSeriesActivity, ArrayList episodes, String seriesIcon, EpisodeSelectListener episodeSelectListener) {
        this.mode = 1;
        this.data = episodes;
        this.list = episodeSelectListener;
        this.extra = seriesIcon;
        this.database = new database.Database(detailsSeriesActivity);
    }

    /**
     * Keeps the context in data so binding can build the size label from a resource string.
     */
    public ContentAdapter(Context context, ArrayList streams, ActionListener listener) {
        this.mode = 2;
        this.list = streams;
        this.extra = listener;
        this.data = context;
        this.database = new database.Database(context);
    }

    /**
     * Laid out like mode 2, with the playlists in list and an activity wrapper in extra.
     */
    public ContentAdapter(Context context, ArrayList playlists, app.core.ActivityWrapper wrapper) {
        this.mode = 3;
        this.list = playlists;
        this.extra = wrapper;
        this.data = context;
        this.database = new database.Database(context);
    }

    /**
     * Here list and data hold the same list, and the channel click branch of ItemClickListener
     * relies on that: it takes the clicked row's streamId from data and then searches list for the
     * first entry with that id.
     */
    public ContentAdapter(ArrayList channels, loaders.CatchUpLiveLoader loader) {
        this.mode = 4;
        this.list = channels;
        this.data = channels;
        this.database = loader;
    }

    /**
     * Counts the array or list that the matching bind branch indexes: data in modes 0, 1 and 4,
     * and list in modes 2 and 3.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((String[]) this.data).length;
            case 1:
                return ((ArrayList) this.data).size();
            case 2:
                return ((ArrayList) this.list).size();
            case 3:
                return ((ArrayList) this.list).size();
            default:
                return ((ArrayList) this.data).size();
        }
    }

    /**
     * Modes 0 and 1 use the position as a stable id; the other modes defer to the base class.
     */
    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 0:
            case 1:
            return position;
            default:
                return super.getItemId(position);
        }
    }

    /**
     * Each branch casts the holder to the type that onCreateViewHolder made for the same mode and
     * fills the row from that mode's data. It then sets new click listeners, which replace those
     * left on a recycled view from an earlier position.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, final int position) {
        switch (mode) {
            case 0:
                final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                // Rows the player can't serve are collapsed to a zero-size layout rather than
                // removed, so positions keep lining up with the title, subtitle and icon arrays.
                boolean isItemVisible = isItemVisible(position);
                View view = categoryViewHolder.itemView;
                if (isItemVisible) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                String title = ((String[]) this.data)[position];
                categoryViewHolder.title.setText(title);
                String subtitle = ((String[]) this.list)[position];
                TextView textView = categoryViewHolder.subtitle;
                // A recycled row shows the subtitle and icon again once it gets a value.
                if (subtitle == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(subtitle);
                    textView.setVisibility(View.VISIBLE);
                }
                Drawable drawable = ((Drawable[]) this.extra)[position];
                ImageView imageView = categoryViewHolder.icon;
                if (drawable == null) {
                    imageView.setVisibility(View.GONE);
                    return;
                } else {
                    imageView.setImageDrawable(drawable);
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                EpisodeHolder episodeHolder = (EpisodeHolder) holder;
                ArrayList arrayList = (ArrayList) data;
                try {
                    // An empty cover is swapped for the text "null" before loading, and the image
                    // is resized to 450 by 300 and centre cropped. Any exception while building
                    // the request is printed, and the rest of the row still binds.
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load((!((app.model.Episode) arrayList.get(position)).cover.isEmpty() ? ((app.model.Episode) arrayList.get(position)).cover : "null"));
                    request.resize(450, 300);
                    request.centerCrop();
                    request.placeholder(R.color.image_placeholder);
                    request.into(episodeHolder.thumbnail,new callbacks.ImageLoadCallback(this, episodeHolder, false));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                TextView durationView = episodeHolder.duration;
                RatingBar ratingBar = episodeHolder.rating;
                ProgressBar progressBar = episodeHolder.progress;
                String episodeTitle = ((app.model.Episode) arrayList.get(position)).title;
                episodeHolder.title.setText(episodeTitle);
                try {
                    // The saved position is looked up under "epi_seek" with the episode's id and
                    // title, and the bar shows only when that value is above zero.
                    long seek = ((database.Database) database).getSeekPosition("epi_seek", ((app.model.Episode) arrayList.get(position)).id, ((app.model.Episode) arrayList.get(position)).title);
                    if (seek > 0) {
                        progressBar.setVisibility(View.VISIBLE);
                        // A stored value outside int range fails this narrowing check. The throw
                        // lands in the catch below, which hides the bar, and any database error
                        // ends up there too.
                        int progress = (int) seek;
                        if (seek != progress) {
                            throw new ArithmeticException();
                        }
                        progressBar.setProgress(progress);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }

                try {
                    // Example: rating "5.5" gives (4.5*4/9)+1 = 3 stars. Text that isn't a number
                    // makes parseDouble throw, and the catch then sets 0 stars.
                    String ratingValue = ((app.model.Episode) arrayList.get(position)).rating;
                    double stars = 0.0d;
                    // maps a 1..10 rating onto the 1..5 star scale
                    if (ratingValue != null && !ratingValue.isEmpty()) {
                        // Example: rating 10 gives (9*4/9)+1 = 5 stars, 1 gives 1, and an empty
                        // rating gives none.
                        stars = ((Double.parseDouble(ratingValue) - 1.0d) * 4.0d) / 9.0d;
                        stars += 1.0d;
                    }
                    ratingBar.setRating((float) stars);
                } catch (Exception e2) {
                    ratingBar.setRating(0.0f);
                }


                try {
                    // If formatting the duration throws, the row shows "0" instead.
                    String durationText = AppUtils.formatDuration(((app.model.Episode) arrayList.get(position)).duration);
                    durationView.setText(durationText);
                } catch (Exception e3) {
                    durationView.setText("0");
                }

                String detailsText = ((app.model.Episode) arrayList.get(position)).info;
                episodeHolder.description.setText(detailsText);
                // ClickDispatcher code 9 is attached to the play view only, not to the whole row.
                ClickDispatcher clickDispatcher = new ClickDispatcher(this, 9, episodeHolder);
                episodeHolder.playView.setOnClickListener(clickDispatcher);
                return;

            case 2:
                StreamHolder streamHolder = (StreamHolder) holder;
                List list = (ArrayList) this.list;
                String strTitle = ((app.model.StreamModel) list.get(position)).title;
                String strStreamSize = ((Context) data).getString(2131952244)+" " + ((app.model.StreamModel) list.get(position)).size;
                streamHolder.title.setText(strTitle);
                streamHolder.size.setText(strStreamSize);
                app.ui.adapters.ItemClickListener itemClickListener = new app.ui.adapters.ItemClickListener(this, streamHolder, position, 2);
                View rowView = streamHolder.root;
                rowView.setOnClickListener(itemClickListener);
                // cycles through seven backgrounds by position
                int colorIndex = 1;
                // The loop advances colorIndex once per position and wraps 8 back to 1, so
                // colorIndex equals position mod 7 plus 1. Position 0 gives 1, 6 gives 7, 7 gives
                // 1 again and 15 gives 2. The loop runs position times on every bind.
                for (int step = 1; step < position + 1; step++) {
                    colorIndex++;
                    if (colorIndex > 7) {
                        colorIndex = 1;
                    }
                }
                switch (colorIndex) {
                    case 1:
                        streamHolder.badge.setImageResource(R.color.stream_badge_1);
                        break;
                    case 2:
                        streamHolder.badge.setImageResource(R.color.stream_badge_2);
                        break;
                    case 3:
                        streamHolder.badge.setImageResource(R.color.stream_badge_3);
                        break;
                    case 4:
                        streamHolder.badge.setImageResource(R.color.stream_badge_4);
                        break;
                    case 5:
                        streamHolder.badge.setImageResource(R.color.stream_badge_5);
                        break;
                    case 6:
                        streamHolder.badge.setImageResource(R.color.stream_badge_6);
                        break;
                    case 7:
                        streamHolder.badge.setImageResource(R.color.stream_badge_7);
                        break;
                }

                // Long-click code 1 marks stream rows; playlist rows use code 2 below.
                rowView.setOnLongClickListener(new ItemLongClickListener(this, streamHolder, 1));
                return;

            case 3:
                int typeIndex = -1;
                PlaylistHolder playlistHolder = (PlaylistHolder) holder;
                List playlists = (ArrayList) this.list;
                String loginType = ((model.PlaylistModel) playlists.get(position)).type;
                // The type text "stream", "xui" or "playlist" maps to 0, 1 or 2. Any other text
                // keeps -1 and takes the default branch below.
                switch (loginType) {
                    case "stream":
                        typeIndex = 0;
                        break;
                    case "xui":
                        typeIndex = 1;
                        break;
                    case "playlist":
                        typeIndex = 2;
                        break;
                    default:
                        break;
                }

                // detailsText was declared in the episode branch, and switch cases share one
                // scope, so it is reused here. Every branch below assigns it before it is shown.
                String playlistTitle = "";
                String url = "";
                switch (typeIndex) {
                    case 0:
                        playlistTitle = ((model.PlaylistModel) playlists.get(position)).name;
                        url = ((Context) data).getString(2131951650)+" " + ((model.PlaylistModel) playlists.get(position)).url;
                        detailsText = "Login Type:  1-stream";
                        break;
                    case 1:
                        playlistTitle = ((model.PlaylistModel) playlists.get(position)).name;
                        url = ((Context) data).getString(2131951650)+" " + ((model.PlaylistModel) playlists.get(position)).url;
                        detailsText = "Login Type:  Xtream Codes / Xui";
                        break;
                    // For M3U playlists the two slots swap roles: the subtitle shows the size line
                    // and the details line shows the login type label.
                    case 2:
                        playlistTitle = ((model.PlaylistModel) playlists.get(position)).name;
                        detailsText = ((Context) data).getString(2131952244)+" " + ((model.PlaylistModel) playlists.get(position)).size;
                        url = "Login Type:  M3U Playlist";
                        break;
                    // An unknown type shows both the address line and the size line.
                    default:
                        playlistTitle = ((model.PlaylistModel) playlists.get(position)).name;
                        url = ((Context) data).getString(2131951650)+" " + ((model.PlaylistModel) playlists.get(position)).url;
                        detailsText = ((Context) data).getString(2131952244)+" " + ((model.PlaylistModel) playlists.get(position)).size;
                        break;
                }
                playlistHolder.title.setText(playlistTitle);
                playlistHolder.subtitle.setText(detailsText);
                playlistHolder.details.setText(url);
                // Click type 3 and long-click code 2 mark playlist rows for their listener
                // classes.
                app.ui.adapters.ItemClickListener clickListener = new app.ui.adapters.ItemClickListener(this, playlistHolder, position, 3);
                View playlistView = playlistHolder.root;
                playlistView.setOnClickListener(clickListener);
                playlistView.setOnLongClickListener(new ItemLongClickListener(this, playlistHolder, 2));
                return;

            default:
                channel.ChannelHolder channelHolder = (channel.ChannelHolder) holder;
                String channelName = ((model.LiveStream) ((ArrayList) data).get(position)).name;
                channelHolder.name.setText(channelName);
                try {
                    // As with episode covers, an empty icon becomes the text "null" and load
                    // errors are printed. Only a placeholder is set here, with no resize.
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load((((model.LiveStream) ((ArrayList) data).get(position)).icon.isEmpty() ? "null" : ((model.LiveStream) ((ArrayList) data).get(position)).icon));
                    request.placeholder(R.drawable.channel_placeholder);
                    request.into(channelHolder.logo,null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Type 3 takes the default branch of ItemClickListener, which opens the catch-up
                // guide of the clicked channel.
                ItemClickListener channelClickListener = new ItemClickListener(this, position,3);
                channelHolder.root.setOnClickListener(channelClickListener);
                return;
        }
    }


    /**
     * Each mode inflates its own row layout. Mode 0 inflates from the fragment's context and hands
     * the fragment to the holder, while the other modes use the parent's context.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (mode) {
            case 0:
                PlayerControls tracksFragment = (PlayerControls) database;
                LayoutInflater from = LayoutInflater.from(tracksFragment.getContext());
                View inflate = from.inflate(R.layout.row_track_category, viewGroup, false);
                return new CategoryViewHolder(tracksFragment, inflate);
            case 1:
                return new EpisodeHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_episode, viewGroup, false));
            case 2:
                return new StreamHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_stream, viewGroup, false));
            case 3:
                return new PlaylistHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_user_playlist, viewGroup, false));
            default:
                return new channel.ChannelHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_channel, viewGroup, false));
        }
    }

    /**
     * Only meaningful in mode 0, where database holds the fragment. A null player hides every row.
     * Position 0 needs the speed and pitch command, and position 1 needs both reading tracks and
     * setting track selection parameters. All later positions show whenever a player exists.
     */
    public boolean isItemVisible(int position) {
        PlayerControls tracksFragment = (PlayerControls) this.database;
        Player player = tracksFragment.player;
        if (player == null) {
            return false;
        }
        if (position != 0) {
            return position != 1 ? true : player.isCommandAvailable(Player.COMMAND_GET_TRACKS)
                    && tracksFragment.player.isCommandAvailable(
                            Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS);
        }
        return player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH);
    }
}
