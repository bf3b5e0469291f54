/*
 * Delegate for a home-feed row that shows one large image, a name and a type bar, chosen by the
 * item's ownerResource and styleCode. The recycler adapter asks isForViewType to pick it, then
 * convert fills the row. Convert resizes the image, loads the first logo, then writes an updated
 * page-view count into the item before serializing it to JSON for the type bar.
 */
package com.elmevia.delegate;

import android.widget.LinearLayout;

import com.common.entity.HomeListEntity;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.base.ItemViewDelegate;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.common.widget.photo.ImageLoad;
import com.elmevia.view.HomePageTypeBar;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnerResourceTypeOnePicBig implements ItemViewDelegate<HomeListEntity.ItemsBean>{

	@Override
	public int getItemViewLayoutId() {
		return R.layout.itemcell_unlinkage_homepage_type_onepic_big;
	}

	@Override
	public boolean isForViewType(HomeListEntity.ItemsBean item, int ownerType) {
		if(item == null) return false;
		if(item.getOwnerResource() == 3) return true;
		// ownerResource 4 lands here only with styleCode 2; other ownerResource 4 items go to
		// other delegates.
		if(item.getOwnerResource() == 4 && item.getStyleCode() == 2) return true;
		if(item.getOwnerResource() == 19) return true;
		if(item.getOwnerResource() == 5) return true;
		return false;
	}

	@Override
	public void convert(ViewHolder holder, HomeListEntity.ItemsBean item, int position) {
			if(item == null) return;
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getView(R.id.img).getLayoutParams();
			// 根据UI设定图片的高
			params.height = Utils.realUnlinkageOnePicHeight(Utils.getContext());
			holder.getView(R.id.img).setLayoutParams(params);
			List<String> logos = item.getLogos();
			// An empty placeholder keeps logos.get(0) from throwing when there are no logos.
			if(logos == null || logos.size() == 0){
				logos = new ArrayList<String>();
				logos.add("");
			}
			ImageLoad.displayDefaultImage(logos.get(0),holder.getView(R.id.img));
			holder.setText(R.id.tv_name, item.getName());
			try {
				// The item is changed in place before serialization, so the type bar sees the
				// adjusted page-view count.
				item.setPageView(Utils.getPageViewNum(item.getId(),item.getPageView()));
				((HomePageTypeBar)holder.getView(R.id.view_typebar)).setData(new JSONObject(JsonUtil.toJson(item)));
			} catch (JSONException e) {
				// A JSON failure is only printed, and the type bar keeps whatever data it held
				// before.
				e.printStackTrace();
			}
	}

}
