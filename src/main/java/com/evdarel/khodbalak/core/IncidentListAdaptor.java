/*
 * Feeds a list view with notification rows: each row is inflated once, its child views are cached
 * in a ViewHolder stored as the view's tag, and on every bind the cached views are filled from the
 * MiniNotification at that position. Taps on the toolbar and the image are passed to the
 * OnKhodbalakToolAction callback with the notification's id, leaving the action itself to the host
 * screen. setItems swaps the list and asks the view to redraw.
 */
package com.evdarel.khodbalak.core;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class IncidentListAdaptor extends BaseAdapter {

    /**
     * The caller's list is kept as given, so changes to it show only after notifyDataSetChanged,
     * as setItems does.
     */
    ArrayList<MiniNotification> mItems;

    LayoutInflater mInflaer;
    OnKhodbalakToolAction mCallBack;

    public IncidentListAdaptor(ArrayList<MiniNotification> Items,
                               LayoutInflater Inflayer,
                               OnKhodbalakToolAction callback) {
        mItems = Items;
        mInflaer = Inflayer;
        mCallBack = callback;
    }

    public void setItems(ArrayList<MiniNotification> Items) {
        mItems = Items;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return mItems == null ? 0 : mItems.size();

    }

    public MiniNotification getItem(int position) {
        // No bounds or null checks; the list view only asks for positions below getCount.
        return mItems.get(position);
    }

    public long getItemId(int position) {
        // The id is the row position, not the notification id, so it changes when the list is
        // replaced.
        return position;
    }

    public View getView(int position, View view, ViewGroup container) {
        final MiniNotification notification = getItem(position);
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // attachToRoot is false because the list view adds the row itself; the parent is
            // passed only so the row's layout params are resolved.
            view = mInflaer.inflate(R.layout.incedent_list_item, container, false);
            holder.notif_comment_count_text = (TextView) view.findViewById(R.id.notification_comment_text);
            holder.notif_fake_count_text = (TextView) view.findViewById(R.id.notification_fakecount_text);
            holder.notif_related_news_text = (TextView) view.findViewById(R.id.notification_related_new_text);
            holder.notif_title = (TextView) view.findViewById(R.id.notification_title_text);
            holder.notif_desc_text = (TextView) view.findViewById(R.id.notification_desc);
            holder.notif_desc_text.setMinLines(1);
            holder.notif_desc_text.setMaxLines(3);
            holder.vto = holder.notif_desc_text.getViewTreeObserver();
            holder.notif_time = (TextView) view.findViewById(R.id.notification_time_text);
            holder.notif_img = (SmartImageView) view.findViewById(R.id.notification_attachment_image_view);
            holder.notif_user_img = (CircleImageView) view.findViewById(R.id.profile_image);
            holder.notif_user_verified_icon = (ImageView) view.findViewById(R.id.verified_profile_icon);
            holder.notif_new_icon = (ImageView) view.findViewById(R.id.new_incident_indicator);
            holder.tool_share_btn = (TextView) view.findViewById(R.id.share_toolbar_text_view);
            holder.tool_fake_btn = (TextView) view.findViewById(R.id.fake_toolbar_text_view);
            holder.tool_comment_btn = (TextView) view.findViewById(R.id.comment_toolbar_text_view);
            holder.tool_map_btn = (TextView) view.findViewById(R.id.map_toolbar_text_view);

            // Fonts are set only when the row is created; recycled rows keep them.
            Typeface romanfont = GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);
            Typeface lightFont = GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT);
            holder.notif_comment_count_text.setTypeface(lightFont);
            holder.notif_fake_count_text.setTypeface(lightFont);
            holder.notif_related_news_text.setTypeface(lightFont);
            holder.notif_title.setTypeface(romanfont);
            holder.notif_desc_text.setTypeface(lightFont);
            holder.notif_time.setTypeface(lightFont);
            holder.tool_share_btn.setTypeface(lightFont);
            holder.tool_fake_btn.setTypeface(lightFont);
            holder.tool_comment_btn.setTypeface(lightFont);
            holder.tool_map_btn.setTypeface(lightFont);

            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        if (notification != null) {
            holder.notif_title.setText(notification.Title);
            holder.notif_desc_text.setText(notification.Description);
            // The rating value is cast to int, dropping any fraction, so 4.7 shows as 4.
            holder.notif_comment_count_text.setText(Integer.valueOf((int)notification.RatingValue).toString());
            holder.notif_fake_count_text.setText(Integer.valueOf(notification.Fakecount).toString());
            holder.notif_time.setText(GNSTools.dateTimeToAgo(notification.CreationDate));
            // Every bind sets the indicator both ways, since a recycled row still shows the state
            // of the item it held before.
            if (notification.IsViewed)
                holder.notif_new_icon.setVisibility(View.GONE);
            else
                holder.notif_new_icon.setVisibility(View.VISIBLE);

            // A null or empty image URL hides the attachment view.
            if (notification.ImageUrl != null && notification.ImageUrl.length() > 0) {
                holder.notif_img.setVisibility(View.VISIBLE);
                GNSTools.scaleImage(notification.ImageUrl, holder.notif_img, true);
            } else
                holder.notif_img.setVisibility(View.GONE);

            // with no author photo, a recycled row drops the previous one
            GNSTools.scaleImage(notification.CreatedByImageURL, holder.notif_user_img, false);
        }

        // Copied to a final local so the listeners made below carry this row's id; they are
        // replaced on every bind, so a recycled row never reports the id of its previous item.
        final long notificationId = notification.NotificationId;

        holder.tool_fake_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                mCallBack.makrfake(notificationId);
            }
        });

        holder.tool_map_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                mCallBack.viewMap(notificationId);
            }
        });

        holder.tool_share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                mCallBack.socialShare(notificationId);
            }
        });

        holder.notif_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                mCallBack.viewNotificationImage(notificationId);
            }
        });

        return view;
    }

    public static class ViewHolder {
        public TextView notif_title;
        public TextView notif_desc_text;
        public TextView notif_time;
        public SmartImageView notif_img;
        public CircleImageView notif_user_img;
        public ImageView notif_user_verified_icon;
        public ImageView notif_new_icon;
        public TextView notif_comment_count_text;
        public TextView notif_fake_count_text;
        public TextView notif_related_news_text;
        public TextView tool_share_btn;
        public TextView tool_map_btn;
        public TextView tool_comment_btn;
        public TextView tool_fake_btn;
        public ViewTreeObserver vto;
    }

    // Cuts the text after its third line and appends an ellipsis.
    class GlobalLayoutObserver
            implements
            ViewTreeObserver.OnGlobalLayoutListener {

        TextView mTxtView;
        int mMaxLines;
        ViewTreeObserver mtVo;

        GlobalLayoutObserver(
                TextView txtView,
                int maxLines,
                ViewTreeObserver tVo) {
            mTxtView = txtView;
            mMaxLines = maxLines;
            mtVo = tVo;
        }

        /**
         * Runs after each layout pass, when the line count is known; before layout getLineCount
         * has nothing to measure.
         */
        @Override
        public void onGlobalLayout() {

            int lines = mTxtView.getLineCount();

            if (lines > 3) {
                // getLineEnd(2) is the end offset of the third line, counting from zero.
                int lineEndIndex = mTxtView.getLayout().getLineEnd(2);
                // Three characters are dropped to make room for the ellipsis; if the third line
                // ends at offset 120, the first 117 characters are kept and ... is appended.
                String text = mTxtView.getText().subSequence(0, lineEndIndex - 3) + "...";
                mTxtView.setText(text);
                // Removed once it has truncated, so the relayout caused by setText does not run it
                // again; text of three lines or fewer leaves it attached for later passes.
                mTxtView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

}
