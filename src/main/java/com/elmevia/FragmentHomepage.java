/*
 * Shows the list for the channel in mMenuCode. onCreate wires a RecyclerView to a multi-type
 * adapter with big-picture and small-picture delegates over the shared mItems list, then requests
 * the homepage list. taskFinished parses a JSONObject result with Gson into HomeListEntity and
 * replaces the contents of mItems, while an Error result is shown as a toast. mMenuCode is
 * protected and is read each time loadData builds its request.
 */
package com.elmevia;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.BaseFragment;
import com.common.entity.HomeListEntity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.ToastUtils;
import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.elmevia.delegate.OwnerResourceTypeOnePicBig;
import com.elmevia.delegate.OwnerResourceTypeOnePicSmall;
import com.google.gson.Gson;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @describe 首页：本栏目（mMenuCode）的列表，大图/小图两种条目
 */
public class FragmentHomepage extends BaseFragment {

    /**
     * Sent as the menuCode request parameter.
     */
    protected String mMenuCode = "channel_1";
    private MultiItemTypeAdapter<HomeListEntity.ItemsBean> mAdapter;
    /**
     * This is the same list instance handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<HomeListEntity.ItemsBean> mItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_homepage);
        RecyclerView recyclerView = mMainLayout.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MultiItemTypeAdapter<>(mActivity, mItems);
        mAdapter.addItemViewDelegate(new OwnerResourceTypeOnePicBig());
        mAdapter.addItemViewDelegate(new OwnerResourceTypeOnePicSmall());
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    protected void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("menuCode", mMenuCode);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_HomepageList, params, this);
    }

    @Override
    public void taskFinished(TaskType taskType, Object result, boolean isSucess) {
        super.taskFinished(taskType, result, isSucess);
        if (result instanceof JSONObject) {
            HomeListEntity entity = new Gson().fromJson(result.toString(), HomeListEntity.class);
            // Clearing and then adding keeps the adapter's list reference valid, and each response
            // replaces the whole list.
            mItems.clear();
            mItems.addAll(entity.getItems());
            mAdapter.notifyDataSetChanged();
        } else if (result instanceof Error) {
            ToastUtils.showShort(((Error) result).getMessage());
        }
    }
}
