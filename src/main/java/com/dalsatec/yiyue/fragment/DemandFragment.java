/*
 * Shows a list of demand activities from the companyIndex endpoint, with an image pager of
 * promoted activities from queryActivity above it, and a filter panel with a price range and a
 * province-then-city picker. initData binds the adapters and fires both requests. Each response
 * handler writes fragment state (activityList, or the pager adapter and list header) that the
 * adapters then read. Filter choices build up in mPrice and mAddress and are sent only when the
 * confirm button calls requestDemand with filtering on. Tapping a list row opens the detail
 * screen; tapping a banner image requests that activity's detail, which may open a web view.
 */
package com.dalsatec.yiyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.App;
import com.dalsatec.yiyue.BaseFragment;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.activity.DemandDetailActivity;
import com.dalsatec.yiyue.activity.WebViewActivity;
import com.dalsatec.yiyue.activity.improve.mode.ModeImprove1Activity;
import com.dalsatec.yiyue.bean.MainCompanyIndexResult;
import com.dalsatec.yiyue.bean.QueryActivityResult;
import com.dalsatec.yiyue.bean.QueryOneDetaiResult;
import com.dalsatec.yiyue.bean.selectcity.Province;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.DisplayUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DemandFragment extends BaseFragment {
    DemandViewHolder viewHolder;
    ListViewAdapter adapter;
    /**
     * Latest rows from companyIndex; null until the first successful response, which
     * ListViewAdapter.getCount treats as zero rows.
     */
    List<MainCompanyIndexResult.Activity> activityList;
    /**
     * Header view holding the banner pager; inflated once in initViews and attached to the content
     * list only after queryActivity returns at least one item.
     */
    View layout_imgs;
    ViewPager vp_imgs;
    String mActivityNO="";
    /**
     * Price filter as "min,max" text, or empty when either bound is blank; sent only with filtered
     * requests.
     */
    String mPrice="";
    /**
     * Address filter in "province-city" form taken from CityAdapter.getItem, or empty after reset.
     */
    String mAddress="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.init(inflater,container,R.layout.fragment_demand);
    }

    @Override
    protected void initParam() {
        adapter = new ListViewAdapter();
    }

    @Override
    protected void initViews(View view) {
        // The holder is given this fragment, and onClick below handles the confirm and reset
        // buttons.
        viewHolder = new DemandViewHolder(view,this);

        // Inflated without a parent so it can later be passed to addHeaderView.
        layout_imgs = View.inflate(getActivity(), R.layout.layout_imgs, null);
        vp_imgs = (ViewPager) layout_imgs.findViewById(R.id.vp_imgs);

        viewHolder.tv_address.setText("城市");

        // While the adapter reports zero rows, the list shows rl_empty in its place.
        viewHolder.lv_content.setEmptyView(viewHolder.rl_empty);

    }

    @Override
    protected void initListener() {
        viewHolder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the list's own adapter, so once the banner header
                // is added, positions count the header first.
                MainCompanyIndexResult.Activity activity = (MainCompanyIndexResult.Activity) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(),DemandDetailActivity.class);
                intent.putExtra("activity",activity);
                startActivity(intent);
            }
        });

        viewHolder.lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Province province= (Province) parent.getItemAtPosition(position);
                // Each province tap replaces the city list's adapter with one built for that
                // province; mAddress is not changed until a city is tapped.
                viewHolder.lv_city.setAdapter(new CityAdapter(province));
            }
        });
        viewHolder.lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // CityAdapter.getItem yields the combined province-city string, which becomes both
               // the filter value and the label.
               mAddress=(String) parent.getItemAtPosition(position);
                viewHolder.tv_address.setText(mAddress);
            }
        });
    }

    @Override
    protected void initData() {
        viewHolder.lv_content.setAdapter(adapter);
        viewHolder.lv_province.setAdapter(new ProvinceAdapter());
        // Starts the city list on the first province, so App.mProvinceList must already hold at
        // least one entry.
        viewHolder.lv_city.setAdapter(new CityAdapter(App.mProvinceList.get(0)));
        // The two requests run independently, so the banner header may be added before or after
        // the rows arrive.
        requestQueryActivity();
        // The first load sends no price or address filter and an empty search.
        requestDemand(false,"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_queren:
                // Both bounds are required: min 100 with max blank gives an empty mPrice, while
                // 100 and 500 give "100,500".
                if(TextUtils.isEmpty(viewHolder.et_price_min.getText())||TextUtils.isEmpty(viewHolder.et_price_max.getText())){
                    mPrice="";
                }else{
                    mPrice=viewHolder.et_price_min.getText().toString()+","+viewHolder.et_price_max.getText().toString();
                }
                // Filtered reload: mPrice and mAddress are sent along with this fixed search
                // value.
                requestDemand(true,"10141001");
                viewHolder.hideShaiXuan();
                break;
            case R.id.bt_reset:
                // Reset only clears the filter state and inputs; the list keeps its current rows
                // until the next confirm.
                mAddress="";
                mPrice="";
                viewHolder.et_price_min.setText("");
                viewHolder.et_price_max.setText("");
                viewHolder.tv_address.setText("城市");
                break;
            default:
                break;
        }
    }

    /**
     * Loads the banner items. Its start, success and failure callbacks do nothing, so only
     * handleResult affects the screen.
     */
    public void requestQueryActivity() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(getActivity(), "INDENTIFY"));
        ApiUtil.request(new ApiUtil.MyHttpRequest<QueryActivityResult>(getActivity(), "http://app.sample-host.example/activity/queryActivity.do", paramsMap) {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onNetAndServerSuccess() {
            }

            @Override
            protected void onNetOrServerFailure() {
            }

            @Override
            public void handleResult(QueryActivityResult result) {
                // A code of "0000" is handled as success; any other code shows the server's
                // description.
                if ("0000".equals(result.msg.code)) {
                    if(result.data!=null&&result.data.size()>0) {
                        // The pager and header are set up only for a non-empty list, which also
                        // keeps MyPagerAdapter's modulo away from a zero size.
                        vp_imgs.setAdapter(new MyPagerAdapter(result.data));
                        viewHolder.lv_content.addHeaderView(layout_imgs);
                    }
                } else {
                    ToastUtil.showToastShort(getActivity(), result.msg.desc);
                }
            }
        });
    }

    /**
     * Called from banner taps with the tapped item's activityNO.
     */
    public void requestQueryOneDetai(String no) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("activityNO", no);
        ApiUtil.request(new ApiUtil.MyHttpRequest<QueryOneDetaiResult>(getActivity(), "http://app.sample-host.example/activity/queryOneDetai.do", paramsMap) {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onNetAndServerSuccess() {
            }

            @Override
            protected void onNetOrServerFailure() {
            }

            @Override
            public void handleResult(QueryOneDetaiResult result) {
                if ("0000".equals(result.msg.code)) {
                    // Only detail records whose activityNO starts with "GG" open the web view with
                    // their title and content; other successful results do nothing.
                    if(result.activityTwo!=null&&result.activityTwo.activityNO!=null&&result.activityTwo.activityNO.startsWith("GG")){
                        Intent intent = new Intent(getActivity(),WebViewActivity.class);
                        intent.putExtra("title",result.activityTwo.title);
                        intent.putExtra("content",result.activityTwo.content);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToastShort(getActivity(), result.msg.desc);
                }
            }
        });
    }

    /**
     * isShaiXuan switches on the price and address parameters, which are left out entirely rather
     * than sent empty when it is false; search is always sent, even when empty.
     */
    public void requestDemand(boolean isShaiXuan,String search) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(getActivity(), "INDENTIFY"));
        // Every call asks for page zero with a page size of 100.
        paramsMap.put("pageNO", "0");
        paramsMap.put("pageSize", "100");
        if(isShaiXuan){
            paramsMap.put("price", mPrice);
            paramsMap.put("address", mAddress);
        }
        paramsMap.put("search", search);
        ApiUtil.request(new ApiUtil.MyHttpRequest<MainCompanyIndexResult>(getActivity(), "http://app.sample-host.example/main/companyIndex.do", paramsMap) {
            @Override
            protected void onRequestStart() {
                // The dialog opened here is closed by either the success or the failure callback.
                MyProgressDialog.showDialog(getActivity(),"正在加载");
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
            public void handleResult(MainCompanyIndexResult result) {
                if ("0000".equals(result.msg.code)) {
                    // Replaces the whole list; the adapter reads activityList directly, so
                    // notifying afterwards is what redraws the rows.
                    activityList = result.data.activity;
                    // Notify even for an empty result so the list stays in sync with the adapter
                    adapter.notifyDataSetChanged();
                    //不完善跳转完善资料
                    if ("10151002".equals(result.isCompeteInfo)) {
                        // When isCompeteInfo equals "10151002", the rows are still shown, then
                        // this toast appears and the improvement screen is started.
                        ToastUtil.showToastShort(getActivity(),"请先完善资料");
                        Intent intent = new Intent(getActivity(), ModeImprove1Activity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToastShort(getActivity(), result.msg.desc);
                }
            }
        });
    }

    class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return activityList == null ? 0 : activityList.size();
        }

        @Override
        public Object getItem(int position) {
            return activityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row view gets a ViewHolder stored in its tag; recycled views reuse theirs, so
            // findViewById runs once per view.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.layout_demand, null);
                holder = new ViewHolder();
                holder.bindViews(convertView);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();

            MainCompanyIndexResult.Activity activity = activityList.get(position);
            // Image paths are relative and are joined to the host prefix before loading with the
            // head display options.
            ImageLoader.getInstance().displayImage("http://app.sample-host.example/" + activity.image, holder.iv_head, DisplayUtil.getHeadOptions());
            holder.tv_title.setText(activity.title);

            holder.tv_price.setText("￥ " + activity.price);
            // workBeginTime must be at least ten characters, with the month at indexes 5–6 and the
            // day at 8–9. For a "yyyy-MM-dd HH:mm" value this shows the month label, the day and
            // "HH:mm" from the last five characters.
            holder.tv_month.setText(activity.workBeginTime.substring(5, 7)+"月");
            holder.tv_day.setText(activity.workBeginTime.substring(8, 10));
            int length=activity.workBeginTime.length();
            holder.tv_time.setText(activity.workBeginTime.substring(length-5,length));
            holder.tv_man_num.setText(activity.maleAmount + "人");
            holder.tv_woman_num.setText(activity.ladyAmount + "人");
            holder.tv_place.setText(activity.place);
            holder.tv_nickname.setText(activity.nickName);

            // The audit label is made visible for every row, so recycled views never keep a hidden
            // state.
            holder.tv_audit.setVisibility(View.VISIBLE);


            return convertView;
        }

        class ViewHolder {
            public TextView tv_audit;
            public ImageView iv_head;
            public TextView tv_title;
            public TextView tv_month;
            public TextView tv_day;
            public TextView tv_price;
            public TextView tv_time;
            public TextView tv_man_num;
            public TextView tv_woman_num;
            public TextView tv_place;
            public TextView tv_nickname;

            public void bindViews(View view) {
                tv_audit = (TextView) view.findViewById(R.id.tv_audit);
                iv_head = (ImageView) view.findViewById(R.id.iv_head);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_month = (TextView) view.findViewById(R.id.tv_month);
                tv_day = (TextView) view.findViewById(R.id.tv_day);
                tv_price = (TextView) view.findViewById(R.id.tv_price);
                tv_time = (TextView) view.findViewById(R.id.tv_time);
                tv_man_num = (TextView) view.findViewById(R.id.tv_man_num);
                tv_woman_num = (TextView) view.findViewById(R.id.tv_woman_num);
                tv_place = (TextView) view.findViewById(R.id.tv_place);
                tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            }
        }

    }

    /**
     * Banner adapter that builds one ImageView per data item up front and reuses those same views
     * for every page.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private List<QueryActivityResult.Data> list;
        private List<ImageView> imageViewList;

        public MyPagerAdapter(List<QueryActivityResult.Data> list){
            this.list=list;
            imageViewList=new ArrayList<>();
            for(QueryActivityResult.Data data:list){
                ImageView imageView = new ImageView(getActivity());
                // The data item is kept in the view's tag so the shared click logic can read back
                // which banner was tapped.
                imageView.setTag(data);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       QueryActivityResult.Data clicked= (QueryActivityResult.Data) v.getTag();
                        // A banner tap fetches the detail by activityNO; requestQueryOneDetai
                        // decides whether to open a web view.
                        requestQueryOneDetai(clicked.activityNO);
                    }
                });
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageLoader.getInstance().displayImage("http://app.sample-host.example/" + data.mainImage, imageView);
                imageViewList.add(imageView);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With getCount equal to the list size, the index equals position: position 2 of 3
            // maps to 2.
            int index = position % imageViewList.size();
            try {
                // Any exception from adding the view, such as when it is still attached, is
                // ignored and the same view is returned.
                container.addView(imageViewList.get(index), 0);
            }catch(Exception e){}
            // Returning the view itself lets isViewFromObject match pages by identity.
            return imageViewList.get(index);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return imageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class ProvinceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the shared App.mProvinceList directly rather than a copy held by the adapter.
            return App.mProvinceList.size();
        }

        @Override
        public Object getItem(int position) {
            return App.mProvinceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated for every position; convertView is not reused.
            TextView textView = (TextView) View.inflate(getActivity(), R.layout.layout_province, null);
            textView.setText(App.mProvinceList.get(position).getP());
            return textView;
        }
    }

    private class CityAdapter extends BaseAdapter {
        Province province;

        public CityAdapter(Province province) {
            this.province = province;
        }

        @Override
        public int getCount() {
            // Row count is the size of the chosen province's city list.
            return province.getC().size();
        }

        @Override
        public Object getItem(int position) {
            // Joins province and city names with a hyphen: province "A" and city "B" give "A-B",
            // while the row itself shows only the city name.
            return province.getP() + "-" + province.getC().get(position).getN();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) View.inflate(getActivity(), R.layout.layout_city, null);
            textView.setText(province.getC().get(position).getN());
            return textView;
        }
    }

}
