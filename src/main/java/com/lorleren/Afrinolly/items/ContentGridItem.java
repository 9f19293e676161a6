/*
 * Binds one Content record to a grid cell: the adapter builds a ViewHolder through the shared
 * factory, then bindView fills the title, the region line and, by content type, a second line and
 * an image that Glide loads. withContent and withSize must be called before binding, since
 * bindView reads content directly and sizes the image from width and height. Trailers and music
 * videos prefer the medium image, and celebs prefer the large one, each falling back to small.
 */
package com.lorleren.Afrinolly.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.devspark.robototextview.widget.RobotoTextView;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.Images;
import com.lorleren.Afrinolly.utils.ContentUtils;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.ViewHolderFactory;


public class ContentGridItem extends AbstractItem<ContentGridItem, ContentGridItem.ViewHolder> {
    public Content content;
    /**
     * Pixel size written into the image's layout params on every bind; both stay 0 until withSize
     * is called.
     */
    public int width;
    public int height;

    public ContentGridItem withContent(Content content) {
        this.content = content;
        return this;
    }

    public ContentGridItem withSize(int w, int h){
        this.width = w;
        this.height = h;
        return this;
    }

    //The unique ID for this type of item
    @Override
    public int getType() {
        return R.id.content_grid_item_id;
    }

    //The layout to be used for this type of item
    @Override
    public int getLayoutRes() {
        return R.layout.item_2box1;
    }

    //The logic to bind your data to the view
    @Override
    public void bindView(ViewHolder viewHolder) {
        //call super so the selection is handled
        super.bindView(viewHolder);

        Context ctx = viewHolder.itemView.getContext();
        viewHolder.title.setText(ContentUtils.getTitleLine(this.content));
        // A recycled cell keeps the last item's lines, so both are cleared before they are set.
        viewHolder.line2.setText("");
        viewHolder.line3.setText("");

        // The region code is shown upper-cased, so a code "ng" appears as "NG"; an empty code
        // leaves line3 blank from the reset above.
        if (!this.content.region.isoCode.isEmpty()){
            viewHolder.line3.setText(this.content.region.isoCode.toUpperCase());
        }

        // Set on every bind, because a recycled cell's params still hold the size of the item it
        // showed before.
        viewHolder.image.getLayoutParams().width = this.width;
        viewHolder.image.getLayoutParams().height = this.height;

        Images images = this.content.images;
        String url;

        // Types are matched with contains, so any type string holding "trailer" takes this branch;
        // a type matching none of the three branches loads no image here.
        if (this.content.type.contains("trailer")) {

            if (images.medium != null && !images.medium.isEmpty()){
                url = images.medium;
            }
            else {
                url = images.small;
            }
            Glide.with(ctx).load(url)
                    .placeholder(R.drawable.def_image2).into(viewHolder.image);
        }
        else if (this.content.type.contains("musicvideo")){
            // line2 is only filled for music videos; getLine2 is called twice, once to test for
            // text and once to render it as HTML.
            if (!ContentUtils.getLine2(this.content).isEmpty()) {
                viewHolder.line2.setText(Html.fromHtml(ContentUtils.getLine2(this.content)));
            }
            if (images.medium != null && !images.medium.isEmpty()){
                url = images.medium;
            }
            else {
                url = images.small;
            }
            Glide.with(ctx).load(url)
                    .placeholder(R.drawable.def_image3).into(viewHolder.image);
        }
        else if (this.content.type.contains("celeb")){
            // Celebs replace the title line set above with the plain name.
            viewHolder.title.setText(this.content.name);
            // Celeb images are tried large, then medium, and small is taken without any check when
            // neither is present.
            if (images.large != null && !images.large.isEmpty()){
                url = images.large;
            }
            else if (images.medium != null && !images.medium.isEmpty()){
                url = images.medium;
            }
            else {
                url = images.small;
            }
            Glide.with(ctx).load(url)
                    .placeholder(R.drawable.def_image2).into(viewHolder.image);
        }
    }

    /**
     * One factory is shared by all items of this class; it holds no state and only wraps the
     * inflated view in a ViewHolder.
     */
    private static final ViewHolderFactory<? extends ViewHolder> FACTORY = new ItemFactory();

    //return the ViewHolderFactory
    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    /**
     * our ItemFactory implementation
     */
    protected static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }

    //The viewHolder used for this item
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView image;
        protected RobotoTextView title;
        protected RobotoTextView line2;
        protected RobotoTextView line3;

        /**
         * Looks up the four views once, when the holder is created, so bindView does no view
         * searches when a cell is recycled.
         */
        public ViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imageView1);
            this.title = (RobotoTextView) view.findViewById(R.id.title);
            this.line2 = (RobotoTextView) view.findViewById(R.id.line2);
            this.line3 = (RobotoTextView) view.findViewById(R.id.line3);
        }
    }
}
