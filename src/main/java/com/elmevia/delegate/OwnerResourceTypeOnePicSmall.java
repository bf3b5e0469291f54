/*
 * Delegate for a home-feed row with a small image sized to one third of the usable screen width,
 * beside a name and a type bar. isForViewType picks items by ownerResource and styleCode. Convert
 * sizes the image box, loads the first logo and passes the item as JSON to the type bar after
 * updating its page-view count.
 */
package com.elmevia.delegate;

import android.widget.RelativeLayout;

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

public class OwnerResourceTypeOnePicSmall implements ItemViewDelegate<HomeListEntity.ItemsBean>{
	@Override
	public int getItemViewLayoutId() {
		return R.layout.itemcell_unlinkage_homepage_type_onepic_small;
	}

	@Override
	public boolean isForViewType(HomeListEntity.ItemsBean item, int ownerResource) {
		// A null item is accepted here, and convert then returns without binding anything.
		if(item == null) return true;
		if(item.getOwnerResource() == 4 && item.getStyleCode() == 1) return true;
		// ownerResource 9 matches unless styleCode is 3.
		if(item.getOwnerResource() == 9 && item.getStyleCode() != 3) return true; 
		if(item.getOwnerResource() == 22 ||
				item.getOwnerResource() == 23 || item.getOwnerResource() == 0) return true;
		return false;
	}

	@Override
	public void convert(ViewHolder holder, HomeListEntity.ItemsBean item, int position) {
		if(item == null) return;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.group_img).getLayoutParams();
		// Width is (screen width − 30dp) / 3. For example, on a 1080 px screen where 30dp is 90
		// px, that gives 990 / 3 = 330 px.
		params.width = (int) ((Utils.getContext().getResources().getDisplayMetrics().widthPixels - Utils.dipToPixels(Utils.getContext(), 30)) / 3f);
		holder.getView(R.id.group_img).setLayoutParams(params);
		List<String> logos = item.getLogos();
		// An empty placeholder keeps logos.get(0) safe when no logos exist.
		if(logos == null || logos.size() == 0){
			logos = new ArrayList<String>();
			logos.add("");
		}
		ImageLoad.displayDefaultImage(logos.get(0),holder.getView(R.id.img));
		holder.setText(R.id.tv_name, item.getName());
		try {
			// The page-view count is rewritten on the item before it is serialized for the type
			// bar.
			item.setPageView(Utils.getPageViewNum(item.getId(),item.getPageView()));
			((HomePageTypeBar)holder.getView(R.id.view_typebar)).setData(new JSONObject(JsonUtil.toJson(item)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
