package app.ui.adapters;

import app.base.BaseViewHolder;
import app.base.CancelableTask;

import app.listeners.ClickDispatcher;
import app.models.CastMember;
import models.MenuItem;
import models.NotificationModel;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

import mellelor.universal.R;

/**
 * A list of simple rows; type picks what it shows: 1 the notifications of NotificationsActivity
 * (listener an ActivityWrapper; a click opens the notification, ItemClickListener 1), 2 the
 * login-mode menu of SelectPlayerActivity (MenuItem, listener a ClickAction; ClickDispatcher 15),
 * 3 the local videos of LocalStorageActivity (LocalVideo, listener the ActionListener that holds
 * the screen; ClickDispatcher 17), any other type (0) the cast of DetailsMovieActivity
 * (CastMember, listener a ClickAction; ClickDispatcher 6).
 */
public final class CastAdapter extends CancelableTask {

    /**
     * A raw list: every element must be the class its type expects (NotificationModel, MenuItem,
     * LocalVideo or CastMember), or the cast in onBindViewHolder throws.
     */
    public final List items;
    public final Object listener;
    /**
     * Fixed for the adapter's life, so all rows use one holder class and viewType is never
     * consulted.
     */
    public final int type;

    public CastAdapter(List items, Object listener, int type) {
        this.items = items;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder made here for a type must be the one onBindViewHolder casts to for that type, so
     * change both switches together.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            case 1:
                return new SeriesHolder(inflater.inflate(R.layout.row_notification, parent, false));
            case 2:
                return new PlayerOptionHolder(inflater.inflate(R.layout.row_player_option, parent, false));
            case 3:
                return new LocalItemHolder(inflater.inflate(R.layout.row_local_item, parent, false));
            default:
                return new CastViewHolder(inflater.inflate(R.layout.row_cast, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder genericHolder, int position) {
        switch (type) {
            case 1: {
                SeriesHolder holder = (SeriesHolder) genericHolder;
                // The body is HTML; the row shows it as text.
                holder.titleView.setText(Html.fromHtml(((NotificationModel) items.get(position)).body));
                holder.container.setOnClickListener(new ItemClickListener(this, holder, position, 1));
                break;
            }
            case 2: {
                PlayerOptionHolder holder = (PlayerOptionHolder) genericHolder;
                MenuItem item = (MenuItem) items.get(position);
                holder.iconView.setImageResource(item.icon);
                holder.titleView.setText(item.name);
                holder.container.setOnClickListener(new ClickDispatcher(this, 15, holder));
                break;
            }
            case 3: {
                LocalItemHolder holder = (LocalItemHolder) genericHolder;
                LocalVideo video = (LocalVideo) items.get(position);
                holder.titleView.setText(video.title);
                // This dispatcher gets the bound LocalVideo itself instead of a numeric code,
                // unlike the other rows.
                holder.container.setOnClickListener(new ClickDispatcher(this, video, holder));
                break;
            }
            default: {
                CastViewHolder holder = (CastViewHolder) genericHolder;
                CastMember member = (CastMember) items.get(position);
                holder.nameView.setText(member.name);
                // A member without a photo gets the literal "null", so the placeholder shows.
                Picasso.get().load(member.imagePath == null || member.imagePath.isEmpty() ? "null" : member.imagePath)
                        .placeholder(R.color.details_image_placeholder).into(holder.imageView);
                holder.container.setOnClickListener(new ClickDispatcher(this, 6, holder));
                break;
            }
        }
    }
}
