package com.lorleren.Afrinolly.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.R;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A slide of the home screen's slider: its image with its description over the bottom, on the
 * slider library's own text layout (whose description_layout DescriptionAnimation moves).
 */
public class AfrinollySliderView extends BaseSliderView {

    public AfrinollySliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
        ImageView image = (ImageView) view.findViewById(R.id.daimajia_slider_image);
        TextView description = (TextView) view.findViewById(R.id.description);
        description.setText(getDescription());
        bindEventAndShow(view, image);
        return view;
    }
}
