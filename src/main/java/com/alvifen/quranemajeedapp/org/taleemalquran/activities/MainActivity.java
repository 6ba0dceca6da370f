package com.alvifen.quranemajeedapp.org.taleemalquran.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.alvifen.quranemajeedapp.org.taleemalquran.fragments.SurahIndexFragment;

/**
 * The launcher: the surah index, of the Quran or (extra "mushaf") of the Mushaf. The options menu
 * opens the other index.
 */
public class MainActivity extends FragmentActivity {
    private boolean mushaf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mushaf = getIntent().getBooleanExtra("mushaf", false);
        setTitle(mushaf ? "Mushaf" : "Quran");
        // A recreated activity gets its fragment back from the saved state, mode and all.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SurahIndexFragment(mushaf)).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(mushaf ? "Quran" : "Mushaf");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, MainActivity.class).putExtra("mushaf", !mushaf));
        return true;
    }
}
