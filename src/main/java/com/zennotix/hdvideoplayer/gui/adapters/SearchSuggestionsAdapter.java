/*
 * Feeds search results to a list. bindView fills each recycled TextView row from the cursor's
 * location and title columns, and changeCursor swaps the results while toggling SearchActivity's
 * empty view.
 */
package com.zennotix.hdvideoplayer.gui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.gui.video.SearchActivity;
import com.zennotix.hdvideoplayer.gui.video.VideoPlayerActivity;

/**
 * Rows of the media that match a search (a cursor with _id, location and title): each shows the
 * title, and a tap plays it. An empty result shows SearchActivity's "no results" view.
 */
public class SearchSuggestionsAdapter extends CursorAdapter {

    public SearchSuggestionsAdapter(Context context, Cursor cursor) {
        // Flags 0 turn off auto-requery and the content observer, so rows change only through
        // changeCursor.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The row's root is a TextView, which the cast in bindView relies on.
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // Throws if the cursor lacks a location or title column.
        final String location = cursor.getString(cursor.getColumnIndexOrThrow("location"));
        final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        ((TextView) view).setText(title);
        // Set again on every bind because rows are recycled; the listener keeps this row's values.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location is a Uri string, so it is parsed back here.
                VideoPlayerActivity.start(context, Uri.parse(location), title);
            }
        });
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        // Skipped while SearchActivity's static view is unset; a null cursor counts as empty.
        if (SearchActivity.noResultsView != null)
            SearchActivity.noResultsView.setVisibility(cursor == null || cursor.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
