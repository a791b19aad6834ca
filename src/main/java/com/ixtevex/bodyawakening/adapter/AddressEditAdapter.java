/*
 * Binds a list of Baidu map points of interest to rows showing each place's name, its distance
 * from a reference coordinate and its city, and routes clicks on the select view to the adapter's
 * child-click listener. The reference coordinate comes from the constructor and can be replaced
 * through setLatLng; each bind measures from whichever coordinate is current at that moment. Both
 * coordinates are converted to map points with CoordUtil, measured in metres, then formatted as
 * metres below 1000 and as kilometres with two decimals from 1000 up.
 */
package com.ixtevex.bodyawakening.adapter;

import android.widget.TextView;

import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.Point;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;

import java.text.DecimalFormat;

public class AddressEditAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    /**
     * Always two decimals: 2500 m becomes 2.5 and formats as "2.50", to which "km" is then
     * appended.
     */
    private DecimalFormat df = new DecimalFormat("#.00");
    private LatLng latLng;

    public AddressEditAdapter(int layoutResId, LatLng latLng) {
        super(layoutResId);
        this.latLng = latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo poiInfo) {
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        TextView tv_select = helper.getView(R.id.tv_select);
        tv_address.setText(poiInfo.getName());
        String distance = getDistance(poiInfo.getLocation());
        tv_distance.setText(distance + " | " + poiInfo.getCity());
        helper.addOnClickListener(R.id.tv_select);
    }

    public String getDistance(LatLng end_latlng) {
        String distance;
        double dis = getDistance(latLng, end_latlng);
        if (dis >= 1000) {
             distance = df.format(dis / 1000) + "km";
        } else {
            // The cast truncates toward zero, so 999.9 m shows as "999m", and the -1 returned for
            // a missing coordinate shows as "-1m".
            distance = (int) dis + "m";
        }
        return distance;
    }

    public static double getDistance(LatLng startLatLng, LatLng endLatLng) {

        // 如果缺少某一点的经纬度则返回-1，调用方应判断返回值。
        if (startLatLng == null || endLatLng == null) {
            return -1;
        }

        double distance = -1;
        Point start_point = CoordUtil.ll2point(startLatLng);
        Point end_point = CoordUtil.ll2point(endLatLng);
        if (start_point == null || end_point == null) {
            return -1;
        }
        distance = CoordUtil.getDistance(start_point, end_point);

        return distance;
    }

}
