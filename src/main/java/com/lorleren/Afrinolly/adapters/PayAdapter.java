/*
 * Turns a list of payment-option strings into two-line rows with a title, an explanation and an
 * icon. Each item is compared with the localized phone credit and coupon strings. Anything else
 * gets the Google Wallet row. Rows are recycled through a cached ViewHolder, so each layout is
 * inflated only once.
 */
package com.lorleren.Afrinolly.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.lorleren.Afrinolly.R;

public class PayAdapter extends ArrayAdapter<String> {

    /**
     * Caches the three child views so a recycled row skips repeated findViewById lookups.
     */
    static class ViewHolder {
        public RobotoTextView textView;
        public RobotoTextView subtextView;
        public ImageView imageView;

    }


    private final Context mContext;

    private LayoutInflater inflator;

    public PayAdapter(Context context) {

        // Resource id 0 is passed because getView below inflates its own layout, so the base class
        // never uses it.
        super(context, 0);

        this.mContext = context;

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // A recycled row already has its holder in its tag; only new rows are inflated and looked
        // up.
        if (rowView == null) {

            // inflate the layout
            rowView = inflator.inflate(R.layout.menu_pix_2lines, null, true);
            // set up the ViewHolder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.textView = (RobotoTextView) rowView.findViewById(R.id.entry_title);
            viewHolder.subtextView = (RobotoTextView) rowView.findViewById(R.id.entry_subtitle);
            viewHolder.imageView = (ImageView) rowView.findViewById(R.id.entry_icon);



            // store the holder with the view.
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        String option = getItem(position);

        // Items must be the same localized strings, such as getString(R.string.coupon), to match.
        // The text shown comes from resources, not from the item, and a null item throws here.
        if(option.equals(mContext.getString(R.string.phonecredit))){

            holder.textView.setText(R.string.phonecredit);
            holder.subtextView.setText(R.string.phonecredit_explanation);
            holder.imageView.setImageResource(R.drawable.pay);

        }else if (option.equals(mContext.getString(R.string.coupon))){

            holder.textView.setText(R.string.coupon);
            holder.subtextView.setText(R.string.coupon_explanation);
            holder.imageView.setImageResource(R.drawable.coupon);

        }else{

            holder.textView.setText(R.string.googlewallet);
            holder.subtextView.setText(R.string.googlewallet_explanation);
            holder.imageView.setImageResource(R.drawable.wallet);

        }

        return rowView;
    }



}
