/*
 * Shows media-database search results as the user types into an action-bar SearchView that opens
 * already expanded. Each text change builds a fresh SearchSuggestionsAdapter whose filter queries
 * are answered by this activity's runQuery, which passes the text to MediaDatabase.search. The
 * same adapter feeds both the SearchView's suggestion dropdown and the page's ListView. onCreate
 * must have run before the menu is built, because the text listener writes to listView.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.VLCApplication;
import com.zennotix.hdvideoplayer.allmedia.MediaDatabase;
import com.zennotix.hdvideoplayer.gui.adapters.SearchSuggestionsAdapter;

/**
 * Implements FilterQueryProvider so that the adapter built on each keystroke can hand its filter
 * text back to runQuery.
 */
public class SearchActivity extends AppCompatActivity implements FilterQueryProvider {
    /**
     * Being static, this one reference is shared by every instance and holds the view of the most
     * recently created activity.
     */
    public static TextView noResultsView;
    RecyclerView.LayoutManager layoutManager;
    MenuItem searchItem;
    SearchView searchView;

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        noResultsView = (TextView) findViewById(R.id.tv_no);
        this.listView = (ListView) findViewById(R.id.recycler_view1);
        this.layoutManager = new GridLayoutManager(this, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        this.searchItem = menu.findItem(R.id.action_search);
        // Expanding the action view right after inflating opens the search box at once, without a
        // tap on the icon.
        this.searchItem.expandActionView();
        this.searchView = (SearchView) MenuItemCompat.getActionView(this.searchItem);
        this.searchView.setQueryHint("Search Here");
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("kkkkkkkkkkk", "kkkkkkkk....str::: " + query);
                // Clearing focus on submit drops the keyboard, and returning false leaves
                // SearchView's own submit handling in place.
                SearchActivity.this.searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("kkkkkkkkkkk", "kkkkkkkk....newText::: " + newText);
                // Searchable info is looked up again from the system SearchManager for this
                // activity's component and re-applied on every keystroke.
                SearchManager searchManager = (SearchManager) VLCApplication.getInstance().getSystemService(Context.SEARCH_SERVICE);
                SearchActivity.this.searchView.setSearchableInfo(searchManager.getSearchableInfo(SearchActivity.this.getComponentName()));
                Log.d("kkkkkkkkkkk", "kkkkkkkk.......searchManager.getSearchableInfo(getComponentName()) ::::: " + searchManager.getSearchableInfo(SearchActivity.this.getComponentName()));
                // Created with no cursor, so it holds no rows until a filter pass supplies one
                // through runQuery.
                SearchSuggestionsAdapter searchSuggestionsAdapter = new SearchSuggestionsAdapter(SearchActivity.this, null);
                Log.d("kkkkkkkkkkk", "kkkkkkkk.......searchSuggestionsAdapter::::: " + searchSuggestionsAdapter);
                searchSuggestionsAdapter.setFilterQueryProvider(SearchActivity.this);
                Log.d("kkkkkkkkkkk", "kkkkkkkk.......setFilterQueryProvider::::1111: ");
                // One adapter instance backs both the dropdown and listView, so both show the same
                // cursor.
                SearchActivity.this.searchView.setSuggestionsAdapter(searchSuggestionsAdapter);
                Log.d("kkkkkkkkkkk", "kkkkkkkk....... searchView.setSuggestionsAdapter:32222:::: ");
                SearchActivity.this.listView.setAdapter(searchSuggestionsAdapter);
                Log.d("kkkkkkkkkkk", "kkkkkkkk....str:::::" + searchSuggestionsAdapter.getCount());
                return false;
            }
        });
        return true;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        Log.d("kkkkkkkkkkk", "kkkkkkkk.......constraint ::::: " + constraint);
        return MediaDatabase.getInstance().search(constraint.toString());
    }
}
