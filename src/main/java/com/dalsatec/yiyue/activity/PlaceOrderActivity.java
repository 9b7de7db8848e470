/*
 * Order-placing screen: it receives a notice detail, the user's profile and a service resource as
 * serialized intent extras, fills PlaceOrderViewHolder with them and submits the order. privceAll
 * is shared state: getPriceAll rewrites it on the initial fill and on every edit of unit price or
 * amount, and it stays "" whenever the inputs cannot be parsed. onClick uses privceAll as the last
 * validation gate, and requestPlaceOrder sends it as finalPrice to the forwardPrePay endpoint,
 * finishing the screen on code "0000".
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.MainCompanyIndexResult;
import com.dalsatec.yiyue.bean.MainResourceDetailResult;
import com.dalsatec.yiyue.bean.OrderForwardPrePayResult;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.AppUtil;
import com.dalsatec.yiyue.util.DisplayUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 下单页面
 * 
 */
public class PlaceOrderActivity extends BaseActivity {

	PlaceOrderViewHolder viewHolder;
	/**
	 * Total formatted to two decimals, or "" when unit price or amount fails to parse; gates and
	 * feeds the order request.
	 */
	String privceAll = "";
	MainResourceDetailResult mainResourceDetailResult;// 通告详情
	RegisterQueryDetailInfoResult registerQueryDetailInfoResult;// 个人信息
	MainCompanyIndexResult.Resource resource;// 服务信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first so its views exist when PlaceOrderViewHolder looks them up.
		setContentView(R.layout.activity_place_order);
		initAll();

	}

	@Override
	protected void initParam() {
		viewHolder = new PlaceOrderViewHolder(this);
		// Each extra is cast to its bean type; initViews and requestPlaceOrder dereference all
		// three.
		mainResourceDetailResult = (MainResourceDetailResult) getIntent()
				.getSerializableExtra("mainResourceDetailResult");
		registerQueryDetailInfoResult = (RegisterQueryDetailInfoResult) getIntent()
				.getSerializableExtra("registerQueryDetailInfoResult");
		resource = (MainCompanyIndexResult.Resource) getIntent().getSerializableExtra("resource");
	}

	@Override
	protected void initViews() {

		// 服务信息
		ImageLoader.getInstance().displayImage(
				"http://server.example/" + resource.image, viewHolder.iv_head,
				DisplayUtil.getHeadOptions());
		viewHolder.tv_nickname.setText(resource.nickName);
		viewHolder.tv_count.setText("好评率：" + resource.commentRate);

		// 个人信息
		viewHolder.tv_label.setText(registerQueryDetailInfoResult.label); // 标签

		// 通告详情
		viewHolder.tv_content.setText(mainResourceDetailResult.title);
		viewHolder.tv_begin_time
				.setText(mainResourceDetailResult.workBeginTime);
		viewHolder.tv_end_time.setText(mainResourceDetailResult.workEndTime);
		viewHolder.tv_address.setText(mainResourceDetailResult.place);
		viewHolder.tv_price_type.setText(AppUtil
				.getPriceType(mainResourceDetailResult.unit));// 报价类型
		viewHolder.et_unit_price.setText(mainResourceDetailResult.price);// 预计单价
		viewHolder.et_amount.setText(mainResourceDetailResult.priceAmount);// 预计数量
		viewHolder.et_hospitality_price
				.setText(mainResourceDetailResult.hospitalityPrice);// 接待费用
		viewHolder.tv_descr.setText(mainResourceDetailResult.content);// 说明
		// The initial total is computed directly from the detail values, so privceAll holds a
		// value before the user edits anything.
		viewHolder.tv_price_all.setText(getPriceAll(
				mainResourceDetailResult.price,
				mainResourceDetailResult.priceAmount));// 共计金额

	}

	/**
	 * Returns the display text and stores the bare amount in privceAll as a side effect. Example:
	 * "12.5" and "3" give 37.5, stored as "37.50" and shown as "共37.50元"; "0.1" and "3" multiply
	 * to 0.30000000000000004 in double, and scale 2 with half-even rounding gives "0.30". An
	 * amount such as "2.5", or an empty field, throws NumberFormatException and clears both
	 * values.
	 */
	private String getPriceAll(String unitPrice, String amount) {
		String priceAllText = "";
		try {
			double priceSigle = Double.valueOf(unitPrice);
			int priceAmount = Integer.valueOf(amount);
			BigDecimal bd = new BigDecimal(priceSigle * priceAmount);
			privceAll = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
			priceAllText = "共" + privceAll + "元";
		} catch (NumberFormatException e) {
			priceAllText = "";
			privceAll = "";
		}
		return priceAllText;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		// Each watcher pairs the changed text with the other field's current text, so editing
		// either input recomputes the total.
		viewHolder.et_unit_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				viewHolder.tv_price_all.setText(getPriceAll(s.toString(),
						viewHolder.et_amount.getText().toString()));// 共计金额
			}
		});
		viewHolder.et_amount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				viewHolder.tv_price_all
						.setText(getPriceAll(viewHolder.et_unit_price.getText()
								.toString(), s.toString()));// 共计金额
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_place_order:// 下单
			if (TextUtils.isEmpty(viewHolder.et_unit_price.getText().toString()
					.trim())) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入单价");
			} else if (TextUtils.isEmpty(viewHolder.et_amount.getText()
					.toString().trim())) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入数量");
			} else if (TextUtils.isEmpty(viewHolder.et_hospitality_price
					.getText().toString().trim())) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入差旅费");
			} else if ("0".equals(viewHolder.et_amount.getText().toString()
					.trim())) {
				ToastUtil.showToastShort(getApplicationContext(), "数量不能为零");
			} else if (TextUtils.isEmpty(privceAll)) {// 共计金额算不出
				ToastUtil.showToastShort(getApplicationContext(), "价格或数量格式不正确");
			} else {
				requestPlaceOrder();
			}
			break;
		}
	}

	private void requestPlaceOrder() {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("activityNO", mainResourceDetailResult.activityNO);
		paramsMap.put("address", mainResourceDetailResult.place);
		// Amount, unit price and hospitality price are sent as raw field text, untrimmed, while
		// finalPrice comes from the computed privceAll.
		paramsMap.put("amount", viewHolder.et_amount.getText().toString());
		paramsMap.put("finalPrice", AppUtil.getPrettyDouble(privceAll));// 共计金额
		paramsMap.put("hospitalityPrice", viewHolder.et_hospitality_price
				.getText().toString());
		paramsMap.put("indentify", registerQueryDetailInfoResult.indentify);
		paramsMap.put("isWipe", mainResourceDetailResult.isWipe);
		// Times are read back from the text views, which initViews filled from the notice detail.
		paramsMap.put("noticeBeginTime", viewHolder.tv_begin_time.getText()
				.toString());
		paramsMap.put("noticeEndTime", viewHolder.tv_end_time.getText()
				.toString());
		paramsMap.put("priceType", mainResourceDetailResult.unit);// 报价类型
		// The notice's no goes out as requireNO and the resource's no as resourceNO.
		paramsMap.put("requireNO", mainResourceDetailResult.no);
		paramsMap.put("resourceNO", resource.no);
		paramsMap.put("unitPrice", viewHolder.et_unit_price.getText()
				.toString());// 预计单价

		ApiUtil.request(new ApiUtil.MyHttpRequest<OrderForwardPrePayResult>(this,
				"http://server.example/order/forwardPrePay.do", paramsMap) {

			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(PlaceOrderActivity.this, "正在加载");
			}

			@Override
			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			}

			@Override
			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			}

			@Override
			public void handleResult(OrderForwardPrePayResult result) {
				// On success the screen finishes; on failure it stays open with the server's desc
				// so the user can retry.
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(getApplicationContext(), "下单成功");
					finish();
				} else {
					ToastUtil
							.showToastShort(PlaceOrderActivity.this,
									result.msg.desc);
				}
			}
		});
	}
}
