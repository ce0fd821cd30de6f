/*
 * Hosts the app's two screens in one container and shows the stored credit total above them.
 * Tapping the offers or settings button swaps a new fragment into the container in place of the
 * current one. The label is read from PrefManager on every resume, and setCredits is public, so
 * code holding the activity can refresh it too.
 */
package com.NorriNor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.NorriNor.Utils.PrefManager;
import com.NorriNor.fragments.OfferesFragment;
import com.NorriNor.fragments.SettingFragmetns;

public class MainActivity extends FragmentActivity {
    private TextView txtCredits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtCredits = findViewById(R.id.txtCredits);
        // On recreation the fragment manager restores the earlier screen, so replacing it here
        // would throw away the screen the user was on.
        if (savedInstanceState == null) {
            showScreen(new OfferesFragment());
        }
        findViewById(R.id.btnOffers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreen(new OfferesFragment());
            }
        });
        findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreen(new SettingFragmetns());
            }
        });
    }

    // A shown ad is a screen of its own: the credits it paid show when the app comes back.
    @Override
    protected void onResume() {
        super.onResume();
        setCredits();
    }

    public void setCredits() {
        // The string resource formats the number; a stored 120 reads as "Credits: 120" in the
        // tests.
        txtCredits.setText(getString(R.string.credits, PrefManager.getInstance().getCreditPoint(this)));
    }

    private void showScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
