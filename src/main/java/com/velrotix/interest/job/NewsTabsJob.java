/*
 * Fetches category tabs from the server, replaces the stored NEWS_TAB rows with them, and posts a
 * NewsTabsEvent with the outcome. Each response with code 0 queues a new copy of the job, so
 * fetching repeats until a run gets another code or throws.
 */
package com.velrotix.interest.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.velrotix.interest.model.CategoryTab;
import com.velrotix.interest.base.SexApplication;
import com.velrotix.interest.config.DelayConstants;
import com.velrotix.interest.db.NewsTabDao;
import com.velrotix.interest.net.ApiResponse;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.model.NewsTabsEvent;
import com.velrotix.interest.utils.ApiUrls;
import com.velrotix.interest.utils.JsonUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

// 获取tab类别
public class NewsTabsJob extends Job {

    public NewsTabsJob(Params params) {
        super(params);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        ApiResponse response = HttpClient.getInstance().request(ApiUrls.cateEntryUrl, null);
        if (response.getCode() == 0) {
            List tabs = JsonUtils.parseNewsTabList(response.getData());
            // An empty list keeps the old rows and reports failure.
            if(tabs.size()>0){
                NewsTabDao tabDao = SexApplication.getInstance().getDaoSession().getNewsTabDao();
                // Cleared first so the table holds only the latest list.
                tabDao.deleteAll();
                for (int i=0; i<tabs.size(); i++){
                    tabDao.insertOrReplace(new CategoryTab(((CategoryTab) tabs.get(i)).getId(),((CategoryTab) tabs.get(i)).getName()));
                }
                EventBus.getDefault().post(new NewsTabsEvent(true, tabs));
            }else {
                EventBus.getDefault().post(new NewsTabsEvent(false));
            }

            scheduleNextRun();
        }
    }

    /**
     * 将下一次获取任务加入队列
     */
    private void scheduleNextRun() {
        // Priority 1000, runs 180000 ms (three minutes) later and only with network.
        SexApplication.getInstance().getJobManager().addJobInBackground(new NewsTabsJob(new Params(DelayConstants.maxDelay).requireNetwork().delayInMs(180000L)));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        // A throw cancels instead of retrying, which ends the repeating chain and reaches
        // onCancel.
        return false;
    }

    @Override
    protected void onCancel() {
        // Tells subscribers the fetch failed.
        EventBus.getDefault().post(new NewsTabsEvent(false));
    }
}
