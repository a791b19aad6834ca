/*
 * Lists a coach's certificates by name, one row each, with a delete view per row.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CoachInfoModel;

public class CertificateAdapter extends BaseQuickAdapter<CoachInfoModel.CertificatesBean, BaseViewHolder> {


    public CertificateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachInfoModel.CertificatesBean certificatesBean) {
        helper.setText(R.id.tv_name,certificatesBean.getCertificate());
        // Registers the delete view so taps on it reach the item child click listener the host
        // sets on this adapter.
        helper.addOnClickListener(R.id.tv_delete);
    }


}
