package mellelor.universal.activity;

import app.task.BaseActivity;
import app.ui.ClickHandler;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import callback.ActionCallback;

import mellelor.universal.R;
import mellelor.universal.activity.epg.EPGOneActivity;

import utils.AppUtils;

/**
 * The live TV categories of the cached list (json_live_cat), in the panel's order; a tap opens
 * that category's guide.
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

        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        String json = new ActionCallback(this, 24).prefs.getString("json_live_cat", null);
        if (json != null && !json.isEmpty()) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    names.add(array.getJSONObject(i).optString("category_name"));
                    ids.add(array.getJSONObject(i).optString("category_id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ListView list = findViewById(R.id.categories_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, EPGOneActivity.class);
            intent.putExtra("cat_id", ids.get(position));
            intent.putExtra("cat_name", names.get(position));
            startActivity(intent);
        });
        if (names.isEmpty()) {
            list.setVisibility(View.GONE);
            findViewById(R.id.categories_empty).setVisibility(View.VISIBLE);
        }
    }
}
