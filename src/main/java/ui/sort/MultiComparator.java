/*
 * A Comparator whose ordering is chosen by sortKind at construction. Each kind casts both
 * arguments to one specific type, so the wrong element type throws ClassCastException. The kinds
 * cover descending float keys, view Z and top edge, priority, natural order, sections, numeric ids
 * parsed from strings, longs and rank; any unlisted kind falls back to rank.
 */
package ui.sort;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.Comparator;

import loader.Entry;

import models.FavoriteMovie;
import models.FavoriteSeries;
import model.LiveStream;

import ranking.RankedItem;

import recycler.Section;

public final class MultiComparator implements Comparator {
    public final int sortKind;

    public MultiComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.sortKind) {
            case 0: {
                SortableItem sortableItem = (SortableItem) a;
                SortableItem sortableItem2 = (SortableItem) b;
                float f = sortableItem.sortKey();
                float f2 = sortableItem2.sortKey();
                // Descending by sortKey: 3.0 against 1.5 gives -1, so the larger key sorts first.
                // A NaN on either side yields -1.
                return f <= f2 ? (f < f2 ? 1 : 0) : -1;
            }

            case 1: {
                View v = (View) a;
                View v1 = (View) b;
                float f3 = ViewCompat.getZ(v);
                float f4 = ViewCompat.getZ(v1);
                // Higher Z sorts first; equal Z gives 0, so a stable sort keeps the existing
                // order.
                return f3 > f4 ? -1 : f3 < f4 ? 1 : 0;
            }

            case 2: {
                View v2 = (View) a;
                View v3 = (View) b;
                // Ascending by top edge: tops of 40 and 10 give 30, so the second view sorts
                // first.
                return v2.getTop() - v3.getTop();
            }

            case 3: {
                Entry entry = (Entry) a;
                Entry entry1 = (Entry) b;
                // Descending priority: b minus a, so priority 5 sorts before priority 2.
                return entry1.priority() - entry.priority();
            }

            case 4: {
                // Natural order; both elements must implement Comparable.
                return ((Comparable) a).compareTo(((Comparable) b));
            }

            case 5: {
                Section sec = (Section) a;
                Section sec1 = (Section) b;
                // Sections that have a recyclerView come first, then pinned before unpinned, then
                // higher position first, then lower index first. With equal pinning, positions 3
                // and 7 give 4, which puts position 7 first.
                if (sec.recyclerView == null != (sec1.recyclerView == null)) {
                    return sec.recyclerView == null ? 1 : -1;
                } else {
                    if (sec.pinned == sec1.pinned) {
                        int i = sec1.position - sec.position;
                        if (i == 0) {
                            int j = sec.index - sec1.index;
                            return j != 0 ? j : 0;
                        } else {
                            return i;
                        }
                    } else {
                        return !sec.pinned ? 1 : -1;
                    }
                }
            }

            case 6: {
                LiveStream stream1 = (LiveStream) a;
                LiveStream stream2 = (LiveStream) b;
                // Ids are parsed as decimal ints, so "9" sorts before "10". A null or non-numeric
                // id throws NumberFormatException during the sort.
                int streamID1 = Integer.parseInt(stream1.streamId);
                int streamID2 = Integer.parseInt(stream2.streamId);
                return Integer.compare(streamID1, streamID2);
            }

            case 7: {
                FavoriteMovie favoriteMovie = (FavoriteMovie) a;
                FavoriteMovie favoriteMovie1 = (FavoriteMovie) b;
                // Same numeric ascending order, here by each favorite movie's streamId string.
                int streamID1 = Integer.parseInt(favoriteMovie.streamId);
                int streamID2 = Integer.parseInt(favoriteMovie1.streamId);
                return Integer.compare(streamID1, streamID2);
            }

            case 8: {
                FavoriteSeries favoriteSeries1 = (FavoriteSeries) a;
                FavoriteSeries favoriteSeries2 = (FavoriteSeries) b;
                // Ascending by seriesId parsed as an int, with the same parsing failures as the
                // other id kinds.
                int streamID1 = Integer.parseInt(favoriteSeries1.seriesId);
                int streamID2 = Integer.parseInt(favoriteSeries2.seriesId);
                return Integer.compare(streamID1, streamID2);
            }

            case 9: {
                androidx.viewpager.widget.c_2 cndPair1 = (androidx.viewpager.widget.c_2) a;
                androidx.viewpager.widget.c_2 cndPair2 = (androidx.viewpager.widget.c_2) b;
                // Ascending by the int field a of each element.
                return cndPair1.a - cndPair2.a;
            }

            case 10: {
                Long l1 = (Long) a;
                Long l2 = (Long) b;
                long value1 = l1;
                long value2 = l2;
                // Ascending by value; unboxing a null element throws NullPointerException.
                return Long.compare(value1, value2);
            }

            default: {
                RankedItem ri1 = (RankedItem) a;
                RankedItem ri2 = (RankedItem) b;
                // Kind 11 and any other unlisted value sort ascending by rank.
                return ri1.rank - ri2.rank;
            }
        }
    }
}
