/*
 * Community page listing discussions. onCreate binds a RecyclerView to
 * DiscussListDiscussionsAdapter over mDatas and requests the discussion list without parameters.
 * taskFinished acts only on discussion-list results that are JSONObjects, parsing them with Gson
 * and replacing the list contents. Other results get no handling here beyond the base class call.
 */
package com.module.campus_module;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.BaseFragment;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.elmevia.delegate.DiscussListDiscussionsAdapter;
import com.elmevia.entity.DiscussListDiscussionsEntity;
import com.google.gson.Gson;
import com.zc.hsxy.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 校园-社区：讨论列表
 */
public class FragmentSchoolmateCommunity extends BaseFragment {

    /**
     * Shared with the adapter and updated in place, so the adapter's reference stays valid.
     */
    private List<DiscussListDiscussionsEntity.ItemsBean> mDatas = new ArrayList<>();
    private DiscussListDiscussionsAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_schoolmate_community);
        RecyclerView mRecyclerView = mMainLayout.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DiscussListDiscussionsAdapter(mActivity, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_DiscussList, null, this);
    }

    @Override
    public void taskFinished(TaskType taskType, Object result, boolean isSucess) {
        super.taskFinished(taskType, result, isSucess);
        if (taskType == TaskType.TaskOrMethod_DiscussList && result instanceof JSONObject) {
            DiscussListDiscussionsEntity entity = new Gson().fromJson(result.toString(), DiscussListDiscussionsEntity.class);
            mDatas.clear();
            // A response without items leaves the list empty, and the empty list is still redrawn.
            if (entity.getItems() != null) mDatas.addAll(entity.getItems());
            mAdapter.notifyDataSetChanged();
        }
    }
}
