/*
 * Sets up process-wide services when the application starts and loads the region data into static
 * collections that any screen can read. onCreate stores the server address in ApiUtil first, then
 * registers the image downloader, the chat UI and its user provider. Last, it parses the asset
 * city.json into the four static collections.
 */
package com.dalsatec.yiyue;

import android.app.Application;
import android.content.Context;

import com.dalsatec.yiyue.activity.MainActivity;
import com.dalsatec.yiyue.bean.selectcity.City;
import com.dalsatec.yiyue.bean.selectcity.Province;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.JsonUtil;
import com.dalsatec.yiyue.util.MyEaseUserProvider;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.controller.EaseUI;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：服务器地址、图片加载、环信 UI 的初始化，以及省市区数据
 */
public class App extends Application {

	/** 主页面，供后台线程通知刷新会话列表 */
	public static MainActivity mainActivity;

	/** 省份列表（含城市），来自 assets/city.json */
	public static List<Province> mProvinceList = new ArrayList<Province>();
	/** 省名列表 */
	public static List<String> provinceNames = new ArrayList<String>();
	/** 省名 -> 城市名列表 */
	public static Map<String, List<String>> citiesByProvince = new HashMap<String, List<String>>();
	/** 城市名 -> 区县名列表 */
	public static Map<String, List<String>> districtsByCity = new HashMap<String, List<String>>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else in onCreate, so every later ApiUtil.toServer call sees it.
		ApiUtil.server = getString(R.string.server_url);
		initImageLoader(this);
		EaseUI.getInstance().init(this, null);
		EaseUI.getInstance().setUserProfileProvider(new MyEaseUserProvider());
		initCityData();
	}

	/**
	 * 图片统一从服务器设置的地址下载
	 */
	private static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.imageDownloader(new BaseImageDownloader(context) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						// Each image URI goes through ApiUtil.toServer before the normal network
						// download.
						return super.getStreamFromNetwork(ApiUtil.toServer(imageUri), extra);
					}
				}).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 读取省市区数据，填充 mProvinceList、provinceNames、citiesByProvince、districtsByCity
	 */
	private void initCityData() {
		List<Province> provinces = null;
		try {
			provinces = JsonUtil.fromJson(readAsset("city.json"), new TypeToken<List<Province>>() {
			}.getType());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A read or parse failure leaves the four collections untouched, which on first start
		// means empty.
		if (provinces == null) {
			return;
		}
		// Cleared before filling so a second call does not duplicate entries.
		mProvinceList.clear();
		provinceNames.clear();
		citiesByProvince.clear();
		districtsByCity.clear();
		mProvinceList.addAll(provinces);
		for (Province province : provinces) {
			provinceNames.add(province.getP());
			List<String> cities = new ArrayList<String>();
			for (City city : province.getC()) {
				cities.add(city.getN());
				// districtsByCity is keyed by the getN() value alone, so an equal key under two
				// provinces keeps the later province's list.
				districtsByCity.put(city.getN(), city.getA());
			}
			citiesByProvince.put(province.getP(), cities);
		}
	}

	private String readAsset(String name) throws IOException {
		InputStream in = getAssets().open(name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Bytes are collected first and decoded as UTF-8 once at the end, so a multi-byte
			// character split across two 4096-byte reads still decodes correctly.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
