/*
 * Turns a cached JSON answer into brand beans. The parse is static, so callers use it without
 * creating the fragment.
 */
package com.example.barivitaminapp.fragment;

import android.app.Fragment;

import com.example.barivitaminapp.modal.ProductModalData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The vitamin product brands. Only the parse of the cached brand list is used here.
 */
public class SelectProductBrandFragment extends Fragment {

	/**
	 * response.ProductBrand into one bean per element; an empty or broken answer gives an empty
	 * list.
	 */
	public static ArrayList<ProductModalData> getProductBrandsModelParse(String JsonString) {
		ArrayList<ProductModalData> list = new ArrayList<ProductModalData>();
		try {
			JSONArray jsonArray = new JSONObject(JsonString).getJSONObject("response")
					.getJSONArray("ProductBrand");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				ProductModalData data = new ProductModalData();
				// optString with "" gives an empty string for a missing key instead of failing
				// that element.
				data.setBrand_id(item.optString("brand_id", ""));
				data.setBrand_name(item.optString("brand_name", ""));
				data.setImage(item.optString("image", ""));
				list.add(data);
			}
		} catch (Exception e) {
			// Clearing also drops the beans parsed before the failure, so the result is all or
			// nothing. For example, a bad third element gives an empty list, not two beans.
			list.clear();
		}
		return list;
	}
}
