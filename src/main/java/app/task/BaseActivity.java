package app.task;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Each screen names its layout through getLayoutId, and the layout is
 * set here in onCreate, so the screens find their views right after super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Must name a layout resource; it is inflated on every onCreate, including recreation.
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
