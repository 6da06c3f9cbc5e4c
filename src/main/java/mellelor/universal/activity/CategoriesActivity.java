package mellelor.universal.activity;

import app.task.BaseActivity;
import app.ui.ClickHandler;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import callbacks.DataListener;

import mellelor.universal.R;
import mellelor.universal.activity.epg.EPGOneActivity;
import models.Category;
import sync.SeriesLoader;

import utils.AppUtils;

/**
 * The live TV categories of the cached list, as SeriesLoader gives them (in the order the general
 * settings choose); a tap opens that category's guide.
 */
public class CategoriesActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_categories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        AppUtils.applyTheme(this);
        AppUtils.setupDisplay(this);
        AppUtils.setupWindow(this);

        findViewById(R.id.arrow_back).setOnClickListener(new ClickHandler(6, this));

        ListView list = findViewById(R.id.categories_list);
        // The categories load off the main thread; the list is filled only in onLoaded.
        new SeriesLoader(this, 1, new DataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoaded(ArrayList items, boolean success) {
                ArrayList<String> names = new ArrayList<>();
                // Every item must be a Category, or the cast throws.
                for (Object item : items) {
                    names.add(((Category) item).name);
                }
                list.setAdapter(new ArrayAdapter<>(CategoriesActivity.this, android.R.layout.simple_list_item_1, names));
                list.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(CategoriesActivity.this, EPGOneActivity.class);
                    // names is built in item order, so one position indexes both lists.
                    intent.putExtra("cat_id", ((Category) items.get(position)).id);
                    intent.putExtra("cat_name", names.get(position));
                    startActivity(intent);
                });
                // The adapter and click handler are set even on an empty result; only the
                // visibility changes.
                if (names.isEmpty()) {
                    list.setVisibility(View.GONE);
                    findViewById(R.id.categories_empty).setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }
}
