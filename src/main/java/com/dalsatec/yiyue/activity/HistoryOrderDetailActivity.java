/*
 * Shows the same order list as HistoryOrderActivity, with the same request, state and row layout,
 * only inflated from its own screen layout and holder. initParam chooses the avatar source from
 * the stored INDENTIFY value and builds the holder, and initData attaches the adapter before
 * calling requestList. A successful response replaces orderList and refreshes the adapter, whose
 * rows read that shared list.
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.OrderShowResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class HistoryOrderDetailActivity extends BaseActivity {

    HistoryOrderDetailViewHolder viewHolder;

    private WcAdapter wcAdapter;

    /**
     * Null until a response arrives; handleResult swaps in the server's list rather than adding to
     * it.
     */
    private List<OrderShowResult.Order> orderList;

    private String mIndentify;

    /**
     * True only for an INDENTIFY of "1007", and read by getView on every row.
     */
    private boolean mIsMerchant = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_detail);
        initAll();
    }

    @Override
    protected void initParam() {
        // initParam must run before initData, since initData reads the holder created here.
        mIndentify = CommonUtil.spGetString(this, "INDENTIFY");
        if (TextUtils.equals("1007", mIndentify)) { // 商家
            mIsMerchant = true;
        }
        viewHolder = new HistoryOrderDetailViewHolder(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        wcAdapter = new WcAdapter();
        viewHolder.lv_hostory_order.setAdapter(wcAdapter);
        requestList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    class WcAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so an empty screen is drawn until data loads.
            return orderList == null ? 0 : orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return orderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each new row gets one holder stored in its tag, and later calls reuse it through
            // getTag.
            if (convertView == null) {
                convertView = View.inflate(HistoryOrderDetailActivity.this, R.layout.layout_order_history, null);
                ViewHolder holder = new ViewHolder();
                holder.bindViews(convertView);

                convertView.setTag(holder);

            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            OrderShowResult.Order order = orderList.get(position);

            // Chooses receiverImage for merchants, senderImage otherwise, appended to one fixed
            // base address.
            if (mIsMerchant) {
                ImageLoader.getInstance().displayImage("http://app.example/" + order.receiverImage, holder.iv_head);

            } else {
                ImageLoader.getInstance().displayImage("http://app.example/" + order.senderImage, holder.iv_head);
            }

            holder.tv_title.setText(order.title);
            holder.tv_order_no.setText("订单编号:" + order.orderNO);
            holder.tv_order_address.setText(order.place + "  " + order.workBeginTime);
            // The price text is a label, finalPrice and a unit suffix joined as is, so a null
            // price appears as "null".
            holder.tv_price_all.setText("总费用:" + order.finalPrice + "元");

            return convertView;
        }

        /**
         * Holds a row's child views so a recycled row is filled without looking them up again.
         */
        class ViewHolder {
            public ImageView iv_head;

            public TextView tv_title;

            public TextView tv_order_no;

            public TextView tv_order_address;

            public TextView tv_price_all;

            public TextView tv_status;

            public void bindViews(View view) {
                iv_head = (ImageView) view.findViewById(R.id.iv_head);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
                tv_order_address = (TextView) view.findViewById(R.id.tv_order_address);
                tv_price_all = (TextView) view.findViewById(R.id.tv_price_all);
                tv_status = (TextView) view.findViewById(R.id.tv_status);
            }
        }
    }

    private void requestList() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO", CommonUtil.spGetString(this, "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(this, "INDENTIFY"));

        // The order state is fixed, so every request fetches orders in that one state for the
        // stored user.
        paramsMap.put("orderState", "10051005");

        ApiUtil.request(new ApiUtil.MyHttpRequest<OrderShowResult>(this, "http://app.example/order/show.do",
                paramsMap) {

            @Override
            protected void onRequestStart() {
                MyProgressDialog.showDialog(HistoryOrderDetailActivity.this, "正在加载");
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
            public void handleResult(OrderShowResult result) {
                if ("0000".equals(result.msg.code)) {
                    // Replacing the list, then notifying the adapter, makes the ListView re-read
                    // getCount; an empty or null result also shows a toast.
                    orderList = result.orders;
                    wcAdapter.notifyDataSetChanged();
                    if (orderList == null || orderList.size() == 0) {
                        ToastUtil.showToastShort(HistoryOrderDetailActivity.this, "暂无数据");
                    }

                } else {
                    ToastUtil.showToastShort(HistoryOrderDetailActivity.this, result.msg.desc);
                }

            }
        });
    }

}
