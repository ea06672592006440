package ru.selvavio.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.braretro.BaseActivity;
import ru.garralia.fragments.BrowserFragment;
import ru.selvavio.R;

/**
 * A web page on a screen of its own, under a toolbar with the title: extras "TITLE_KEY" and
 * "URL_KEY". Subclasses may give another layout holding app_toolbar and fragment_container.
 */
public class AppBrowserActivity extends BaseActivity {

    /**
     * Only the URL reaches the page; the title goes in the TITLE_KEY extra.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, AppBrowserActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(BrowserFragment.URL_KEY, url);
        context.startActivity(intent);
    }

    /**
     * Override to show the page in another layout; it must hold fragment_container, which onCreate
     * fills.
     */
    protected int getViewResId() {
        return R.layout.activity_bonuses_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewResId());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only on first creation: after a restore the fragment manager brings back the
        // BrowserFragment, and a second replace would drop its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, BrowserFragment.Companion.newInstance(null, getIntent().getStringExtra(BrowserFragment.URL_KEY)))
                    .commit();
        }
    }
}
