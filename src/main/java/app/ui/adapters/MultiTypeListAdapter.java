/*
 * One RecyclerView adapter serves six kinds of list. The constructor that is called fixes
 * viewType, and viewType alone then decides the row layout, the item class cast during binding,
 * and the click handler each row gets. Mode 0 lists CategoryModel entries, modes 1 and 2
 * SeriesCategoryModel entries, modes 3 and 5 LiveStream channels, and mode 4 Episode entries.
 * selectedPosition marks the highlighted row: binding colours or marks it and, when focusEnabled
 * is true, requests focus for it. ItemClickListener moves it for episode and channel rows, then
 * calls notifyDataSetChanged.
 */
package app.ui.adapters;

import app.base.BaseViewHolder;
import app.base.CancelableTask;

import app.core.ActivityWrapper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.ClickDispatcher;
import app.listeners.EpisodeSelectListener;
import models.CategoryModel;
import app.model.Episode;
import model.LiveStream;
import app.model.SeriesCategoryModel;
import app.ui.live.MovieViewHolder;
import app.ui.player.EpisodeViewHolder;
import app.ui.player.MovieCardViewHolder;
import app.ui.series.CategoryViewHolder;
import utils.AppUtils;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import android.view.LayoutInflater;

import java.util.ArrayList;

import mellelor.universal.R;
import mellelor.universal.activity.DetailsSeriesActivity;
import mellelor.universal.activity.SignInActivity;
import player.ui.ActionListener;

public final class MultiTypeListAdapter extends CancelableTask {

    /**
     * What these hold depends on the mode: five constructors store the host as context and a
     * callback object as listener, but mode 0 stores a wrapper in context and a Boolean in
     * listener.
     */
    public final Object listener, context;
    /**
     * The caller's list is stored by reference, so changes the caller makes appear after the next
     * notify call.
     */
    public final ArrayList items;
    public final int viewType;
    /**
     * Index of the highlighted row. A value below 0 leaves every row unhighlighted, and a value
     * past the end matches no row.
     */
    public int selectedPosition = 0;
    /**
     * When true, binding the selected row requests focus. Every constructor except mode 0 sets it
     * from AppUtils.isTv.
     */
    public Boolean focusEnabled = false;

    // For this list "context" holds the wrapper and "listener" holds the TV flag.
    public MultiTypeListAdapter(SignInActivity activity, ArrayList dnsEntries, ActivityWrapper wrapper) {
        // focusEnabled starts false here, so mode 0 requests focus only if a caller later sets it;
        // the TV flag in listener is the second condition checked during binding.
        this.viewType = 0;
        focusEnabled = Boolean.FALSE;
        this.items = dnsEntries;
        this.context = wrapper;
        this.listener = AppUtils.isTv(activity);
    }

    public MultiTypeListAdapter(DetailsSeriesActivity context, ArrayList list, EpisodeSelectListener listener) {
        this.viewType = 1;
        this.items = list;
        this.context = context;
        this.listener = listener;
        focusEnabled = AppUtils.isTv(context);
    }

    /**
     * Mode 2 starts on the last entry: with 7 entries selectedPosition becomes 6, while an empty
     * list keeps the value 1, which matches no row.
     */
    public MultiTypeListAdapter(Context context, ArrayList seasonList, ActivityWrapper listener) {
        this.viewType = 2;
        this.items = seasonList;
        this.context = context;
        this.listener = listener;
        selectedPosition = 1;
        focusEnabled = AppUtils.isTv(context);
        if (!seasonList.isEmpty()) {
            selectedPosition = seasonList.size() - 1;
        }
    }

    /**
     * The byte parameter only tells this mode 3 constructor apart from the mode 2 one with the
     * same other types; its value is never read.
     */
    public MultiTypeListAdapter(Context context, ArrayList list, ActivityWrapper listener, byte variant) {
        this.viewType = 3;
        this.context = context;
        this.items = list;
        this.listener = listener;
        focusEnabled = AppUtils.isTv(context);
    }

    public MultiTypeListAdapter(Activity context, ArrayList list, ActionListener listener) {
        this.viewType = 4;
        this.items = list;
        this.context = context;
        this.listener = listener;
        focusEnabled = AppUtils.isTv(context);
    }

    /**
     * As above, the byte only selects this mode 5 constructor over mode 4; both store the same
     * fields.
     */
    public MultiTypeListAdapter(Activity context, ArrayList list, ActionListener listener, byte variant) {
        this.viewType = 5;
        this.items = list;
        this.context = context;
        this.listener = listener;
        focusEnabled = AppUtils.isTv(context);
    }

    /**
     * Every mode returns the size of the stored list.
     */
    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Modes 0 to 2 use the row position as the id, so an id follows the slot rather than the item;
     * the other modes use the superclass result.
     */
    @Override
    public long getItemId(int position) {
        return viewType == 0 || viewType == 1 || viewType == 2 ? position : super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        switch (viewType) {
            case 0:
                SelectableItemHolder holder = (SelectableItemHolder) genericHolder;
                CategoryModel categoryModel = (CategoryModel) items.get(position);
                holder.titleView.setText(categoryModel.name);
                // Mode 0 marks the selected row by showing its imageView. Every other row hides
                // it, because a recycled view may still carry the marker from an earlier item.
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        // Unboxes listener, which in mode 0 holds the Boolean TV flag; focus needs
                        // both that flag and focusEnabled.
                        if (focusEnabled && (boolean) listener) {
                            holder.container.requestFocus();
                        }
                        holder.imageView.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageView.setVisibility(View.GONE);
                    }
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                // Each bind sets a new ClickDispatcher with code 7, replacing the one left from
                // the row's previous item.
                holder.container.setOnClickListener(new ClickDispatcher(this, 7, holder));
                break;
            case 1:
                TextItemHolder textItemHolder = (TextItemHolder) genericHolder;
                SeriesCategoryModel category = (SeriesCategoryModel) items.get(position);
                textItemHolder.titleView.setText(category.name);
                // Mode 1 clicks use code 14, and the colour resources are looked up through the
                // DetailsSeriesActivity held in context.
                textItemHolder.container.setOnClickListener(new ClickDispatcher(this, 14, textItemHolder));
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        if (Boolean.TRUE.equals(focusEnabled)) {
                            textItemHolder.container.requestFocus();
                        }
                        textItemHolder.titleView.setTextColor(ContextCompat.getColor((DetailsSeriesActivity) context, R.color.text_selected));
                    } else {
                        textItemHolder.titleView.setTextColor(ContextCompat.getColor((DetailsSeriesActivity) context, R.color.text_unselected));
                    }
                } else {
                    textItemHolder.titleView.setTextColor(ContextCompat.getColor((DetailsSeriesActivity) context, R.color.text_unselected));
                }
                break;
            case 2:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) genericHolder;
                SeriesCategoryModel model = (SeriesCategoryModel) items.get(position);
                // Mode 2 shows the name upper-cased in the device's default locale and sends
                // clicks with code 19.
                categoryViewHolder.titleView.setText(model.name.toUpperCase());
                categoryViewHolder.container.setOnClickListener(new ClickDispatcher(this, 19, categoryViewHolder));
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        if (Boolean.TRUE.equals(focusEnabled)) {
                            categoryViewHolder.container.requestFocus();
                        }
                        categoryViewHolder.titleView.setTextColor(ContextCompat.getColor((Context) context, R.color.text_selected));
                    } else {
                        categoryViewHolder.titleView.setTextColor(ContextCompat.getColor((Context) context, R.color.text_unselected));
                    }
                } else {
                    categoryViewHolder.titleView.setTextColor(ContextCompat.getColor((Context) context, R.color.text_unselected));
                }
                break;
            case 3:
                MovieViewHolder videoHolder = (MovieViewHolder) genericHolder;
                try {
                    // Picasso rejects an empty path, so an empty icon is swapped for the text
                    // "null". A null icon throws here and is caught, so the title and selection
                    // below are still set.
                    RequestCreator request = Picasso.get().load(((LiveStream) items.get(position)).icon.isEmpty() ? "null" : ((LiveStream) items.get(position)).icon);
                    // Images are resized to 300 by 300 pixels and cropped from the centre, with a
                    // colour placeholder shown while loading.
                    request.resize(300, 300);
                    request.centerCrop();
                    request.placeholder(R.color.image_placeholder);
                    request.into(videoHolder.imageView, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoHolder.titleView.setText(((LiveStream) items.get(position)).name);
                // Mode 3 sends clicks with code 20 and, besides the text colour, toggles
                // selectedIndicator for the highlighted row.
                videoHolder.container.setOnClickListener(new ClickDispatcher(this, 20, videoHolder));
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        if (Boolean.TRUE.equals(focusEnabled)) {
                            videoHolder.container.requestFocus();
                        }
                        videoHolder.titleView.setTextColor(ContextCompat.getColor((Context) context, R.color.text_selected));
                        videoHolder.selectedIndicator.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.titleView.setTextColor(ContextCompat.getColor((Context) context, R.color.text_unselected));
                        videoHolder.selectedIndicator.setVisibility(View.GONE);
                    }
                } else {
                    videoHolder.titleView.setTextColor(ContextCompat.getColor((Context) context, R.color.text_unselected));
                    videoHolder.selectedIndicator.setVisibility(View.GONE);
                }

                break;
            case 4:
                EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) genericHolder;
                try {
                    RequestCreator request = Picasso.get().load(((Episode) items.get(position)).cover.isEmpty() ? "null" : ((Episode) items.get(position)).cover);
                    request.resize(300, 300);
                    request.centerCrop();
                    request.placeholder(R.color.image_placeholder);
                    request.into(episodeViewHolder.imageView, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 1-based row number
                int contentNumberDisplay = 1;
                // The loop adds one for each index from 1 up to position, so position 3 gives 1 +
                // 3 = 4.
                for (int i = 1; i < position + 1; i++) {
                    contentNumberDisplay++;
                }
                episodeViewHolder.numberView.setText(String.valueOf(contentNumberDisplay));
                episodeViewHolder.titleView.setText(((Episode) items.get(position)).title);
                // Episode clicks go to ItemClickListener type 4 with the bound position; that
                // listener moves selectedPosition and rebinds.
                episodeViewHolder.container.setOnClickListener(new ItemClickListener(this, position, episodeViewHolder, 4));
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        if (Boolean.TRUE.equals(focusEnabled)) {
                            // Unlike the other modes, focus goes to the title view rather than the
                            // container.
                            episodeViewHolder.titleView.requestFocus();
                        }
                        // In modes 4 and 5, colours are resolved through the Activity held in
                        // context.
                        episodeViewHolder.numberView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_selected));
                        episodeViewHolder.titleView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_selected));
                    } else {
                        episodeViewHolder.numberView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_unselected));
                        episodeViewHolder.titleView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_unselected));
                    }
                } else {
                    episodeViewHolder.numberView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_unselected));
                    episodeViewHolder.titleView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_unselected));
                }
                break;
            default:
                MovieCardViewHolder channelHolder = (MovieCardViewHolder) genericHolder;
                try {
                    RequestCreator request = Picasso.get().load(((LiveStream) items.get(position)).icon.isEmpty() ? "null" : ((LiveStream) items.get(position)).icon);
                    request.resize(300, 300);
                    request.centerCrop();
                    request.placeholder(R.color.image_placeholder);
                    request.into(channelHolder.imageView, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 1-based row number
                int contentNumDisplay = 1;
                // As with episodes, the number shown is position plus one, so the first channel
                // shows 1.
                for (int i = 1; i < position + 1; i++) {
                    contentNumDisplay++;
                }
                channelHolder.numberView.setText(String.valueOf(contentNumDisplay));
                channelHolder.titleView.setText(((LiveStream) items.get(position)).name);
                // Channel clicks use ItemClickListener type 5, which falls into that listener's
                // default branch.
                channelHolder.container.setOnClickListener(new ItemClickListener(this, position, channelHolder, 5));
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        if (Boolean.TRUE.equals(focusEnabled)) {
                            channelHolder.container.requestFocus();
                        }
                        channelHolder.numberView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_selected));
                        channelHolder.titleView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_selected));
                    } else {
                        channelHolder.numberView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_unselected));
                        channelHolder.titleView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_unselected));
                    }
                } else {
                    channelHolder.numberView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_unselected));
                    channelHolder.titleView.setTextColor(ContextCompat.getColor((Activity) context, R.color.text_unselected));
                }
        }
    }

    /**
     * The viewType argument is ignored and this.viewType chooses the layout, so one adapter
     * instance only ever creates one kind of holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dns, parent, false);
                return new SelectableItemHolder(v);
            case 1:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_season, parent, false);
                return new TextItemHolder(view);
            case 2:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_catch_up_day, parent, false);
                return new CategoryViewHolder(view1);
            case 3:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_epg_channel, parent, false);
                return new MovieViewHolder(view2);
            case 4:
                View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_player_episode, parent, false);
                // The episode holder's view fields are filled here after construction, so binding
                // finds them set.
                EpisodeViewHolder episodeViewHolder = new EpisodeViewHolder(v1);
                episodeViewHolder.imageView = v1.findViewById(R.id.player_episode_image);
                episodeViewHolder.container = v1.findViewById(R.id.player_episode_container);
                episodeViewHolder.numberView = v1.findViewById(R.id.tv_show_no);
                episodeViewHolder.titleView = v1.findViewById(R.id.tv_name);
                return episodeViewHolder;
            default:
                View view5 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_player_channel, parent, false);
                // Likewise, the channel holder's number, image, title and container views are
                // assigned here from the row_player_channel layout.
                MovieCardViewHolder cardViewHolder = new MovieCardViewHolder(view5);
                cardViewHolder.numberView = view5.findViewById(R.id.item_list_number_view);
                cardViewHolder.imageView = view5.findViewById(R.id.player_channel_image);
                cardViewHolder.titleView = view5.findViewById(R.id.player_channel_title);
                cardViewHolder.container = view5.findViewById(R.id.player_channel_container);
                return cardViewHolder;
        }
    }
}
