/*
 * Binds the back button and the layout Gallery of the chooser screen; the back click goes to
 * AddMoKaActivity.onClick, while gallery item clicks are wired in the activity itself.
 */
package com.dalsatec.yiyue.activity.improve.mode;

import android.widget.Gallery;
import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class AddMoKaViewHolder extends BaseActivityViewHolder {

    AddMoKaActivity activity;
    public ImageView iv_back;
    public Gallery gallery;

    /**
     * activity is set before initAll, since initListener registers it on iv_back.
     */
    public AddMoKaViewHolder(AddMoKaActivity context) {
        super(context);
        this.activity = context;
        this.initAll();
    }

    @Override
    protected void bindViews() {
    	iv_back = (ImageView) findViewById(R.id.iv_back);
    	gallery = (Gallery) findViewById(R.id.gallery);
    }

    @Override
    protected void initListener() {
    	iv_back.setOnClickListener(activity);
    }

}
