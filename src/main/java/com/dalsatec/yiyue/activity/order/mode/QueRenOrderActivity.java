/*
 * Shows one order's details and lets the user answer it with one of two buttons. The order arrives
 * in two intent extras, read in initParam: an OrderDetailResult under "order" and an
 * OrderShowResult.Order under "order1". initViews decides from confirmOrder whether the button bar
 * shows, and initData fills the text and image views. A button press posts the order number and a
 * code to the update endpoint through ApiUtil, and a "0000" reply closes the screen.
 */
package com.dalsatec.yiyue.activity.order.mode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.BaseResult;
import com.dalsatec.yiyue.bean.OrderDetailResult;
import com.dalsatec.yiyue.bean.OrderShowResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.AppUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class QueRenOrderActivity extends BaseActivity {
	QueRenOrderViewHolder viewHolder;
	OrderDetailResult mOrder;
	OrderShowResult.Order mOrder1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the view holder built in initParam looks up its views by
		// id.
		setContentView(R.layout.activity_order_que_ren);
		initAll();
	}
	@Override
	protected void initParam() {
		viewHolder = new QueRenOrderViewHolder(this);
		mOrder = (OrderDetailResult) getIntent().getSerializableExtra("order");
		mOrder1 = (OrderShowResult.Order) getIntent().getSerializableExtra("order1");
	}
	@Override
	protected void initViews() {
		// Either code hides the button bar, and an empty or null confirmOrder shows it; any other
		// value leaves the bar as the layout declares it. Calling equals on the literal keeps a
		// null confirmOrder safe here. For example, "10151002" gives GONE and null gives VISIBLE.
		if ("10151001".equals(mOrder.confirmOrder)) {
			viewHolder.ll_button.setVisibility(View.GONE);
		}
		
		if ("10151002".equals(mOrder.confirmOrder)) {
			viewHolder.ll_button.setVisibility(View.GONE);
		}
		
		if (TextUtils.isEmpty(mOrder.confirmOrder)) {
			viewHolder.ll_button.setVisibility(View.VISIBLE);
		}
		
	}
	@Override
	protected void initListener() {
		
	}
	@Override
	protected void initData() {
		// Reads from both extras: the sender image and the amount come from mOrder1, and the rest
		// comes from mOrder. The company, commission and status lines are fixed text, not order
		// data.
		ImageLoader.getInstance().displayImage("http://api.server.example/"+mOrder1.senderImage, viewHolder.iv_head);
		viewHolder.tv_zhu_ban_fang.setText(mOrder.senderName);
		viewHolder.tv_gong_si.setText("北京经济公司");
		viewHolder.tv_hao_ping_lv.setText("好评率："+mOrder.senderRate);
		
		viewHolder.tv_hong_dong_zhu_ti.setText(mOrder.title);
		viewHolder.huo_dong_jin_e.setText(mOrder.finalPrice);
		viewHolder.huo_dong_ri_qi.setText(mOrder.workBeginTime+"\n"+"至"+"\n"+mOrder.workEndTime);
		viewHolder.huo_dong_di_dian.setText(mOrder.address);
		viewHolder.zhi_fu_ren.setText(mOrder.senderName);
		// The unit price is the raw price followed by the unit text that AppUtil.getPriceUnit
		// returns for priceType.
		viewHolder.dan_jia.setText(mOrder.price+AppUtil.getPriceUnit(mOrder.priceType));
		viewHolder.shu_liang.setText(mOrder1.amount);
		viewHolder.yong_jin.setText("总价的15%，最低200元");
		viewHolder.cha_lv_fei.setText(mOrder.hospitalityPrice+"元");
		
		viewHolder.ding_dan_hao.setText(mOrder.orderNO);
		viewHolder.ding_dan_zhuang_tai.setText("待付款");
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.bt_ju_jue:
			// These are the same two codes that initViews tests on confirmOrder.
			requestOrderUpdate("10151001");
			break;
		case R.id.bt_que_ren:
			requestOrderUpdate("10151002");
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * Sends orderNO, with the chosen code as isConfirmOrder. The progress dialog opens on start
	 * and closes on both the success and the failure path. Only a msg.code of "0000" finishes the
	 * activity; any other code shows msg.desc.
	 */
	private void requestOrderUpdate(String isConfirmOrder) {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("orderNO", mOrder.orderNO);
		paramsMap.put("isConfirmOrder", isConfirmOrder);
		ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this,"http://api.server.example/order/update.do", paramsMap) {
			@Override
			public void handleResult(BaseResult result) {
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(QueRenOrderActivity.this, "成功");
					QueRenOrderActivity.this.finish();
				}else{
					ToastUtil.showToastShort(QueRenOrderActivity.this, result.msg.desc);
				}
			}
			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(QueRenOrderActivity.this, "正在请求");
			}
			@Override
			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			}
			@Override
			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			}
		});
	}
}
