package com.evdarel.khodbalak.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.evdarel.khodbalak.IncedentScreen;
import com.evdarel.khodbalak.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * List entry for a new channel. ElemId is the channel id; a click opens the channel's incidents.
 */
public class ChannelUpdateElem implements IUpdateElementType {

	IUpdateElementType.UpdadteElementDataObject mObj;

	public ChannelUpdateElem(UpdadteElementDataObject dataObj) {
		this.mObj = dataObj;
	}

	@Override
	public View getView(View v, ViewGroup parent) {
		IUpdateElementType.Holder holder;

		if (v == null) {
			LayoutInflater myInflater = LayoutInflater.from(GNSApplication.getAppContext().getApplicationContext());
			v = myInflater.inflate(R.layout.update_element_list_item, parent, false);

			holder = new IUpdateElementType.Holder();
			holder.body = (TextView) v.findViewById(R.id.notification_title_text);
			holder.time = (TextView) v.findViewById(R.id.notification_time_text);
			holder.icon = (CircleImageView) v.findViewById(R.id.profile_image);
			holder.newIndicatorIcon = (ImageView) v.findViewById(R.id.new_incident_indicator);

			Typeface romanfont = GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);
			Typeface lightFont = GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT);
			holder.body.setTypeface(romanfont);
			holder.time.setTypeface(lightFont);

			v.setTag(holder);
		} else {
			holder = (IUpdateElementType.Holder) v.getTag();
		}

		holder.body.setText(this.getBodyInfoText());
		holder.time.setText(GNSTools.dateTimeToAgo(getCreationDate()));
		GNSTools.scaleImage(getThumbinalURL(), holder.icon, false);
		holder.newIndicatorIcon.setVisibility(getIsViewed() ? View.GONE : View.VISIBLE);

		return v;
	}

	@Override
	public Date getCreationDate() {
		if (this.mObj.CreationDate != null || this.mObj.CreationDateString == null) {
			return this.mObj.CreationDate;
		}
		try {
			this.mObj.CreationDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(this.mObj.CreationDateString);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return this.mObj.CreationDate;
	}

	@Override
	public String getCreationDateAsString() {
		if (this.mObj.CreationDateString != null || this.mObj.CreationDate == null) {
			return this.mObj.CreationDateString;
		}
		this.mObj.CreationDateString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(this.mObj.CreationDate);
		return this.mObj.CreationDateString;
	}

	@Override
	public String getThumbinalURL() {
		return this.mObj.Thumbinal;
	}

	@Override
	public String getBodyInfoText() {
		return this.mObj.Body;
	}

	@Override
	public int getElemId() {
		return this.mObj.ElemId;
	}

	@Override
	public int getUpdateElemType() {
		return this.mObj.UpdateType;
	}

	@Override
	public void handleOnItemClick(Context mctx) {
		DataManager.getInstance().updateAppUpdateElemViewed(get_id());

		Intent i = new Intent(GNSApplication.getAppContext().getApplicationContext(), IncedentScreen.class);
		i.putExtra("com.evdarel.khodbalak.IncidentScreen.channelId", (long) getElemId());
		mctx.startActivity(i);
	}

	@Override
	public boolean getIsExpired() {
		return this.mObj.isExpire;
	}

	@Override
	public boolean getIsViewed() {
		return this.mObj.isViewed;
	}

	@Override
	public int get_id() {
		return this.mObj._id;
	}
}
