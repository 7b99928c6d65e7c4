/*
 * Inflates the fragment_collection_one layout, finds its EasyRecyclerView, and right away sends a
 * favourite-articles request through HttpClient, whose result CollectionArticleCallback reports.
 */
package com.velrotix.interest.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrotix.interest.R;
import com.velrotix.interest.model.UserSession;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.utils.ApiUrls;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class CollectionArticleFragment extends Fragment {

    private View rootView;
    private EasyRecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collection_one, container, false);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recycler_view);
        loadArticles();


        return rootView;
    }

    /**
     * Requests page 1 with 20 entries of resource type "article", signed with the current
     * UserSession token; the map holds only strings, so the numbers are sent as text.
     */
    private void loadArticles(){
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        params.put("amount", "20");
        params.put("page", "1");
        params.put("res_name", "article");
        HttpClient.getInstance().request(ApiUrls.favEntryUrl, params, new CollectionArticleCallback(this));
    }

}
