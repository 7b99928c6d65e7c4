/*
 * Opens AboutActivity from the setup screen when the attached view is clicked, using the
 * SetupActivity it was built with as the context.
 */
package com.velrotix.interest.activity;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements android.view.View.OnClickListener {
    final SetupActivity activity;

    AboutClickListener(SetupActivity setupActivity) {
        activity = setupActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
