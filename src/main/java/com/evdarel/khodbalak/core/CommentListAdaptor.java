/*
 * A comment list headed by the incident itself. Row 0 is handed to an inner IncidentListAdaptor,
 * which is fed the single incident read from DataManager; every other row is a comment cell.
 * updateCommentsList and updateIncident replace the data and redraw. Two view types keep recycled
 * incident rows and comment rows apart, so neither is bound into the other's layout.
 */
package com.evdarel.khodbalak.core;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.webservice.MiniComments;
import com.evdarel.khodbalak.webservice.MiniNotification;

import java.util.ArrayList;

/**
 * Row 0 is the incident, drawn by an IncidentListAdaptor; the rows after it are the comments.
 * The list's first entry is a placeholder for the incident row.
 */
public class CommentListAdaptor extends BaseAdapter {

	ArrayList<MiniComments> mItems;
	LayoutInflater mInflater;
	long mNotificationId;
	MiniNotification mIncident;
	IncidentListAdaptor mIncidentAdaptor;

	public CommentListAdaptor(ArrayList<MiniComments> items, LayoutInflater inflater,
			long notificationId, OnKhodbalakToolAction callback) {
		// The first list is used as given, so it must already hold the placeholder at index 0;
		// only updateCommentsList adds one.
		mItems = items;
		mInflater = inflater;
		mNotificationId = notificationId;
		mIncidentAdaptor = new IncidentListAdaptor(new ArrayList<MiniNotification>(), inflater, callback);
		updateIncident();
	}

	/** The list is taken without the placeholder; one is inserted at its head. */
	public void updateCommentsList(ArrayList<MiniComments> items) {
		// The caller's own list gets the placeholder, so pass a new list each time; a list passed
		// twice would hold two, and the second would show as an empty comment.
		items.add(0, new MiniComments());
		mItems = items;
		notifyDataSetChanged();
	}

	public void updateIncident() {
		// Null when the incident is not in the local database; row 0 is then an empty view.
		mIncident = DataManager.getInstance().getMiniNotificationById(mNotificationId);
		ArrayList<MiniNotification> incidentList = new ArrayList<MiniNotification>();
		// The inner adaptor gets a one-item list, so its position 0 is this incident.
		incidentList.add(mIncident);
		mIncidentAdaptor.setItems(incidentList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public MiniComments getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position > 0) {
			return 1;
		}
		// With no incident, IGNORE_ITEM_VIEW_TYPE keeps the empty placeholder view out of
		// recycling.
		return mIncident == null ? IGNORE_ITEM_VIEW_TYPE : 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		if (position == 0) {
			// Row 0 has its own view type, so the view offered here can only be an earlier
			// incident row, and the inner adaptor may reuse it.
			return mIncident == null ? new View(container.getContext()) : mIncidentAdaptor.getView(0, view, container);
		}

		ViewHolder holder;
		// Comment rows keep their child views in a ViewHolder tag, so rebinding needs no
		// findViewById lookups; the fonts are set once, on inflation.
		if (view == null) {
			view = mInflater.inflate(R.layout.comment_list_item, container, false);
			holder = new ViewHolder();
			holder.userImage = (CircleImageView) view.findViewById(R.id.comment_user_image);
			holder.userName = (TextView) view.findViewById(R.id.comment_user_name);
			holder.body = (TextView) view.findViewById(R.id.comment_body_text);
			holder.time = (TextView) view.findViewById(R.id.comment_time_text);

			Typeface romanfont = GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);
			Typeface lightFont = GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT);
			holder.userName.setTypeface(romanfont);
			holder.body.setTypeface(lightFont);
			holder.time.setTypeface(lightFont);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		MiniComments comment = getItem(position);
		holder.userName.setText(comment.CreatedByName);
		holder.body.setText(comment.Body);
		holder.time.setText(GNSTools.dateTimeToAgo(comment.CreationDate));
		// scaleImage tags the view with the URL, so a slow download for a recycled row is dropped;
		// an empty URL clears the picture.
		GNSTools.scaleImage(comment.CreatedByImageURL, holder.userImage, false);
		return view;
	}

	static class ViewHolder {
		CircleImageView userImage;
		TextView userName;
		TextView body;
		TextView time;
	}
}
