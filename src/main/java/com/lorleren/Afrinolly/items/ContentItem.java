/*
 * Binds one Content record to a list box: bindView sizes the image from withSize, then takes one
 * of three paths chosen by an exact match on the content type, and each path sets every text view
 * so a recycled holder carries nothing over. Celebs show their name and region code, trailers a
 * four-line HTML summary, and any other type a one-line summary with its image URL taken from
 * ContentUtils. The adapter gets the ViewHolder from the shared static factory.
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


public class ContentItem extends AbstractItem<ContentItem, ContentItem.ViewHolder> {
    public Content content;
    public int width;
    /**
     * Image size in pixels, written into the layout params on each bind; both are 0 until withSize
     * runs.
     */
    public int height;

    public ContentItem withContent(Content content) {
        this.content = content;
        return this;
    }

    public ContentItem withSize(int w, int h){
        this.width = w;
        this.height = h;
        return this;
    }

    //The unique ID for this type of item
    @Override
    public int getType() {
        return R.id.content_item_id;
    }

    //The layout to be used for this type of item
    @Override
    public int getLayoutRes() {
        return R.layout.item_box;
    }

    //The logic to bind your data to the view
    @Override
    public void bindView(ViewHolder viewHolder) {
        //call super so the selection is handled
        super.bindView(viewHolder);

        Context ctx = viewHolder.itemView.getContext();

        viewHolder.image.getLayoutParams().width = this.width;
        viewHolder.image.getLayoutParams().height = this.height;

        // Types are compared with equals, not contains, so only the exact strings "celeb" and
        // "trailer" get their own layouts and every other type falls to the last branch.
        if (this.content.type.equals("celeb")) {
            viewHolder.title.setText(this.content.name);
            // The region code is upper-cased and then passed through Html.fromHtml, so it is
            // rendered as HTML text.
            viewHolder.line3.setText(Html.fromHtml(this.content.region.isoCode.toUpperCase()));
            viewHolder.line2.setText("");
            // videoviews is blanked on every path, and line2 too for celebs, because a recycled
            // holder keeps the text of the last item it showed.
            viewHolder.videoviews.setText("");

            String url;
            Images images = this.content.images;
            // Picks the largest image present: large, then medium, else small, which is used
            // without a check.
            if (images.large != null && !images.large.isEmpty()){
                url = images.large;
            }
            else if (images.medium != null && !images.medium.isEmpty()){
                url = images.medium;
            }
            else{
                url = images.small;
            }
            Glide.with(ctx).load(url)
                    .placeholder(R.drawable.def_image2).into(viewHolder.image);
        }
        else if (this.content.type.equals("trailer")){
            viewHolder.title.setText(ContentUtils.getTitleLine(this.content));
            viewHolder.line2.setText(Html.fromHtml(ContentUtils.getLine2(this.content)));
            // Line counts are set on both summary paths so a holder reused from a trailer does not
            // keep four lines for a one-line item.
            viewHolder.line2.setLines(4);
            viewHolder.line3.setText(ContentUtils.getLine3(this.content,ctx));
            viewHolder.videoviews.setText("");

            String url;
            Images images = this.content.images;
            if (images.large != null && !images.large.isEmpty()){
                url = images.large;
            }
            else if (images.medium != null && !images.medium.isEmpty()){
                url = images.medium;
            }
            else{
                url = images.small;
            }
            Glide.with(ctx).load(url)
                    .placeholder(R.drawable.def_image2).into(viewHolder.image);
        }
        else {
            viewHolder.title.setText(ContentUtils.getTitleLine(this.content));
            viewHolder.line2.setText(Html.fromHtml(ContentUtils.getLine2(this.content)));
            viewHolder.line2.setLines(1);
            viewHolder.line3.setText(ContentUtils.getLine3(this.content,ctx));
            viewHolder.videoviews.setText("");

            // Items that are neither celebs nor trailers take their URL from ContentUtils, which
            // is given the context, and use their own placeholder.
            Glide.with(ctx).load(ContentUtils.getImageUrl(this.content,ctx))
                    .placeholder(R.drawable.def_image1b).into(viewHolder.image);
        }


    }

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
        protected RobotoTextView videoviews;

        /**
         * Same lookups as the grid item's holder, plus the videoviews text view that bindView
         * blanks on every path.
         */
        public ViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imageView1);
            this.title = (RobotoTextView) view.findViewById(R.id.title);
            this.line2 = (RobotoTextView) view.findViewById(R.id.line2);
            this.line3 = (RobotoTextView) view.findViewById(R.id.line3);
            this.videoviews = (RobotoTextView) view.findViewById(R.id.videoviews);
        }
    }
}
