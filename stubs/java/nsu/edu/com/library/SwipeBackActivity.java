// Stand-in for the SwipeBack library's activity (not the real library), written from the app's callers.
package nsu.edu.com.library;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** An activity whose content sits in a SwipeBackLayout, so an edge drag can close it. */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        a().attachToActivity(this);
    }

    /** The layout around this activity's content; made on first call, put in place after onCreate. */
    public SwipeBackLayout a() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }
}
