/*
 * A list adapter that makes one row per TAdBean. getView reuses a recycled row when it gets one,
 * loads the icon with Glide behind a placeholder and sets the name. It wires the open button to
 * VeltefenAd.openApplication with that entry's app name, package name and download URL. The list
 * is held by reference, so changes to it appear once the adapter is notified.
 */
package cn.veltefen.sdk.plugin.impl.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.veltefen.sdk.entity.response.TAdBean;
import cn.veltefen.sdk.plugin.VeltefenAd;
import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.ResUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One row per reward game: its icon, its name and a button that opens it through the ad plug-in.
 */
public class TryPlayGameAdapter extends BaseAdapter {

    private Activity activity;
    private List<TAdBean> list;

    public TryPlayGameAdapter(Activity activity, List<TAdBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row position, not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(ResUtils.id(activity, R.layout.veltefen_item_try_game), parent, false);
        }
        // The bean is final so that the click listener below captures this row's entry. The
        // listener is replaced on every bind, so a recycled row opens the entry it now shows.
        final TAdBean bean = list.get(position);
        ImageView imgIcon = (ImageView) convertView.findViewById(ResUtils.id(activity, R.id.img_game_icon));
        // The placeholder drawable shows until Glide has loaded the icon URL into the view.
        Glide.with(activity).load(bean.getIconUrl()).placeholder(ResUtils.id(activity, R.drawable.veltefen_img_loading)).into(imgIcon);
        ((TextView) convertView.findViewById(ResUtils.id(activity, R.id.txt_game_name))).setText(bean.getAppName());
        convertView.findViewById(ResUtils.id(activity, R.id.btn_game_open)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VeltefenAd.getInstance().openApplication(bean.getAppName(), bean.getPacketName(), activity, bean.getDownloadUrl());
            }
        });
        return convertView;
    }
}
