/*
 * Inflates the incident list-item layout as a fragment view, keeps its text and image views in
 * fields and sets a font on each text view. The title gets the bold face and the time the roman
 * face. The counts, description and toolbar labels get the light face, and no incident data is put
 * into the views here.
 */
package com.evdarel.khodbalak;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.GNSTools.FontStyle;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.loopj.android.image.SmartImageView;

public class IncidentItemFragment extends Fragment {
	
	/**
	 * Filled in onCreateView and null until it runs.
	 */
	TextView notif_comment_count_text,notif_fake_count_text,notif_related_news_text,
	notif_title,notif_desc_text,notif_time,tool_share_btn,tool_fake_btn,tool_comment_btn,
	tool_map_btn;

	ImageView notif_new_icon,notif_user_img,notif_user_verified_icon;
	SmartImageView notif_img;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.incedent_list_item, container, false);	
			
			notif_comment_count_text  = (TextView) view.findViewById(R.id.notification_comment_text);
			notif_fake_count_text  = (TextView) view.findViewById(R.id.notification_fakecount_text);
			notif_related_news_text  = (TextView) view.findViewById(R.id.notification_related_new_text);
			notif_title = (TextView) view.findViewById(R.id.notification_title_text);
			notif_desc_text = (TextView) view.findViewById(R.id.notification_desc);
			notif_time =  (TextView) view.findViewById(R.id.notification_time_text);
			
			
			notif_img =(SmartImageView ) view.findViewById(R.id.notification_attachment_image_view);
			notif_user_img = (ImageView) view.findViewById(R.id.profile_image);
			notif_user_verified_icon = (ImageView) view.findViewById(R.id.verified_profile_icon);		
			notif_new_icon = (ImageView) view.findViewById(R.id.new_incident_indicator);
			
			 tool_share_btn = (TextView) view.findViewById(R.id.share_toolbar_text_view);
			 tool_fake_btn = (TextView) view.findViewById(R.id.fake_toolbar_text_view);
			 tool_comment_btn = (TextView) view.findViewById(R.id.comment_toolbar_text_view);
			 tool_map_btn = (TextView) view.findViewById(R.id.map_toolbar_text_view);
				
			 // Each face is fetched once from GNSTools by style and shared by all ten text views.
			 Typeface boldfont = GNSTools.getFontTypeFace(FontStyle.BOLD);
			Typeface romanfont = GNSTools.getFontTypeFace(FontStyle.ROMAN);
			Typeface lightFont = GNSTools.getFontTypeFace(FontStyle.LGIHT);
			
			
			notif_comment_count_text.setTypeface(lightFont);
			notif_fake_count_text.setTypeface(lightFont);
			notif_related_news_text.setTypeface(lightFont);
			notif_title.setTypeface(boldfont);
			notif_desc_text.setTypeface(lightFont);
			notif_time.setTypeface(romanfont);
			
			tool_share_btn.setTypeface(lightFont);
			tool_fake_btn.setTypeface(lightFont);
			tool_comment_btn.setTypeface(lightFont);
			tool_map_btn.setTypeface(lightFont);
			
			
			

				
			return view;
	}
	
	
	public void updateIncedentControls(MiniNotification notif){
		
	}

}
