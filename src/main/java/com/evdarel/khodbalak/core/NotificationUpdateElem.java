/*
 * Turns a stored update row into a list item that shows a notification, and opens the incident
 * details screen when the item is clicked. Text, time, thumbnail and the viewed flag come from the
 * row's data object. The linked MiniNotification, whose id and channel name go to the details
 * screen, comes from the row's Tag when set and otherwise from the store by ElemId. The creation
 * date and its text form are each converted only when missing, then cached back into the data
 * object.
 */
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
import com.evdarel.khodbalak.IncidentDetailsScreen;
import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.webservice.MiniNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationUpdateElem implements IUpdateElementType {

	
	IUpdateElementType.UpdadteElementDataObject mObj;
	
	MiniNotification mMiniNotification;
	
	/**
	 * A non-null Tag must be a MiniNotification, or the cast throws.
	 */
	public NotificationUpdateElem(UpdadteElementDataObject dataObj) {
		this.mObj = dataObj;
		if (this.mObj.Tag != null) {
			mMiniNotification = (MiniNotification) dataObj.Tag;
		} else {
			mMiniNotification = DataManager.getInstance().getMiniNotificationById((long)this.mObj.ElemId);
		}
	}
	
	@Override
	public View getView(View v,ViewGroup parent) {
		IUpdateElementType.Holder holder;   

        // Only a new view is inflated and set up with lookups and fonts. Recycled views reuse the
        // Holder from their tag, so every bound field below is set on each call to overwrite
        // values from the previous row.
        if (v == null) {
            LayoutInflater myInflater = LayoutInflater.from(GNSApplication.getAppContext().getApplicationContext());
            v = myInflater.inflate(R.layout.update_element_list_item, parent, false);

            holder = new IUpdateElementType.Holder();           
            holder.body = (TextView) v.findViewById(R.id.notification_title_text);
            holder.time = (TextView) v.findViewById(R.id.notification_time_text);
            
            holder.icon = (CircleImageView) v.findViewById(R.id.profile_image);
            holder.newIndicatorIcon = (ImageView) v.findViewById(R.id.new_incident_indicator);
            
            Typeface romanfont = GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);
            Typeface  lightFont = GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT);

            holder.body.setTypeface(romanfont);
            holder.time.setTypeface(lightFont);

            v.setTag(holder);
        } else {
            holder = (IUpdateElementType.Holder) v.getTag();
        }

        holder.body.setText(this.getBodyInfoText());

 
        holder.time.setText(GNSTools.dateTimeToAgo(getCreationDate()));
        
        GNSTools.scaleImage(getThumbinalURL(), holder.icon, false);
        
        // Both branches set visibility, because a recycled view may carry the other state.
        if(getIsViewed()) {
        	holder.newIndicatorIcon.setVisibility(View.GONE);
        } else {
        	holder.newIndicatorIcon.setVisibility(View.VISIBLE);
        }
        
        return v;
	}
	
	@Override
	public Date getCreationDate() {
		// Returns the cached Date when one exists or when there is no string to parse; otherwise
		// it parses once and caches the result. A parse failure leaves CreationDate null, so the
		// next call tries to parse again.
		if(this.mObj.CreationDate != null || this.mObj.CreationDateString == null) {
			return this.mObj.CreationDate;
		}
		
		SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		
		try {
			this.mObj.CreationDate = ft.parse(this.mObj.CreationDateString);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		
		return this.mObj.CreationDate;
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
	public String getCreationDateAsString() {
		// Works the same way as getCreationDate, in the other direction: it formats the cached
		// Date only when no string is cached yet.
		if(this.mObj.CreationDateString != null || this.mObj.CreationDate == null) {
			return this.mObj.CreationDateString;
		}
		
		SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		try {
			this.mObj.CreationDateString = ft.format(this.mObj.CreationDate);	
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return this.mObj.CreationDateString;
	}

	@Override
	public void handleOnItemClick(Context ctx) {
		// Marks the row viewed by its row _id before opening details. mMiniNotification must be
		// non-null here, because its fields are read.
		DataManager.getInstance().updateAppUpdateElemViewed(get_id());
		
		Intent intent = new Intent(GNSApplication.getAppContext().getApplicationContext(), IncidentDetailsScreen.class);
		intent.putExtra("com.evdarel.khodbalak.IncidentDetailsScreen.notificationId", this.mMiniNotification.NotificationId);
		intent.putExtra("com.evdarel.khodbalak.IncidentDetailsScreen.ChannelName",  this.mMiniNotification.ChannelName);

		ctx.startActivity(intent);		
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
