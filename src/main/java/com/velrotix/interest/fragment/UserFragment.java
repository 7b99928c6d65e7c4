/*
 * Builds the user menu screen and handles its taps. createContentView inflates the layout, then
 * findViews fills the view fields and bindListeners makes this fragment their click listener, so
 * findViews must run first. onClick dispatches by view id. Favourites, push messages, feedback and
 * setup open only after checkLogin finds a session token, while the night-mode row works without
 * signing in.
 */
package com.velrotix.interest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrotix.interest.R;
import com.velrotix.interest.activity.FavoriteActivity;
import com.velrotix.interest.activity.FeedbackActivity;
import com.velrotix.interest.activity.LoginActivity;
import com.velrotix.interest.activity.PushMesActivity;
import com.velrotix.interest.activity.SetupActivity;
import com.velrotix.interest.base.BaseFragment;
import com.velrotix.interest.base.SexApplication;
import com.velrotix.interest.model.UserSession;
import com.velrotix.interest.utils.PrefsHelper;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    private ImageView avatarView;
    private LinearLayout favoriteLayout;
    private LinearLayout pushLayout;
    private LinearLayout nightModeLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout setupLayout;

    private void bindListeners() {

        avatarView.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        pushLayout.setOnClickListener(this);
        nightModeLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        setupLayout.setOnClickListener(this);
    }

    private void findViews() {

        avatarView = (ImageView) rootView.findViewById(R.id.user_avatar_iv);
        favoriteLayout = (LinearLayout) rootView.findViewById(R.id.user_item_favorite_layout);
        // pushLayout is bound to the user_item_twitter_layout view, which onClick sends to
        // PushMesActivity.
        pushLayout = (LinearLayout) rootView.findViewById(R.id.user_item_twitter_layout);
        nightModeLayout = (LinearLayout) rootView.findViewById(R.id.user_item_night_layout);
        feedbackLayout = (LinearLayout) rootView.findViewById(R.id.user_item_feedback_layout);
        setupLayout = (LinearLayout) rootView.findViewById(R.id.user_item_setup_layout);
    }


    /**
     * When the token is null or empty (per TextUtils.isEmpty), starts LoginActivity with request
     * code 100 and returns false, so the caller skips its screen; otherwise returns true. The user
     * has to tap again after signing in, since onActivityResult only forwards to super.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(UserSession.getToken())) {
            // The intent is built from the application context, but the launch goes through this
            // fragment, so the result comes back here.
            startActivityForResult(new Intent(SexApplication.getAppContext(), LoginActivity.class), 100);
            return false;
        }
        return true;
    }

    private void openPushMessages() {
        startActivity(new Intent(getActivity(), PushMesActivity.class));
    }

    private void openFeedback() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    private void openSetup() {
        startActivity(new Intent(getActivity(), SetupActivity.class));
    }


    private void openFavorites() {
        startActivity(new Intent(getActivity(), FavoriteActivity.class));
    }

    /**
     * Flips the saved "is_night" flag (default false) and applies the matching AppCompat default
     * night mode. The activity is then recreated so the screen is rebuilt with the new theme.
     */
    private void toggleNightMode() {
        if (PrefsHelper.getInstance().getBoolean("is_night", false)) {
            PrefsHelper.getInstance().saveBoolean("is_night", false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            PrefsHelper.getInstance().saveBoolean("is_night", true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        getActivity().recreate();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery adds the returned view instead of the
        // inflater.
        rootView = inflater.inflate(R.layout.fragment_several_menu, container, false);
        findViews();
        bindListeners();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the avatar only runs the login check; when already signed in, nothing opens.
            case R.id.user_avatar_iv:
                checkLogin();
                break;
            case R.id.user_item_favorite_layout:
                if (checkLogin()) {
                    openFavorites();
                }
                break;
            case R.id.user_item_twitter_layout:
                if (checkLogin()) {
                    openPushMessages();
                }
                break;
            case R.id.user_item_night_layout:
                toggleNightMode();
                break;
            case R.id.user_item_feedback_layout:
                if (checkLogin()) {
                    openFeedback();
                }
                break;
            case R.id.user_item_setup_layout:
                if (checkLogin()) {
                    openSetup();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.b.a.b_2.b("我的页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.b.a.b_2.a("我的页面");
    }


}
