/*
 * Shows four layout previews in a Gallery and opens the 3-, 5-, 9- or 13-slot screen for the
 * tapped one. Before launching, it passes on its info extra and stores itself in that screen's
 * static addMoKaActivity field, so the screen can finish it after a successful upload. onDestroy
 * clears all four fields, so none keeps pointing at a destroyed instance.
 */
package com.dalsatec.yiyue.activity.improve.mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;

public class AddMoKaActivity extends BaseActivity {

	AddMoKaViewHolder viewHolder;
	String info ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_mo_ka);
		
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new AddMoKaViewHolder(this);
		
		// Read once here and forwarded unchanged as the info extra to whichever slot screen is
		// opened.
		info = getIntent().getStringExtra("info");
	}

	@Override
	protected void initViews() {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All four are cleared, not just the one last set, since several screens may have been
		// opened from this instance.
		AddMoKa3Activity.addMoKaActivity = null;
		AddMoKa5Activity.addMoKaActivity = null;
		AddMoKa13Activity.addMoKaActivity = null;
		AddMoKa9Activity.addMoKaActivity = null;
	}

	@Override
	protected void initListener() {
		viewHolder.gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the images array order: 0 → 3 slots, 1 → 5, 2 → 9, 3 → 13.
				if(position == 0){ //跳转到3格模卡
					Intent intent = new Intent(AddMoKaActivity.this, AddMoKa3Activity.class);
					AddMoKa3Activity.addMoKaActivity = AddMoKaActivity.this;
					intent.putExtra("info", info);
					startActivity(intent);
				}else if(position == 1){ //跳转到5格模卡
					Intent intent = new Intent(AddMoKaActivity.this, AddMoKa5Activity.class);
					AddMoKa5Activity.addMoKaActivity = AddMoKaActivity.this;
					intent.putExtra("info", info);
					startActivity(intent);
				}else if(position == 2){ //跳转到9格模卡
					Intent intent = new Intent(AddMoKaActivity.this, AddMoKa9Activity.class);
					AddMoKa9Activity.addMoKaActivity = AddMoKaActivity.this;
					intent.putExtra("info", info);
					startActivity(intent);
				}else if(position == 3){ //跳转到13格模卡
					Intent intent = new Intent(AddMoKaActivity.this, AddMoKa13Activity.class);
					AddMoKa13Activity.addMoKaActivity = AddMoKaActivity.this;
					intent.putExtra("info", info);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initData() {
		viewHolder.gallery.setAdapter(new ImageAdapter());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Supplies the four static preview drawables; getItem and getItemId carry no data, so the
	 * click listener relies on position alone.
	 */
	private class ImageAdapter extends BaseAdapter {
		int[] images = {R.drawable.img_mk3,
				R.drawable.img_mk5,
				R.drawable.img_mk9,
				R.drawable.img_mk13};

		@Override
		public int getCount() {
			// Must equal the length of images, since getView indexes it by position.
			return 4;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built on every call and convertView is not reused.
			ImageView iv = new ImageView(AddMoKaActivity.this);
			iv.setBackgroundColor(0xFFFFFFFF);
			iv.setImageResource(images[position]);
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setLayoutParams(new Gallery.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			return iv;
		}

	}

}
